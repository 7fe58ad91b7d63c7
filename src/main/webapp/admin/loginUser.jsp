<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.TBMUSERF" %><%@ include file="util.jspf" %><%
// 로그인 사용자 조회 (SearchLoginUserServlet, VE01010201)
ColumnList list = (ColumnList) request.getAttribute("list");
Vector v = (Vector) list.getData("vector");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>로그인 사용자</title></head>
<body>
<h1>로그인 사용자</h1>
<p><a href="/admin/admin.jsp">관리자 메뉴</a></p>
<table border="1">
<tr><th>사용자 번호</th><th>이름</th><th>회사</th><th>메일</th><th>전화</th><th>업체 코드</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMUSERF u = (TBMUSERF) v.elementAt(i); %>
<tr><td><a href="<%= SV %>?JSP_CODE=VE01010202&amp;chng=N&amp;numb=<%= enc(u.usernumb) %>"><%= h(u.usernumb) %></a></td>
<td><%= h(u.username) %></td><td><%= h(u.usercode) %></td><td><%= h(u.usermail) %></td><td><%= h(u.usertele) %></td><td><%= h(u.cevenshp) %></td></tr>
<% } %>
</table>
<p>(<%= v == null ? 0 : v.size() %>명)</p>
</body>
</html>
