<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.os390.TBEBSJF1" %><%
// 거래선 정보 조회 (GT01010402): 프로젝트와 그 거래처
String title = "거래선 정보 조회";
%><%@ include file="view.jspf" %><%
TBEBSJF1 e = (TBEBSJF1) list.getData("entity");
if (e != null) { %>
<table border="1">
<tr><th>프로젝트 번호</th><td><%= h(e.cebsjpjno) %></td></tr>
<tr><th>현장명</th><td><%= h(e.cebsjpjnm) %></td></tr>
<tr><th>계약 번호</th><td><%= h(e.cebsjctno) %></td></tr>
<tr><th>계약 일자</th><td><%= h(e.cebsjctdt) %></td></tr>
<tr><th>현장 주소</th><td><%= h(e.cebsjadr) %></td></tr>
<tr><th>거래처</th><td><%= h(e.cebsjsjhcd) %> <%= h(e.cesjhnm) %></td></tr>
<tr><th>거래처 대표자</th><td><%= h(e.cesjhrep) %></td></tr>
<tr><th>거래처 전화</th><td><%= h(e.cesjhtel) %></td></tr>
</table>
<% } %>
<p><a href="<%= SV %>?JSP_CODE=GT01010301">통합 프로젝트 검색</a> | <a href="/index_main.jsp">메뉴</a></p>
</body></html>
