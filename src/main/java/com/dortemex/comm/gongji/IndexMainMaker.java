/*
 * Builds a static HTML index page that lists notice rows (TBMREGIF) and news rows (TBMNEWSF), and
 * saves it as a UTF-8 file. The no-argument getHtmlResult reads the target directory and file name
 * from Configuration and passes them to the two-argument form. That form queries both tables
 * through one UDBConnResource, releases it, and then appends the whole page into a single
 * StringBuffer. Titles, descriptions, links and display dates go through escapeHtml before they
 * are placed in the page, and writeFile overwrites the target with the finished string. Whether a
 * row is marked as recent is decided by embedded JavaScript when the page is viewed, not when the
 * file is generated.
 */
package com.dortemex.comm.gongji;

import com.dortemex.db.TBMNEWSF;
import com.dortemex.db.TBMNEWSFDbWrap;
import com.dortemex.db.TBMREGIF;
import com.dortemex.db.TBMREGIFDbWrap;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jsp.StringConv;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.DateTime;
import org.jsn.jdf.db.ConnectionResource;

/**
 * <P>새글 및 공지사항을 공통 DTD 형태(HTML)로 생성하기 위한 메이커</P>
 */
public class IndexMainMaker
{
  /**
   * Index 메인 HTML 을 설정된 디렉토리 및 파일 이름으로 생성한다.
   */
  public void getHtmlResult()
                     throws Exception
  {
    // Both settings are read from this one Configuration instance, under the keys
    // com.dortemex.pbf.index.dir and com.dortemex.pbf.index.filename.
    Config conf = new Configuration();
    
    String dir = null;      // 파일을 생성할 디렉토리.
    // A missing or unreadable key is swallowed here and leaves dir null; that null then reaches
    // writeFile, where dir.endsWith throws NullPointerException.
    try
    { dir = conf.getString("com.dortemex.pbf.index.dir"); }
    catch (Exception e) {}
    String file = null;     // 파일 이름.
    // The same swallowing applies here; in writeFile, string concatenation turns a null file name
    // into the literal text null.
    try
    { file = conf.getString("com.dortemex.pbf.index.filename"); }
    catch (Exception e) {}    
        
    // All page building and file writing happen in the overload, so a caller that already knows
    // the path can call it directly.
    getHtmlResult(dir, file);    
  }
  
