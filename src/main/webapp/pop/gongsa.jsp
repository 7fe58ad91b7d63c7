<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector,com.dortemex.db.os390.TBEBSTF1" %><%
// 보수 공사 번호 정보 (GT01010701): bstmno 의 내역 vlist
String title = "보수 공사 번호 정보";
%><%@ include file="view.jspf" %><%
Vector v = (Vector) list.getData("vlist");
String bstmno = request.getParameter("bstmno") == null ? "" : request.getParameter("bstmno");
%><form method="post" action="<%= SV %>"><input type="hidden" name="JSP_CODE" value="GT01010701">
보수 공사 번호 <input type="text" name="bstmno" value="<%= h(bstmno) %>"> <input type="submit" value="조회"></form>
<% if (v != null && v.size() == 0 && bstmno.length() > 0) { %><p>내역이 없습니다.</p><% } %>
<% if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>순번</th><th>프로젝트 번호</th><th>자재 품번</th><th>수량</th><th>작업 일자</th><th>작업 내용</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBEBSTF1 r = (TBEBSTF1) v.elementAt(i); %>
<tr><td><%= r.cebstseq %></td><td><a href="<%= SV %>?JSP_CODE=GT01010402&gubun=2&jogeon=<%= enc(r.cebstpjno) %>"><%= h(r.cebstpjno) %></a></td>
<td><a href="<%= SV %>?JSP_CODE=GT01010401&jogeon=<%= enc(r.cebstnit) %>"><%= h(r.cebstnit) %></a></td>
<td><%= r.cebstqty %></td><td><%= h(r.cebstdat) %></td><td><%= h(r.cebstdsc) %></td></tr>
<% } %></table>
<% } %>
<p><a href="/index_main.jsp">메뉴</a></p>
</body></html>
