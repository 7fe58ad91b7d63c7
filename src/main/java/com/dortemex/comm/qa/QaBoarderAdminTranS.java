/*
 * Handles the admin form posts that create, reply to or edit Q&A posts. doPreTask parses a
 * multipart request into QaBoarderTranC, saving any upload under PATH with a 5 MB limit and
 * recording its name and size. It then dispatches on mtd to register or upDate. Both run in a
 * transaction and delete the uploaded file when it fails. On success they forward to goUrl.jsp
 * with cond.url naming QaBoarderAdminS and cond.mtd set to 1 or 5, that servlet's list or search
 * list.
 */
package com.dortemex.comm.qa;

import com.dortemex.comm.SessionBaseServletAdm;
import com.dortemex.comm.SessionControl;
import com.dortemex.comm.SessionObject;
import com.dortemex.db.TBMQANAFDbWrap;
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

public class QaBoarderAdminTranS extends SessionBaseServletAdm{


    private static String PATH=null;
    static {
        try{
            Config conf = new Configuration();
            PATH = conf.get("com.dortemex.comm.qna.file.path");
        } catch (Exception e) {
            PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/qadown/";
        }
    }

    public QaBoarderAdminTranS() {

    }

    /**
     * 어떤 업무를 수행할 것인가를 분기한다.
     * @param req HttpServletRequest
     * @param res HttpServletResponse
     */
    public void doPreTask(
        HttpServletRequest req, HttpServletResponse res) throws Exception {


        QaBoarderTranC cond = new QaBoarderTranC();
        try
        {
            if(MultipartData.isMultipart(req))
            {
                // The size cap is 5*1024*1024 = 5,242,880 bytes, and uploads are written straight
                // into PATH.
                MultipartData multi = new MultipartData(req, PATH, 5*1024*1024);
                cond.box= multi.getBox();
                // 첨부 파일 처리
                Enumeration files = multi.getFileNames();
                // With several files only the last one's name and size are kept. Size is in whole
                // kilobytes, truncated, so a 1500-byte file records 1 and a 900-byte file records
                // 0.
                while (files.hasMoreElements()) {
                    String name = (String)files.nextElement();
                    String filename = multi.getFilesystemName(name);
                    cond.fname = filename;
                    cond.filesize = (int)(multi.getFileSize(name) / 1024);
                }
            }

            // Only mtd 1 and 2 do anything.
            switch(cond.box.getInt("mtd")) {
                case 1 : // 글쓰기, 답글쓰기
                    register(req,res,cond);
                    break;
                case 2 :
                    upDate(req,res,cond);
                    break;
                default :
                    break;
            }
        } catch (IOException e) {
            CommUtil.msgAlert(res, " 파일 첨부의 제한 용량은 5Mbyte 입니다. ");
            CommUtil.historyBack(res);
        }
    }

    // 글쓰기, 답글쓰기
    public void register(HttpServletRequest req, HttpServletResponse res, QaBoarderTranC tranCond) throws Exception{
        // Creates a new post or a reply, stamped with the session user's number; a non-empty gu
        // marks a reply.
        QaBoarderC cond = new QaBoarderC();
        SessionObject so = SessionControl.getCurrUser(req);
        tranCond.box.copyToEntity(cond);
        cond.qanausid=so.usernumb;

        UDBTranResource resource = null;
        UserTransaction tx = null;
        try {
            resource = new UDBTranResource();
            tx = resource.getUserTransaction();
            TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);
            // getMaxCount supplies the new post's id. It must come before setEntity, which copies
            // it into qanareid for a new thread.
            cond.qanapkid=qanaDbWrap.getMaxCount();
            if (tranCond.fname!= null) {
                cond.qanafnam=tranCond.fname;
                // A file under 1 KB would record size 0, so it is raised to 1; for example, 900
                // bytes gives 0, then 1.
                if (tranCond.filesize ==0) tranCond.filesize++;
            } else {
                cond.qanafnam="";
            }
            cond.qanafsiz = tranCond.filesize;
            // fixNull runs before the gu.length() calls here and in setEntity, which need gu to be
            // non-null.
            Utility.fixNull(cond);
            // For a reply, readdUp runs while qanarelv and qanarest still hold the submitted
            // values, before setEntity increments them.
            if (cond.gu.length()!=0) qanaDbWrap.readdUp(cond);
            setEntity(cond);
            qanaDbWrap.insert(cond);
            tx.commit();

        } catch(Exception e) {
            try {tx.rollback(); } catch(Exception e1) {}
            // The upload was already saved during parsing, so it is deleted when the insert fails,
            // and then the exception is rethrown.
            CommUtil.fileDel(PATH,tranCond.fname);
            throw e;

        } finally {
            if (resource != null) resource.release();
        }
        // cond is stored before currPage, mtd and url are set. The attribute refers to the same
        // object, so the JSP sees those later values.
        req.setAttribute("cond", cond);
        cond.currPage=1;
        // A null or blank lbp selects mtd 1, the full list; otherwise mtd 5, the search list.
        if(cond.lbp == null || cond.lbp.trim().length()==0) {
            cond.mtd=1;
        } else cond.mtd = 5;

