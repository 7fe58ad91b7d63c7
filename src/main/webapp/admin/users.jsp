<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.*,com.dortemex.db.cond.CommCondition" %><%@ include file="util.jspf" %><%
// 사용자 검색 (VE01010222)
ColumnList list = (ColumnList) request.getAttribute("list");
CommCondition cond = (CommCondition) list.getData("cond");
Vector v = (Vector) list.getData("vector");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>사용자 검색</title></head>
<body>
<h1>사용자 검색</h1>
<p><a href="/admin/admin.jsp">관리자 메뉴</a> | <a href="<%= SV %>?JSP_CODE=VE01010223&amp;keywd=<%= enc(cond.keywd) %>">엑셀로 받기</a></p>
<form method="get" action="<%= SV %>">
<input type="hidden" name="JSP_CODE" value="VE01010222">
번호/이름 <input type="text" name="keywd" value="<%= h(cond.keywd) %>"> <input type="submit" value="조회">
</form>
<table border="1">
<tr><th>사용자 번호</th><th>이름</th><th>회사</th><th>메일</th><th>전화</th><th>업체 코드</th><th>비밀번호 만료</th><th></th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMUSERF u = (TBMUSERF) v.elementAt(i); String n = enc(u.usernumb); %>
<tr><td><%= h(u.usernumb) %></td><td><%= h(u.username) %></td><td><%= h(u.usercode) %></td><td><%= h(u.usermail) %></td>
<td><%= h(u.usertele) %></td><td><%= h(u.cevenshp) %></td><td><%= h(u.userexpr) %></td>
<td><a href="<%= SV %>?JSP_CODE=VE01010202&amp;chng=N&amp;numb=<%= n %>">권한</a>
<a href="<%= SV %>?JSP_CODE=VE01010204&amp;chng=N&amp;numb=<%= n %>">그룹</a>
<a href="<%= SV %>?JSP_CODE=VE01010213&amp;chng=N&amp;numb=<%= n %>">그룹 구성원</a></td></tr>
<% } %>
</table>
<%
request.setAttribute("pc", cond.page);
request.setAttribute("pageUrl", SV + "?JSP_CODE=VE01010222&keywd=" + enc(cond.keywd));
%><%@ include file="/comm/paging.jspf" %>
</body>
</html>
