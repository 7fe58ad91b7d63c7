-- 호스트 (OS/390 DB2) 테이블: 이 프로그램은 읽기만 한다. 행은 H2 셸로 넣는다 (README).
-- 사원
CREATE TABLE IF NOT EXISTS TBEQSAF1 (
  CEQSAANO VARCHAR(7) PRIMARY KEY,  -- 사번
  CEQSAANA VARCHAR(20),             -- 성명
  CEQSAACD VARCHAR(10),             -- 부서 코드
  CEQSAADN VARCHAR(40),             -- 부서명
  CEQSAPSNO VARCHAR(20),            -- 직위
  CEQSATEL VARCHAR(20)              -- 전화
);
-- 프로젝트 (현장)
CREATE TABLE IF NOT EXISTS TBEBSJF1 (
  CEBSJPJNO VARCHAR(12) PRIMARY KEY, -- 프로젝트 번호
  CEBSJPJNM VARCHAR(60),             -- 현장명
  CEBSJCTNO VARCHAR(12),             -- 계약 번호
  CEBSJCTDT VARCHAR(8),              -- 계약 일자 yyyyMMdd
  CEBSJADR VARCHAR(100),             -- 현장 주소
  CEBSJSJHCD VARCHAR(10)             -- 거래처 코드 (TBESJHF1)
);
-- 보수 자재
CREATE TABLE IF NOT EXISTS TBENRTF1 (
  CENRTNIT VARCHAR(15) PRIMARY KEY, -- 품번 (사진은 <품번>.jpg)
  CENRTNAM VARCHAR(60),             -- 품명
  CENRTSPC VARCHAR(60),             -- 규격
  CENRTUNT VARCHAR(10),             -- 단위
  CENRTPRC INT                      -- 단가
);
-- 기종(시리즈)별 보수 자재
CREATE TABLE IF NOT EXISTS TBEBPFF1 (
  CEBPFSER VARCHAR(20),  -- 시리즈
  CEBPFNIT VARCHAR(15),  -- 품번 (TBENRTF1)
  CEBPFQTY INT,          -- 소요 수량
  PRIMARY KEY (CEBPFSER, CEBPFNIT)
);
-- 보수 공사 내역
CREATE TABLE IF NOT EXISTS TBEBSTF1 (
  CEBSTMNO VARCHAR(12),  -- 보수 공사 번호
  CEBSTSEQ INT,          -- 순번
  CEBSTPJNO VARCHAR(12), -- 프로젝트 번호
  CEBSTNIT VARCHAR(15),  -- 자재 품번
  CEBSTQTY INT,          -- 수량
  CEBSTDAT VARCHAR(8),   -- 작업 일자 yyyyMMdd
  CEBSTDSC VARCHAR(200), -- 작업 내용
  PRIMARY KEY (CEBSTMNO, CEBSTSEQ)
);
-- 거래처
CREATE TABLE IF NOT EXISTS TBESJHF1 (
  CESJHCD VARCHAR(10) PRIMARY KEY, -- 거래처 코드
  CESJHNM VARCHAR(60),             -- 거래처명
  CESJHREP VARCHAR(20),            -- 대표자
  CESJHBNO VARCHAR(12),            -- 사업자 번호
  CESJHTEL VARCHAR(20),            -- 전화
  CESJHADR VARCHAR(100)            -- 주소
);
