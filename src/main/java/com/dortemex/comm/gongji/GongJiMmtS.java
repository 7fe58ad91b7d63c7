/*
 * Admin-side servlet for the notice board that lists, searches, views and deletes posts stored
 * through TBMREGIFDbWrap. doPreTask reads the mtd request parameter and hands the request to one
 * handler. Each handler copies request fields into a GongJiC, opens a UDBConnResource, queries,
 * and releases the connection in finally. It then stores a ColumnList as the columnlist request
 * attribute and renders a JSP. The delete handlers also remove attached files under PATH, rebuild
 * the index page through IndexMainMaker, and forward back to this servlet with mtd=1 so the list
 * is shown again.
 */
package com.dortemex.comm.gongji;

import com.dortemex.comm.SessionBaseServletAdm;
import com.dortemex.db.TBMREGIFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.db.UDBConnResource;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class GongJiMmtS
  extends SessionBaseServletAdm
{
  /**
   * Directory that holds attachments, set once when the class loads and shared by every request;
   * it is read from configuration, and a built-in path is used when that lookup throws.
   */
  private static String PATH = null;

  static
  {
    try {
      Config conf = new Configuration();
      PATH = conf.get("com.dortemex.comm.gongji.file.path");
    } catch (Exception e) {
      PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/gidown/";
    }
  }

  public void doPreTask(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    int mtd = 0;

    // A missing mtd means the plain list (1); a non-numeric value throws NumberFormatException out
    // of the method, and a number with no case below renders nothing.
    if (rq.getParameter("mtd") == null)
      mtd = 1;
    else {
      mtd = Integer.parseInt(rq.getParameter("mtd"));
    }

    switch (mtd)
    {
    case 1:
      listData(rq, rs);
      break;
    // 3 and 4 both reach viewContents, which checks mtd again to decide whether to count a view
    // and which page to render; 6 and 7 work the same way for searchViewContents.
    case 3:
    case 4:
      viewContents(rq, rs);
      break;
    case 2:
      deleteData(rq, rs);
      break;
    case 8:
      multiDelete(rq, rs);
      break;
    case 5:
      searchListData(rq, rs);
      break;
    case 6:
    case 7:
      searchViewContents(rq, rs);
    }
  }

  public void listData(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    GongJiC cond = new GongJiC();
    Box box = HttpUtility.getBox(rq);
    ColumnList columnlist = new ColumnList();
    int total_count = 0;
    PageControl pc = new PageControl();
    ConnectionResource resource = null;
    box.copyToEntity(cond);
    try
    {
      resource = new UDBConnResource();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);

      // An empty condition counts every row of the table.
      total_count = gongDbWrap.getCount("");

      // With no rows, only pc with totalCount 0 is stored and no vector is added, so the page gets
      // paging data but no result list.
      if (total_count == 0)
      {
        pc.totalCount = 0;
        columnlist.setData("pc", pc);
      } else
      {
        // An empty currPage starts at page 1; unitPage and countPerPage are both set to 10 before
        // setPageControl works from total_count.
        if (box.getString("currPage").length() == 0)
          pc.currPage = 1;
        else {
          pc.currPage = box.getInt("currPage");
        }

        pc.unitPage = 10;
        pc.countPerPage = 10;

        pc.setPageControl(total_count);

        columnlist.setData("pc", pc);
        columnlist.setData("vector", gongDbWrap.selectAll("", pc));
      }
    }
    finally
    {
      // Releasing in finally returns the connection even when a query throws.
      if (resource != null) {
        resource.release();
      }
    }
    rq.setAttribute("columnlist", columnlist);
    printJspPage(rq, rs, CommUtil.getJspName("GS01010105"));
  }

  public void searchListData(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    GongJiC cond = new GongJiC();
    Box box = HttpUtility.getBox(rq);
    ColumnList columnlist = new ColumnList();
    int total_count = 0;
    String query = new String();
    PageControl pc = new PageControl();
    ConnectionResource resource = null;
    box.copyToEntity(cond);

    // 검색어의 작은따옴표는 SQL 리터럴용으로 이스케이프
    switch (box.getInt("key"))
    {
    case 0:
      query = new StringBuffer(" WHERE REGITITL LIKE '%").append(box.get("keywd").trim().replace("'", "''")).append("%'").toString();
      break;

    case 1:
      query = new StringBuffer(" WHERE REGIWDAT LIKE '%").append(box.get("keywd").trim().replace("'", "''")).append("%'").toString();
    }

    try
    {
      resource = new UDBConnResource();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);

      // The same query drives both the count and selectAll, so page numbers match the filtered
      // rows.
      total_count = gongDbWrap.getCount(query);

      if (total_count == 0)
      {
        pc.totalCount = 0;
        columnlist.setData("pc", pc);
        // lbp is copied into pc in both branches, so the page has it even when nothing matches.
        pc.listBackPage = box.getInt("lbp");
      } else
      {
        if (box.getString("currPage").length() == 0)
          pc.currPage = 1;
        else {
          pc.currPage = box.getInt("currPage");
        }

        pc.unitPage = 10;
        pc.countPerPage = 10;

        pc.setPageControl(total_count);
        pc.listBackPage = box.getInt("lbp");

        columnlist.setData("pc", pc);
        columnlist.setData("vector", gongDbWrap.selectAll(query, pc));
      }
    }
    finally
    {
      if (resource != null) {
        resource.release();
      }
    }
    // The search key and keyword are returned to the page alongside the results; they are set
    // after the connection is released because they need no database access.
    columnlist.setData("key", box.get("key"));
    columnlist.setData("keywd", box.get("keywd"));

    rq.setAttribute("columnlist", columnlist);
    printJspPage(rq, rs, CommUtil.getJspName("GS01010108"));
  }

  public void searchViewContents(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    GongJiC cond = new GongJiC();
    Box box = HttpUtility.getBox(rq);
    ColumnList columnlist = new ColumnList();
    PageControl pc = new PageControl();
    ConnectionResource resource = null;
    box.copyToEntity(cond);
    try
    {
      resource = new UDBConnResource();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);

      // Only mtd 6 increments the view count, and it does so before selectView reads the row; mtd
      // 7 reads without counting.
      if (box.getInt("mtd") == 6) {
        gongDbWrap.countUp(cond.reginumb);
      }
      // selectView replaces cond entirely, so request fields it does not return are no longer in
      // cond.
      cond = gongDbWrap.selectView(cond.reginumb);

      pc.currPage = box.getInt("currPage");
      // totalCount here covers the whole table, with no search filter applied.
      pc.totalCount = gongDbWrap.getCount("");
      pc.listBackPage = box.getInt("lbp");

      columnlist.setData("pc", pc);
      columnlist.setData("cond", cond);
    }
    finally
    {
      if (resource != null) {
        resource.release();
      }
    }
    columnlist.setData("key", box.get("key"));
    columnlist.setData("keywd", box.get("keywd"));
    rq.setAttribute("columnlist", columnlist);

    if (box.getInt("mtd") == 6)
      printJspPage(rq, rs, CommUtil.getJspName("GS01010109"));
    else
      printJspPage(rq, rs, CommUtil.getJspName("GS01010107"));
  }

  public void viewContents(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    GongJiC cond = new GongJiC();
    Box box = HttpUtility.getBox(rq);
    ColumnList columnlist = new ColumnList();
    PageControl pc = new PageControl();
    ConnectionResource resource = null;
    box.copyToEntity(cond);

    try {
      resource = new UDBConnResource();
      TBMREGIFDbWrap mreg = new TBMREGIFDbWrap(resource);

      // mtd 3 counts a view and renders the same page as mtd 6 in searchViewContents; mtd 4 reads
      // without counting and renders a different page.
      if (box.getInt("mtd") == 3) {
        mreg.countUp(cond.reginumb);
      }
      cond = mreg.selectView(cond.reginumb);

      pc.currPage = box.getInt("currPage");
      pc.totalCount = mreg.getCount("");

      columnlist.setData("pc", pc);
      columnlist.setData("cond", cond);
    }
    finally
    {
      if (resource != null) {
        resource.release();
      }
    }
    rq.setAttribute("columnlist", columnlist);
    if (box.getInt("mtd") == 3)
      printJspPage(rq, rs, CommUtil.getJspName("GS01010107"));
    else
      printJspPage(rq, rs, CommUtil.getJspName("GS01010106"));
  }

  public void deleteData(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    Vector fname = new Vector();
    GongJiC cond = new GongJiC();
    Box box = HttpUtility.getBox(rq);
    box.copyToEntity(cond);

    ConnectionResource resource = null;
    try {
      resource = new UDBConnResource();
      TBMREGIFDbWrap mregi = new TBMREGIFDbWrap(resource);

      // Puts the single reginumb into chk so that selectFname and delete, which both take cond,
      // act on this one post.
      cond.chk.addElement(String.valueOf(cond.reginumb));

      // File names are fetched while the rows still exist. Files are removed only after the
      // database delete returns, so a delete that throws leaves the attachments in place.
      fname = mregi.selectFname(cond);

      mregi.delete(cond);

      for (int i = 0; i < fname.size(); i++)
        CommUtil.fileDel(PATH, fname.elementAt(i).toString());
    }
    finally
    {
      if (resource != null) {
        resource.release();
      }
    }
    try
    {
      // Rebuilding the index page is best effort; any exception is swallowed so the user still
      // reaches the list.
      IndexMainMaker im = new IndexMainMaker();
      im.getHtmlResult();
    }
    catch (Exception ee)
    {
    }
    // This forwards rather than redirects, so the same request goes through doPreTask again, and
    // the mtd=1 in the query string takes precedence and routes it into listData.
    getServletContext().getRequestDispatcher("/servlet/com.dortemex.comm.gongji.GongJiMmtS?mtd=1").forward(rq, rs);
  }

  public void multiDelete(HttpServletRequest rq, HttpServletResponse rs)
    throws Exception
  {
    GongJiC cond = new GongJiC();
    Box box = HttpUtility.getBox(rq);
    Vector fname = new Vector();
    ConnectionResource resource = null;
    box.copyToEntity(cond);
    try
    {
      resource = new UDBConnResource();
      TBMREGIFDbWrap mregi = new TBMREGIFDbWrap(resource);

      // chk comes from the request through copyToEntity; the order matches deleteData: names
      // first, then rows, then files.
      fname = mregi.selectFname(cond);

      mregi.multiDelete(cond);

      for (int i = 0; i < fname.size(); i++)
        CommUtil.fileDel(PATH, fname.elementAt(i).toString());
    }
    finally {
      if (resource != null) {
        resource.release();
      }
    }
    try
    {
      IndexMainMaker im = new IndexMainMaker();
      im.getHtmlResult();
    }
    catch (Exception ee)
    {
    }
    getServletContext().getRequestDispatcher("/servlet/com.dortemex.comm.gongji.GongJiMmtS?mtd=1").forward(rq, rs);
  }
}
