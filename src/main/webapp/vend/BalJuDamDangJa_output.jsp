<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.os390.TBEQSAF1" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 발주 담당자 (사원) 이름 검색 (EmplSearch02S, pop/EmplSearch02S). 바로 열면 입력 폼만
String S = (String) request.getAttribute("javax.servlet.forward.servlet_path");
if (S == null) S = "/servlet/com.dortemex.comm.EmplSearch02S";
ColumnList list = (ColumnList) request.getAttribute("list");
Vector v = list == null ? null : (Vector) list.getData("vector");
String acd = request.getParameter("ceqsaacd") == null ? "" : request.getParameter("ceqsaacd");
%><html><head><meta charset="UTF-8"><title>발주 담당자 검색</title></head><body>
<h2>발주 담당자 검색</h2>
<form method="post" action="<%= S %>">성명 <input type="text" name="ceqsaana" value="<%= list == null ? "" : h(list.getData("ceqsaana")) %>">
부서 코드 <input type="text" name="ceqsaacd" value="<%= h(acd) %>"> <input type="submit" value="검색"></form>
<% if (v != null && v.size() == 0) { %><p>찾는 사원이 없습니다.</p><% } %>
<% if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>사번</th><th>성명</th><th>부서</th><th>직위</th><th>전화</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBEQSAF1 r = (TBEQSAF1) v.elementAt(i); %>
<tr><td><%= h(r.ceqsaano) %></td><td><%= h(r.ceqsaana) %></td><td><%= h(r.ceqsaacd) %> <%= h(r.ceqsaadn) %></td><td><%= h(r.ceqsapsno) %></td><td><%= h(r.ceqsatel) %></td></tr>
<% } %></table>
<% } %>
<p><a href="/index_main.jsp">메뉴</a></p>
</body></html>
