<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.*,com.dortemex.db.cond.CommCondition" %><%@ include file="util.jspf" %><%
// 프로그램 검색 (VE01010219), 프로그램 코드 관리 (VE01010225: 고쳐 저장, 새 코드 추가, 삭제)
ColumnList list = (ColumnList) request.getAttribute("list");
CommCondition cond = (CommCondition) list.getData("cond");
Vector v = (Vector) list.getData("vector");
boolean manage = "VE01010225".equals(request.getParameter("JSP_CODE"));
String code = manage ? "VE01010225" : "VE01010219";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= manage ? "프로그램 코드 관리" : "프로그램 검색" %></title></head>
<body>
<h1><%= manage ? "프로그램 코드 관리" : "프로그램 검색" %></h1>
<p><a href="/admin/admin.jsp">관리자 메뉴</a> |
<a href="<%= SV %>?JSP_CODE=<%= manage ? "VE01010219" : "VE01010225" %>&amp;keywd=<%= enc(cond.keywd) %>"><%= manage ? "프로그램 검색" : "프로그램 코드 관리" %></a> |
<a href="<%= SV %>?JSP_CODE=VE01010220&amp;keywd=<%= enc(cond.keywd) %>">엑셀로 받기</a></p>
<form method="get" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= code %>">
코드/이름 <input type="text" name="keywd" value="<%= h(cond.keywd) %>"> <input type="submit" value="조회">
</form>
<%= result(list) %>
<% if (manage) { %>
<form id="del" method="post" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="VE01010225"><input type="hidden" name="kind" value="1">
<input type="hidden" name="keywd" value="<%= h(cond.keywd) %>">
</form>
<form method="post" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="VE01010225"><input type="hidden" name="kind" value="1">
<input type="hidden" name="keywd" value="<%= h(cond.keywd) %>"><input type="hidden" name="currPage" value="<%= cond.page.currPage %>">
<table border="1">
<tr><th>코드</th><th>이름</th><th>JSP 경로</th><th>권한</th><th></th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMPGCDF p = (TBMPGCDF) v.elementAt(i); %>
<tr><td><input type="text" name="pgcdcode" value="<%= h(p.pgcdcode) %>" readonly size="12"></td>
<td><input type="text" name="pgcdname" value="<%= h(p.pgcdname) %>"></td>
<td><input type="text" name="pgcdurl" value="<%= h(p.pgcdurl) %>" size="40"></td>
<td><%= yn("pgcdauth", p.pgcdauth) %></td>
<td><button type="submit" form="del" name="delcode" value="<%= h(p.pgcdcode) %>|">삭제</button></td></tr>
<% } %>
<tr><td><input type="text" name="pgcdcode" size="12"></td><td><input type="text" name="pgcdname"></td>
<td><input type="text" name="pgcdurl" size="40"></td><td><%= yn("pgcdauth", "Y") %></td><td>(새 코드)</td></tr>
</table>
<input type="submit" value="저장">
</form>
<% } else { %>
<table border="1">
<tr><th>코드</th><th>이름</th><th>JSP 경로</th><th>권한</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMPGCDF p = (TBMPGCDF) v.elementAt(i); %>
<tr><td><a href="<%= SV %>?JSP_CODE=VE01010216&amp;chng=N&amp;pgcd=<%= enc(p.pgcdcode) %>" title="이 프로그램의 권한"><%= h(p.pgcdcode) %></a></td>
<td><%= h(p.pgcdname) %></td><td><%= h(p.pgcdurl) %></td><td><%= h(p.pgcdauth) %></td></tr>
<% } %>
</table>
<% } %>
<%
request.setAttribute("pc", cond.page);
request.setAttribute("pageUrl", SV + "?JSP_CODE=" + code + "&keywd=" + enc(cond.keywd));
%><%@ include file="/comm/paging.jspf" %>
</body>
</html>
