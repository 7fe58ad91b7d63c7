<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,java.lang.reflect.*,com.dortemex.pbf.ColumnList" %><%
// 엑셀 내보내기: list 의 vector 를 HTML 표로, filename 을 첨부 파일 이름으로
ColumnList list = (ColumnList) request.getAttribute("list");
Object filename = list.getData("filename");
response.setHeader("Content-Disposition", "attachment; filename=" + filename);
Vector v = (Vector) list.getData("vector");
%><html><head><meta charset="UTF-8"></head><body><table border="1">
<%
if (v != null && v.size() > 0) {
    Field[] fs = v.elementAt(0).getClass().getFields();
    out.print("<tr>");
    for (int j = 0; j < fs.length; j++)
        if (!Modifier.isStatic(fs[j].getModifiers())) out.print("<th>" + fs[j].getName().toUpperCase() + "</th>");
    out.println("</tr>");
    for (int i = 0; i < v.size(); i++) {
        out.print("<tr>");
        for (int j = 0; j < fs.length; j++) {
            if (Modifier.isStatic(fs[j].getModifiers())) continue;
            Object o = fs[j].get(v.elementAt(i));
            out.print("<td>" + (o == null ? "" : o.toString().replaceAll("&", "&amp;").replaceAll("<", "&lt;")) + "</td>");
        }
        out.println("</tr>");
    }
}
%></table></body></html>
