<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.*,com.dortemex.db.cond.CommCondition" %><%@ include file="util.jspf" %><%
// 사용자별 권한 (VE01010202, VE01010203), 프로그램별 권한 (VE01010216): TBMAUTHF 목록, 추가, 수정, 삭제
ColumnList list = (ColumnList) request.getAttribute("list");
CommCondition cond = (CommCondition) list.getData("cond");
Vector v = (Vector) list.getData("vector");
boolean byPgm = "VE01010216".equals(request.getParameter("JSP_CODE"));
String code = byPgm ? "VE01010216" : "VE01010202";
String q = "chng=N&numb=" + enc(cond.numb) + "&pgcd=" + enc(cond.pgcd);
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= byPgm ? "프로그램별 권한" : "사용자별 권한" %></title></head>
<body>
<h1><%= byPgm ? "프로그램별 권한" : "사용자별 권한" %></h1>
<p><a href="/admin/admin.jsp">관리자 메뉴</a></p>
<form method="get" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= code %>"><input type="hidden" name="chng" value="N">
<% if (byPgm) { %>프로그램 코드 <input type="text" name="pgcd" value="<%= h(cond.pgcd) %>">
<% } else { %>사용자/그룹 번호 <input type="text" name="numb" value="<%= h(cond.numb) %>"><% } %>
<input type="submit" value="조회"> (비우면 전체)
</form>
<% if (byPgm) { TBMPGCDF p = (TBMPGCDF) list.getData("TBMPGCDF"); %>
<p>프로그램: <%= h(p.pgcdcode) %> <%= h(p.pgcdname) %> <%= h(p.pgcdurl) %> (권한 <%= h(p.pgcdauth) %>)</p>
<% } else { TBMUSERF u = (TBMUSERF) list.getData("TBMUSERF"); %>
<p>사용자: <%= h(u.usernumb) %> <%= h(u.username) %> <%= h(u.usercode) %></p>
<% } %>
<%= result(list) %>
<form method="post" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= code %>"><input type="hidden" name="chng" value="N">
<input type="hidden" name="numb" value="<%= h(cond.numb) %>"><input type="hidden" name="pgcd" value="<%= h(cond.pgcd) %>">
<table border="1">
<tr><th>선택</th><th>사용자/그룹</th><th>이름</th><th>프로그램</th><th>프로그램 이름</th><th>권한</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMAUTHF a = (TBMAUTHF) v.elementAt(i); %>
<tr><td><input type="checkbox" name="check" value="<%= i %>"></td>
<td><input type="hidden" name="authnumb" value="<%= h(a.authnumb) %>"><%= h(a.authnumb) %></td><td><%= h(a.username) %></td>
<td><input type="hidden" name="authpgcd" value="<%= h(a.authpgcd) %>"><%= h(a.authpgcd) %></td><td><%= h(a.pgcdname) %></td>
<td><%= yn("authauth", a.authauth) %></td></tr>
<% } %>
</table>
<button type="submit" name="kind" value="2">선택 저장</button> <button type="submit" name="kind" value="3">선택 삭제</button>
</form>
<%
request.setAttribute("pc", cond.page);
request.setAttribute("pageUrl", SV + "?JSP_CODE=" + code + "&" + q);
%><%@ include file="/comm/paging.jspf" %>
<h2>권한 추가</h2>
<form method="post" action="<%= SV %>">
<input type="hidden" name="kind" value="1"><input type="hidden" name="chng" value="N">
<input type="hidden" name="numb" value="<%= h(cond.numb) %>"><input type="hidden" name="pgcd" value="<%= h(cond.pgcd) %>">
<% if (byPgm) { %><input type="hidden" name="JSP_CODE" value="VE01010216">
프로그램 코드 <input type="text" name="insnumb" value="<%= h(cond.pgcd) %>"> 사용자/그룹 번호 <input type="text" name="inspgcd">
<% } else { %><input type="hidden" name="JSP_CODE" value="VE01010203">
사용자/그룹 번호 <input type="text" name="insnumb" value="<%= h(cond.numb) %>"> 프로그램 코드 <input type="text" name="inspgcd">
<% } %>
권한 <%= yn("insauth", "Y") %> <input type="submit" value="추가">
</form>
<p>
<% if (!byPgm) { %><a href="<%= SV %>?JSP_CODE=<%= cond.numb.length() > 0 ? "VE01010209" : "VE01010208" %>&amp;numb=<%= enc(cond.numb) %>">프로그램을 골라 추가</a> |<% } %>
<a href="<%= SV %>?JSP_CODE=<%= byPgm ? "VE01010217" : "VE01010205" %>&amp;<%= h(q) %>">엑셀로 받기</a></p>
</body>
</html>
