<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>로그인 오류</title></head>
<body>
<h1>로그인 오류</h1>
<p>사용자 번호 또는 비밀번호가 맞지 않습니다.</p>
<p><a href="/index.html">다시 로그인</a> | <a href="/comm/lost_password.html">비밀번호 찾기</a></p>
</body>
</html>
