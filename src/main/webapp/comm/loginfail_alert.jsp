<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>로그인 불가</title></head>
<body>
<h1>로그인 불가</h1>
<p>비밀번호를 10회 넘게 잘못 입력했거나 비밀번호 유효기간이 지난 지 60일이 넘어 로그인할 수 없습니다.
비밀번호 찾기로 새 비밀번호를 받거나 관리자에게 문의하십시오.</p>
<p><a href="/comm/lost_password.html">비밀번호 찾기</a> | <a href="/index.html">로그인 화면</a></p>
</body>
</html>
