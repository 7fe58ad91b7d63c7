<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.comm.SessionObject,org.jsn.jdf.DateTime" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;"); }
%><%
SessionObject so = (SessionObject) session.getAttribute("so");
if (so == null) { response.sendRedirect("/comm/login_session_err.html"); return; }
int days = DateTime.daysBetween(DateTime.getDateString(), so.userexpr);
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>내 정보</title></head>
<body>
<h1>내 정보</h1>
<table border="1">
<tr><th>사용자 번호</th><td><%= h(so.usernumb) %></td></tr>
<tr><th>이름</th><td><%= h(so.username) %></td></tr>
<tr><th>전자우편</th><td><%= h(so.usermail) %></td></tr>
<tr><th>회사 코드</th><td><%= h(so.usercode) %></td></tr>
<tr><th>업체</th><td><%= h(so.vendshop) %></td></tr>
<tr><th>비밀번호 유효기간</th><td><%= h(so.userexpr) %> (<%= days %>일 남음)</td></tr>
</table>
<% if (days < 15) { %><p><b>비밀번호 유효기간이 곧 끝납니다. 비밀번호를 바꾸십시오.</b></p><% } %>
<p><a href="/servlet/com.dortemex.comm.vend.UserInfoS?mtd=2">정보 수정</a> |
<a href="/servlet/com.dortemex.comm.vend.UserInfoS?mtd=3">비밀번호 변경</a> |
<a href="/index_main.jsp">메뉴</a></p>
</body>
</html>
