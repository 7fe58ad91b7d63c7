<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.pbf.ColumnList,com.dortemex.db.TBMUSERF" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
%><%
// 회원 정보 수정 (VE01010112): columnlist entity = 로그인한 사용자
TBMUSERF e = (TBMUSERF) ((ColumnList) request.getAttribute("columnlist")).getData("entity");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>회원 정보와 비밀번호</title></head>
<body>
<h1>회원 정보와 비밀번호</h1>
<form method="post" action="/servlet/com.dortemex.comm.vend.UserInfoS">
<input type="hidden" name="mtd" value="1">
<input type="hidden" name="usernumb" value="<%= h(e.usernumb) %>">
<table>
<tr><td>사용자 번호</td><td><%= h(e.usernumb) %></td></tr>
<tr><td>이름</td><td><%= h(e.username) %></td></tr>
<tr><td>전자우편</td><td><%= h(e.usermail) %></td></tr>
<tr><td>전화</td><td><%= h(e.usertele) %></td></tr>
<tr><td>휴대전화</td><td><%= h(e.usermbpn) %></td></tr>
<tr><td>비밀번호 유효기간</td><td><%= h(e.userexpr) %></td></tr>
<tr><td colspan="2">정보를 바꾸려면 관리자에게 문의하십시오. 비밀번호는 여기서 바꿉니다.</td></tr>
<tr><td>지금 비밀번호</td><td><input type="password" name="userpass"></td></tr>
<tr><td>새 비밀번호</td><td><input type="password" name="newpas1"></td></tr>
</table>
<input type="submit" value="비밀번호 바꾸기">
</form>
<p><a href="/vend/user/user.jsp">내 정보</a> | <a href="/index_main.jsp">메뉴</a></p>
</body>
</html>
