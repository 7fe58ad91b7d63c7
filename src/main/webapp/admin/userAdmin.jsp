<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector,java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.db.TBMUSERF" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
%><%
// 사용자 목록 (UserAdminS mtd=2; gubn 이 있을 때, 그리고 VE01010110): columnlist pc, entity (목록), key, keywd
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
PageControl pc = (PageControl) cl.getData("pc");
Vector v = (Vector) cl.getData("entity");
String key = (String) cl.getData("key"), keywd = (String) cl.getData("keywd");
String U = "/servlet/com.dortemex.comm.vend.UserAdminS";
String q = "key=" + URLEncoder.encode(key, "UTF-8") + "&amp;keywd=" + URLEncoder.encode(keywd, "UTF-8");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>사용자 목록</title></head>
<body>
<h1>사용자 목록</h1>
<form method="get" action="<%= U %>">
<input type="hidden" name="mtd" value="2"><input type="hidden" name="gubn" value="1">
<select name="key"><option value="1">사용자 번호</option><option value="2"<%= key.equals("2") ? " selected" : "" %>>성명</option><option value="3"<%= key.equals("3") ? " selected" : "" %>>업체 코드</option></select>
<input type="text" name="keywd" value="<%= h(keywd) %>"> <input type="submit" value="검색">
</form>
<form method="post" action="<%= U %>">
<input type="hidden" name="mtd" value="5"><input type="hidden" name="key" value="<%= h(key) %>"><input type="hidden" name="keywd" value="<%= h(keywd) %>"><input type="hidden" name="currPage" value="<%= pc.currPage %>">
<table border="1">
<tr><th>삭제</th><th>사용자 번호</th><th>성명</th><th>회사</th><th>업체</th><th>전자우편</th><th>전화</th><th>비밀번호 유효기간</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMUSERF e = (TBMUSERF) v.elementAt(i); %>
<tr><td><input type="checkbox" name="chk" value="<%= h(e.usernumb) %>"></td>
<td><a href="<%= U %>?mtd=4&amp;usernumb=<%= URLEncoder.encode(e.usernumb, "UTF-8") %>&amp;currPage=<%= pc.currPage %>&amp;<%= q %>"><%= h(e.usernumb) %></a></td>
<td><%= h(e.username) %></td><td><%= h(e.usercode) %></td><td><%= h(e.cevenshp) %></td><td><%= h(e.usermail) %></td><td><%= h(e.usertele) %></td><td><%= h(e.userexpr) %></td></tr>
<% } %>
</table>
<% if (v == null) { %><p>사용자가 없습니다.</p><% } else { %><input type="submit" value="선택한 사용자 삭제"><% } %>
</form>
<%
request.setAttribute("pc", pc);
request.setAttribute("pageUrl", U + "?mtd=2&amp;gubn=1&amp;" + q);
%><%@ include file="/comm/paging.jspf" %>
<p><a href="<%= U %>">사용자 등록</a> | <a href="/admin/admin.jsp">관리자 메뉴</a></p>
</body>
</html>
