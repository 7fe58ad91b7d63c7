<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.comm.SessionObject" %><%
SessionObject so = (SessionObject) session.getAttribute("so");
String numb = so == null ? "" : so.usernumb;
String S = "/servlet/com.dortemex.comm.";
String M = S + "admin.ManageUserAuth01S?chng=N&amp;numb=" + numb + "&amp;JSP_CODE=";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>관리자 메뉴</title></head>
<body>
<h1>관리자 메뉴</h1>
<p><%= numb %> | <a href="/index_main.jsp">사용자 메뉴</a> | <a href="/vend/user/user.jsp">내 정보</a> | <a href="<%= S %>LogoutServlet">로그아웃</a></p>
<h2>게시판 관리</h2>
<ul>
<li><a href="<%= S %>gongji.GongJiMmtS">공지사항 관리</a></li>
<li><a href="<%= S %>gongji.NewsMmtS">뉴스 관리</a></li>
<li><a href="<%= S %>pds.PdsBoarderAdminS">자료실 관리</a></li>
<li><a href="<%= S %>qa.QaBoarderAdminS?qanagubn=0000">Q&amp;A 관리</a></li>
</ul>
<h2>사용자 관리</h2>
<ul>
<li><a href="<%= S %>vend.UserAdminS">사용자 등록</a></li>
<li><a href="<%= S %>vend.UserAdminS?mtd=2&amp;gubn=1">사용자 목록 (조회, 수정, 삭제)</a></li>
<li><a href="<%= S %>admin.SearchLoginUserServlet?JSP_CODE=VE01010201">로그인 사용자 조회</a>
 (<a href="<%= S %>MenuInfo01S?JSP_CODE=VE01010201&amp;LW_URL=/admin/admin.jsp&amp;RW_URL=<%= java.net.URLEncoder.encode(S + "admin.SearchLoginUserServlet?JSP_CODE=VE01010201", "UTF-8") %>">메뉴와 함께</a>)</li>
</ul>
<h2>권한 관리</h2>
<ul>
<li><a href="<%= M %>VE01010202">사용자별 프로그램 권한</a></li>
<li><a href="<%= M %>VE01010204">사용자 그룹</a></li>
<li><a href="<%= M %>VE01010213">그룹 권한</a></li>
<li><a href="<%= M %>VE01010216&amp;pgcd=VE01010202">프로그램별 사용 권한</a></li>
<li><a href="<%= M %>VE01010219">프로그램 코드</a></li>
<li><a href="<%= M %>VE01010222">사용자 검색</a></li>
</ul>
</body>
</html>
