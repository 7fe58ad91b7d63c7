<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.os390.TBEBPFF1" %><%
// 보수 자재 시리즈 검색 (GT01010501, 결과 GT01010502)
String title = "보수 자재 시리즈 검색";
String[][] codes = { { "GT01010502", "" } };
String[][] gubuns = { { "1", "시리즈" }, { "2", "품번" }, { "3", "품명" } };
String[][] sorts = { { "1", "시리즈" }, { "2", "품번" }, { "3", "품명" } };
%><%@ include file="search.jspf" %><%
if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>시리즈</th><th>품번</th><th>품명</th><th>규격</th><th>소요 수량</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBEBPFF1 r = (TBEBPFF1) v.elementAt(i); %>
<tr><td><%= h(r.cebpfser) %></td><td><a href="<%= SV %>?JSP_CODE=GT01010401&jogeon=<%= enc(r.cebpfnit) %>"><%= h(r.cebpfnit) %></a></td>
<td><%= h(r.cenrtnam) %></td><td><%= h(r.cenrtspc) %></td><td><%= r.cebpfqty %></td></tr>
<% } %></table>
<% } %><%@ include file="search_end.jspf" %>
