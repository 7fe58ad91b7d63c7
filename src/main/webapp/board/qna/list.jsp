<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.comm.qa.QaBoarderC" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// Q&A 목록 (GS02010101/106, 관리 GS02010109/114): 게시판 qanagubn 의 글, 답글은 부모 글 아래에 들여 쓴다
String S = (String) request.getAttribute("javax.servlet.forward.servlet_path");
boolean adm = S.indexOf("Admin") > 0;
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
PageControl pc = (PageControl) cl.getData("pc");
Vector v = (Vector) cl.getData("vector");
String g = (String) cl.getData("qanagubn");
if (g == null) g = "";
String key = (String) cl.getData("key");
boolean search = key != null;
String keywd = (String) cl.getData("keywd");
String ctx = "&qanagubn=" + URLEncoder.encode(g, "UTF-8") + (search ? "&lbp=" + pc.listBackPage + "&key="
        + URLEncoder.encode(key, "UTF-8") + "&keywd=" + URLEncoder.encode(keywd, "UTF-8") : "");
%><html><head><meta charset="UTF-8"><title>Q&amp;A</title></head><body>
<h2>Q&amp;A<%= adm ? " 관리" : "" %><%= search ? " 검색" : "" %></h2>
<table border="1">
<tr><th>번호</th><th>제목</th><th>작성자</th><th>첨부</th><th>등록일</th><th>조회</th></tr>
<% for (int i = 0; i < v.size(); i++) { QaBoarderC r = (QaBoarderC) v.elementAt(i); %>
<tr><td><%= r.qanapkid %></td>
<td><% for (int j = 0; j < r.qanarelv; j++) out.print("&nbsp;&nbsp;"); %><%= r.qanarelv > 0 ? "└ " : "" %><a href="<%= S %>?mtd=<%= search ? 6 : 3 %>&qanapkid=<%= r.qanapkid %>&currPage=<%= pc.currPage %><%= ctx %>"><%= h(r.qanatitl) %></a></td>
<td><%= h(r.qanawaut) %></td><td><%= h(r.qanafnam) %></td><td><%= h(r.qanawdat) %></td><td><%= r.qanacont %></td></tr>
<% } %>
</table>
<%
request.setAttribute("pc", pc);
request.setAttribute("pageUrl", S + "?mtd=" + (search ? 5 : 1) + ctx);
%><%@ include file="/comm/paging.jspf" %>
<form method="post" action="<%= S %>">
<input type="hidden" name="mtd" value="5">
<input type="hidden" name="qanagubn" value="<%= h(g) %>">
<input type="hidden" name="lbp" value="<%= search ? pc.listBackPage : pc.currPage %>">
<select name="key"><option value="0">작성자</option><option value="1">제목</option></select>
<input type="text" name="keywd" value="<%= h(keywd) %>"> <input type="submit" value="검색">
</form>
<p><a href="/board/qna/form.jsp?qanagubn=<%= URLEncoder.encode(g, "UTF-8") %><%= adm ? "&adm=1" : "" %>">새 글 쓰기</a>
<% if (search) { %> | <a href="<%= S %>?mtd=1&currPage=<%= pc.listBackPage %>&qanagubn=<%= URLEncoder.encode(g, "UTF-8") %>">전체 목록</a><% } %>
| <a href="<%= adm ? "/admin/admin.jsp" : "/index_main.jsp" %>">메뉴</a></p>
</body></html>
