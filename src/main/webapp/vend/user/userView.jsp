<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.pbf.ColumnList,com.dortemex.pbf.PageControl,com.dortemex.db.TBMUSERF" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
%><%
// 사용자 조회/수정/삭제 (VE01010111): columnlist entity, key, keywd, pc
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
TBMUSERF e = (TBMUSERF) cl.getData("entity");
PageControl pc = (PageControl) cl.getData("pc");
String back = "<input type=\"hidden\" name=\"key\" value=\"" + h((String) cl.getData("key")) + "\">"
    + "<input type=\"hidden\" name=\"keywd\" value=\"" + h((String) cl.getData("keywd")) + "\">"
    + "<input type=\"hidden\" name=\"currPage\" value=\"" + pc.currPage + "\">";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>사용자 정보</title></head>
<body>
<h1>사용자 정보: <%= h(e.usernumb) %></h1>
<form method="post" action="/servlet/com.dortemex.comm.vend.UserAdminS">
<input type="hidden" name="mtd" value="3">
<input type="hidden" name="usernumb" value="<%= h(e.usernumb) %>"><%= back %>
<table>
<tr><td>비밀번호</td><td><input type="text" name="userpass" value="<%= h(e.userpass) %>"></td></tr>
<tr><td>이름</td><td><input type="text" name="username" value="<%= h(e.username) %>"></td></tr>
<tr><td>전자우편</td><td><input type="text" name="usermail" value="<%= h(e.usermail) %>"></td></tr>
<tr><td>회사 코드</td><td><input type="text" name="usercode" value="<%= h(e.usercode) %>"></td></tr>
<tr><td>업체 코드</td><td><input type="text" name="cevenshp" value="<%= h(e.cevenshp) %>"></td></tr>
<tr><td>주민등록번호</td><td><input type="text" name="userjuno" value="<%= h(e.userjuno) %>"></td></tr>
<tr><td>전화</td><td><input type="text" name="usertele" value="<%= h(e.usertele) %>"></td></tr>
<tr><td>휴대전화</td><td><input type="text" name="usermbpn" value="<%= h(e.usermbpn) %>"></td></tr>
<tr><td>비밀번호 유효기간</td><td><%= h(e.userexpr) %></td></tr>
<tr><td>로그인 실패 횟수</td><td><%= e.userfail %></td></tr>
<tr><td>마지막 등록 주소</td><td><%= h(e.userlgip) %></td></tr>
</table>
<input type="submit" value="수정">
</form>
<form method="post" action="/servlet/com.dortemex.comm.vend.UserAdminS">
<input type="hidden" name="mtd" value="5">
<input type="hidden" name="chk" value="<%= h(e.usernumb) %>"><%= back %>
<input type="submit" value="삭제">
</form>
<p><a href="/servlet/com.dortemex.comm.vend.UserAdminS?mtd=2&amp;gubn=1">사용자 목록</a> | <a href="/admin/admin.jsp">관리자 메뉴</a></p>
</body>
</html>
