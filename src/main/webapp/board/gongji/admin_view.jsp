<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.comm.gongji.GongJiC" %>
<%!
static String h(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
static String u(String s) throws Exception { return s == null ? "" : URLEncoder.encode(s, "UTF-8"); }
%>
<%
// 공지사항 관리 보기 (GS01010106, GS01010107, 검색 보기 GS01010109): 수정, 삭제
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
GongJiC c = (GongJiC) cl.getData("cond");
String key = (String) cl.getData("key");
String base = "/servlet/com.dortemex.comm.gongji.GongJiMmtS";
String back = base + "?currPage=" + h(request.getParameter("currPage"));
if (key != null)
    back += "&mtd=5&key=" + u(key) + "&keywd=" + u((String) cl.getData("keywd")) + "&lbp=" + h(request.getParameter("lbp"));
else
    back += "&mtd=1";
%>
<html><head><title>공지사항 관리</title></head><body>
<h2>공지사항 관리</h2>
<table border="1">
<tr><th>번호</th><td><%= c.reginumb %></td></tr>
<tr><th>작성일</th><td><%= h(c.regiwdat) %></td></tr>
<tr><th>조회</th><td><%= c.regicont %></td></tr>
<tr><th>첨부</th><td><% if (c.regifnam != null && c.regifnam.length() > 0) { %><a href="/servlet/com.dortemex.comm.DownLoad01S?downDir=gidown&fileName=<%= u(c.regifnam) %>"><%= h(c.regifnam) %></a> (<%= c.regifsiz %> KB)<% } %></td></tr>
</table>
<form method="post" action="/servlet/com.dortemex.comm.gongji.GongJiTranS" enctype="multipart/form-data">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="reginumb" value="<%= c.reginumb %>">
<p>제목 <input type="text" name="regititl" size="60" value="<%= h(c.regititl) %>"></p>
<p>대상 그룹 <input type="text" name="regigubn" size="6" value="<%= h(c.regigubn) %>">
(R: ZBS0001, M: ZJA0001, S: ZSCT001, P: ZPD0001, B: ZYU0001 그룹의 글자들; 비우면 모두)</p>
<p><textarea name="regidesc" rows="10" cols="70"><%= h(c.regidesc) %></textarea></p>
<p>새 첨부 (5MB 까지) <input type="file" name="regifile"></p>
<input type="submit" value="수정">
</form>
<form method="post" action="<%= base %>">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="reginumb" value="<%= c.reginumb %>">
<input type="submit" value="삭제">
</form>
<p><a href="<%= back %>">목록</a> <a href="/admin/admin.jsp">관리 메뉴</a></p>
</body></html>
