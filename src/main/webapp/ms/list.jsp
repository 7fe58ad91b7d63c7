<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector,com.dortemex.pbf.*,com.dortemex.comm.ms.MessageC" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;"); }
%><%
// 받은 쪽지함 (JJ01010102: columnlist 에 check 가 있다) / 보낸 쪽지함 (JJ01010103)
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
boolean sent = cl.getData("check") == null;
PageControl pc = (PageControl) cl.getData("pc");
Vector v = (Vector) cl.getData("vector");
String S = "/servlet/com.dortemex.comm.ms.MessageBoardS";
String box = sent ? "&amp;sendread=Y" : "";
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= sent ? "보낸 쪽지함" : "받은 쪽지함" %></title></head>
<body>
<h1><%= sent ? "보낸 쪽지함" : "받은 쪽지함" %></h1>
<p><a href="<%= S %>?mtd=1">받은 쪽지함</a> | <a href="<%= S %>?mtd=4&amp;sendread=Y">보낸 쪽지함</a> | <a href="/index_main.jsp">메뉴</a></p>
<% if (!sent) { %><p>읽지 않은 쪽지: <b><%= cl.getData("check") %></b>건</p><% } %>
<form method="post" action="<%= S %>">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="currPage" value="<%= pc.currPage %>">
<% if (sent) { %><input type="hidden" name="sendread" value="Y"><% } %>
<table border="1">
<tr><th></th><th>번호</th><th><%= sent ? "받는 사람" : "보낸 사람" %></th><th>제목</th><th>첨부</th><th>날짜</th><th><%= sent ? "" : "읽음" %></th></tr>
<%
if (v == null || v.isEmpty()) {
%><tr><td colspan="7">쪽지가 없습니다.</td></tr><%
} else for (int i = 0; i < v.size(); i++) {
    MessageC m = (MessageC) v.elementAt(i);
    String who = sent ? h(m.accpname) + " (" + h(m.mesgaccp) + ")" : h(m.sendname) + " (" + h(m.mesgsend) + ")";
%><tr>
<td><input type="checkbox" name="chk" value="<%= m.mesgnumb %>"></td>
<td><%= m.mesgnumb %></td>
<td><%= who %></td>
<td><a href="<%= S %>?mtd=3&amp;mesgnumb=<%= m.mesgnumb %>&amp;currPage=<%= pc.currPage %><%= box %>"><%= h(m.mesgtitl) %></a></td>
<td><%= m.mesgfnam == null || m.mesgfnam.length() == 0 ? "" : "있음" %></td>
<td><%= h(m.mesgwdat) %></td>
<td><%= sent ? "" : ("Y".equals(m.mesgread) ? "읽음" : "<b>안 읽음</b>") %></td>
</tr><%
}
%>
</table>
<p><input type="submit" value="선택한 쪽지 삭제"></p>
</form>
<%
request.setAttribute("pc", pc);
request.setAttribute("pageUrl", S + (sent ? "?mtd=4&sendread=Y" : "?mtd=1"));
%><%@ include file="/comm/paging.jspf" %>
</body>
</html>
