<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.TBEVENF1" %><%
// 협력사 검색 (GT01010201, 결과 GT01010202)
String title = "협력사 검색";
String[][] codes = { { "GT01010202", "" } };
String[][] gubuns = { { "1", "업체명" }, { "2", "업체 코드" }, { "3", "사업자 번호" }, { "4", "대표자" } };
String[][] sorts = { { "1", "업체명" }, { "2", "업체 코드" } };
%><%@ include file="search.jspf" %><%
if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>업체 코드</th><th>업체명</th><th>사업자 번호</th><th>대표자</th><th>전화</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBEVENF1 r = (TBEVENF1) v.elementAt(i); %>
<tr><td><a href="<%= SV %>?JSP_CODE=GT01010204&jogeon=<%= enc(r.cevenshp) %>"><%= h(r.cevenshp) %></a></td>
<td><%= h(r.cevennam) %></td><td><%= h(r.cevennum) %></td><td><%= h(r.cevenrep) %></td><td><%= h(r.ceventel) %></td></tr>
<% } %></table>
<% } %><%@ include file="search_end.jspf" %>
