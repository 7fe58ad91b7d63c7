<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.dortemex.pbf.ColumnList" %><%
// MenuInfo01S 의 LW_URL(왼쪽 메뉴) / RW_URL(오른쪽 본문) 두 칸 화면
ColumnList list = (ColumnList) request.getAttribute("list");
String lw = ((String) list.getData("LW_URL")).replaceAll("&", "&amp;").replaceAll("\"", "&quot;");
String rw = ((String) list.getData("RW_URL")).replaceAll("&", "&amp;").replaceAll("\"", "&quot;");
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>메뉴</title></head>
<frameset cols="30%,*">
<frame name="left" src="<%= lw %>">
<frame name="right" src="<%= rw %>">
</frameset>
</html>
