<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.comm.SessionObject" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
%><%
// 회사 바꾸기 (ChangeCorpS): 세션의 회사 코드 / 업체
SessionObject so = (SessionObject) session.getAttribute("so");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>회사 바꾸기</title></head>
<body>
<h1>회사 바꾸기</h1>
<p>지금: 회사 코드 <%= h(so.usercode) %>, 업체 <%= h(so.vendshop) %></p>
<form method="post" action="/servlet/com.dortemex.comm.ChangeCorpS">
회사 코드/업체 코드 <input type="text" name="addrlist" value="<%= h(so.usercode) %>/<%= h(so.vendshop) %>">
<input type="submit" value="바꾸기">
</form>
<p><a href="/index_main.jsp">메뉴</a></p>
</body>
</html>
