<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.io.File,java.nio.file.Files,com.dortemex.comm.SessionObject" %><%
SessionObject so = (SessionObject) session.getAttribute("so");
String S = "/servlet/com.dortemex.comm.";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Acme Lift 협력사 포털</title></head>
<body>
<h1>Acme Lift 협력사 포털</h1>
<% if (so != null) { %><p><%= so.username == null ? "" : so.username.replaceAll("&", "&amp;").replaceAll("<", "&lt;") %> (<%= so.usernumb %>, <%= so.usercode %>/<%= so.vendshop %>)<%
   if (so.usernumb.startsWith("ADMIN")) { %> | <a href="/admin/admin.jsp">관리자 메뉴</a><% } %></p><% } %>
<h2>게시판</h2>
<ul>
<li><a href="<%= S %>gongji.GongJiS">공지사항</a></li>
<li><a href="<%= S %>qa.QaBoarderS?qanagubn=0000">Q&amp;A</a></li>
<li><a href="<%= S %>pds.PdsBoarderS">자료실</a></li>
<li><a href="<%= S %>ms.MessageBoardS?mtd=1">받은 쪽지함</a> | <a href="<%= S %>ms.MessageBoardS?mtd=4&amp;sendread=Y">보낸 쪽지함</a></li>
</ul>
<h2>정보 검색</h2>
<ul>
<li><a href="<%= S %>pop.JeongBoGeomSaek02S?JSP_CODE=GT01010101">사원 검색 (협력사원/당사사원)</a></li>
<li><a href="<%= S %>pop.JeongBoGeomSaek02S?JSP_CODE=GT01010201">협력사 검색</a></li>
<li><a href="<%= S %>pop.JeongBoGeomSaek02S?JSP_CODE=GT01010301">통합 프로젝트 검색</a></li>
<li><a href="<%= S %>pop.JeongBoGeomSaek02S?JSP_CODE=GT01010501">보수 자재 시리즈 검색</a></li>
<li><a href="<%= S %>pop.JeongBoGeomSaek02S?JSP_CODE=GT01010801">거래처 검색</a></li>
<li><a href="<%= S %>pop.JeongBoGeomSaek02S?JSP_CODE=GT01010701">보수 공사번호 정보</a></li>
<li><a href="<%= S %>vend.VendSearchS?mtd=">협력업체 조회</a></li>
<li><form method="post" action="<%= S %>EmplSearch01S">당사 사원 조회: 사번 <input type="text" name="ceqsaano"> <input type="submit" value="조회"></form></li>
<li><form method="post" action="<%= S %>EmplSearch02S">발주 담당자 조회: 이름 <input type="text" name="ceqsaana"> <input type="submit" value="조회"></form></li>
<li><form method="post" action="<%= S %>PostSearch01S">우편번호 조회: 동 이름 <input type="text" name="dong"> <input type="submit" value="조회"></form></li>
</ul>
<h2>내 정보</h2>
<ul>
<li><a href="/vend/user/user.jsp">내 정보</a></li>
<li><a href="<%= S %>ChangeCorpS">회사 바꾸기</a></li>
<li><a href="<%= S %>LogoutServlet">로그아웃</a></li>
</ul>
<%
// 공지/뉴스 첫 화면 조각 (IndexMainMaker 가 만든 index_main.html) 의 스크립트와 본문
File f = new File(application.getRealPath("/index_main.html"));
if (f.exists()) {
    String html = new String(Files.readAllBytes(f.toPath()), "UTF-8");
    int s = html.indexOf("<SCRIPT"), e = html.indexOf("</SCRIPT>"), b = html.indexOf(">", html.indexOf("<BODY")), t = html.lastIndexOf("</BODY>");
    if (s >= 0 && e > s && b > 0 && t > b) out.print(html.substring(s, e + 9) + html.substring(b + 1, t));
}
%>
</body>
</html>
