<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.comm.pds.PdsBoarderC" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 등록/수정 뒤 cond.url 로 목록 조건을 넘긴다
PdsBoarderC c = (PdsBoarderC) request.getAttribute("cond");
%><html><head><meta charset="UTF-8"></head><body onload="document.forms[0].submit()">
<form method="post" action="<%= h(c.url) %>">
<input type="hidden" name="currPage" value="<%= c.currPage %>">
<input type="hidden" name="mtd" value="<%= c.mtd %>">
<input type="hidden" name="datanumb" value="<%= c.datanumb %>">
<input type="hidden" name="lbp" value="<%= h(c.lbp) %>">
<input type="hidden" name="key" value="<%= h(c.key) %>">
<input type="hidden" name="keywd" value="<%= h(c.keywd) %>">
<noscript><input type="submit" value="목록으로"></noscript>
</form>
</body></html>
