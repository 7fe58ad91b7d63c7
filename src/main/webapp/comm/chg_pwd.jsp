<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.pbf.ColumnList,com.dortemex.db.TBMUSERF,com.dortemex.comm.SessionObject" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
%><%
// 비밀번호 변경: 로그인 때 (id 파라미터) 와 UserInfoS 의 비밀번호 화면 (VE01010113: columnlist entity, message)
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
TBMUSERF entity = cl == null ? null : (TBMUSERF) cl.getData("entity");
String message = cl == null ? null : (String) cl.getData("message");
SessionObject so = (SessionObject) session.getAttribute("so");
String id = request.getParameter("id");
if (id == null || id.length() == 0) id = entity != null ? entity.usernumb : so != null ? so.usernumb : "";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>비밀번호 변경</title></head>
<body>
<h1>비밀번호 변경</h1>
<% if (cl == null) { %><p>비밀번호 유효기간이 지났거나 비밀번호가 사용자 번호와 같습니다. 비밀번호를 바꾸십시오.</p><% } %>
<% if (message != null) { %><p><b><%= h(message) %></b></p><% } %>
<form method="post" action="/servlet/com.dortemex.comm.vend.UserInfoS">
<input type="hidden" name="mtd" value="1">
<input type="hidden" name="usernumb" value="<%= h(id) %>">
<table>
<tr><td>사용자 번호</td><td><%= h(id) %></td></tr>
<tr><td>지금 비밀번호</td><td><input type="password" name="userpass"></td></tr>
<tr><td>새 비밀번호</td><td><input type="password" name="newpas1"></td></tr>
</table>
<p>새 비밀번호는 문자와 숫자를 함께 써서 6자 이상, 최근에 쓴 6개와 다르게 정하십시오.</p>
<input type="submit" value="바꾸기">
</form>
<p><a href="/index_main.jsp">메뉴</a></p>
</body>
</html>
