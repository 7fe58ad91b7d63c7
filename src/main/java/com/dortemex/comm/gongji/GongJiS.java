/*
 * User-side notice board servlet that lists, searches and views posts, limited to what the current
 * user may see. doPreTask builds a WHERE clause from the session's department and groups, stores
 * it in cond.query, then picks one handler by mtd. Each handler returns a ColumnList that becomes
 * the columnlist request attribute before a JSP is printed. Search and view handlers add their own
 * conditions by wrapping that clause in parentheses and appending AND, so the permission filter
 * still applies. Every handler opens a UDBConnResource and releases it in finally.
 */
package com.dortemex.comm.gongji;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.comm.SessionControl;
import com.dortemex.comm.SessionObject;
import com.dortemex.db.TBMREGIFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.db.UDBConnResource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class GongJiS
  extends SessionBaseServlet
{
  public void doPreTask(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    GongJiC cond = new GongJiC();
    Box box = HttpUtility.getBox(rq);
    box.copyToEntity(cond);
    
    //게시물 권한 필터링 쿼리 생성 
    StringBuffer query = new StringBuffer();
    
    SessionObject sessionObj = SessionControl.getCurrUser(rq);
    
    // Users in either listed department get no filter at all. Everyone else sees posts with an
    // empty REGIGUBN, plus one OR clause for each group check below that passes; for example, a
    // passing ZJA0001 check gives " WHERE REGIGUBN = '' OR REGIGUBN LIKE '%M%'".
    if(!(sessionObj.userdept.equals("DORTEMEX")  || sessionObj.userdept.equals("HF600"))){
    	query.append(" WHERE REGIGUBN = ''");
    	if (sessionObj.usergrup.indexOf("ZBS0001") > 0) query.append(" OR REGIGUBN LIKE '%R%'");
        if (sessionObj.usergrup.indexOf("ZJA0001") > 0) query.append(" OR REGIGUBN LIKE '%M%'");
        if (sessionObj.usergrup.indexOf("ZSCT001") > 0) query.append(" OR REGIGUBN LIKE '%S%'");
        if (sessionObj.usergrup.indexOf("ZPD0001") > 0) query.append(" OR REGIGUBN LIKE '%P%'");
        if (sessionObj.usergrup.indexOf("ZYU0001") > 0) query.append(" OR REGIGUBN LIKE '%B%'");
    }
    
    cond.query = query.toString();
    
    String url = null;

    // mtd 0 and 1 both list; a value with no case leaves url null when printJspPage is called.
    switch (box.getInt("mtd")) {
    case 0:
    case 1:
      rq.setAttribute("columnlist", listData(cond));
      url = CommUtil.getJspName("GS01010101");
      break;
    case 2:
      rq.setAttribute("columnlist", viewContents(cond));
      url = CommUtil.getJspName("GS01010102");
      break;
    case 4:
      rq.setAttribute("columnlist", searchViewContents(cond));
      url = CommUtil.getJspName("GS01010104");
      break;
    case 3:
      rq.setAttribute("columnlist", searchListData(cond));
      url = CommUtil.getJspName("GS01010103");
    }

    printJspPage(rq, rs, url);
  }
  public ColumnList listData(GongJiC cond) throws Exception {
    ColumnList columnlist = new ColumnList();
    ConnectionResource resource = null;
    try {
      resource = new UDBConnResource();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);
      

      PageControl pc = new PageControl();

      // The count uses the permission filter, so paging covers only the posts this user can see.
      pc.totalCount = gongDbWrap.getCount(cond.query);
      try {
        // Integer.parseInt throws NumberFormatException for null as well as for non-digits, so a
        // missing or bad currPage falls back to page 1.
        pc.currPage = Integer.parseInt(cond.currPage);
      } catch(NumberFormatException ne) {
        pc.currPage = 1;
      }
      pc.unitPage = 10;
      pc.countPerPage = 10;

      // totalCount is set on pc first, and this setPageControl takes no argument.
      pc.setPageControl();
      columnlist.setData("pc", pc);
      
      columnlist.setData("vector", gongDbWrap.selectAll(cond.query, pc));
    } finally {
      if(resource != null)
        resource.release();
    }
    return columnlist;
  }
  public ColumnList searchListData(GongJiC cond) throws Exception {
    ColumnList columnlist = new ColumnList();
    ConnectionResource resource = null;
    // Combines the filter with the search: " WHERE REGIGUBN = '' OR REGIGUBN LIKE '%R%'" becomes "
    // WHERE (REGIGUBN = '' OR REGIGUBN LIKE '%R%') AND", while an empty filter becomes " WHERE".
    // The keyword condition appended below completes the clause, and the parentheses keep the OR
    // terms from escaping the AND.
    cond.query = cond.query.length() == 0 ? " WHERE" : cond.query.replaceFirst(" WHERE (.*)", " WHERE ($1) AND");
    // key "1" searches REGIWDAT; any other key searches REGITITL.
    if(cond.key.equals("1")) {
      cond.query += new StringBuffer()
        .append(" REGIWDAT LIKE '%").append(escapeQuote(cond.keywd)).append("%'")
        .toString();
    } else {
      cond.query += new StringBuffer()
      .append(" REGITITL LIKE '%").append(escapeQuote(cond.keywd)).append("%'")
      .toString();      
    }
    try { 
      resource = new UDBConnResource();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);
      PageControl pc = new PageControl();

      pc.totalCount = gongDbWrap.getCount(cond.query);

      try {
        pc.currPage = Integer.parseInt(cond.currPage);
      } catch(NumberFormatException ne) {
        pc.currPage = 1;
      }

      pc.unitPage = 10;
      pc.countPerPage = 10;

      pc.setPageControl();
      try {
        // lbp falls back to 1 when it is missing or not a number.
        pc.listBackPage = Integer.parseInt(cond.lbp);
      } catch(NumberFormatException ne) {
        pc.listBackPage = 1;
      }

      columnlist.setData("pc", pc);
      
      columnlist.setData("vector", gongDbWrap.selectAll(cond.query, pc));
      columnlist.setData("key", cond.key);
      columnlist.setData("keywd", cond.keywd);
    } finally {
      if(resource != null)
        resource.release();
    }
    return columnlist;
  }
  public ColumnList searchViewContents(GongJiC cond) throws Exception {
    ColumnList columnlist = new ColumnList();

    ConnectionResource resource = null;
    try {
      resource = new UDBConnResource();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);
      
      //권한 밖의 게시물은 없는 것으로
      if (gongDbWrap.getCount((cond.query.length() == 0 ? " WHERE" : cond.query.replaceFirst(" WHERE (.*)", " WHERE ($1) AND")) + " REGINUMB = " + cond.reginumb) == 0)
        throw new DataNotFoundException("data not found");
      gongDbWrap.countUp(cond.reginumb);
      
      GongJiC view = gongDbWrap.selectView(cond.reginumb);

      PageControl pc = new PageControl();

      // totalCount covers the whole table, not the user's filter.
      pc.totalCount = gongDbWrap.getCount("");

      try {
        pc.currPage = Integer.parseInt(cond.currPage);
      } catch(NumberFormatException ne) {
        pc.currPage = 1;
      }
      try {
        pc.listBackPage = Integer.parseInt(cond.lbp);
      } catch(NumberFormatException ne) {
        pc.listBackPage = 1;
      }
      columnlist.setData("pc", pc);
      columnlist.setData("cond", view);
      columnlist.setData("key", cond.key);
      columnlist.setData("keywd", cond.keywd);

    } finally {
      if(resource != null)
        resource.release();
    }
    return columnlist;
  }
  public ColumnList viewContents(GongJiC cond) throws Exception {
    ColumnList columnlist = new ColumnList();

    ConnectionResource resource = null;
    try {
      resource = new UDBConnResource();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);
      
      //권한 밖의 게시물은 없는 것으로
      if (gongDbWrap.getCount((cond.query.length() == 0 ? " WHERE" : cond.query.replaceFirst(" WHERE (.*)", " WHERE ($1) AND")) + " REGINUMB = " + cond.reginumb) == 0)
        throw new DataNotFoundException("data not found");
      gongDbWrap.countUp(cond.reginumb); 
      
      GongJiC view = gongDbWrap.selectView(cond.reginumb);

      PageControl pc = new PageControl();

      pc.totalCount = gongDbWrap.getCount("");

      try {
        pc.currPage = Integer.parseInt(cond.currPage);
      } catch(NumberFormatException ne) {
        pc.currPage = 1;
      }
      columnlist.setData("pc", pc);
      columnlist.setData("cond", view);
    } finally {
      if(resource != null)
        resource.release();
    }
    return columnlist;
  }

  //SQL 리터럴에 넣을 검색어의 작은따옴표 이스케이프 (null은 그대로)
  private static String escapeQuote(String s) {
    return s == null ? null : s.replace("'", "''");
  }
}
