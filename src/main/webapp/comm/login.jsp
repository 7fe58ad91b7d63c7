<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%
// 로그인 후 fw 로 간다 (IndexMainMaker 가 만든 첫 화면의 공지 링크). 이미 로그인했으면 바로 fw 로.
String fw = request.getParameter("fw") == null ? "/index_main.jsp" : request.getParameter("fw");
if (fw.startsWith("/") && session.getAttribute("so") != null) { response.sendRedirect(fw); return; }
String[] names = { "fw", "img", "js" };
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>로그인</title></head>
<body>
<h1>로그인</h1>
<form method="post" action="/servlet/com.dortemex.comm.LoginServlet">
<% for (int i = 0; i < names.length; i++) { String v = request.getParameter(names[i]); %>
<input type="hidden" name="<%= names[i] %>" value="<%= v == null ? "" : v.replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;") %>">
<% } %>
<table>
<tr><td>사용자 번호</td><td><input type="text" name="id"></td></tr>
<tr><td>비밀번호</td><td><input type="password" name="password"></td></tr>
</table>
<input type="submit" value="로그인">
</form>
<p><a href="/index.html">처음으로</a></p>
</body>
</html>
