<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.pbf.ColumnList,com.dortemex.db.os390.TBEQSAF1" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 당사 사원 조회 (EmplSearch01S, pop/EmplSearch01S): 사번으로 한 사람. 바로 열면 입력 폼만
String S = (String) request.getAttribute("javax.servlet.forward.servlet_path");
if (S == null) S = "/servlet/com.dortemex.comm.EmplSearch01S";
ColumnList list = (ColumnList) request.getAttribute("list");
TBEQSAF1 e = list == null ? null : (TBEQSAF1) list.getData("entity");
%><html><head><meta charset="UTF-8"><title>당사 사원 조회</title></head><body>
<h2>당사 사원 조회</h2>
<form method="post" action="<%= S %>">사번 <input type="text" name="ceqsaano" value="<%= e == null ? "" : h(e.ceqsaano) %>"> <input type="submit" value="조회"></form>
<% if (e != null) { %>
<table border="1">
<tr><th>사번</th><td><%= h(e.ceqsaano) %></td></tr>
<tr><th>성명</th><td><%= h(e.ceqsaana) %></td></tr>
<tr><th>부서</th><td><%= h(e.ceqsaacd) %> <%= h(e.ceqsaadn) %></td></tr>
<tr><th>직위</th><td><%= h(e.ceqsapsno) %></td></tr>
<tr><th>전화</th><td><%= h(e.ceqsatel) %></td></tr>
</table>
<% } %>
<p><a href="/index_main.jsp">메뉴</a></p>
</body></html>
