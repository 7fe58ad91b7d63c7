/*
 * Handles multipart form posts that add (mtd 1) or change (mtd 2) a file record. doPreTask saves
 * any uploaded file into PATH with a 5 MB limit, collecting the form Box and the file's name and
 * size into a PdsBoarderTranC. register and upDate copy the Box into a PdsBoarderC, fill in the
 * file and date fields, and write it in one transaction, deleting the saved file if the write
 * fails. On success both forward to goUrl.jsp with url set to PdsBoarderS and mtd 1 (list) or 5
 * (search list), chosen by lbp.
 */
package com.dortemex.comm.pds;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.db.TBMDATAFDbWrap;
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

public class PdsBoarderTranS extends SessionBaseServlet
{
    private static String PATH = null;
    
    static
    {
        try
        {
            Config conf = new Configuration();
            PATH = conf.get("com.dortemex.comm.pds.file.path");
        }
        catch(Exception e)
        {
            PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/down/";
        }
    }
    
    /**
     * The request must be multipart, because cond.box is set only inside that branch and mtd is
     * read from it.
     */
    protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception
    {
        PdsBoarderTranC cond = new PdsBoarderTranC();
        
        try
        {
            if(MultipartData.isMultipart(req))
            {
                // The limit is 5*1024*1024 = 5,242,880 bytes.
                MultipartData multi = new MultipartData(req, PATH, (5*1024*1024));
                cond.box = multi.getBox();
                
                Enumeration files = multi.getFileNames();
                // Only the last file field's name and size remain when several files are sent.
                while(files.hasMoreElements())
                {
                    String name = (String)files.nextElement();
                    String filename = multi.getFilesystemName(name);
                    cond.fname = filename;
                    // Size is stored in whole kilobytes, truncated: 1,500 bytes gives 1, 500 bytes
                    // gives 0.
                    cond.filesize = (int)(multi.getFileSize(name)/1024);
                }
            }
            
            switch (cond.box.getInt("mtd"))
            {
                case 1  :
                    register( req, res, cond);
                    break;
                case 2    :
                    upDate( req, res, cond);
                    break;
                default :
                    break;
            }
        }
        catch(IOException e)
        {
            CommUtil.msgAlert(res," 파일 첨부의 제한 용량은 5Mbyte 입니다. ");
            CommUtil.historyBack(res);
        }
    }
    
    /**
     * Inserts a new record; on failure it rolls back, deletes the saved file and rethrows.
     */
    public void register(HttpServletRequest req, HttpServletResponse res, PdsBoarderTranC tranCond) throws Exception
    {
        PdsBoarderC  cond  = new PdsBoarderC();
        tranCond.box.copyToEntity(cond);
        
        UDBTranResource resource = null;
        UserTransaction tx = null;
        
        try
        {
            resource = new UDBTranResource();     // DB Connection 객체 생성
            tx = resource.getUserTransaction();
            TBMDATAFDbWrap dataDbWrap = new TBMDATAFDbWrap(resource);
            
            if(tranCond.fname != null)
            {
                cond.datafnam = tranCond.fname;
                // A file under 1 KB would store size 0, so it is raised to 1 to tell it apart from
                // no attachment.
                if(tranCond.filesize == 0) tranCond.filesize++;
            }
            else
            {
                // With no upload, the size stays 0.
                cond.datafnam = "";         // null 데이터 방지...
            }
            
            cond.datafsiz = tranCond.filesize;
            cond.datawdat = DateTime.getDateString();
            
            Utility.fixNull(cond);
            
            dataDbWrap.insert(cond);
            tx.commit();
        }
        catch(Exception e)
        {
            try{ tx.rollback(); }catch(Exception ee){}
            CommUtil.fileDel(PATH, tranCond.fname);
            throw e;
        }
        finally
        {
            if(resource != null) resource.release();            // 객체 해제
        }
        
        // The request holds a reference to cond, so the currPage, mtd and url set below still
        // reach goUrl.jsp.
        req.setAttribute("cond", cond);
        
        cond.currPage = 1;
        
        // An empty or missing lbp returns to the plain list (mtd 1); otherwise to the search list
        // (mtd 5).
        if((cond.lbp == null) || (cond.lbp.length() == 0)) cond.mtd = 1;
        else cond.mtd = 5;
        
        cond.url = "/servlet/com.dortemex.comm.pds.PdsBoarderS";
        printJspPage(req,res,"/board/down/goUrl.jsp");
    }
    
    /**
     * Updates the record; unlike register, a failure is not rethrown but renders the GS03010112
     * page.
     */
    public void upDate(HttpServletRequest req, HttpServletResponse res, PdsBoarderTranC tranCond) throws Exception
    {
        boolean result = false;
        PdsBoarderC cond  = new PdsBoarderC();
        tranCond.box.copyToEntity(cond);
        
        UDBTranResource resource = null;
        UserTransaction tx = null;
        
        try
        {
            resource = new UDBTranResource();     // DB Connection 객체 생성
            tx = resource.getUserTransaction();
            TBMDATAFDbWrap dataDbWrap = new TBMDATAFDbWrap(resource);
            
            if(tranCond.fname != null)
            {
                cond.datafnam = tranCond.fname;
                if(tranCond.filesize == 0) tranCond.filesize++;
            }
            else
            {
                cond.datafnam = "";         // null 데이터 방지...
            }
            
            cond.datafsiz = tranCond.filesize;
            cond.datawdat = DateTime.getDateString();
            
            Utility.fixNull(cond);
            
            dataDbWrap.update(cond);
            tx.commit();
            
            result = true;
        }
        catch(Exception e)
        {
            try{ tx.rollback(); }catch(Exception ee){}
            // Only a newly uploaded file is deleted on failure.
            if(tranCond.fname != null) CommUtil.fileDel(PATH, tranCond.fname);
            result = false;
        }
        finally
        {
            if(resource != null) resource.release();            // 객체 해제
        }
        
        req.setAttribute("cond", cond);
        
        if(result)
        {
            // currPage is not reset here, so the list reopens at the page that was submitted.
            if(cond.lbp.length() != 0) cond.mtd = 5;
            else cond.mtd = 1;
            
            cond.url = "/servlet/com.dortemex.comm.pds.PdsBoarderS";
            printJspPage(req,res,"/board/down/goUrl.jsp");
        }
        else
        {
            printJspPage(req, res, CommUtil.getJspName("GS03010112"));
        }
    }
}
