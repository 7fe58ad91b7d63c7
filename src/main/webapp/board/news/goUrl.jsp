<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.comm.gongji.NewsC" %>
<% NewsC c = (NewsC) request.getAttribute("cond"); %>
<html><body onload="document.forms[0].submit()">
<form method="post" action="<%= c.url %>">
<input type="hidden" name="mtd" value="<%= c.mtd %>">
<noscript><input type="submit" value="계속"></noscript>
</form>
</body></html>
