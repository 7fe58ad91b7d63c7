<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>중복 로그인</title></head>
<body>
<h1>중복 로그인</h1>
<p>같은 사용자 번호로 다른 곳에서 이미 로그인되어 있습니다. 이곳에서 로그인하면 다른 곳의 접속은 끊어집니다.</p>
<form method="post" action="/servlet/com.dortemex.comm.LoginCheckServlet">
<input type="hidden" name="fw" value="<%= h(request.getParameter("fw")) %>">
<input type="hidden" name="img" value="<%= h(request.getParameter("img")) %>">
<input type="hidden" name="js" value="<%= h(request.getParameter("js")) %>">
<button type="submit" name="optn" value="Y">이곳에서 로그인</button>
<button type="submit" name="optn" value="N">취소</button>
</form>
</body>
</html>
