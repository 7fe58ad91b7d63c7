<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><head><title>뉴스 등록</title></head><body>
<h2>뉴스 등록</h2>
<form method="post" action="/servlet/com.dortemex.comm.gongji.NewsTranS">
<input type="hidden" name="mtd" value="1">
<p>날짜 (yyyyMMdd) <input type="text" name="newsdate" size="8"></p>
<p>내용 <input type="text" name="newsdesc" size="60"></p>
<p>주소 <input type="text" name="newspath" size="60" value="http://"></p>
<input type="submit" value="등록">
</form>
<p><a href="/servlet/com.dortemex.comm.gongji.NewsMmtS?mtd=1">목록</a> <a href="/admin/admin.jsp">관리 메뉴</a></p>
</body></html>
