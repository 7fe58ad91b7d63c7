<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>접속 불가</title></head>
<body>
<h1>접속 불가</h1>
<p>이 화면은 허용된 주소에서만 열 수 있습니다.</p>
<p><a href="/index_main.jsp">메뉴</a> | <a href="/index.html">로그인 화면</a></p>
</body>
</html>
