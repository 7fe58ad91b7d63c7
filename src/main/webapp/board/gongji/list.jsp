<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.db.TBMREGIF" %>
<%!
static String h(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;"); }
static String u(String s) throws Exception { return s == null ? "" : URLEncoder.encode(s, "UTF-8"); }
%>
<%
// 공지사항 목록 (GS01010101) 과 검색 목록 (GS01010103)
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
PageControl pc = (PageControl) cl.getData("pc");
Vector v = (Vector) cl.getData("vector");
String key = (String) cl.getData("key");
String keywd = (String) cl.getData("keywd");
boolean search = key != null;
String base = "/servlet/com.dortemex.comm.gongji.GongJiS";
String st = search ? "&key=" + u(key) + "&keywd=" + u(keywd) + "&lbp=" + pc.listBackPage : "";
request.setAttribute("pc", pc);
request.setAttribute("pageUrl", base + "?mtd=" + (search ? "3" : "1") + st);
%>
<html><head><title>공지사항</title></head><body>
<h2>공지사항<%= search ? " 검색: " + h(keywd) : "" %></h2>
<table border="1">
<tr><th>번호</th><th>제목</th><th>첨부</th><th>작성일</th><th>조회</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { TBMREGIF r = (TBMREGIF) v.elementAt(i); %>
<tr><td><%= r.reginumb %></td>
<td><a href="<%= base %>?mtd=<%= search ? "4" : "2" %>&reginumb=<%= r.reginumb %>&currPage=<%= pc.currPage %><%= st %>"><%= h(r.regititl) %></a></td>
<td><%= h(r.regifnam) %></td><td><%= h(r.regiwdat) %></td><td><%= r.regicont %></td></tr>
<% } %>
</table>
<%@ include file="/comm/paging.jspf" %>
<form method="post" action="<%= base %>">
<input type="hidden" name="mtd" value="3">
<input type="hidden" name="lbp" value="<%= search ? pc.listBackPage : pc.currPage %>">
<select name="key"><option value="0">제목</option><option value="1"<%= "1".equals(key) ? " selected" : "" %>>작성일</option></select>
<input type="text" name="keywd" value="<%= h(keywd) %>"> <input type="submit" value="검색">
</form>
<% if (search) { %><p><a href="<%= base %>?mtd=1&currPage=<%= pc.listBackPage %>">목록</a></p><% } %>
<p><a href="/index_main.jsp">메뉴</a></p>
</body></html>
