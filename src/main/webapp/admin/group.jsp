<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.*,com.dortemex.db.cond.CommCondition" %><%@ include file="util.jspf" %><%
// 사용자 그룹 (VE01010204: 사용자의 그룹들), 그룹 권한 (VE01010213: 그룹의 사용자들): TBMGRUPF 목록, 추가, 수정, 삭제
ColumnList list = (ColumnList) request.getAttribute("list");
CommCondition cond = (CommCondition) list.getData("cond");
Vector v = (Vector) list.getData("vector");
TBMUSERF u = (TBMUSERF) list.getData("TBMUSERF");
boolean byGroup = "VE01010213".equals(request.getParameter("JSP_CODE"));
String code = byGroup ? "VE01010213" : "VE01010204";
String numbName = byGroup ? "그룹 코드" : "사용자 번호";
String otherName = byGroup ? "사용자 번호" : "그룹 코드";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= byGroup ? "그룹 권한" : "사용자 그룹" %></title></head>
<body>
<h1><%= byGroup ? "그룹 권한 (그룹의 사용자)" : "사용자 그룹 (사용자의 그룹)" %></h1>
<p><a href="/admin/admin.jsp">관리자 메뉴</a></p>
<form method="get" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= code %>"><input type="hidden" name="chng" value="N">
<%= numbName %> <input type="text" name="numb" value="<%= h(cond.numb) %>"> <input type="submit" value="조회"> (비우면 전체)
</form>
<p><%= numbName %>: <%= h(u.usernumb) %> <%= h(u.username) %></p>
<%= result(list) %>
<form method="post" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= code %>"><input type="hidden" name="chng" value="N">
<input type="hidden" name="numb" value="<%= h(cond.numb) %>">
<table border="1">
<tr><th>선택</th><th>사용자 번호</th><th>사용자 이름</th><th>그룹 코드</th><th>그룹 이름</th><th>사용</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMGRUPF g = (TBMGRUPF) v.elementAt(i); %>
<tr><td><input type="checkbox" name="check" value="<%= i %>"></td>
<td><input type="hidden" name="grupnumb" value="<%= h(g.grupnumb) %>"><%= h(g.grupnumb) %></td><td><%= h(g.username) %></td>
<td><input type="hidden" name="grupgrup" value="<%= h(g.grupgrup) %>"><%= h(g.grupgrup) %></td><td><%= h(g.grupname) %></td>
<td><%= yn("grupauth", g.grupauth) %></td></tr>
<% } %>
</table>
<button type="submit" name="kind" value="2">선택 저장</button> <button type="submit" name="kind" value="3">선택 삭제</button>
</form>
<%
request.setAttribute("pc", cond.page);
request.setAttribute("pageUrl", SV + "?JSP_CODE=" + code + "&chng=N&numb=" + enc(cond.numb));
%><%@ include file="/comm/paging.jspf" %>
<h2>추가</h2>
<form method="post" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="<%= code %>"><input type="hidden" name="kind" value="1">
<input type="hidden" name="chng" value="N"><input type="hidden" name="numb" value="<%= h(cond.numb) %>">
<%= numbName %> <input type="text" name="insnumb" value="<%= h(cond.numb) %>"> <%= otherName %> <input type="text" name="insgrup">
사용 <%= yn("insauth", "Y") %> <input type="submit" value="추가">
</form>
<p>
<% if (byGroup) { %><a href="<%= SV %>?JSP_CODE=<%= cond.numb.length() > 0 ? "VE01010211" : "VE01010210" %>&amp;numb=<%= enc(cond.numb) %>">사용자를 골라 추가</a> |<% } %>
<a href="<%= SV %>?JSP_CODE=<%= byGroup ? "VE01010214" : "VE01010207" %>&amp;chng=N&amp;numb=<%= enc(cond.numb) %>">엑셀로 받기</a></p>
</body>
</html>
