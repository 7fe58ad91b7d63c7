-- 사용자, 그룹, 프로그램 권한, 프로그램(화면) 코드
CREATE TABLE IF NOT EXISTS TBMUSERF (
  USERNUMB VARCHAR(20) NOT NULL PRIMARY KEY,
  USERPASS VARCHAR(20),
  USERNAME VARCHAR(50),
  USERMAIL VARCHAR(100),
  USERCODE VARCHAR(20),
  USEREXPR VARCHAR(8),
  USERFAIL INT DEFAULT 0,
  USERJUNO VARCHAR(20),
  USERBACK VARCHAR(200),
  USERLGIP VARCHAR(40),
  USERTELE VARCHAR(20),
  USERMBPN VARCHAR(20),
  CEVENSHP VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS TBMGRUPF (
  GRUPNUMB VARCHAR(20) NOT NULL,
  GRUPGRUP VARCHAR(20) NOT NULL,
  GRUPAUTH VARCHAR(1),
  PRIMARY KEY (GRUPNUMB, GRUPGRUP)
);
CREATE TABLE IF NOT EXISTS TBMAUTHF (
  AUTHNUMB VARCHAR(20) NOT NULL,
  AUTHPGCD VARCHAR(10) NOT NULL,
  AUTHAUTH VARCHAR(1),
  PRIMARY KEY (AUTHNUMB, AUTHPGCD)
);
CREATE TABLE IF NOT EXISTS TBMPGCDF (
  PGCDCODE VARCHAR(10) NOT NULL PRIMARY KEY,
  PGCDNAME VARCHAR(100),
  PGCDURL VARCHAR(200),
  PGCDAUTH VARCHAR(1)
);

-- 관리자 (없을 때만: 바꾼 비밀번호가 남도록)
INSERT INTO TBMUSERF (USERNUMB, USERPASS, USERNAME, USERMAIL, USERCODE, USEREXPR, USERFAIL, USERBACK, CEVENSHP)
  SELECT 'ADMIN01', 'ADMIN1234', '관리자', 'admin@acmelift.example', 'DORTEMEX', '29991231', 0, 'ADMIN1234', ''
  WHERE NOT EXISTS (SELECT 1 FROM TBMUSERF WHERE USERNUMB = 'ADMIN01');

-- 관리 화면 코드 (ManageUserAuth01S, SearchLoginUserServlet)
MERGE INTO TBMPGCDF (PGCDCODE, PGCDNAME, PGCDURL, PGCDAUTH) KEY(PGCDCODE) VALUES
  ('VE01010202', '사용자별 권한 현황', '/admin/auth.jsp', 'Y'),
  ('VE01010203', '사용자별 권한 등록', '/admin/auth.jsp', 'Y'),
  ('VE01010204', '사용자 그룹 현황', '/admin/group.jsp', 'Y'),
  ('VE01010205', '사용자별 권한 엑셀', '/comm/excel.jsp', 'Y'),
  ('VE01010206', '사용자별 권한 엑셀', '/comm/excel.jsp', 'Y'),
  ('VE01010207', '사용자 그룹 엑셀', '/comm/excel.jsp', 'Y'),
  ('VE01010208', '권한 등록: 사용자 입력', '/admin/pick.jsp', 'Y'),
  ('VE01010209', '권한 등록: 프로그램 선택', '/admin/pick.jsp', 'Y'),
  ('VE01010210', '그룹 등록: 그룹 입력', '/admin/pick.jsp', 'Y'),
  ('VE01010211', '그룹 등록: 사용자 선택', '/admin/pick.jsp', 'Y'),
  ('VE01010213', '그룹별 사용자 현황', '/admin/group.jsp', 'Y'),
  ('VE01010214', '그룹별 사용자 엑셀', '/comm/excel.jsp', 'Y'),
  ('VE01010216', '프로그램별 권한 현황', '/admin/auth.jsp', 'Y'),
  ('VE01010217', '프로그램별 권한 엑셀', '/comm/excel.jsp', 'Y'),
  ('VE01010219', '프로그램 검색', '/admin/pgcd.jsp', 'Y'),
  ('VE01010220', '프로그램 목록 엑셀', '/comm/excel.jsp', 'Y'),
  ('VE01010222', '사용자 검색', '/admin/users.jsp', 'Y'),
  ('VE01010223', '사용자 목록 엑셀', '/comm/excel.jsp', 'Y'),
  ('VE01010225', '프로그램 코드 관리', '/admin/pgcd.jsp', 'Y'),
  ('VE01010201', '로그인 사용자 조회', '/admin/loginUser.jsp', 'Y');

MERGE INTO TBMAUTHF (AUTHNUMB, AUTHPGCD, AUTHAUTH) KEY(AUTHNUMB, AUTHPGCD)
  SELECT 'ADMIN01', PGCDCODE, 'Y' FROM TBMPGCDF WHERE PGCDCODE BETWEEN 'VE01010201' AND 'VE01010225';
