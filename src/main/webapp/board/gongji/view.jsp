<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.comm.gongji.GongJiC" %>
<%!
static String h(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;"); }
static String u(String s) throws Exception { return s == null ? "" : URLEncoder.encode(s, "UTF-8"); }
%>
<%
// 공지사항 보기 (GS01010102) 와 검색 보기 (GS01010104); 돌아갈 목록은 요청 파라미터로
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
GongJiC c = (GongJiC) cl.getData("cond");
String key = request.getParameter("key");
String back = "/servlet/com.dortemex.comm.gongji.GongJiS?currPage=" + h(request.getParameter("currPage"));
if (key != null)
    back += "&mtd=3&key=" + h(key) + "&keywd=" + u(request.getParameter("keywd")) + "&lbp=" + h(request.getParameter("lbp"));
else
    back += "&mtd=1";
%>
<html><head><title>공지사항</title></head><body>
<h2>공지사항</h2>
<table border="1">
<tr><th>제목</th><td><%= h(c.regititl) %></td></tr>
<tr><th>작성일</th><td><%= h(c.regiwdat) %></td></tr>
<tr><th>조회</th><td><%= c.regicont %></td></tr>
<tr><th>첨부</th><td><% if (c.regifnam != null && c.regifnam.length() > 0) { %><a href="/servlet/com.dortemex.comm.DownLoad01S?downDir=gidown&fileName=<%= u(c.regifnam) %>"><%= h(c.regifnam) %></a> (<%= c.regifsiz %> KB)<% } %></td></tr>
<tr><td colspan="2"><pre><%= h(c.regidesc) %></pre></td></tr>
</table>
<p><a href="<%= back %>">목록</a> <a href="/index_main.jsp">메뉴</a></p>
</body></html>
