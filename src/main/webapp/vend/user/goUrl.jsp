<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.comm.vend.UserC" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
%><%
// 처리 뒤 cond.url 로 cond 의 값을 넘기며 이동
UserC cond = (UserC) request.getAttribute("cond");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>이동</title></head>
<body>
<form name="go" method="post" action="<%= h(cond.url) %>">
<input type="hidden" name="mtd" value="<%= h(cond.mtd) %>">
<input type="hidden" name="currPage" value="<%= h(cond.currPage) %>">
<input type="hidden" name="lbp" value="<%= h(cond.lbp) %>">
<input type="hidden" name="key" value="<%= h(cond.key) %>">
<input type="hidden" name="keywd" value="<%= h(cond.keywd) %>">
<input type="submit" value="계속">
</form>
<script>document.go.submit();</script>
</body>
</html>
