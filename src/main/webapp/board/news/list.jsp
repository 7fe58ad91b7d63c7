<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.db.TBMNEWSF" %>
<%!
static String h(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;"); }
static String u(String s) throws Exception { return s == null ? "" : URLEncoder.encode(s, "UTF-8"); }
%>
<%
// 뉴스 관리 목록 (GS04010105) 과 검색 목록 (GS04010108)
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
PageControl pc = (PageControl) cl.getData("pc");
Vector v = (Vector) cl.getData("vector");
String key = (String) cl.getData("key");
String keywd = (String) cl.getData("keywd");
boolean search = key != null;
String base = "/servlet/com.dortemex.comm.gongji.NewsMmtS";
String st = search ? "&key=" + u(key) + "&keywd=" + u(keywd) + "&lbp=" + pc.listBackPage : "";
request.setAttribute("pc", pc);
request.setAttribute("pageUrl", base + "?mtd=" + (search ? "5" : "1") + st);
%>
<html><head><title>뉴스 관리</title></head><body>
<h2>뉴스 관리<%= search ? " 검색: " + h(keywd) : "" %></h2>
<form method="post" action="<%= base %>">
<input type="hidden" name="mtd" value="8">
<table border="1">
<tr><th>삭제</th><th>날짜</th><th>내용</th><th>주소</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMNEWSF r = (TBMNEWSF) v.elementAt(i); %>
<tr><td><input type="checkbox" name="chk" value="<%= h(r.newsdate) %>"></td><td><%= h(r.newsdate) %></td>
<td><a href="<%= base %>?mtd=<%= search ? "6" : "4" %>&newsdate=<%= u(r.newsdate) %>&currPage=<%= pc.currPage %><%= st %>"><%= h(r.newsdesc) %></a></td>
<td><%= h(r.newspath) %></td></tr>
<% } %>
</table>
<input type="submit" value="선택 삭제">
</form>
<%@ include file="/comm/paging.jspf" %>
<form method="post" action="<%= base %>">
<input type="hidden" name="mtd" value="5">
<input type="hidden" name="lbp" value="<%= search ? pc.listBackPage : pc.currPage %>">
<select name="key"><option value="0">내용</option><option value="1"<%= "1".equals(key) ? " selected" : "" %>>날짜</option></select>
<input type="text" name="keywd" value="<%= h(keywd) %>"> <input type="submit" value="검색">
</form>
<p><a href="/board/news/write.jsp">새 뉴스</a>
<% if (search) { %><a href="<%= base %>?mtd=1&currPage=<%= pc.listBackPage %>">목록</a><% } %>
<a href="/admin/admin.jsp">관리 메뉴</a></p>
</body></html>
