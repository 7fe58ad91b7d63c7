<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.Vector,java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.comm.pds.PdsBoarderC" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 자료실 목록 (GS03010101/105, 관리 GS03010113/114): 부른 서블릿으로 되돌아간다
String S = (String) request.getAttribute("javax.servlet.forward.servlet_path");
boolean adm = S.indexOf("Admin") > 0;
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
PageControl pc = (PageControl) cl.getData("pc");
Vector v = (Vector) cl.getData("vector");
String key = (String) cl.getData("key");
boolean search = key != null;
String keywd = (String) cl.getData("keywd");
String ctx = search ? "&lbp=" + pc.listBackPage + "&key=" + URLEncoder.encode(key, "UTF-8") + "&keywd=" + URLEncoder.encode(keywd, "UTF-8") : "";
%><html><head><meta charset="UTF-8"><title>자료실</title></head><body>
<h2>자료실<%= adm ? " 관리" : "" %><%= search ? " 검색" : "" %></h2>
<table border="1">
<tr><th>번호</th><th>제목</th><th>이름</th><th>첨부</th><th>등록일</th><th>조회</th></tr>
<% for (int i = 0; i < v.size(); i++) { PdsBoarderC r = (PdsBoarderC) v.elementAt(i); %>
<tr><td><%= r.datanumb %></td>
<td><a href="<%= S %>?mtd=<%= search ? 6 : 3 %>&datanumb=<%= r.datanumb %>&currPage=<%= pc.currPage %><%= ctx %>"><%= h(r.datatitl) %></a></td>
<td><%= h(r.dataname) %></td><td><%= h(r.datafnam) %></td><td><%= h(r.datawdat) %></td><td><%= r.datacont %></td></tr>
<% } %>
</table>
<%
request.setAttribute("pc", pc);
request.setAttribute("pageUrl", S + "?mtd=" + (search ? 5 : 1) + ctx);
%><%@ include file="/comm/paging.jspf" %>
<form method="post" action="<%= S %>">
<input type="hidden" name="mtd" value="5">
<input type="hidden" name="lbp" value="<%= search ? pc.listBackPage : pc.currPage %>">
<select name="key"><option value="0">제목</option><option value="1">이름</option><option value="2">등록일</option></select>
<input type="text" name="keywd" value="<%= h(keywd) %>"> <input type="submit" value="검색">
</form>
<p><a href="/board/down/form.jsp<%= adm ? "?adm=1" : "" %>">새 자료 올리기</a>
<% if (search) { %> | <a href="<%= S %>?mtd=1&currPage=<%= pc.listBackPage %>">전체 목록</a><% } %>
| <a href="<%= adm ? "/admin/admin.jsp" : "/index_main.jsp" %>">메뉴</a></p>
</body></html>
