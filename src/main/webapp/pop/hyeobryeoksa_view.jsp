<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.TBEVENF1" %><%
// 협력사 조회 (GT01010204)
String title = "협력사 조회";
%><%@ include file="view.jspf" %><%
TBEVENF1 e = (TBEVENF1) list.getData("entity");
if (e != null) { %>
<table border="1">
<tr><th>업체 코드</th><td><%= h(e.cevenshp) %></td></tr>
<tr><th>업체명</th><td><%= h(e.cevennam) %></td></tr>
<tr><th>업체 구분</th><td><%= h(e.cevengbn) %></td></tr>
<tr><th>사업자 번호</th><td><%= h(e.cevennum) %></td></tr>
<tr><th>대표자</th><td><%= h(e.cevenrep) %></td></tr>
<tr><th>전화</th><td><%= h(e.ceventel) %></td></tr>
<tr><th>주소</th><td><%= h(e.cevenadr) %></td></tr>
<tr><th>담당 부서</th><td><%= h(e.cevendpt) %></td></tr>
</table>
<p><a href="<%= SV %>?JSP_CODE=GT01010102&gubun=3&jogeon=<%= enc(e.cevenshp) %>">이 업체의 사원</a></p>
<% } %>
<p><a href="<%= SV %>?JSP_CODE=GT01010201">협력사 검색</a> | <a href="/index_main.jsp">메뉴</a></p>
</body></html>
