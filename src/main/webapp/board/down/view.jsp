<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.comm.pds.PdsBoarderC" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 자료실 보기 (GS03010109/110, 관리 GS03010115/116): sw 1 = 목록에서, 2 = 검색 목록에서
String S = (String) request.getAttribute("javax.servlet.forward.servlet_path");
boolean adm = S.indexOf("Admin") > 0;
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
PdsBoarderC c = (PdsBoarderC) cl.getData("cond");
PageControl pc = (PageControl) cl.getData("pc");
boolean search = "2".equals(cl.getData("sw"));
String ctx = search ? "&lbp=" + pc.listBackPage + "&key=" + URLEncoder.encode((String) cl.getData("key"), "UTF-8")
        + "&keywd=" + URLEncoder.encode((String) cl.getData("keywd"), "UTF-8") : "";
%><html><head><meta charset="UTF-8"><title>자료실</title></head><body>
<h2>자료실<%= adm ? " 관리" : "" %></h2>
<table border="1">
<tr><th>제목</th><td><%= h(c.datatitl) %></td></tr>
<tr><th>이름</th><td><%= h(c.dataname) %> <%= h(c.datamail) %></td></tr>
<tr><th>등록일</th><td><%= h(c.datawdat) %></td></tr>
<tr><th>조회</th><td><%= c.datacont %></td></tr>
<tr><th>첨부</th><td><% if (c.datafnam != null && c.datafnam.length() > 0) { %><a href="/servlet/com.dortemex.comm.DownLoad01S?downDir=down&fileName=<%= URLEncoder.encode(c.datafnam, "UTF-8") %>"><%= h(c.datafnam) %></a> (<%= c.datafsiz %> KB)<% } %></td></tr>
<tr><td colspan="2"><%= h(c.datadesc).replace("\n", "<br>") %></td></tr>
</table>
<p><a href="<%= S %>?mtd=<%= search ? 7 : 4 %>&datanumb=<%= c.datanumb %>&currPage=<%= pc.currPage %><%= ctx %>">수정</a>
| <a href="<%= S %>?mtd=<%= search ? 5 : 1 %>&currPage=<%= pc.currPage %><%= ctx %>">목록</a>
| <a href="<%= adm ? "/admin/admin.jsp" : "/index_main.jsp" %>">메뉴</a></p>
<form method="post" action="<%= S %>">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="datanumb" value="<%= c.datanumb %>">
<input type="hidden" name="currPage" value="<%= pc.currPage %>">
<% if (!adm) { %>비밀번호 <input type="password" name="datapswd"> <% } %><input type="submit" value="삭제">
</form>
</body></html>
