<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.pbf.ColumnList,com.dortemex.db.TBMUSERF" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll("\"", "&quot;"); }
static String part(String s, int i) { String[] p = (s == null ? "" : s).split("-"); return i < p.length ? h(p[i]) : ""; }
%><%
// 사용자 등록 (VE01010114): 처음 화면, 또는 등록 실패 때 입력한 값 (columnlist entity)
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
TBMUSERF e = cl == null ? null : (TBMUSERF) cl.getData("entity");
boolean failed = e != null;
if (e == null) e = new TBMUSERF();
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>사용자 등록</title></head>
<body>
<h1>사용자 등록</h1>
<% if (failed) { %><p><b>등록하지 못했습니다. 사용자 번호가 이미 있는지 확인하십시오.</b></p><% } %>
<form method="post" action="/servlet/com.dortemex.comm.vend.UserAdminS">
<input type="hidden" name="mtd" value="1">
<table>
<tr><td>사용자 번호</td><td><input type="text" name="usernumb" value="<%= h(e.usernumb) %>"></td></tr>
<tr><td>비밀번호</td><td><input type="text" name="userpass" value="<%= h(e.userpass) %>"></td></tr>
<tr><td>이름</td><td><input type="text" name="username" value="<%= h(e.username) %>"></td></tr>
<tr><td>전자우편</td><td><input type="text" name="usermail" value="<%= h(e.usermail) %>"></td></tr>
<tr><td>회사 코드</td><td><input type="text" name="usercode" value="<%= h(e.usercode) %>"></td></tr>
<tr><td>업체 코드</td><td><input type="text" name="cevenshp" value="<%= h(e.cevenshp) %>"></td></tr>
<tr><td>주민등록번호</td><td><input type="text" name="userjuno" value="<%= h(e.userjuno) %>"></td></tr>
<tr><td>비밀번호 유효기간 (yyyyMMdd)</td><td><input type="text" name="userexpr" value="<%= h(e.userexpr) %>"></td></tr>
<tr><td>전화</td><td><input type="text" name="tel1" size="4" value="<%= part(e.usertele, 0) %>">-<input type="text" name="tel2" size="4" value="<%= part(e.usertele, 1) %>">-<input type="text" name="tel3" size="4" value="<%= part(e.usertele, 2) %>"></td></tr>
<tr><td>휴대전화</td><td><input type="text" name="mbp1" size="4" value="<%= part(e.usermbpn, 0) %>">-<input type="text" name="mbp2" size="4" value="<%= part(e.usermbpn, 1) %>">-<input type="text" name="mbp3" size="4" value="<%= part(e.usermbpn, 2) %>"></td></tr>
</table>
<input type="submit" value="등록">
</form>
<p><a href="/servlet/com.dortemex.comm.vend.UserAdminS?mtd=2&amp;gubn=1">사용자 목록</a> | <a href="/admin/admin.jsp">관리자 메뉴</a></p>
</body>
</html>
