<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.TBMUSERF,com.dortemex.db.os390.TBEQSAF1" %><%
// 사원 검색 (GT01010101), 협력사 사원 (GT01010102, TBMUSERF), 당사 사원 (GT01010104, 호스트 TBEQSAF1)
String title = "사원 검색";
String[][] codes = { { "GT01010102", "협력사 사원" }, { "GT01010104", "당사 사원" } };
String[][] gubuns = { { "1", "성명" }, { "2", "사용자 번호/사번" }, { "3", "업체 코드/부서 코드" } };
String[][] sorts = { { "1", "성명" }, { "2", "업체/부서" }, { "3", "사용자 번호/사번" } };
%><%@ include file="search.jspf" %><%
if (v != null && v.size() > 0 && code.equals("GT01010104")) { %>
<table border="1"><tr><th>사번</th><th>성명</th><th>부서</th><th>직위</th><th>전화</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBEQSAF1 r = (TBEQSAF1) v.elementAt(i); %>
<tr><td><a href="/servlet/com.dortemex.comm.pop.EmplSearch01S?ceqsaano=<%= enc(r.ceqsaano) %>"><%= h(r.ceqsaano) %></a></td>
<td><%= h(r.ceqsaana) %></td><td><%= h(r.ceqsaacd) %> <%= h(r.ceqsaadn) %></td><td><%= h(r.ceqsapsno) %></td><td><%= h(r.ceqsatel) %></td></tr>
<% } %></table>
<% } else if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>사용자 번호</th><th>성명</th><th>회사</th><th>업체 코드</th><th>전화</th><th>휴대폰</th><th>메일</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBMUSERF r = (TBMUSERF) v.elementAt(i); %>
<tr><td><%= h(r.usernumb) %></td><td><%= h(r.username) %></td><td><%= h(r.usercode) %></td>
<td><a href="<%= SV %>?JSP_CODE=GT01010204&jogeon=<%= enc(r.cevenshp) %>"><%= h(r.cevenshp) %></a></td>
<td><%= h(r.usertele) %></td><td><%= h(r.usermbpn) %></td><td><%= h(r.usermail) %></td></tr>
<% } %></table>
<% } %><%@ include file="search_end.jspf" %>
