<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.os390.TBESJHF1" %><%
// 거래처 검색 (GT01010801, 결과 GT01010802)
String title = "거래처 검색";
String[][] codes = { { "GT01010802", "" } };
String[][] gubuns = { { "1", "거래처명" }, { "2", "거래처 코드" }, { "3", "사업자 번호" } };
String[][] sorts = { { "1", "거래처명" }, { "2", "거래처 코드" } };
%><%@ include file="search.jspf" %><%
if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>거래처 코드</th><th>거래처명</th><th>대표자</th><th>사업자 번호</th><th>전화</th><th>주소</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBESJHF1 r = (TBESJHF1) v.elementAt(i); %>
<tr><td><a href="<%= SV %>?JSP_CODE=GT01010302&gubun=4&jogeon=<%= enc(r.cesjhcd) %>" title="거래처의 프로젝트"><%= h(r.cesjhcd) %></a></td>
<td><%= h(r.cesjhnm) %></td><td><%= h(r.cesjhrep) %></td><td><%= h(r.cesjhbno) %></td><td><%= h(r.cesjhtel) %></td><td><%= h(r.cesjhadr) %></td></tr>
<% } %></table>
<% } %><%@ include file="search_end.jspf" %>
