<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector,java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.db.TBEVENF1" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 협력업체 조회 (VendSearchS: VE01010102 처음, VE01010101 검색 결과): 내 부서가 맡은 업체
ColumnList list = (ColumnList) request.getAttribute("list");
Vector v = (Vector) list.getData("vector");
%><html><head><meta charset="UTF-8"><title>협력업체 조회</title></head><body>
<h2>협력업체 조회</h2>
<form method="post" action="/servlet/com.dortemex.comm.vend.VendSearchS"><input type="hidden" name="mtd" value="1">
업체 코드/업체명 <input type="text" name="cevenshp" value="<%= h(list.getData("cevenshp")) %>"> <input type="submit" value="검색"></form>
<% if (v.size() == 0) { %><p>업체가 없습니다.</p><% } else { %>
<table border="1"><tr><th>업체 코드</th><th>업체명</th><th>사업자 번호</th><th>대표자</th><th>전화</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBEVENF1 r = (TBEVENF1) v.elementAt(i); %>
<tr><td><a href="/servlet/com.dortemex.comm.pop.JeongBoGeomSaek02S?JSP_CODE=GT01010204&jogeon=<%= URLEncoder.encode(r.cevenshp, "UTF-8") %>"><%= h(r.cevenshp) %></a></td>
<td><%= h(r.cevennam) %></td><td><%= h(r.cevennum) %></td><td><%= h(r.cevenrep) %></td><td><%= h(r.ceventel) %></td></tr>
<% } %></table>
<% } %>
<p><a href="/index_main.jsp">메뉴</a></p>
</body></html>
