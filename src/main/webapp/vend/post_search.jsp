<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.Vector,com.dortemex.pbf.ColumnList,com.dortemex.db.TBMPOSTF" %><%!
String h(Object o) { return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }
%><%
// 우편번호 검색 (PostSearch01S, pop/PostSearch01S 의 GT01010601). 바로 열면 입력 폼만
String S = (String) request.getAttribute("javax.servlet.forward.servlet_path");
if (S == null) S = "/servlet/com.dortemex.comm.PostSearch01S";
String code = request.getParameter("JSP_CODE");
ColumnList list = (ColumnList) request.getAttribute("list");
Vector v = list == null ? null : (Vector) list.getData("vector");
%><html><head><meta charset="UTF-8"><title>우편번호 검색</title></head><body>
<h2>우편번호 검색</h2>
<form method="post" action="<%= S %>"><% if (code != null) { %><input type="hidden" name="JSP_CODE" value="<%= h(code) %>"><% } %>
읍면동 <input type="text" name="dong" value="<%= list == null ? "" : h(list.getData("dong")) %>"> <input type="submit" value="검색"></form>
<% if (v != null && v.size() == 0) { %><p>찾는 주소가 없습니다.</p><% } %>
<% if (v != null && v.size() > 0) { %>
<table border="1"><tr><th>우편번호</th><th>주소</th></tr>
<% for (int i = 0; i < v.size(); i++) { TBMPOSTF r = (TBMPOSTF) v.elementAt(i); %>
<tr><td><%= h(r.postcode) %></td><td><%= h(r.postsido) %> <%= h(r.postgugn) %> <%= h(r.postdong) %> <%= h(r.postbunj) %></td></tr>
<% } %></table>
<% } %>
<p><a href="/index_main.jsp">메뉴</a></p>
</body></html>
