<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.os390.TBEBSJF1" %><%
// 통합 프로젝트 검색 (GT01010301, 결과 GT01010302)
String title = "통합 프로젝트 검색";
String[][] codes = { { "GT01010302", "" } };
String[][] gubuns = { { "1", "현장명" }, { "2", "프로젝트 번호" }, { "3", "계약 번호" }, { "4", "거래처 코드" } };
String[][] sorts = { { "1", "프로젝트 번호" }, { "2", "현장명" }, { "3", "계약 일자 (최근 것부터)" } };
%><%@ include file="search.jspf" %><%
if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>프로젝트 번호</th><th>현장명</th><th>계약 번호</th><th>계약 일자</th><th>거래처</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBEBSJF1 r = (TBEBSJF1) v.elementAt(i); %>
<tr><td><a href="<%= SV %>?JSP_CODE=GT01010402&gubun=2&jogeon=<%= enc(r.cebsjpjno) %>"><%= h(r.cebsjpjno) %></a></td>
<td><%= h(r.cebsjpjnm) %></td><td><%= h(r.cebsjctno) %></td><td><%= h(r.cebsjctdt) %></td><td><%= h(r.cebsjsjhcd) %> <%= h(r.cesjhnm) %></td></tr>
<% } %></table>
<% } %><%@ include file="search_end.jspf" %>
