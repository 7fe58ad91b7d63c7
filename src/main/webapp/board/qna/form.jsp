<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.comm.SessionObject,com.dortemex.comm.qa.QaBoarderC" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// Q&A 새 글 (목록의 링크, ?qanagubn=..&adm=1), 답글 (gu=1: GS02010102/110), 수정 (gu=2: GS02010103/111)
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
boolean adm = cl != null ? ((String) request.getAttribute("javax.servlet.forward.servlet_path")).indexOf("Admin") > 0
        : "1".equals(request.getParameter("adm"));
String gu = cl == null ? "" : request.getParameter("gu");
boolean edit = "2".equals(gu);
QaBoarderC c = cl == null ? new QaBoarderC() : (QaBoarderC) cl.getData("cond");
if (cl == null) c.qanagubn = request.getParameter("qanagubn");
SessionObject so = (SessionObject) session.getAttribute("so");
String titl = c.qanatitl, waut = c.qanawaut, mail = c.qanamail, desc = c.qanadesc;
if (!edit) { titl = "1".equals(gu) ? "RE: " + c.qanatitl : ""; waut = so == null ? "" : so.username; mail = ""; desc = ""; }
%><html><head><meta charset="UTF-8"><title>Q&amp;A</title></head><body>
<h2>Q&amp;A<%= adm ? " 관리" : "" %> - <%= edit ? "수정" : "1".equals(gu) ? "답글" : "새 글" %></h2>
<form method="post" enctype="multipart/form-data" accept-charset="UTF-8"
    action="/servlet/com.dortemex.comm.qa.<%= adm ? "QaBoarderAdminTranS" : "QaBoarderTranS" %>">
<input type="hidden" name="mtd" value="<%= edit ? 2 : 1 %>">
<input type="hidden" name="qanagubn" value="<%= h(c.qanagubn) %>">
<% if (edit) { %>
<input type="hidden" name="qanapkid" value="<%= c.qanapkid %>">
<input type="hidden" name="currPage" value="<%= ((PageControl) cl.getData("pc")).currPage %>">
<% } else if ("1".equals(gu)) { %>
<input type="hidden" name="gu" value="1">
<input type="hidden" name="qanareid" value="<%= c.qanareid %>">
<input type="hidden" name="qanarelv" value="<%= c.qanarelv %>">
<input type="hidden" name="qanarest" value="<%= c.qanarest %>">
<% } if (cl != null && "2".equals(cl.getData("sw"))) { %>
<input type="hidden" name="lbp" value="<%= ((PageControl) cl.getData("pc")).listBackPage %>">
<input type="hidden" name="key" value="<%= h(cl.getData("key")) %>">
<input type="hidden" name="keywd" value="<%= h(cl.getData("keywd")) %>">
<% } %>
<table border="1">
<tr><th>제목</th><td><input type="text" name="qanatitl" size="60" value="<%= h(titl) %>"></td></tr>
<tr><th>작성자</th><td><input type="text" name="qanawaut" value="<%= h(waut) %>"></td></tr>
<tr><th>메일</th><td><input type="text" name="qanamail" value="<%= h(mail) %>"></td></tr>
<% if (!adm) { %><tr><th>비밀번호</th><td><input type="password" name="qanapswd"></td></tr><% } %>
<tr><th>첨부 (5MB 까지)</th><td><input type="file" name="qanafile"><%= edit ? " 지금: " + h(c.qanafnam) : "" %></td></tr>
<tr><th>내용</th><td><textarea name="qanadesc" rows="10" cols="60"><%= h(desc) %></textarea></td></tr>
</table>
<input type="submit" value="저장">
</form>
<p><a href="javascript:history.back()">뒤로</a> | <a href="<%= adm ? "/admin/admin.jsp" : "/index_main.jsp" %>">메뉴</a></p>
</body></html>
