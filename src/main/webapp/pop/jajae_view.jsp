<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.db.os390.TBENRTF1" %><%
// 보수 자재 정보 (GT01010401): 사진 파일이 있으면 cenrtimg 에 그 주소
String title = "보수 자재 정보";
%><%@ include file="view.jspf" %><%
TBENRTF1 e = (TBENRTF1) list.getData("entity");
%><form method="post" action="<%= SV %>"><input type="hidden" name="JSP_CODE" value="GT01010401">
품번 <input type="text" name="jogeon" value="<%= e == null ? "" : h(e.cenrtnit) %>"> <input type="submit" value="조회"></form>
<% if (e != null) { %>
<table border="1">
<tr><th>품번</th><td><%= h(e.cenrtnit) %></td></tr>
<tr><th>품명</th><td><%= h(e.cenrtnam) %></td></tr>
<tr><th>규격</th><td><%= h(e.cenrtspc) %></td></tr>
<tr><th>단위</th><td><%= h(e.cenrtunt) %></td></tr>
<tr><th>단가</th><td><%= e.cenrtprc %></td></tr>
<tr><th>사진</th><td><%= e.cenrtimg == null ? "없음" : "<img src=\"" + h(e.cenrtimg) + "\" alt=\"" + h(e.cenrtnit) + "\">" %></td></tr>
</table>
<% } %>
<p><a href="<%= SV %>?JSP_CODE=GT01010501">보수 자재 시리즈 검색</a> | <a href="/index_main.jsp">메뉴</a></p>
</body></html>
