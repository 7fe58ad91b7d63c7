<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>공지사항 등록</title></head><body>
<h2>공지사항 등록</h2>
<form method="post" action="/servlet/com.dortemex.comm.gongji.GongJiTranS" enctype="multipart/form-data">
<input type="hidden" name="mtd" value="1">
<p>제목 <input type="text" name="regititl" size="60"></p>
<p>대상 그룹 <input type="text" name="regigubn" size="6">
(R: ZBS0001, M: ZJA0001, S: ZSCT001, P: ZPD0001, B: ZYU0001 그룹의 글자들; 비우면 모두)</p>
<p><textarea name="regidesc" rows="10" cols="70"></textarea></p>
<p>첨부 (5MB 까지) <input type="file" name="regifile"></p>
<input type="submit" value="등록">
</form>
<p><a href="/servlet/com.dortemex.comm.gongji.GongJiMmtS?mtd=1">목록</a> <a href="/admin/admin.jsp">관리 메뉴</a></p>
</body></html>
