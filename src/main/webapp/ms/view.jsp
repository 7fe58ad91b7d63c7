<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.net.URLEncoder,com.dortemex.pbf.*,com.dortemex.comm.ms.MessageC" %><%!
static String h(String s) { return s == null ? "" : s.replaceAll("&", "&amp;").replaceAll("<", "&lt;"); }
%><%
// 받은 쪽지 보기 (JJ01010104) / 보낸 쪽지 보기 (JJ01010105, sendread=Y)
ColumnList cl = (ColumnList) request.getAttribute("columnlist");
boolean sent = "Y".equals(request.getParameter("sendread"));
PageControl pc = (PageControl) cl.getData("pc");
MessageC m = (MessageC) cl.getData("cond");
String S = "/servlet/com.dortemex.comm.ms.MessageBoardS";
String back = sent ? S + "?mtd=4&amp;sendread=Y&amp;currPage=" + pc.currPage : S + "?mtd=1&amp;currPage=" + pc.currPage;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title><%= sent ? "보낸 쪽지" : "받은 쪽지" %></title></head>
<body>
<h1><%= sent ? "보낸 쪽지" : "받은 쪽지" %></h1>
<p><a href="<%= back %>">목록</a> | <a href="/index_main.jsp">메뉴</a><% if (!sent) { %> | 읽지 않은 쪽지 <%= cl.getData("check") %>건<% } %></p>
<table border="1">
<tr><th>보낸 사람</th><td><%= h(m.sendname) %> (<%= h(m.mesgsend) %>)</td></tr>
<tr><th>받는 사람</th><td><%= h(m.accpname) %> (<%= h(m.mesgaccp) %>)</td></tr>
<tr><th>날짜</th><td><%= h(m.mesgwdat) %></td></tr>
<tr><th>제목</th><td><%= h(m.mesgtitl) %></td></tr>
<tr><th>내용</th><td><pre><%= h(m.mesgdesc) %></pre></td></tr>
<tr><th>첨부</th><td><% if (m.mesgfnam != null && m.mesgfnam.length() > 0) { %><a href="/servlet/com.dortemex.comm.DownLoad01S?downDir=msdown&amp;fileName=<%= URLEncoder.encode(m.mesgfnam, "UTF-8") %>"><%= h(m.mesgfnam) %></a><% } %></td></tr>
</table>
<form method="post" action="<%= S %>">
<input type="hidden" name="mtd" value="2">
<input type="hidden" name="mesgnumb" value="<%= m.mesgnumb %>">
<input type="hidden" name="currPage" value="<%= pc.currPage %>">
<% if (sent) { %><input type="hidden" name="sendread" value="Y"><% } %>
<p><input type="submit" value="삭제"></p>
</form>
</body>
</html>
