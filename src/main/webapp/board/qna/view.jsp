<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.comm.qa.QaBoarderC" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// Q&A 보기 (GS02010104/105, 관리 GS02010112/113): sw 1 = 목록에서, 2 = 검색 목록에서
String S = (String) request.getAttribute("javax.servlet.forward.servlet_path");
boolean adm = S.indexOf("Admin") > 0;
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
QaBoarderC c = (QaBoarderC) cl.getData("cond");
PageControl pc = (PageControl) cl.getData("pc");
boolean search = "2".equals(cl.getData("sw"));
String ctx = "&qanagubn=" + URLEncoder.encode(c.qanagubn, "UTF-8") + (search ? "&lbp=" + pc.listBackPage + "&key="
        + URLEncoder.encode((String) cl.getData("key"), "UTF-8") + "&keywd=" + URLEncoder.encode((String) cl.getData("keywd"), "UTF-8") : "");
String one = S + "?mtd=" + (search ? 7 : 4) + "&qanapkid=" + c.qanapkid + "&currPage=" + pc.currPage + ctx;
%><html><head><meta charset="UTF-8"><title>Q&amp;A</title></head><body>
<h2>Q&amp;A<%= adm ? " 관리" : "" %></h2>
<table border="1">
<tr><th>제목</th><td><%= h(c.qanatitl) %></td></tr>
<tr><th>작성자</th><td><%= h(c.qanawaut) %> <%= h(c.qanamail) %></td></tr>
<tr><th>등록일</th><td><%= h(c.qanawdat) %></td></tr>
<tr><th>조회</th><td><%= c.qanacont %></td></tr>
<tr><th>첨부</th><td><% if (c.qanafnam != null && c.qanafnam.length() > 0) { %><a href="/servlet/com.dortemex.comm.DownLoad01S?downDir=qadown&fileName=<%= URLEncoder.encode(c.qanafnam, "UTF-8") %>"><%= h(c.qanafnam) %></a> (<%= c.qanafsiz %> KB)<% } %></td></tr>
<tr><td colspan="2"><%= h(c.qanadesc).replace("\n", "<br>") %></td></tr>
</table>
<p><a href="<%= one %>&gu=1">답글</a> | <a href="<%= one %>&gu=2">수정</a>
| <a href="<%= S %>?mtd=<%= search ? 5 : 1 %>&currPage=<%= pc.currPage %><%= ctx %>">목록</a>
| <a href="<%= adm ? "/admin/admin.jsp" : "/index_main.jsp" %>">메뉴</a></p>
<form method="post" action="<%= S %>">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="qanapkid" value="<%= c.qanapkid %>">
<input type="hidden" name="qanagubn" value="<%= h(c.qanagubn) %>">
<% if (!adm) { %>비밀번호 <input type="password" name="qanapswd"> <% } %><input type="submit" value="삭제">
</form>
</body></html>
