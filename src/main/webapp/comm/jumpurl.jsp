<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%
// 로그인 뒤 fw 화면으로 이동
String fw = request.getParameter("fw");
if (fw == null || fw.length() == 0) fw = "/index_main.jsp";
fw = fw.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>이동</title></head>
<body>
<p><a id="go" href="<%= fw %>">다음 화면으로 이동</a></p>
<script>location.replace(document.getElementById("go").href);</script>
</body>
</html>
