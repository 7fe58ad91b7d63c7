/*
 * Serves a family of popup search and detail pages, choosing the work by the JSP_CODE request
 * parameter. doPreTask copies request parameters into a JeongBoGeomSaek02C condition, adds the
 * session user's department, calls one private helper for the code, collects the results in a
 * ColumnList stored as request attribute "list", and renders the JSP that CommUtil.getJspName maps
 * the code to. Each helper opens its own host or UDB connection and releases it in a finally
 * block, so no connection outlives one helper call. The paged helpers share one routine: fill
 * cond.page from the submitted strings with defaults, count rows only when no total was submitted,
 * call setPageControl, then fetch the page. The "All" helpers feed spreadsheet downloads.
 */
package com.dortemex.comm.pop;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.comm.SessionControl;
import com.dortemex.comm.vend.VenderUtil;
import com.dortemex.db.TBEVENF1;
import com.dortemex.db.TBEVENF1DbWrap;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.db.os390.TBEBPFF1DbWrap;
import com.dortemex.db.os390.TBEBSJF1;
import com.dortemex.db.os390.TBEBSJF1DbWrap;
import com.dortemex.db.os390.TBEBSTF1DbWrap;
import com.dortemex.db.os390.TBENRTF1;
import com.dortemex.db.os390.TBENRTF1DbWrap;
import com.dortemex.db.os390.TBEQSAF1DbWrap;
import com.dortemex.db.os390.TBESJHF1DbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.db.HOSTConnResource;
import com.dortemex.pbf.db.UDBConnResource;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class JeongBoGeomSaek02S extends SessionBaseServlet {
	/**
	 * Directory checked for a material's photo file; read once when the class loads and shared by
	 * every request.
	 */
	private static String PATH = null;
	/**
	 * Web prefix used to build the photo link handed to the page when the matching file exists
	 * under PATH.
	 */
	private static String URL = null;
    static {
        try {
            // If reading either configuration key throws, the catch block sets both values to its
            // fixed defaults, so PATH and URL always come from the same source.
            Config conf = new Configuration();
            PATH = conf.get("com.dortemex.bosu.jajae.photo.path");
            URL = conf.get("com.dortemex.bosu.jajae.photo.url");
        }catch (Exception ex) {
            PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/bosu/jajae/photo/";
            URL = "/bosu/jajae/photo/";
        }
    }
    
    /**
     * Runs for every request before the page is printed; the list attribute is set even when the
     * code matches no branch, in which case the JSP receives an empty ColumnList.
     */
    protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
        Box box = HttpUtility.getBox(req);
        JeongBoGeomSaek02C cond = new JeongBoGeomSaek02C();
        // Request parameters are copied onto the condition's fields and then passed through
        // CommUtil.fixNullAndTrimUpper, so every helper reads the processed values rather than the
        // raw box.
        box.copyToEntity(cond);
        CommUtil.fixNullAndTrimUpper(cond);
        String JSP_CODE = box.get("JSP_CODE");
        ColumnList list = new ColumnList();
        try {
            // The department comes from the session, not the request, and is written before any
            // query, so helpers that pass the whole cond carry it into their queries.
            cond.userdept = SessionControl.getCurrUser(req).userdept;
            // Codes with an empty branch, here GT01010101, GT01010301, GT01010501 and GT01010801,
            // render their page without any data.
            if (JSP_CODE.equals("GT01010101")) {
                // page needs no data
            }
            else if (JSP_CODE.equals("GT01010102")) {
                // Paged searches echo the paging state and the search inputs back to the page so
                // it can redraw its filters and build links to other pages; by this point the
                // helper has already filled cond.page.
                list.setData("vector", this.getByHyeobRyeokSaWon(cond));
                list.setData("page", cond.page);
                list.setData("gubun", cond.gubun);
                list.setData("jogeon", cond.jogeon);
                list.setData("sort", cond.sort);
                list.setData("kind", cond.kind);
            }
            else if (JSP_CODE.equals("GT01010103")) {
                // Export codes return every row rather than one page, plus a fixed spreadsheet
                // file name for the page to use.
                list.setData("vector", this.getByHyeobRyeokSaWonAll(cond));
                list.setData("filename", "getByHyeobRyeokSaWon.xls");
            }
            else if (JSP_CODE.equals("GT01010104")) {
                list.setData("vector", this.getByDangSaSaWon(cond));
                list.setData("page", cond.page);
                list.setData("gubun", cond.gubun);
                list.setData("jogeon", cond.jogeon);
                list.setData("sort", cond.sort);
                list.setData("kind", cond.kind);
            }
            else if (JSP_CODE.equals("GT01010105")) {
                list.setData("vector", this.getByDangSaSaWonAll(cond));
                list.setData("filename", "getByDangSaSaWon.xls");
            }
            else if (JSP_CODE.equals("GT01010201")) {
                // Only echoes the submitted count; no query runs for this code.
                list.setData("count", box.get("count"));
            }
            else if (JSP_CODE.equals("GT01010202")) {
                // Unlike the employee searches, this search echoes count instead of kind.
                list.setData("vector", this.getByHyeobRyeokSaGeomSaek(cond));
                list.setData("page", cond.page);
                list.setData("gubun", cond.gubun);
                list.setData("jogeon", cond.jogeon);
                list.setData("sort", cond.sort);
                list.setData("count", box.get("count"));
            }
            else if (JSP_CODE.equals("GT01010203")) {
                list.setData("vector", this.getByHyeobRyeokSaGeomSaekAll(cond));
                list.setData("filename", "getByHyeobRyeokSaGeomSaek.xls");
            }
            else if (JSP_CODE.equals("GT01010204")) {
                // Single-record lookups store their result under "entity" instead of "vector".
                list.setData("entity", this.getByHyeobRyeokSaJoHoe(cond));
            }
            else if (JSP_CODE.equals("GT01010301")) {
                // page needs no data
            }
            else if (JSP_CODE.equals("GT01010302")) {
                list.setData("vector", this.getByTongHabProjGeomSaek(cond));
                list.setData("page", cond.page);
                list.setData("gubun", cond.gubun);
                list.setData("jogeon", cond.jogeon);
                list.setData("sort", cond.sort);
            }
            else if (JSP_CODE.equals("GT01010303")) {
                list.setData("vector", this.getByTongHabProjGeomSaekAll(cond));
                list.setData("filename", "getByTongHabProjGeomSaek.xls");
            }
            else if (JSP_CODE.equals("GT01010801")) {
                // page needs no data
            }
            else if (JSP_CODE.equals("GT01010802")) {
                list.setData("vector", this.getByGeoRaeCheoGeomSaek(cond));
                list.setData("page", cond.page);
                list.setData("gubun", cond.gubun);
                list.setData("jogeon", cond.jogeon);
                list.setData("sort", cond.sort);
            }
            else if (JSP_CODE.equals("GT01010803")) {
                list.setData("vector", this.getByGeoRaeCheoGeomSaekAll(cond));
                list.setData("filename", "getByGeoRaeCheoGeomSaek.xls");
            }
            else if (JSP_CODE.equals("GT01010401")) {
                list.setData("entity", this.getByBoSuJaJaeJeongBoJoHoe(cond));
            }
            else if (JSP_CODE.equals("GT01010402")) {
                list.setData("entity", this.getByGeoRaeSeonJeongBoJoHoe(cond));
            }
            else if (JSP_CODE.equals("GT01010501")) {
                // page needs no data
            }
            else if (JSP_CODE.equals("GT01010502")) {
                // These helpers receive the list and write their entries into it themselves
                // instead of returning a value.
                this.getByBoSuJaJaeSeriGeomSaek(cond, list);
            }
            else if (JSP_CODE.equals("GT01010503")) {
                this.getByBoSuJaJaeSeriGeomSaekAll(cond, list);
            }
            else if (JSP_CODE.equals("GT01010701")) {
                this.getByBoSuGongSaBeonHoJeongBo(cond, list);
            }
        }catch (DataNotFoundException ex) {
            list.setData("message", ex.getMessage());
        }
        // The attribute must be set before printJspPage, since the JSP reads all its data from
        // "list".
        req.setAttribute("list", list);
        this.printJspPage(req, res, CommUtil.getJspName(JSP_CODE));
    }
    
    /**
     * Looks up by the condition's bstmno on the host connection and stores the result as "vlist",
     * the only helper that uses that key.
     */
    private void getByBoSuGongSaBeonHoJeongBo(JeongBoGeomSaek02C cond, ColumnList list) throws Exception {
        ConnectionResource hostRes = null;
        try {
            hostRes = new HOSTConnResource();
            TBEBSTF1DbWrap bstDbWrap = new TBEBSTF1DbWrap(hostRes);
            list.setData("vlist", bstDbWrap.getByBoSuGongSaBeonHoJeongBo(cond.bstmno));
        }finally {
            // The release runs whether or not the lookup throws, so the host connection is
            // returned either way.
            if (hostRes != null) hostRes.release();
        }
    }
    
    /**
     * The new entity is only a placeholder; the lookup result replaces it, and if the lookup
     * throws, the exception propagates and nothing is returned.
     */
    private TBENRTF1 getByBoSuJaJaeJeongBoJoHoe(JeongBoGeomSaek02C cond) throws Exception {
        TBENRTF1 entity = new TBENRTF1();
        ConnectionResource resource = null;
        try {
            resource = new HOSTConnResource();
            TBENRTF1DbWrap nrtDbWrap = new TBENRTF1DbWrap(resource);
            entity = nrtDbWrap.getByBoSuJaJaeInfo(cond.jogeon);
            // The photo link is set only when a file named after cenrtnit with a .jpg suffix
            // exists under PATH; for cenrtnit A1 the link becomes URL + "/" + "A1.jpg". Otherwise
            // cenrtimg keeps whatever the lookup returned.
            if (CommUtil.isFile(PATH, entity.cenrtnit + ".jpg"))
                entity.cenrtimg = URL + "/" + entity.cenrtnit + ".jpg";
        }finally {
            if (resource != null) resource.release();
        }
        return entity;
    }
    
	/**
	 * Paged search over the host connection that fills list itself; the four paging fields are
	 * parsed in this order because the countPerPage default depends on the unitCount already
	 * settled.
	 */
	private void getByBoSuJaJaeSeriGeomSaek(JeongBoGeomSaek02C cond, ColumnList list) throws Exception {
	    ConnectionResource resource = null;
	    try {
	        resource = new HOSTConnResource();
	        TBEBPFF1DbWrap bpfDbWrap = new TBEBPFF1DbWrap(resource);
	        try {
	            // A missing or non-numeric unitCount defaults to 100 rows.
	            cond.page.unitCount = Integer.parseInt(cond.unitCount);
	        }catch (NumberFormatException ex) {
	            cond.page.unitCount = 100;
	        }
	        try {
	            cond.page.countPerPage = Integer.parseInt(cond.countPerPage);
	        }catch (NumberFormatException ex) {
	            // countPerPage falls back to the unitCount just settled, so an empty unitCount and
	            // countPerPage both become 100, while unitCount 50 with an empty countPerPage
	            // gives 50.
	            cond.page.countPerPage = cond.page.unitCount;
	        }
	        try {
	            cond.page.currPage = Integer.parseInt(cond.currPage);
	        }catch (NumberFormatException ex) {
	            cond.page.currPage = 1;
	        }
	        try {
	            cond.page.totalCount = Integer.parseInt(cond.totalCount);
	        }catch (NumberFormatException ex) {
	            // The count query runs only when the page did not submit a total, so moving
	            // between pages can reuse the total from the first search and skip the count.
	            cond.page.totalCount = bpfDbWrap.getByBoSuJaJaeSeriGeomSaekCount(cond);
	        }
	        // setPageControl runs only after every paging field is set, and the search below
	        // receives cond with the resulting page state.
	        cond.page.setPageControl();
	        list.setData("vector", bpfDbWrap.getByBoSuJaJaeSeriGeomSaek(cond));
            list.setData("page", cond.page);
            list.setData("gubun", cond.gubun);
            list.setData("jogeon", cond.jogeon);
            list.setData("sort", cond.sort);
	    }finally {
	        if (resource != null) resource.release();
	    }
	}
	
	/**
	 * Export variant: it keeps the same search but makes a single page hold every row.
	 */
	private void getByBoSuJaJaeSeriGeomSaekAll(JeongBoGeomSaek02C cond, ColumnList list) throws Exception {
	    ConnectionResource resource = null;
	    try {
	        resource = new HOSTConnResource();
	        TBEBPFF1DbWrap bpfDbWrap = new TBEBPFF1DbWrap(resource);
	        try {
	            cond.page.totalCount = Integer.parseInt(cond.totalCount);
	        }catch (NumberFormatException ex) {
	            // As in the paged search, a submitted total skips the count query.
	            cond.page.totalCount = bpfDbWrap.getByBoSuJaJaeSeriGeomSaekCount(cond);
	        }
	        cond.page.currPage = 1;
	        // Setting the page size to the total turns the whole result into page 1: with 357
	        // matches, currPage 1, unitCount 357 and countPerPage 357 give one page of all rows.
	        // The total must be known first, which is why the count comes before these lines.
	        cond.page.unitCount = cond.page.totalCount;
	        cond.page.countPerPage = cond.page.totalCount;
	        cond.page.setPageControl();
	        list.setData("vector", bpfDbWrap.getByBoSuJaJaeSeriGeomSaek(cond));
	        list.setData("filename", "getByBoSuJaJaeSeriGeomSaek.xls");
	    }finally {
	        if (resource != null) resource.release();
	    }
	}
	
	/**
	 * Paged search through TBEQSAF1DbWrap on the host connection, using the same default chain as
	 * the other paged helpers; the count and the page query take gubun and jogeon as separate
	 * arguments rather than the whole cond.
	 */
	private Vector getByDangSaSaWon(JeongBoGeomSaek02C cond) throws Exception {
	    ConnectionResource resource = null;
	    Vector vector = null;
	    try {
	        resource = new HOSTConnResource();
	        TBEQSAF1DbWrap qsaDbWrap = new TBEQSAF1DbWrap(resource);
	        
	        try {
	            cond.page.unitCount = Integer.parseInt(cond.unitCount);
	        }catch (NumberFormatException ex) {
	            cond.page.unitCount = 100;
	        }
	        
	        try {
	            cond.page.countPerPage = Integer.parseInt(cond.countPerPage);
	        }catch (NumberFormatException ex) {
	            cond.page.countPerPage = cond.page.unitCount;
	        }
	        
	        try {
	            cond.page.currPage = Integer.parseInt(cond.currPage);
	        }catch (NumberFormatException ex) {
	            cond.page.currPage = 1;
	        }
	        
	        try {
	            cond.page.totalCount = Integer.parseInt(cond.totalCount);
	        }catch (NumberFormatException ex) {
	            cond.page.totalCount = qsaDbWrap.getByDangSaSaWonCount(cond.gubun, cond.jogeon);
	        }
	        
	        cond.page.setPageControl();
	        
	        vector = qsaDbWrap.getByDangSaSaWon(cond.gubun, cond.jogeon, cond.sort, cond.page);
	    }finally {
	        if (resource != null) resource.release();
	    }
	    return vector;
	}
	
	/**
	 * Export variant that calls the same paged query but leaves cond.page as received: no paging
	 * string is parsed and setPageControl is not called here.
	 */
	private Vector getByDangSaSaWonAll(JeongBoGeomSaek02C cond) throws Exception {
	    ConnectionResource resource = null;
	    Vector vector = null;
	    try {
	        resource = new HOSTConnResource();
	        TBEQSAF1DbWrap qsaDbWrap = new TBEQSAF1DbWrap(resource);
	        vector = qsaDbWrap.getByDangSaSaWon(cond.gubun, cond.jogeon, cond.sort, cond.page);
	    }finally {
	        if (resource != null) resource.release();
	    }
	    return vector;
	}
	
	/**
	 * Fetches one record by gubun and jogeon from the host; the select result replaces the initial
	 * empty entity.
	 */
	private TBEBSJF1 getByGeoRaeSeonJeongBoJoHoe(JeongBoGeomSaek02C cond) throws Exception {
	    TBEBSJF1 entity = new TBEBSJF1();
	    ConnectionResource resource = null;
	    try {
	        resource = new HOSTConnResource();
	        TBEBSJF1DbWrap bsjDbWrap = new TBEBSJF1DbWrap(resource);
	        entity = bsjDbWrap.select(cond.gubun, cond.jogeon);
	    }finally {
	        if (resource != null) resource.release();
	    }
	    return entity;
	}
	
    /**
     * Same paging routine on the UDB connection; here both the count and the page query take the
     * whole cond, so userdept and every other copied field reach the query.
     */
    private Vector getByHyeobRyeokSaGeomSaek(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new UDBConnResource();
            TBEVENF1DbWrap venDbWrap = new TBEVENF1DbWrap(resource);
            
            try {
                cond.page.unitCount = Integer.parseInt(cond.unitCount);
            }catch (NumberFormatException ex) {
                cond.page.unitCount = 100;
            }
            
            try {
                cond.page.countPerPage = Integer.parseInt(cond.countPerPage);
            }catch (NumberFormatException ex) {
                cond.page.countPerPage = cond.page.unitCount;
            }
            
            try {
                cond.page.currPage = Integer.parseInt(cond.currPage);
            }catch (NumberFormatException ex) {
                cond.page.currPage = 1;
            }
            
            try {
                cond.page.totalCount = Integer.parseInt(cond.totalCount);
            }catch (NumberFormatException ex) {
                cond.page.totalCount = venDbWrap.getByHyeobRyeokSaGeomSaekCount(cond);
            }
            
            cond.page.setPageControl();
            
            vector = venDbWrap.getByHyeobRyeokSaGeomSaek(cond);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }

    /**
     * Export variant that runs the paged search with cond.page untouched, on the same UDB wrapper.
     */
    private Vector getByHyeobRyeokSaGeomSaekAll(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new UDBConnResource();
            TBEVENF1DbWrap venDbWrap = new TBEVENF1DbWrap(resource);
            vector = venDbWrap.getByHyeobRyeokSaGeomSaek(cond);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }

	/**
	 * The selected view row passes through VenderUtil.codeValue before it reaches the page, so the
	 * entity returned is that call's result rather than the raw row.
	 */
	private TBEVENF1 getByHyeobRyeokSaJoHoe(JeongBoGeomSaek02C cond) throws Exception {
        TBEVENF1 entity = new TBEVENF1();
        ConnectionResource resource = null;
        try {
            resource = new UDBConnResource();
            TBEVENF1DbWrap vendDbWrap = new TBEVENF1DbWrap(resource);
            entity = VenderUtil.codeValue(vendDbWrap.selectView(cond.jogeon));
        }finally {
            if (resource != null) resource.release();
        }
        return entity;
    }
    
    /**
     * Paged search through TBMUSERFDbWrap on the UDB connection, with the same default chain;
     * gubun, jogeon, sort and page are passed separately.
     */
    private Vector getByHyeobRyeokSaWon(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new UDBConnResource();
            TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(resource);

            try {
                cond.page.unitCount = Integer.parseInt(cond.unitCount);
            }catch (NumberFormatException ex) {
                cond.page.unitCount = 100;
            }
            
            try {
                cond.page.countPerPage = Integer.parseInt(cond.countPerPage);
            }catch (NumberFormatException ex) {
                cond.page.countPerPage = cond.page.unitCount;
            }
            
            try {
                cond.page.currPage = Integer.parseInt(cond.currPage);
            }catch (NumberFormatException ex) {
                cond.page.currPage = 1;
            }
            
            try {
                cond.page.totalCount = Integer.parseInt(cond.totalCount);
            }catch (NumberFormatException ex) {
                cond.page.totalCount = userDbWrap.getByHyeobRyeokSaWonCount(cond.gubun, cond.jogeon);
            }
            
            cond.page.setPageControl();
            
            vector = userDbWrap.getByHyeobRyeokSaWon(cond.gubun, cond.jogeon, cond.sort, cond.page);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }
    
    /**
     * This export uses a dedicated query that takes no page at all, unlike getByDangSaSaWonAll,
     * which reuses its paged query.
     */
    private Vector getByHyeobRyeokSaWonAll(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new UDBConnResource();
            TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(resource);
            vector = userDbWrap.getByHyeobRyeokSaWonAll(cond.gubun, cond.jogeon, cond.sort);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }
    
    /**
     * Paged project search on the host connection through TBEBSJF1DbWrap, the same wrapper the
     * single-record lookup in getByGeoRaeSeonJeongBoJoHoe uses.
     */
    private Vector getByTongHabProjGeomSaek(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new HOSTConnResource();
            TBEBSJF1DbWrap bsjDbWrap = new TBEBSJF1DbWrap(resource);
            
            try {
                cond.page.unitCount = Integer.parseInt(cond.unitCount);
            }catch (NumberFormatException ex) {
                cond.page.unitCount = 100;
            }
            
            try {
                cond.page.countPerPage = Integer.parseInt(cond.countPerPage);
            }catch (NumberFormatException ex) {
                cond.page.countPerPage = cond.page.unitCount;
            }
            
            try {
                cond.page.currPage = Integer.parseInt(cond.currPage);
            }catch (NumberFormatException ex) {
                cond.page.currPage = 1;
            }
            
            try {
                cond.page.totalCount = Integer.parseInt(cond.totalCount);
            }catch (NumberFormatException ex) {
                cond.page.totalCount = bsjDbWrap.getByTongHabProjGeomSaekCount(cond.gubun, cond.jogeon);
            }
            
            cond.page.setPageControl();
            
            vector = bsjDbWrap.getByTongHabProjGeomSaek(cond.gubun, cond.jogeon, cond.sort, cond.page);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }
    
    /**
     * Export through a separate query that takes gubun, jogeon and sort but no page.
     */
    private Vector getByTongHabProjGeomSaekAll(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new HOSTConnResource();
            TBEBSJF1DbWrap bsjDbWrap = new TBEBSJF1DbWrap(resource);
            vector = bsjDbWrap.getByTongHabProjGeomSaekAll(cond.gubun, cond.jogeon, cond.sort);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }
    
    /**
     * Paged search through TBESJHF1DbWrap on the host connection, with the same default chain as
     * the others.
     */
    private Vector getByGeoRaeCheoGeomSaek(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new HOSTConnResource();
            TBESJHF1DbWrap sjhDbWrap = new TBESJHF1DbWrap(resource);

            try {
                cond.page.unitCount = Integer.parseInt(cond.unitCount);
            }catch (NumberFormatException ex) {
                cond.page.unitCount = 100;
            }
            
            try {
                cond.page.countPerPage = Integer.parseInt(cond.countPerPage);
            }catch (NumberFormatException ex) {
                cond.page.countPerPage = cond.page.unitCount;
            }
            
            try {
                cond.page.currPage = Integer.parseInt(cond.currPage);
            }catch (NumberFormatException ex) {
                cond.page.currPage = 1;
            }
            
            try {
                cond.page.totalCount = Integer.parseInt(cond.totalCount);
            }catch (NumberFormatException ex) {
                cond.page.totalCount = sjhDbWrap.getByGeoRaeCheoGeomSaekCount(cond.gubun, cond.jogeon);
            }
            
            cond.page.setPageControl();
            
            vector = sjhDbWrap.getByGeoRaeCheoGeomSaek(cond.gubun, cond.jogeon, cond.sort, cond.page);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }
    
    /**
     * Export counterpart that uses its own query without paging.
     */
    private Vector getByGeoRaeCheoGeomSaekAll(JeongBoGeomSaek02C cond) throws Exception {
        ConnectionResource resource = null;
        Vector vector = null;
        try {
            resource = new HOSTConnResource();
            TBESJHF1DbWrap sjhDbWrap = new TBESJHF1DbWrap(resource);
            vector = sjhDbWrap.getByGeoRaeCheoGeomSaekAll(cond.gubun, cond.jogeon, cond.sort);
        }finally {
            if (resource != null) resource.release();
        }
        return vector;
    }
}
