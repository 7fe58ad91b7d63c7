<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.*,com.dortemex.db.cond.CommCondition" %><%@ include file="util.jspf" %><%
// 골라서 추가: 사용자에게 줄 프로그램 (VE01010208, VE01010209 → VE01010203), 그룹에 넣을 사용자 (VE01010210, VE01010211 → VE01010213).
// 고른 행은 kind=2 (없으면 추가) 로 보낸다.
ColumnList list = (ColumnList) request.getAttribute("list");
CommCondition cond = (CommCondition) list.getData("cond");
Vector v = (Vector) list.getData("vector");
String jsp = request.getParameter("JSP_CODE");
boolean pgm = "VE01010208".equals(jsp) || "VE01010209".equals(jsp);
String code = pgm ? "VE01010209" : "VE01010211";
String title = pgm ? "사용자에게 프로그램 권한 추가" : "그룹에 사용자 추가";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= title %></title></head>
<body>
<h1><%= title %></h1>
<p><a href="/admin/admin.jsp">관리자 메뉴</a></p>
<form method="get" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= code %>">
<%= pgm ? "사용자/그룹 번호" : "그룹 코드" %> <input type="text" name="numb" value="<%= h(cond.numb) %>">
<%= pgm ? "프로그램" : "사용자" %> 검색어 <input type="text" name="keywd" value="<%= h(cond.keywd) %>"> <input type="submit" value="조회">
</form>
<% if (v != null) { TBMUSERF u = (TBMUSERF) list.getData("TBMUSERF"); %>
<p><%= h(cond.numb) %> <%= h(u.username) %></p>
<form method="post" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= pgm ? "VE01010203" : "VE01010213" %>"><input type="hidden" name="kind" value="2">
<input type="hidden" name="chng" value="N"><input type="hidden" name="numb" value="<%= h(cond.numb) %>">
<table border="1">
<tr><th>선택</th><th><%= pgm ? "프로그램 코드" : "사용자 번호" %></th><th>이름</th></tr>
<% for (int i = 0; i < v.size(); i++) {
    String key, name;
    if (pgm) { TBMPGCDF p = (TBMPGCDF) v.elementAt(i); key = p.pgcdcode; name = p.pgcdname; }
    else { TBMUSERF r = (TBMUSERF) v.elementAt(i); key = r.usernumb; name = r.username; } %>
<tr><td><input type="checkbox" name="check" value="<%= i %>">
<% if (pgm) { %><input type="hidden" name="authnumb" value="<%= h(cond.numb) %>"><input type="hidden" name="authpgcd" value="<%= h(key) %>"><input type="hidden" name="authauth" value="Y">
<% } else { %><input type="hidden" name="grupgrup" value="<%= h(cond.numb) %>"><input type="hidden" name="grupnumb" value="<%= h(key) %>"><input type="hidden" name="grupauth" value="Y"><% } %></td>
<td><%= h(key) %></td><td><%= h(name) %></td></tr>
<% } %>
</table>
<input type="submit" value="고른 것 추가">
</form>
<%
request.setAttribute("pc", cond.page);
request.setAttribute("pageUrl", SV + "?JSP_CODE=" + code + "&numb=" + enc(cond.numb) + "&keywd=" + enc(cond.keywd));
%><%@ include file="/comm/paging.jspf" %>
<% } %>
</body>
</html>
