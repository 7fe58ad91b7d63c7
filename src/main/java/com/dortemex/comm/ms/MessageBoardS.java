/*
 * Serves the logged-in user's message pages: the received list, the sent list, viewing one message
 * and deleting messages. doPreTask chooses one of these by the mtd parameter. Each handler copies
 * the request into a MessageC and sets its owner field from the session user number. It then
 * queries through a resource released in finally and passes a PageControl and results to a JSP in
 * a ColumnList attribute. deleteData instead forwards back to a list, and removes attached files
 * from PATH, which init sets.
 */
package com.dortemex.comm.ms;

import com.dortemex.comm.SessionBaseServlet;
import com.dortemex.comm.SessionControl;
import com.dortemex.comm.SessionObject;
import com.dortemex.db.TBMMESGFDbWrap;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.PageControl;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;

import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.Utility;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class MessageBoardS extends SessionBaseServlet{

	private static String PATH = null;
	
	/**
	 * Deletes rows inside a transaction and, after the commit, deletes each returned file name
	 * from PATH when selectCanFileDel returns 0 or throws DataNotFoundException.
	 */
	public void deleteData(HttpServletRequest req,HttpServletResponse res) throws Exception{
		
		Vector fname = null;
		Box box = HttpUtility.getBox(req);
		SessionObject so = SessionControl.getCurrUser(req);
		
		MessageC cond = new MessageC();				//disposal Condition Object
		box.copyToEntity(cond);
		cond.mesgaccp =so.usernumb.toUpperCase().trim();					//사용자id
		Utility.fixNull(cond);
		ColumnList columnlist = new ColumnList();
		PageControl pc = new PageControl();
		
		UDBTranResource resource = null;	
		UserTransaction tx = null;
		
		try{
			resource = new UDBTranResource();	
			tx = resource.getUserTransaction();					
			TBMMESGFDbWrap mesgDbWrap = new TBMMESGFDbWrap(resource);			
			
			
			// File names are read before the delete, since the rows holding them are gone
			// afterwards.
			fname = mesgDbWrap.selectFname(cond);
			
			mesgDbWrap.delete(cond,box.get("sendread"));			
			
			pc.currPage = box.getInt("currPage");
			// The count is recomputed after the delete, so the page control reflects the remaining
			// rows.
			if(!box.get("sendread").equals("Y"))
				pc.totalCount = mesgDbWrap.getCount(" WHERE MESGACCP ='"+cond.mesgaccp+"'");
			else
				// mesgsend comes from the request; quotes are doubled for the SQL literal
				pc.totalCount = mesgDbWrap.getCount(" WHERE MESGACCP ='"+cond.mesgsend.replace("'", "''")+"'");
			
			columnlist.setData("pc",pc);
			columnlist.setData("cond",cond);
			
			// The commit comes before file removal, so files are deleted only once the row
			// deletion is final.
			tx.commit();
			
			int size = fname.size();
			
			for(int i=0;i<size;i++){
				try {
					if(mesgDbWrap.selectCanFileDel(fname.elementAt(i).toString()) == 0)
						CommUtil.fileDel(PATH,fname.elementAt(i).toString());							
				}catch(DataNotFoundException dne) {					
					CommUtil.fileDel(PATH,fname.elementAt(i).toString());
				}
			}			
			
		}catch(Exception e){
			
			// tx is still null if the resource failed to open; the empty catch absorbs that as
			// well, and the original exception is rethrown.
			try { 
				tx.rollback(); 
			}
			catch(Exception ee1) {}
			throw e;
		}finally{
			if( resource != null )
			resource.release();
		}
		
		StringBuffer para = new StringBuffer();
		
		// Forwards to mtd=1, the received list, or to mtd=4 with sendread=Y, the sent list,
		// keeping currPage.
		if(!box.get("sendread").equals("Y")){
			para.append("/servlet/com.dortemex.comm.ms.MessageBoardS");
			para.append("?mtd=1");
			para.append("&currPage=");
			para.append(box.getInt("currPage"));
		}else{
			para.append("/servlet/com.dortemex.comm.ms.MessageBoardS");
			para.append("?mtd=4");
			para.append("&currPage=");
			para.append(box.getInt("currPage"));
			para.append("&sendread=Y");
		}
		getServletContext().getRequestDispatcher(para.toString()).forward(req,res);							
	}

	public void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception{

		// A missing or non-numeric mtd makes parseInt throw NumberFormatException; numbers other
		// than 1 to 4 do nothing.
		switch( Integer.parseInt( req.getParameter("mtd")) ) {
				
			case 1 : 						//List
				listData( req, res );
				break;
			case 2 :						//delete				
				deleteData( req, res );				
				break;
			case 3 : 						//view
				viewMessage(req,res);
				break;
			case 4 : 						//보낸 리스트				
				sendListData(req,res);
				break;
			default :
				break;
		}
	}

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		
		try{
			Config conf = new Configuration();
			// Any exception while reading the setting falls back to the fixed directory below.
			PATH = conf.get("com.dortemex.comm.message.file.path");
			
		}catch(Exception e){
			PATH = "/Dortemex/DortemexApp.ear/dortemexWeb.war/pds/msdown/";
		}
	}	

	public void listData( HttpServletRequest req, HttpServletResponse res )  throws Exception{

		Box box = HttpUtility.getBox(req);
		SessionObject so = SessionControl.getCurrUser(req);

		ColumnList columnlist = new ColumnList();
		
		int total_count = 0;
		int check_count = 0;
		PageControl pc = new PageControl();
		
		MessageC cond = new MessageC();
		box.copyToEntity(cond);
		cond.mesgaccp = so.usernumb.toUpperCase().trim();
		
		ConnectionResource resource	=	null;
		
		try{
			resource = new UDBConnResource();
			TBMMESGFDbWrap mesgDbWrap	= new TBMMESGFDbWrap( resource );
			TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(resource);

			Utility.fixNull(cond);
		
			// Counts only this recipient's rows with MESGACDE = 'N'; check_count is passed to the
			// JSP in both branches.
			total_count = mesgDbWrap.getCount(" WHERE MESGACCP ='"+cond.mesgaccp.trim()+"' AND MESGACDE = 'N'");
			check_count = mesgDbWrap.checkCount(cond.mesgaccp);
			
			
			// With no rows, only a page control with totalCount 0 and check are set, and there is
			// no vector.
			if (total_count==0) {
				
				pc.totalCount = 0;			
				columnlist.setData("pc",pc);
				columnlist.setData("check",check_count+"");
			
			}else {
				// The if/else covers only currPage, and the lines after it run for every non-empty
				// list; for example, 23 rows and an empty currPage give currPage 1 with 10 per
				// page, passed to setPageControl(23).
				if (box.getString("currPage").length() == 0) {
					pc.currPage = 1;
				} else
					pc.currPage= box.getInt("currPage");
					pc.unitPage=10;					
					pc.countPerPage = 10;					
					pc.setPageControl( total_count );					
					
					columnlist.setData("pc",pc);
					columnlist.setData("check",check_count+"");
					// The page of rows from selectAll passes through getByUserName before being
					// stored as vector.
					columnlist.setData("vector", userDbWrap.getByUserName(mesgDbWrap.selectAll( cond, pc) ) );								
			}
		}finally{			
			if( resource != null ) resource.release();
		}
		
		req.setAttribute( "columnlist", columnlist);		
		printJspPage(req, res, CommUtil.getJspName("JJ01010102"));
	}
	
	public void sendListData(HttpServletRequest req,HttpServletResponse res) throws Exception{
		
		Box box = HttpUtility.getBox(req);
		
		MessageC cond = new MessageC();
		box.copyToEntity(cond);
		// Unlike listData, this sets the sender field and runs fixNullAndTrim on the copied
		// values.
		cond.mesgsend = SessionControl.getCurrUser(req).usernumb.toUpperCase();
		
		Utility.fixNullAndTrim(cond);
	
		ColumnList columnlist = new ColumnList();		
		PageControl pc = new PageControl();
		
		ConnectionResource resource =null;
		
		try{

			resource = new UDBConnResource();
			TBMMESGFDbWrap mesgDbWrap	= new TBMMESGFDbWrap( resource );
			TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(resource);		
		
			// Counts this sender's rows with MESGSEDE = 'N'; no check count is added here.
			int total_count = mesgDbWrap.getCount(" WHERE MESGSEND ='"+cond.mesgsend+"' AND MESGSEDE = 'N'");
			
			if(total_count == 0 ){
				pc.totalCount = 0;			
				columnlist.setData("pc",pc);
				
			}else{
				if(box.getString("currPage").length() == 0)
					pc.currPage = 1;
				else
					pc.currPage = box.getInt("currPage");
					pc.unitPage=10;
					pc.countPerPage = 10;
					pc.setPageControl( total_count );						
					columnlist.setData("pc",pc);
					columnlist.setData("vector",userDbWrap.accp_selectName(mesgDbWrap.send_selectAll(cond,pc)));
				
			}			
		}finally{			
			if( resource != null ) resource.release();
		}
		
		req.setAttribute( "columnlist", columnlist);				
		printJspPage(req, res, CommUtil.getJspName("JJ01010103"));		
	}
	
	public void viewMessage(HttpServletRequest req,HttpServletResponse res) throws Exception{
		
		Box box = HttpUtility.getBox(req);
		MessageC cond = new MessageC();	
		box.copyToEntity(cond);
		cond.mesgaccp = SessionControl.getCurrUser(req).usernumb.toUpperCase();
		Utility.fixNullAndTrim(cond);
		
		ColumnList columnlist = new ColumnList();		
		PageControl pc = new PageControl();
		ConnectionResource resource = null;
				
		try{
			resource = new UDBConnResource();
			TBMMESGFDbWrap mesgDbWrap	= new TBMMESGFDbWrap( resource );
			TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(resource);						
					
			// update runs only for a received message, and before select, so the selected row
			// already reflects it.
			if(!box.get("sendread").equals("Y"))
				mesgDbWrap.update(cond);

			
			// cond is replaced by the selected record, so the count below uses that record's
			// mesgaccp.
			cond = userDbWrap.getByUserName(mesgDbWrap.select(cond));	
			pc.currPage = box.getInt("currPage");	
			
			pc.totalCount = mesgDbWrap.getCount(" WHERE MESGACCP ='"+cond.mesgaccp+"'");				
			
			columnlist.setData("pc",pc);						
			columnlist.setData("check",mesgDbWrap.checkCount(cond.mesgaccp)+"");
			columnlist.setData("cond",cond);
			}
			finally{
				if( resource != null ) resource.release();
		}	
		req.setAttribute( "columnlist", columnlist);									
		
		if(!box.get("sendread").equals("Y"))
			printJspPage(req, res, CommUtil.getJspName("JJ01010104"));			//받은쪽지
		else
			printJspPage(req, res, CommUtil.getJspName("JJ01010105"));			//보낸쪽지
	}			
}
