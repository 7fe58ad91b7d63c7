<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.net.URLEncoder,com.dortemex.pbf.ColumnList,com.dortemex.comm.gongji.NewsC" %>
<%!
static String h(Object s) { return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
static String u(String s) throws Exception { return s == null ? "" : URLEncoder.encode(s, "UTF-8"); }
%>
<%
// 뉴스 관리 보기 (GS04010106, GS04010107, 검색 보기 GS04010109): 수정, 삭제; 돌아갈 목록은 요청 파라미터로
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
NewsC c = (NewsC) cl.getData("cond");
String key = request.getParameter("key");
String base = "/servlet/com.dortemex.comm.gongji.NewsMmtS";
String back = base + "?currPage=" + h(request.getParameter("currPage"));
if (key != null)
    back += "&mtd=5&key=" + u(key) + "&keywd=" + u(request.getParameter("keywd")) + "&lbp=" + h(request.getParameter("lbp"));
else
    back += "&mtd=1";
%>
<html><head><title>뉴스 관리</title></head><body>
<h2>뉴스 관리</h2>
<p><a href="<%= h(c.newspath) %>" target="_blank"><%= h(c.newsdesc) %></a> (<%= h(c.newsdate) %>)</p>
<form method="post" action="/servlet/com.dortemex.comm.gongji.NewsTranS">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="newsdate" value="<%= h(c.newsdate) %>">
<p>내용 <input type="text" name="newsdesc" size="60" value="<%= h(c.newsdesc) %>"></p>
<p>주소 <input type="text" name="newspath" size="60" value="<%= h(c.newspath) %>"></p>
<input type="submit" value="수정">
</form>
<form method="post" action="<%= base %>">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="newsdate" value="<%= h(c.newsdate) %>">
<input type="submit" value="삭제">
</form>
<p><a href="<%= back %>">목록</a> <a href="/admin/admin.jsp">관리 메뉴</a></p>
</body></html>
