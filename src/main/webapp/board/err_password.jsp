<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 삭제/수정 실패: 비밀번호가 맞지 않음 (GS02010116, GS03010112, Q&A 관리 삭제 실패) --%>
<html><head><meta charset="UTF-8"><title>비밀번호 오류</title></head><body>
<h2>비밀번호가 맞지 않아 처리하지 못했습니다.</h2>
<p><a href="javascript:history.back()">뒤로</a> | <a href="/index_main.jsp">메뉴</a></p>
</body></html>