  /**
   * Index 메인 HTML 을 filename 형태로 생성한다.
   *
   * @param dir 파일을 생성할 디렉토리.
   * @param file 파일 이름.
   */
  public void getHtmlResult(String dir, String file)
                     throws Exception
  {
    // The resource is declared outside the try block so that the finally block can release it even
    // if the constructor of a wrapper or a select throws.
    ConnectionResource resource = null;

    // These empty vectors are replaced by the select results; the null checks further down still
    // guard the loops in case a select returns null.
    Vector news = new Vector();
    Vector regi = new Vector();

    try
    {
      // Both wrappers share this single connection resource, so the two queries run before it is
      // released.
      resource = new UDBConnResource();
      TBMREGIFDbWrap regiDbWrap = new TBMREGIFDbWrap(resource);
      regi = regiDbWrap.select(" WHERE REGIGUBN = '' ", 7);
      TBMNEWSFDbWrap newsDbWrap = new TBMNEWSFDbWrap(resource);
      news = newsDbWrap.select(7);
    }
    finally
    {
      // Release happens before any HTML is built because only the returned vectors are needed
      // afterwards; if a select throws, the exception propagates and no file is written.
      if (resource != null) { resource.release(); }
    }

    // IndexMain을 작성합니다.

    StringBuffer buf = new StringBuffer();
    buf.append("<HTML>\n");
    buf.append("<HEAD>\n");
    buf.append("<TITLE>Acme Lift</TITLE>\n");
    // The declared utf-8 charset matches the encoding that writeFile uses when it writes the
    // bytes.
    buf.append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
    buf.append("<LINK href=\"css/dortemex.css\" type=text/css rel=stylesheet>\n");
    buf.append("<SCRIPT LANGUAGE=\"JavaScript\">\n");
    buf.append("<!--\n\n");
    // formSubmitG fills the three hidden fields of form01, points the form at the MenuInfo01S
    // servlet and posts it into the given target window.
    buf.append("   function formSubmitG(fw_url,jsp_code,target,url)\n");
    buf.append("   {\n");
    buf.append("      var ps = document.form01;\n");
    buf.append("      ps.FW_URL.value = fw_url;\n");
    buf.append("      ps.JSP_CODE.value = jsp_code;\n");
    buf.append("      ps.URL.value = url;\n");
    buf.append("      ps.action='/servlet/com.dortemex.comm.MenuInfo01S';\n");
    buf.append("      ps.target = target;\n");
    buf.append("      ps.submit();\n");
    buf.append("   }\n\n");
    // The value to is captured once, at page load, and every row script compares against it;
    // dividing the millisecond difference by 24*60*60*1000 gives days, so a date 3 days back
    // yields 259200000 / 86400000 = 3.
    buf.append("   var to = new Date();\n\n");
    buf.append("   function daysBetween2(d1)\n\t{\n");
    buf.append("   \tvar from = new Date(d1.substring(4,6)+\"-\"+d1.substring(6,9)+\"-\"+d1.substring(0,4));\n");
    buf.append("   \treturn lps = Math.round((to-from)/(24*60*60*1000));\n");
    buf.append("\t}\n\n");
    buf.append("//-->\n\n");
    buf.append("</SCRIPT>\n");
    buf.append("</HEAD>\n\n");
    buf.append("<BODY BACKGROUND=\"comm/images/ib_main_back01.gif\" TEXT=\"#ffffff\" LEFTMARGIN=\"0\" TOPMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\">\n\n");
    buf.append("\t<TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
    // form01 and its hidden inputs exist only to be filled and submitted by formSubmitG.
    buf.append("\t\t<FORM NAME=\"form01\" METHOD=\"post\">\n");
    buf.append("\t\t\t<INPUT TYPE=\"hidden\" NAME=\"FW_URL\"   VALUE=\"\">\n");
    buf.append("         <INPUT TYPE=\"hidden\" NAME=\"JSP_CODE\" VALUE=\"\">\n");
    buf.append("         <INPUT TYPE=\"hidden\" NAME=\"URL\"      VALUE=\"\">\n");
    buf.append("      </FORM>\n\n");
    buf.append("\t\t<TR>\n");
    buf.append("\t\t\t<TD VALIGN=\"top\" HEIGHT=\"428\">\n");
    buf.append("\t\t\t\t<TABLE WIDTH=\"100%\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" ALIGN=\"center\" HEIGHT=\"264\">\n");
    buf.append("          \t\t\t<TR>\n");
    buf.append("            \t\t\t<TD BGCOLOR=\"72A3C2\"> <TABLE WIDTH=\"980\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" HEIGHT=\"140\">\n");
    buf.append("                \t\t\t<TR>\n");
    buf.append("                  \t\t\t<TD WIDTH=\"980\"><IMG SRC=\"comm/images/ib2_01.jpg\" WIDTH=\"480\" HEIGHT=\"140\"><IMG SRC=\"comm/images/ib2_02.jpg\" WIDTH=\"500\" HEIGHT=\"140\"></TD>\n");
    buf.append("                \t\t\t</TR>\n");
    buf.append("                \t\t</TD>\n");
    buf.append("                \t</TR>\n");
    buf.append("              </TABLE>\n");
    buf.append("  \t\t\t</TD>\n");
    buf.append("  \t\t</TR>\n\n");
    buf.append("\t\t<TR>\n");
    buf.append("\t\t\t<TD HEIGHT=\"290\" VALIGN=\"top\">\n");
    buf.append("\t\t\t\t<TABLE WIDTH=\"900\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" HEIGHT=\"100%\">\n");
    buf.append("\t\t\t\t\t<TR>\n");
    buf.append("\t\t\t\t\t\t<TD WIDTH=\"206\" HEIGHT=\"210\"><IMG SRC=\"/comm/images/comm_spacer.gif\" WIDTH=\"100\" HEIGHT=\"5\"></TD>\n");
    buf.append("\t\t\t\t\t\t<TD WIDTH=\"322\" HEIGHT=\"210\" VALIGN=\"top\">\n");
    buf.append("\t\t\t\t\t\t\t<TABLE WIDTH=\"390\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
    buf.append("\t\t\t\t\t\t\t\t<TR>\n");
    buf.append("\t\t\t\t\t\t\t\t\t<TD COLSPAN=\"3\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"5\" HEIGHT=\"5\"></TD>\n");
    buf.append("\t\t\t\t\t\t\t\t</TR>\n");
    buf.append("\t\t\t\t\t\t\t\t<TR>\n");
    buf.append("                  \t\t\t\t<TD COLSPAN=\"3\"><IMG SRC=\"comm/images/ib_title_gongji.gif\" WIDTH=\"390\" HEIGHT=\"40\" BORDER=\"0\" USEMAP=\"#Map1\"></TD>\n");
    buf.append("\t\t\t\t\t\t\t\t</TR>\n");
    buf.append("             \t\t\t\t\t<TR>\n");
    buf.append("\t\t\t\t\t\t\t\t\t<TD WIDTH=\"36\" ><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
    buf.append("\t\t\t\t\t\t\t\t\t<TD WIDTH=\"344\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
    buf.append("\t\t\t\t\t\t\t\t\t<TD WIDTH=\"10\" ><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
    buf.append("             \t\t\t\t\t</TR>\n");
    
    // count numbers the rows that were actually written, and it drives the separator rule; the
    // news loop resets it before reuse.
    int count = 0;
    if ( regi != null )
    {
      Enumeration enumeration = regi.elements();
      TBMREGIF entity = null;

      while ( enumeration.hasMoreElements() )
      {
        try
        {
          // An element that is not a TBMREGIF throws ClassCastException; the catch skips it
          // without incrementing count and without writing any row.
          entity = (TBMREGIF)enumeration.nextElement();
          count++;
        }
        catch (Exception e) { continue; }
        
        buf.append("\t\t\t\t\t\t\t\t<TR>\n");
        buf.append("             \t\t\t\t\t<TD WIDTH=\"36\" HEIGHT=\"4\" ALIGN=\"CENTER\"><IMG SRC=\"comm/images/ib_square.gif\" WIDTH=\"9\" HEIGHT=\"9\"></TD>\n");
        buf.append("\t\t  \t\t\t\t\t\t\t<TD HEIGHT=\"4\">\n");
        // Every notice row links to the same board page; the title passes through
        // StringConv.headCut with 46 and then escapeHtml, and a null result would be appended by
        // StringBuffer as the text null.
        buf.append("\t\t  \t\t\t\t\t\t\t\t<A HREF=\"/comm/login.jsp?fw=/board/gongji/gongji.jsp&img=b6&js=GS01\">").append(
                   escapeHtml(StringConv.headCut(entity.regititl, 46))).append(
                   "</A>\n");
        buf.append("\t\t\t\t    \t\t\t\t\t<SCRIPT LANGUAGE=\"JavaScript\">\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t<!--\n");
        // The write date is placed inside a JavaScript string literal, and the browser shows the
        // new marker only while daysBetween2 returns less than 10.
        buf.append("\t\t\t\t\t\t\t\t\t\t\tif ( daysBetween2('").append(entity.regiwdat).append(
                   "') < 10 )\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t\t{\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t\t\tdocument.write(\"<img src='comm/images/comm_new.gif'/>\");\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t\t}\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t//-->\n");
        buf.append("\t\t\t\t    \t\t\t\t\t</SCRIPT>\n");
        buf.append("\t\t  \t\t\t\t\t\t\t</TD>\n");
        buf.append("\t\t  \t\t\t\t\t\t\t<TD>&nbsp;</TD>\n");
        buf.append("\t\t\t\t\t\t\t\t</TR>\n");
        // A dotted separator row follows each of rows 1 to 6 only; with 7 rows, separators come
        // after rows 1 to 6 and none after row 7, and any later rows get none either.
        if ( count < 7 )
        {
          buf.append("\t\t\t\t\t\t\t\t<TR>\n");
          buf.append("\t\t  \t\t\t\t\t\t\t<TD WIDTH=\"36\" HEIGHT=\"6\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
          buf.append("             \t\t\t\t\t<TD BACKGROUND=\"comm/images/comm_dottedline_10.gif\" HEIGHT=\"6\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"6\" HEIGHT=\"6\"></TD>\n");
          buf.append("             \t\t\t\t\t<TD><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
          buf.append("           \t\t\t\t\t</TR>\n");
        }
      }
    }
    
    // These rows close the notice panel with a spacer and a bottom image, whether or not any
    // notice rows were written.
    buf.append("           \t\t\t\t\t<TR>\n");
    buf.append("             \t\t\t\t\t<TD COLSPAN=\"3\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"8\" HEIGHT=\"8\"></TD>\n");
    buf.append("           \t\t\t\t\t</TR>\n");
    buf.append("           \t\t\t\t\t<TR>\n");
    buf.append("             \t\t\t\t\t<TD HEIGHT=\"5\" COLSPAN=\"3\"><IMG SRC=\"comm/images/ib_title_gongji01.gif\" WIDTH=\"390\" HEIGHT=\"20\"></TD>\n");
    buf.append("           \t\t\t\t\t</TR>\n");
    buf.append("\t  \t\t\t\t\t\t</TABLE>\n");
    buf.append("\t  \t \t\t\t\t</TD>\n\n");
    // This spacer cell separates the notice panel on the left from the news panel on the right.
    buf.append("\t  \t \t\t\t\t<TD WIDTH=\"20\" HEIGHT=\"120\"><IMG SRC=\"/comm/images/comm_spacer.gif\" WIDTH=\"20\" HEIGHT=\"5\"></TD>\n\n");
    buf.append("     \t\t\t\t\t<TD WIDTH=\"322\" HEIGHT=\"210\" VALIGN=\"top\">\n");
    buf.append("     \t\t\t\t\t\t<TABLE WIDTH=\"390\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
    buf.append("           \t\t\t\t\t<TR>\n");
    buf.append("             \t\t\t\t\t<TD COLSPAN=\"3\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"5\" HEIGHT=\"5\"></TD>\n");
    buf.append("           \t\t\t\t\t</TR>\n");
    buf.append("           \t\t\t\t\t<TR>\n");
    buf.append("             \t\t\t\t\t<TD COLSPAN=\"3\"><IMG SRC=\"comm/images/ib_title_news.gif\" WIDTH=\"390\" HEIGHT=\"40\" BORDER=\"0\" USEMAP=\"#Map2\"></TD>\n");
    buf.append("           \t\t\t\t\t</TR>\n");
    buf.append("           \t\t\t\t\t<TR>\n");
    buf.append("             \t\t\t\t\t<TD WIDTH=\"36\" ><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
    buf.append("\t\t\t\t  \t\t\t\t\t<TD WIDTH=\"344\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
    buf.append("\t\t\t\t  \t\t\t\t\t<TD WIDTH=\"10\" ><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
    buf.append("           \t\t\t\t\t</TR>\n");
    
    // The news panel repeats the notice loop's structure, but it uses different truncation, a
    // different link and a different recency threshold.
    if ( news != null )
    {
      Enumeration enumeration = news.elements();
      TBMNEWSF entity = null;
      // Resetting count here makes the news separators independent of how many notice rows were
      // written.
      count = 0;
      while ( enumeration.hasMoreElements() )
      {
        try
        {
          entity = (TBMNEWSF)enumeration.nextElement();
          count++;
        }
        catch (Exception e) { continue; }
        buf.append("           \t\t\t\t\t<TR>\n");
        buf.append("             \t\t\t\t\t<TD WIDTH=\"36\" HEIGHT=\"4\" ALIGN=\"CENTER\"><IMG SRC=\"comm/images/ib_square.gif\" WIDTH=\"9\" HEIGHT=\"9\"></TD>\n");
        buf.append("             \t\t\t\t\t<TD HEIGHT=\"4\">\n");
        // Each news item opens its own escaped newspath in a new window; the description is cut
        // with headCut at 36, and the date is shown as formatted by DateTime.getDisDate.
        buf.append("             \t\t\t\t\t\t<A HREF=\"").append(escapeHtml(entity.newspath)).append(
                   "\" target=\"_blank\">").append(escapeHtml(StringConv.headCut(entity.newsdesc, 36))).append("&nbsp;(&nbsp").append(
                   escapeHtml(DateTime.getDisDate(entity.newsdate))).append("&nbsp)</A>\n");
        buf.append("\t\t\t\t    \t\t\t\t\t<SCRIPT LANGUAGE=\"JavaScript\">\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t<!--\n");
        // News items keep their new marker for 30 days, compared with 10 for notices; the raw
        // newsdate is what daysBetween2 receives.
        buf.append("\t\t\t\t\t\t\t\t\t\t\tif ( daysBetween2('").append(entity.newsdate).append(
                   "') < 30 )\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t\t{\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t\t\tdocument.write(\"<img src='comm/images/i_new.gif' WIDTH='18' HEIGHT='7' BORDER='0' ALIGN='ABSMIDDLE'/>\");\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t\t}\n");
        buf.append("\t\t\t\t\t\t\t\t\t\t//-->\n");
        buf.append("\t\t\t\t    \t\t\t\t\t</SCRIPT>\n");
        buf.append("\t\t  \t\t\t\t\t\t\t</TD>\n");
        buf.append("             \t\t\t\t\t<TD>&nbsp;</TD>\n");
        buf.append("           \t\t\t\t\t</TR>\n");
        // This is the same separator rule as the notice panel: with 3 news rows, separators follow
        // rows 1, 2 and 3.
        if ( count < 7 )
        {
          buf.append("           \t\t\t\t\t<TR>\n");
          buf.append("             \t\t\t\t\t<TD WIDTH=\"36\" HEIGHT=\"6\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"6\" HEIGHT=\"6\"></TD>\n");
          buf.append("             \t\t\t\t\t<TD BACKGROUND=\"comm/images/comm_dottedline_10.gif\" HEIGHT=\"6\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"6\" HEIGHT=\"6\"></TD>\n");
          buf.append("             \t\t\t\t\t<TD><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"10\" HEIGHT=\"10\"></TD>\n");
          buf.append("           \t\t\t\t\t</TR>\n");
        }
      }
    }
    
    buf.append("           \t\t\t\t\t<TR>\n");
    buf.append("             \t\t\t\t\t<TD COLSPAN=\"3\"><IMG SRC=\"comm/images/comm_spacer.gif\" WIDTH=\"8\" HEIGHT=\"8\"></TD>\n");
    buf.append("           \t\t\t\t\t</TR>\n");
    buf.append("           \t\t\t\t\t<TR>\n");
    buf.append("             \t\t\t\t\t<TD HEIGHT=\"5\" COLSPAN=\"3\"><IMG SRC=\"comm/images/ib_title_news01.gif\" WIDTH=\"390\" HEIGHT=\"20\"></TD>\n");
    buf.append("           \t\t\t\t\t</TR>\n");
    buf.append("         \t\t\t\t</TABLE>\n");
    buf.append("\t\t\t\t\t\t</TD>\n");
    buf.append("\t\t\t\t\t</TR>\n");
    buf.append("\t\t\t\t</TABLE>\n");
    buf.append("\t\t\t</TD>\n");
    buf.append("\t\t</TR>\n");
    buf.append("\t</TABLE>\n\n");
    // The footer table is static text and spacer cells that do not depend on either query.
    buf.append("\t<TABLE WIDTH=\"980\" BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\">\n");
    buf.append("\t\t<TR>\n");
    buf.append("\t\t\t<TD COLSPAN=\"3\"><IMG SRC=\"/comm/images/comm_spacer.gif\" WIDTH=\"8\" HEIGHT=\"8\"></TD>\n");
    buf.append("\t\t</TR>\n");
    buf.append("\t\t<TR>\n");
    buf.append("\t\t\t<TD ALIGN=\"CENTER\" WIDTH=\"260\" HEIGHT=\"42\"><IMG SRC=\"/comm/images/comm_spacer.gif\" HEIGHT=\"5\" WIDTH=\"280\"></TD>\n");
    buf.append("\t\t\t<TD ALIGN=\"CENTER\" WIDTH=\"420\" HEIGHT=\"42\"> Copyright");
    buf.append("\u24D2");
    buf.append(" 2001, ACME\n            LIFT Co.,Ltd. All Rights Reserved.&nbsp; <br> <IMG SRC=\"/comm/images/footer_email.gif\" WIDTH=\"20\" HEIGHT=\"18\" ALIGN=\"absbottom\"/>\n            <A HREF=\"#\">Contact us</A>,&nbsp; <A HREF=\"mailto:webmaster@acmelift.example\">webmaster@acmelift.example</A>\n            - <A HREF=http://www.acmelift.example/html/company1.html target=_blank>회사소개</A></TD>\n");
    buf.append("\t\t\t<TD ALIGN=\"CENTER\" WIDTH=\"300\" HEIGHT=\"42\"><IMG SRC=\"/comm/images/comm_spacer.gif\" HEIGHT=\"5\" WIDTH=\"280\"></TD>\n");
    buf.append("\t\t</TR>\n");
    buf.append("\t</TABLE>\n\n");
    // Map1 and Map2 are the image maps named by USEMAP on the two title images, and they make a
    // rectangle inside each title image clickable.
    buf.append("\t<MAP NAME=\"Map1\">\n");
    buf.append("\t   <AREA SHAPE=\"RECT\" COORDS=\"315,16,369,34\" HREF=\"http:/comm/login.jsp?fw=/board/gongji/gongji.jsp&img=b6&js=GS01\">\n");
    buf.append("\t</MAP>\n");
    buf.append("\t<MAP NAME=\"Map2\">\n");
    buf.append("\t   <AREA SHAPE=\"RECT\" COORDS=\"312,15,366,34\" HREF=\"http://www.acmelift.example/newslist/news_list.php\" TARGET=\"_blank\">\n");
    buf.append("\t</MAP>\n\n");
    buf.append("</BODY>\n");
    buf.append("</HTML>\n");
    
    // The file is opened only after the whole page has been built, so an exception in the queries
    // or in the building steps leaves any existing file untouched.
    writeFile(dir, file, buf.toString());    
  }

  /**
   * HTML 본문 및 속성 값에 출력할 문자열을 변환한다.
   */
  private static String escapeHtml(String s)
  {
    // A null input stays null rather than becoming an empty string.
    if ( s == null ) { return null; }
    // The extra 16 characters of initial capacity leave room for a few entity expansions before
    // the buffer must grow.
    StringBuffer out = new StringBuffer(s.length() + 16);
    for ( int i = 0; i < s.length(); i++ )
    {
      char c = s.charAt(i);
      // Only these five characters are replaced, which makes the result usable both in element
      // text and inside quoted attributes; for example, Tom & "Jerry" becomes Tom &amp;
      // &quot;Jerry&quot;.
      switch ( c )
      {
        case '&':  out.append("&amp;");  break;
        case '<':  out.append("&lt;");   break;
        case '>':  out.append("&gt;");   break;
        case '"':  out.append("&quot;"); break;
        case '\'': out.append("&#39;");  break;
        default:   out.append(c);
      }
    }
    return out.toString();
  }
  
  /**
   * 입력받은 디렉토리 및 파일이름으로 파일을 생성한다.
   *
   * @param dir 디렉토리.
   * @param filename 파일 이름.
   * @param msg 출력할 메시지.
   */
  public void writeFile(String dir, String filename, String msg)
                 throws FileNotFoundException
  {
    // A separator is added only when it is missing, so both out and out/ with index.html resolve
    // to out/index.html.
    if ( !dir.endsWith("/") )
    { dir = dir + "/"; }

    // With append set to false, an existing file is truncated and replaced; UTF-8 is given
    // explicitly so the bytes match the charset declared in the page.
    PrintWriter writer = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(dir + filename, false)), StandardCharsets.UTF_8));
    writer.print(msg);
    // Closing the writer flushes the PrintWriter, the OutputStreamWriter and the
    // BufferedOutputStream in turn, so the content reaches the file only at this point.
    writer.close();
  }  
}
