<%@ page pageEncoding="UTF-8" %><%
// 첫 화면 공지 링크의 목적지: 공지사항 목록
response.sendRedirect("/servlet/com.dortemex.comm.gongji.GongJiS");
%>