        cond.url="/servlet/com.dortemex.comm.qa.QaBoarderAdminS";
        printJspPage(req, res,  "/board/qna/goUrl.jsp");

    }

    /**
     * Fills the fields the server decides. A reply goes one level deeper and one position later
     * than the submitted values, so relv 0 and rest 2 become 1 and 3. A new post starts its own
     * thread, with qanareid equal to its qanapkid and both counters at 0. The date is set, the
     * author trimmed and qanacont reset to 0.
     */
    public QaBoarderC setEntity(QaBoarderC cond) {
        if (cond.gu.length()!=0) { // 답글쓰기
            cond.qanarelv += 1;
            cond.qanarest += 1;
        } else { //새글쓰기
            cond.qanareid = cond.qanapkid;
            cond.qanarelv = 0;
            cond.qanarest = 0;
        }
        cond.qanawdat=DateTime.getDateString();

        cond.qanawaut=cond.qanawaut.trim();
        cond.qanacont=0;
        return cond;
    }

    // 수정하기
    public void upDate(HttpServletRequest req, HttpServletResponse res, QaBoarderTranC tranCond) throws Exception{
        // Edits a post. Unlike register, it does not rethrow failures: it rolls back the
        // transaction, deletes any new upload, and forwards to the password error page with
        // qanagubn in the query string.
        boolean result = false;
        QaBoarderC cond = new QaBoarderC();
        SessionObject so = SessionControl.getCurrUser(req);
        tranCond.box.copyToEntity(cond);
        cond.qanausid=so.usernumb;

        UDBTranResource resource = null;

        UserTransaction tx = null;
        try {
            resource = new UDBTranResource();
            tx = resource.getUserTransaction();
            TBMQANAFDbWrap qanaDbWrap = new TBMQANAFDbWrap(resource);

            if (tranCond.fname!= null) {
                cond.qanafnam=tranCond.fname;
                if (tranCond.filesize ==0) tranCond.filesize++;
            } else {
                cond.qanafnam="";
            }
            cond.qanafsiz = tranCond.filesize;
            // The write date is replaced with the edit date.
            cond.qanawdat=DateTime.getDateString();
            Utility.fixNull(cond);
            qanaDbWrap.updateAdm(cond);
            tx.commit();
            result = true;
        } catch(Exception e) {
            try {tx.rollback(); } catch(Exception e1) {}
            if (tranCond.fname != null)  CommUtil.fileDel(PATH,tranCond.fname);
            result = false;
        } finally {
            if (resource != null) resource.release();
        }

        req.setAttribute("cond", cond);
        if(result == true) {
            // lbp.length() relies on fixNull having run; an empty lbp means mtd 1, the full list,
            // otherwise mtd 5.
            if(cond.lbp.length()==0) cond.mtd=1;
            else cond.mtd=5;
            cond.url="/servlet/com.dortemex.comm.qa.QaBoarderAdminS";
            printJspPage(req, res,  "/board/qna/goUrl.jsp");
        } else {
        	String para = new StringBuffer("?qanagubn=").append(cond.qanagubn).toString();
			this.getServletContext().getRequestDispatcher("/board/qna/qna_password_error.jsp" + para).forward(req, res);
        }
    }

}
