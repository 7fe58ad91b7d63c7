<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.comm.SessionObject,com.dortemex.comm.pds.PdsBoarderC" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 자료실 등록 (목록의 링크, ?adm=1 = 관리) 과 수정 (GS03010111, 관리 GS03010117) 폼
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
boolean edit = cl != null;
boolean adm = edit ? ((String) request.getAttribute("javax.servlet.forward.servlet_path")).indexOf("Admin") > 0
        : "1".equals(request.getParameter("adm"));
PdsBoarderC c = edit ? (PdsBoarderC) cl.getData("cond") : new PdsBoarderC();
SessionObject so = (SessionObject) session.getAttribute("so");
if (!edit && so != null) c.dataname = so.username;
%><html><head><meta charset="UTF-8"><title>자료실</title></head><body>
<h2>자료실<%= adm ? " 관리" : "" %> - <%= edit ? "수정" : "새 자료" %></h2>
<form method="post" enctype="multipart/form-data" accept-charset="UTF-8"
    action="/servlet/com.dortemex.comm.pds.<%= adm ? "PdsBoarderAdminTranS" : "PdsBoarderTranS" %>">
<input type="hidden" name="mtd" value="<%= edit ? 2 : 1 %>">
<% if (edit) {
    PageControl pc = (PageControl) cl.getData("pc"); %>
<input type="hidden" name="datanumb" value="<%= c.datanumb %>">
<input type="hidden" name="currPage" value="<%= pc.currPage %>">
<% if ("2".equals(cl.getData("sw"))) { %>
<input type="hidden" name="lbp" value="<%= pc.listBackPage %>">
<input type="hidden" name="key" value="<%= h(cl.getData("key")) %>">
<input type="hidden" name="keywd" value="<%= h(cl.getData("keywd")) %>">
<% } } else if (so != null) { %>
<input type="hidden" name="datausid" value="<%= h(so.usernumb) %>">
<% } %>
<table border="1">
<tr><th>제목</th><td><input type="text" name="datatitl" size="60" value="<%= h(c.datatitl) %>"></td></tr>
<tr><th>이름</th><td><input type="text" name="dataname" value="<%= h(c.dataname) %>"></td></tr>
<tr><th>메일</th><td><input type="text" name="datamail" value="<%= h(c.datamail) %>"></td></tr>
<% if (!adm) { %><tr><th>비밀번호</th><td><input type="password" name="datapswd"></td></tr><% } %>
<tr><th>첨부 (5MB 까지)</th><td><input type="file" name="datafile"><%= edit ? " 지금: " + h(c.datafnam) : "" %></td></tr>
<tr><th>내용</th><td><textarea name="datadesc" rows="10" cols="60"><%= h(c.datadesc) %></textarea></td></tr>
</table>
<input type="submit" value="저장">
</form>
<p><a href="javascript:history.back()">뒤로</a> | <a href="<%= adm ? "/admin/admin.jsp" : "/index_main.jsp" %>">메뉴</a></p>
</body></html>
