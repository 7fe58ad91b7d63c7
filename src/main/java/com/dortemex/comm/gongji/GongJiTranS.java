/*
 * Handles notice board create and edit submissions sent as multipart forms. doPreTask saves any
 * attachment under PATH and records its name and size, with the form fields, in a GongJiTranC. It
 * then calls register for mtd 1 or upDate for mtd 2. Both run the write inside a UserTransaction
 * and remove the uploaded file if anything fails. They then rebuild the index page and render a
 * JSP that sends the browser to the admin list with mtd 1.
 */
package com.dortemex.comm.gongji;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.db.TBMREGIFDbWrap;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.jtx.UDBTranResource;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.DateTime;
import org.jsn.jdf.Utility;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.MultipartData;

public class GongJiTranS
  extends SessionBaseServlet
{
  private static String PATH = null;

  static {
    try {
      Config conf = new Configuration();
      PATH = conf.get("com.dortemex.comm.gongji.file.path");
    } catch (Exception e) {
      PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/gidown/";
    }
  }

  public void doPreTask(HttpServletRequest rq, HttpServletResponse rs) throws Exception {
    GongJiTranC cond = new GongJiTranC();
    try {
      if (MultipartData.isMultipart(rq)) {
        // 5242880 bytes is 5 × 1024 × 1024, the upload limit; any IOException in this block is
        // caught below and shows the size-limit alert followed by a history back.
        MultipartData multi = new MultipartData(rq, PATH, 5242880);
        cond.box = multi.getBox();
        Enumeration files = multi.getFileNames();
        // If several files are sent, only the last one in the enumeration is kept in cond.
        while (files.hasMoreElements()) {
          String name = (String)files.nextElement();
          String filename = multi.getFilesystemName(name);
          cond.fname = filename;
          // The size is stored in whole kilobytes by integer division: 1500 bytes gives 1, and 800
          // bytes gives 0.
          cond.filesize = (int)(multi.getFileSize(name) / 1024L);
        }
      }
      switch (cond.box.getInt("mtd")) {
      case 1:
        register(rq, rs, cond);
        break;
      case 2:
        upDate(rq, rs, cond);
      }
    }
    catch (IOException e) {
      CommUtil.msgAlert(rs, " 파일 첨부의 제한 용량은 5Mbyte 입니다. ");
      CommUtil.historyBack(rs);
    }
  }

  public void register(HttpServletRequest request, HttpServletResponse response, GongJiTranC tranCond)
    throws Exception
  {
    GongJiC cond = new GongJiC();

    tranCond.box.copyToEntity(cond);

    UDBTranResource resource = null;
    UserTransaction tx = null;
    try {
      resource = new UDBTranResource();
      tx = resource.getUserTransaction();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);
      if (tranCond.fname != null) {
        cond.regifnam = tranCond.fname;
        // A file under 1024 bytes would record 0 KB, so it is bumped to 1 and an attached file
        // keeps a non-zero size; without a file the size stays 0 and the name is empty.
        if (tranCond.filesize == 0)
          tranCond.filesize += 1;
      }
      else
      {
        cond.regifnam = "";
      }
      cond.regifsiz = tranCond.filesize;
      // The write date is set by the server at save time, not taken from the form.
      cond.regiwdat = DateTime.getDateString();
      Utility.fixNull(cond);
      gongDbWrap.insert(cond);

      tx.commit();
    } catch (Exception e) {
      // Rollback errors are ignored, so the uploaded file is still removed and the original
      // exception is the one rethrown.
      try {
        tx.rollback();
      } catch (Exception ex) {
      }
      CommUtil.fileDel(PATH, tranCond.fname);
      throw e;
    } finally {
      if (resource != null) {
        resource.release();
      }
    }
    // The index rebuild runs only after a commit, and its failures are swallowed.
    try {
      IndexMainMaker im = new IndexMainMaker();
      im.getHtmlResult();
    }
    catch (Exception ee)
    {
    }

    request.setAttribute("cond", cond);
    // url and mtd are set after setAttribute; the request holds the same cond object, so goUrl.jsp
    // still sees them.
    cond.url = "/servlet/com.dortemex.comm.gongji.GongJiMmtS";
    cond.mtd = "1";
    printJspPage(request, response, "/board/gongji/goUrl.jsp");
  }

  public void upDate(HttpServletRequest request, HttpServletResponse response, GongJiTranC tranCond)
    throws Exception
  {
    GongJiC cond = new GongJiC();

    tranCond.box.copyToEntity(cond);

    UDBTranResource resource = null;
    UserTransaction tx = null;
    try {
      resource = new UDBTranResource();
      tx = resource.getUserTransaction();
      TBMREGIFDbWrap gongDbWrap = new TBMREGIFDbWrap(resource);
      if (tranCond.fname != null) {
        cond.regifnam = tranCond.fname;
        if (tranCond.filesize == 0)
          tranCond.filesize += 1;
      }
      else
      {
        cond.regifnam = "";
      }
      cond.regifsiz = tranCond.filesize;
      // Fills cond the same way register does, including a fresh write date and an empty file name
      // when no file was sent, then updates instead of inserting.
      cond.regiwdat = DateTime.getDateString();
      Utility.fixNull(cond);
      gongDbWrap.update(cond);

      tx.commit();
    } catch (Exception e) {
      try {
        tx.rollback();
      } catch (Exception ex) {
      }
      CommUtil.fileDel(PATH, tranCond.fname);
      throw e;
    } finally {
      if (resource != null) {
        resource.release();
      }
    }
    try {
      IndexMainMaker im = new IndexMainMaker();
      im.getHtmlResult();
    }
    catch (Exception ee)
    {
    }

    request.setAttribute("cond", cond);
    cond.url = "/servlet/com.dortemex.comm.gongji.GongJiMmtS";
    cond.mtd = "1";
    printJspPage(request, response, "/board/gongji/goUrl.jsp");
  }
}
