<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.net.URLEncoder" %><%
// Q&A 수정 실패: 비밀번호가 맞지 않음
String g = request.getParameter("qanagubn");
%><html><head><meta charset="UTF-8"><title>비밀번호 오류</title></head><body>
<h2>비밀번호가 맞지 않아 수정하지 못했습니다.</h2>
<p><a href="javascript:history.back()">뒤로</a>
| <a href="/servlet/com.dortemex.comm.qa.QaBoarderS?qanagubn=<%= URLEncoder.encode(g == null ? "" : g, "UTF-8") %>">Q&amp;A 목록</a>
| <a href="/index_main.jsp">메뉴</a></p>
</body></html>
