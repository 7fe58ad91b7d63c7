/*
 * Handles one administrative request in doTask by dispatching on the request's JSP_CODE to write
 * methods and read methods, then forwards the filled ColumnList to the page named by the JSP_URL
 * request attribute. The write methods insert, update or delete group permissions (TBMGRUPF),
 * program permissions (TBMAUTHF) or program codes (TBMPGCDF). Each write method runs in its own
 * UDBTranResource transaction, commits, and returns a short result code. The read methods use a
 * plain UDBConnResource and fill the list under the keys "TBMUSERF", "TBMPGCDF", "vector", "cond"
 * and "filename". Where a screen both writes and reads, the write commits before the listing query
 * runs, so the listing already shows the change.
 */
package com.dortemex.comm.admin;

import com.dortemex.comm.AuthorityBaseServlet;
import com.dortemex.db.TBMAUTHF;
import com.dortemex.db.TBMAUTHFDbWrap;
import com.dortemex.db.TBMGRUPF;
import com.dortemex.db.TBMGRUPFDbWrap;
import com.dortemex.db.TBMPGCDF;
import com.dortemex.db.TBMPGCDFDbWrap;
import com.dortemex.db.TBMUSERF;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.db.cond.CommCondition;
import com.dortemex.pbf.ColumnList;
import com.dortemex.pbf.CommUtil;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jsp.StringConv;
import com.dortemex.pbf.jtx.UDBTranResource;
import com.dortemex.pbf.servlet.BoxUtility;
import com.dortemex.pbf.servlet.EntityBox;
import com.ibm.ejs.cm.portability.DuplicateKeyException;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Utility;
import org.jsn.jdf.db.BusinessException;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.db.NoAffectedException;
import org.jsn.jdf.jtx.UserTransaction;

/**
 * Declares no fields, so all per-request state travels in the EntityBox and ColumnList passed from
 * doTask into the helper methods.
 */
public class ManageUserAuth01S extends AuthorityBaseServlet {

  /**
   * Deletes every selected row in a single transaction, so a failure on any row rolls back all of
   * the deletions. It returns "DTS" only after the commit succeeds.
   */
  private String deleteByGrupAuth(EntityBox box) throws Exception {
  //그룹이름 별 프로그램 사용가능 유무를 테이블에서 지우기위해 엔터티박스로 받아서
  //선택항목(check)에 해당하는 사용자번호와 그룹으로 삭제하는 로직
    Vector vector = box.copyToEntity(TBMGRUPF.class, "grupnumb", box.getArray("check"));

    TBMGRUPF grupf = null;

    UserTransaction v_tran = null;
    UDBTranResource v_conn = null;

    try {
      v_conn = new UDBTranResource();
      v_tran = v_conn.getUserTransaction();

      TBMGRUPFDbWrap grupfDbwrap = new TBMGRUPFDbWrap(v_conn);

      // Walks the vector from its last element down to index 0. An empty selection skips the loop,
      // still commits, and still returns "DTS".
      for (int i = vector.size(); --i >= 0;) {
        grupf = (TBMGRUPF)vector.elementAt(i);
        // Normalizes the entity before its key fields are used as delete arguments.
        Utility.fixNullAndTrim(grupf);

        // Deletes by the pair grupnumb plus grupgrup, so only the row matching both values is
        // removed.
        grupfDbwrap.delete(grupf.grupnumb,grupf.grupgrup);
      }
      v_tran.commit();
      
      return "DTS";
      
    } catch(Exception e) {
      // Wraps the rollback so that a failure during it, including v_tran still being null because
      // opening the resource threw, cannot replace the original error.
      try{v_tran.rollback();}catch(Exception _nouse) {}
      // Rethrows as BusinessException carrying only the original message, so the caller does not
      // receive the original exception type.
      throw new BusinessException(e.getMessage());
      
    } finally {
      // Releases the connection in finally, on both the commit path and the failure path.
      if(v_conn != null) v_conn.release();
    }

  }

  /**
   * Follows the same single-transaction, reverse-order pattern as deleteByGrupAuth. The rows are
   * keyed by authnumb and selected through check.
   */
  private String deleteByPGMAuth(EntityBox box) throws Exception {
  //선택항목(check)에 해당하는 사용자번호와 프로그램코드로 권한을 삭제한다
    Vector vector = box.copyToEntity(TBMAUTHF.class, "authnumb", box.getArray("check"));

    TBMAUTHF authf = null;

    UserTransaction v_tran = null;
    UDBTranResource v_conn = null;

    try {
      v_conn = new UDBTranResource();
      v_tran = v_conn.getUserTransaction();

      TBMAUTHFDbWrap authfDbwrap = new TBMAUTHFDbWrap(v_conn);

      for (int i = vector.size(); --i >= 0;) {
        authf = (TBMAUTHF)vector.elementAt(i);
        Utility.fixNullAndTrim(authf);

        // Deletes by the pair authnumb plus authpgcd.
        authfDbwrap.delete(authf.authnumb,authf.authpgcd);
      }
      v_tran.commit();
      
      return "DTS";
      
    } catch(Exception e) {
      try{v_tran.rollback();}catch(Exception _nouse) {}
      throw new BusinessException(e.getMessage());
      
    } finally {
      if(v_conn != null) v_conn.release();
    }
  }

  /**
   * Adds to the list the user record, the current page of group-permission rows under "vector",
   * and cond itself, which carries the paging state back to the page.
   */
  private void getByGroupAuthorityHy(EntityBox box, ColumnList list) throws Exception{
  //condition의 chng 값이 N이면 사용자번호로 사용자정보를 조회하고, 아니면 박스의 값을 그대로 사용한다.
  //그후 그룹권한현황을 페이지 단위로 조회한다
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();

				// When chng is "N", the user record is read from the database by numb. Otherwise
				// the record is rebuilt from the box fields the page sent, which avoids a query.
				if (cond.chng.equals("N")) {
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));
				} else {
					TBMUSERF userf = new TBMUSERF();
					box.copyToEntity(userf);
					Utility.fixNullAndTrim(userf);
					list.setData("TBMUSERF", userf);
				}
        
				TBMGRUPFDbWrap grupDbWrap = new TBMGRUPFDbWrap(v_conn);
  
        // Only the first request of a search runs the count query. Later page requests keep the
        // totalCount that arrives with the page info, which saves a count query on each page.
        cond.page = CommUtil.getPageInfo(box);
        if(cond.page.isFirst)
          cond.page.totalCount = grupDbWrap.getByGroupAuthrityHyCount(cond);
        // Runs after totalCount has been settled, so it sees the fresh count on a first request.
        cond.page.setPageControl();		
				list.setData("vector", grupDbWrap.getByGroupAuthrityHy(cond));
				list.setData("cond", cond);
			} finally {
				if (v_conn != null) v_conn.release();
			}  
  }

  /**
   * Returns the same data as getByGroupAuthorityHy without the paging controls, and names the
   * download file instead of returning cond.
   */
  private void getByGroupAuthorityHyExcel(EntityBox box, ColumnList list) throws Exception{
  //위와 같이 사용자정보를 담고, 엑셀 출력용으로 그룹권한현황 전체를 조회해서 파일명과 함께 리스트에 담는다
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
        
				if (cond.chng.equals("N")) {
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));
				} else {
					TBMUSERF userf = new TBMUSERF();
					box.copyToEntity(userf);
					Utility.fixNullAndTrim(userf);
					list.setData("TBMUSERF", userf);
				}
        
				TBMGRUPFDbWrap grupDbWrap = new TBMGRUPFDbWrap(v_conn);
        cond.page = CommUtil.getPageInfo(box);
        // Widens the row window to run from 0 to totalCount. The total is taken from the request's
        // page info rather than from a count query, so the query returns every row of the search.
        cond.page.currEndCount = cond.page.totalCount; 
        cond.page.currStartCount = 0;

				list.setData("vector", grupDbWrap.getByGroupAuthrityHy(cond));
        list.setData("filename","GroupAuthrityHyunHwang.xls");
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * For any JSP_CODE other than VE01010211 (doTask routes VE01010210 here too), the method only
   * echoes cond back and runs no query.
   */
  private void getByGroupAuthorityInsert(EntityBox box, ColumnList list) throws Exception{
  //JSP_CODE가 VE01010211이면 사용자정보와 사용자 목록을 페이지 단위로 조회하고,
  //리스트에 콘디션값을 셋팅한다
			CommCondition cond = new CommCondition(); 
			box.copyToEntity(cond);
			Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();

				// For VE01010211, the method loads the user by numb and then a paged user list,
				// using the same first-request count rule as the other listings.
				if(box.get("JSP_CODE").equals("VE01010211")) {
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));
	        cond.page = CommUtil.getPageInfo(box);
	        if(cond.page.isFirst)
	          cond.page.totalCount = userDbWrap.getByUserHyCount(cond);
	        cond.page.setPageControl();
					list.setData("vector", userDbWrap.getByUserHy(cond));
				}

				list.setData("cond", cond);
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * Serves two modes. VE01010219 and VE01010225 get a paged program-code listing with cond. Any
   * other code routed here, which is VE01010220 from doTask, gets a download listing named
   * ProgramCodeList.xls.
   */
  private void getByPGMSearch(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();

				TBMPGCDFDbWrap pgcdDbWrap = new TBMPGCDFDbWrap(v_conn);

        if(!box.get("JSP_CODE").equals("VE01010219") && !box.get("JSP_CODE").equals("VE01010225") ) {
          cond.page = CommUtil.getPageInfo(box);
          // In download mode, this branch sets countPerPage to totalCount and starts the window at
          // 0, and it runs no count query.
          cond.page.countPerPage = cond.page.totalCount; 
          cond.page.currStartCount = 0;

  				list.setData("vector", pgcdDbWrap.getByProgramGeomSaekHy(cond));
          list.setData("filename","ProgramCodeList.xls");          
        } else {
          cond.page = CommUtil.getPageInfo(box);
          // In the paged mode, the count query runs only on the first request. setPageControl
          // follows once totalCount is known.
          if(cond.page.isFirst)
            cond.page.totalCount = pgcdDbWrap.getByProgramGeomSaekHyCount(cond);
          cond.page.setPageControl();

          list.setData("vector", pgcdDbWrap.getByProgramGeomSaekHy(cond));
  				list.setData("cond", cond);
        }     
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  
  /**
   * Adds to the list the program record, the current page of program-permission rows, and cond.
   */
  private void getByPGMUseAuthorityHy(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
        
        TBMPGCDF pgcdf = null;
				// When chng is "N", the program is read by pgcd. Otherwise it is rebuilt from the
				// box. Either way, it is stored under "TBMPGCDF" before it is used below.
				if (cond.chng.equals("N")) {
					TBMPGCDFDbWrap pgcdDbWrap = new TBMPGCDFDbWrap(v_conn);
					pgcdf = pgcdDbWrap.select(cond.pgcd);
          list.setData("TBMPGCDF", pgcdf);
				} else {
          pgcdf = new TBMPGCDF();
					box.copyToEntity(pgcdf);
					Utility.fixNullAndTrim(pgcdf);
          list.setData("TBMPGCDF", pgcdf);
				}

        // Copies the program's pgcdauth into cond.auth, so both the count query and the list query
        // receive it.
        cond.auth = pgcdf.pgcdauth;
				TBMAUTHFDbWrap authDbWrap = new TBMAUTHFDbWrap(v_conn);
        
        cond.page = CommUtil.getPageInfo(box);
        if(cond.page.isFirst)
          cond.page.totalCount = authDbWrap.getByProgramAuthorityHyCount(cond);
        cond.page.setPageControl();
				list.setData("vector", authDbWrap.getByProgramAuthorityHy(cond));
				list.setData("cond", cond);
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * Download form of getByPGMUseAuthorityHy. It resolves the program and cond.auth the same way,
   * then reads from 0 to totalCount with no paging controls.
   */
  private void getByPGMUseAuthorityHyExcel(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);
  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
        
        TBMPGCDF pgcdf = null;
				if (cond.chng.equals("N")) {
					TBMPGCDFDbWrap pgcdDbWrap = new TBMPGCDFDbWrap(v_conn);
					pgcdf = pgcdDbWrap.select(cond.pgcd);
          list.setData("TBMPGCDF", pgcdf);
				} else {
          pgcdf = new TBMPGCDF();
					box.copyToEntity(pgcdf);
					Utility.fixNullAndTrim(pgcdf);
          list.setData("TBMPGCDF", pgcdf);
				}

        cond.auth = pgcdf.pgcdauth;
				TBMAUTHFDbWrap authDbWrap = new TBMAUTHFDbWrap(v_conn);
        cond.page = CommUtil.getPageInfo(box);
        // Sets the end of the window to the total carried in the page info and the start to 0, and
        // runs no count query.
        cond.page.currEndCount = cond.page.totalCount; 
        cond.page.currStartCount = 0;
				list.setData("vector", authDbWrap.getByProgramAuthorityHy(cond));
        list.setData("filename","PGMUseAuthorityHyunHwang.xls");
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * Adds to the list the user record, the current page of that user's program-permission rows, and
   * cond, using the same first-request count rule.
   */
  private void getByUserAuthorityHy(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
  		
			try {
				v_conn = new UDBConnResource();
        
				if (cond.chng.equals("N")) {
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));
				} else {
					TBMUSERF userf = new TBMUSERF();
					box.copyToEntity(userf);
					Utility.fixNullAndTrim(userf);
					list.setData("TBMUSERF", userf);
				}

				TBMAUTHFDbWrap authDbWrap = new TBMAUTHFDbWrap(v_conn);
        
        cond.page = CommUtil.getPageInfo(box);
        if(cond.page.isFirst)
          cond.page.totalCount = authDbWrap.getByUserAuthorityHyCount(cond);
        cond.page.setPageControl();
				list.setData("vector", authDbWrap.getByUserAuthorityHy(cond));
				list.setData("cond", cond);
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * Download form of getByUserAuthorityHy. It reads rows from 0 to totalCount and names the file
   * UserAuthorityHyunHwang.xls.
   */
  private void getByUserAuthorityHyExcel(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
        
				if (cond.chng.equals("N")) {
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));
				} else {
					TBMUSERF userf = new TBMUSERF();
					box.copyToEntity(userf);
					Utility.fixNullAndTrim(userf);
					list.setData("TBMUSERF", userf);
				}

				TBMAUTHFDbWrap authDbWrap = new TBMAUTHFDbWrap(v_conn);
        cond.page = CommUtil.getPageInfo(box);
        cond.page.currEndCount = cond.page.totalCount; 
        cond.page.currStartCount = 0;
				list.setData("vector", authDbWrap.getByUserAuthorityHy(cond));
        list.setData("filename","UserAuthorityHyunHwang.xls");
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * For any JSP_CODE other than VE01010209 (doTask routes VE01010208 here too), the method only
   * puts cond into the list.
   */
  private void getByUserAuthorityInsert(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
			Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
          
				// For VE01010209, the method loads the user by numb and a paged program-code list,
				// presumably as candidates to grant. Paging uses the program-code count on the
				// first request.
				if (box.get("JSP_CODE").equals("VE01010209")) {
        
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));

          TBMPGCDFDbWrap pgcdDbWrap = new TBMPGCDFDbWrap(v_conn);
          cond.page = CommUtil.getPageInfo(box);
          if(cond.page.isFirst)
            cond.page.totalCount = pgcdDbWrap.getByProgramGeomSaekHyCount(cond);
          cond.page.setPageControl();
    			list.setData("vector", pgcdDbWrap.getByProgramGeomSaekHy(cond));
				} 
        
				list.setData("cond", cond);
			} finally {
				if (v_conn != null) v_conn.release();
			}  
  }

  /**
   * Adds to the list the user record, the current page of group rows for the user, and cond. It is
   * also the listing that doTask runs after a VE01010204 write.
   */
  private void getByUserGroupHy(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
        
				if (cond.chng.equals("N")) {
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));
				} else {
					TBMUSERF userf = new TBMUSERF();
					box.copyToEntity(userf);
					Utility.fixNullAndTrim(userf);
					list.setData("TBMUSERF", userf);
				}

				TBMGRUPFDbWrap grupDbWrap = new TBMGRUPFDbWrap(v_conn);      
        cond.page = CommUtil.getPageInfo(box);
        if(cond.page.isFirst)
          cond.page.totalCount = grupDbWrap.getByUserGroupHyCount(cond);
        cond.page.setPageControl();
				list.setData("vector", grupDbWrap.getByUserGroupHy(cond));
				list.setData("cond", cond);
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * Download form of getByUserGroupHy. It reads from 0 to totalCount and names the file
   * UserGroupHyunHwang.xls.
   */
  private void getByUserGroupHyExcel(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
      Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
        
				if (cond.chng.equals("N")) {
					TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
					list.setData("TBMUSERF", userDbWrap.getBySaYongJaJeongBo(cond.numb));
				} else {
					TBMUSERF userf = new TBMUSERF();
					box.copyToEntity(userf);
					Utility.fixNullAndTrim(userf);
					list.setData("TBMUSERF", userf);
				}

				TBMGRUPFDbWrap grupDbWrap = new TBMGRUPFDbWrap(v_conn);
        cond.page = CommUtil.getPageInfo(box);
        cond.page.currEndCount = cond.page.totalCount; 
        cond.page.currStartCount = 0;
				list.setData("vector", grupDbWrap.getByUserGroupHy(cond));
        list.setData("filename","UserGroupHyunHwang.xls");
			} finally {
				if (v_conn != null) v_conn.release();
			}  
  }
  
  /**
   * VE01010222 gets a paged user list with cond. Any other code routed here, which is VE01010223
   * from doTask, gets the full list from 0 to totalCount as UserList.xls.
   */
  private void getByUserSearch(EntityBox box, ColumnList list) throws Exception{
			CommCondition cond = new CommCondition();
			box.copyToEntity(cond);
			Utility.fixNullAndTrim(cond);

  		ConnectionResource v_conn = null;
			try {
				v_conn = new UDBConnResource();
				TBMUSERFDbWrap userDbWrap = new TBMUSERFDbWrap(v_conn);
            
          if(box.get("JSP_CODE").equals("VE01010222") ) {
      			cond.page = CommUtil.getPageInfo(box);
            if(cond.page.isFirst)
              cond.page.totalCount = userDbWrap.getByUserHyCount(cond);
            cond.page.setPageControl();
      			list.setData("vector", userDbWrap.getByUserHy(cond));        
      				list.setData("cond", cond);
          } else {
      			cond.page = CommUtil.getPageInfo(box);
            cond.page.currEndCount = cond.page.totalCount; 
            cond.page.currStartCount = 0;
      			list.setData("vector", userDbWrap.getByUserHy(cond));
            list.setData("filename","UserList.xls");          
          }          
			} finally {
				if (v_conn != null) v_conn.release();				
			}  
  }

  /**
   * Turns the pipe-separated values sent by the page into array fields on the box, then upserts
   * one TBMGRUPF per entry inside one transaction. It returns "ITS" once the transaction commits.
   */
  private String insertByGrupAuth(EntityBox box) throws Exception {
  //JSP_CODE에 따라 insnumb, insgrup을 grupnumb, grupgrup에 나눠 담고, insauth를 grupauth에 담아서
  //추가한다. 이미 있는 경우는 수정한다
    if(box.get("JSP_CODE").equals("VE01010204")) {
      // For VE01010204, insnumb fills grupnumb and insgrup fills grupgrup. For every other code,
      // the two sources are swapped, so the same request fields map to the opposite columns.
      box.put("grupnumb", StringConv.split(box.get("insnumb"), "|", true));
      box.put("grupgrup", StringConv.split(box.get("insgrup"), "|", true));
    } else {
      box.put("grupgrup", StringConv.split(box.get("insnumb"), "|", true));
      box.put("grupnumb", StringConv.split(box.get("insgrup"), "|", true));
    }
    // The insauth list is assigned the same way for every code.
    box.put("grupauth", StringConv.split(box.get("insauth"), "|", true));


    // Builds the entities from the array fields just put on the box, with grupnumb as the key
    // field. This means the box is modified before the listing method later reads it.
    Vector vector = box.copyToEntity(TBMGRUPF.class, "grupnumb");

    TBMGRUPF grupf = null;

    UserTransaction v_tran = null;
    UDBTranResource v_conn = null;

    try {
      v_conn = new UDBTranResource();
      v_tran = v_conn.getUserTransaction();

      TBMGRUPFDbWrap grupfDbwrap = new TBMGRUPFDbWrap(v_conn);

      for (int i = vector.size(); --i >= 0;) {
        grupf = (TBMGRUPF)vector.elementAt(i);
        Utility.fixNullAndTrim(grupf);
        // Tries an insert first. Only a DuplicateKeyException switches that entity to an update.
        // Any other error aborts the loop and rolls back every entity in the request.
        try {
          grupfDbwrap.insert(grupf);
        } catch(DuplicateKeyException e) {
          grupfDbwrap.update(grupf);
        }
      }
      v_tran.commit();
      
      return "ITS";
      
    } catch(Exception e) {
      try{v_tran.rollback();}catch(Exception _nouse) {}
      throw new BusinessException(e.getMessage());
      
    } finally {
      if(v_conn != null) v_conn.release();
    }
  }

  /**
   * Mirrors insertByGrupAuth for TBMAUTHF. For VE01010203, insnumb goes to authnumb and inspgcd
   * goes to authpgcd. For other codes, the two are swapped, and insauth always feeds authauth.
   */
  private String insertByPGMAuth(EntityBox box) throws Exception {
  //JSP_CODE에 따라 insnumb, inspgcd를 authnumb, authpgcd에 나눠 담고, insauth를 authauth에 담아서 추가한다
    if(box.get("JSP_CODE").equals("VE01010203")) {
      box.put("authnumb", StringConv.split(box.get("insnumb"), "|", true));
      box.put("authpgcd", StringConv.split(box.get("inspgcd"), "|", true));
    } else {
      box.put("authnumb", StringConv.split(box.get("inspgcd"), "|", true));
      box.put("authpgcd", StringConv.split(box.get("insnumb"), "|", true));
    }
    box.put("authauth", StringConv.split(box.get("insauth"), "|", true));


    Vector vector = box.copyToEntity(TBMAUTHF.class, "authnumb");

    TBMAUTHF authf = null;

    UserTransaction v_tran = null;
    UDBTranResource v_conn = null;

    try {
      v_conn = new UDBTranResource();
      v_tran = v_conn.getUserTransaction();

      TBMAUTHFDbWrap authfDbwrap = new TBMAUTHFDbWrap(v_conn);

      for (int i = vector.size(); --i >= 0;) {
        authf = (TBMAUTHF)vector.elementAt(i);
        Utility.fixNullAndTrim(authf);

        // Uses the same insert-then-update-on-duplicate rule as the group upsert, all inside one
        // transaction.
        try {
          authfDbwrap.insert(authf);
        } catch(DuplicateKeyException e) {
          authfDbwrap.update(authf);
        }
      }
      v_tran.commit();
      
      return "ITS";
      
    } catch(Exception e) {
      try{v_tran.rollback();}catch(Exception _nouse) {}
      throw new BusinessException(e.getMessage());
      
    } finally {
      if(v_conn != null) v_conn.release();
    }
  }
  /**
   * Applies the checked rows as update-first upserts in one transaction and returns "UTS".
   */
  private String updateByGrupAuth(EntityBox box) throws Exception {
  //선택항목(check)의 그룹권한을 벡터에 있는만큼 돌려서 수정하고,
  //수정된 행이 없으면(NoAffectedException) 추가한다
    Vector vector = box.copyToEntity(TBMGRUPF.class, "grupnumb", box.getArray("check"));

    TBMGRUPF grupf = null;

    UserTransaction v_tran = null;
    UDBTranResource v_conn = null;

    try {
      v_conn = new UDBTranResource();
      v_tran = v_conn.getUserTransaction();

      TBMGRUPFDbWrap grupfDbwrap = new TBMGRUPFDbWrap(v_conn);

      for (int i = vector.size(); --i >= 0;) {
        grupf = (TBMGRUPF)vector.elementAt(i);
        Utility.fixNullAndTrim(grupf);
        // NoAffectedException signals that no row matched. It is the only case that falls back to
        // insert, while other errors roll back the whole batch.
        try {
          grupfDbwrap.update(grupf);
        } catch(NoAffectedException e) {
          grupfDbwrap.insert(grupf);
        }
      }
      v_tran.commit();
      
      return "UTS";
      
    } catch(Exception e) {
      try{v_tran.rollback();}catch(Exception _nouse) {}
      throw new BusinessException(e.getMessage());
      
    } finally {
      if(v_conn != null) v_conn.release();
    }
  }

  /**
   * Runs the TBMAUTHF counterpart of updateByGrupAuth, with the same update-then-insert fallback
   * and the same all-or-nothing commit.
   */
  private String updateByPGMAuth(EntityBox box) throws Exception {
  //위와 비슷하게 선택항목(check)의 프로그램권한을 수정하고, 수정된 행이 없으면 추가한다
    Vector vector = box.copyToEntity(TBMAUTHF.class, "authnumb", box.getArray("check"));

    TBMAUTHF authf = null;

    UserTransaction v_tran = null;
    UDBTranResource v_conn = null;

    try {
      v_conn = new UDBTranResource();
      v_tran = v_conn.getUserTransaction();

      TBMAUTHFDbWrap authfDbwrap = new TBMAUTHFDbWrap(v_conn);

      for (int i = vector.size(); --i >= 0;) {
        authf = (TBMAUTHF)vector.elementAt(i);
        Utility.fixNullAndTrim(authf);

        try {
          authfDbwrap.update(authf);
        } catch(NoAffectedException e) {
          authfDbwrap.insert(authf);
        }
      }
      v_tran.commit();
      
      return "UTS";
      
    } catch(Exception e) {
      try{v_tran.rollback();}catch(Exception _nouse) {}
      throw new BusinessException(e.getMessage());
      
    } finally {
      if(v_conn != null) v_conn.release();
    }
  }
  
  /**
   * Each branch first runs any write selected by kind and stores its result code under "result",
   * then runs the listing for that screen. If a write throws a BusinessException, that exception
   * leaves doTask, and neither the listing nor the forward runs.
   */
  protected void doTask(HttpServletRequest req, HttpServletResponse res) throws Exception{
	//JSP_CODE에 따라 처리할 로직을 나누고, 결과를 리스트에 담아 JSP로 보낸다
    ColumnList list = new ColumnList();
    EntityBox box = BoxUtility.getEntityBox(req);
  
    String JSP_CODE = box.get("JSP_CODE");

    // A kind outside 1 to 3 matches no case, so no write runs, but the listing below still runs.
    if(JSP_CODE.equals("VE01010202") || JSP_CODE.equals("VE01010203")){
    //kind 값에 따라 추가, 수정, 삭제를 수행하고 사용자권한현황을 조회한다
      switch(box.getInt("kind")) {
        case 1:
        //추가
          list.setData("result", insertByPGMAuth(box));
        break;
        case 2:
        //수정
          list.setData("result", updateByPGMAuth(box));
        break;
        case 3:
        //삭제
          list.setData("result", deleteByPGMAuth(box));
        break;
      }
      // Runs after the write has committed in its own transaction and opens a separate connection,
      // so the refreshed listing includes the change.
      getByUserAuthorityHy(box, list);

    } else if(JSP_CODE.equals("VE01010204")) {
      // Group-permission writes are followed by the user's group listing.
      switch(box.getInt("kind")) {
        case 1:
          list.setData("result", insertByGrupAuth(box));
        break;

        case 2:
          list.setData("result", updateByGrupAuth(box));
        break;

        case 3:
          list.setData("result", deleteByGrupAuth(box));
        break;
      }

      getByUserGroupHy(box, list);
    } else if(JSP_CODE.equals("VE01010205") || JSP_CODE.equals("VE01010206")) {
	    // VE01010205 and VE01010206 share the same download handler.
	    getByUserAuthorityHyExcel(box, list);

    } else if(JSP_CODE.equals("VE01010207")) {
      getByUserGroupHyExcel(box, list);

    } else if(JSP_CODE.equals("VE01010208") || JSP_CODE.equals("VE01010209")) {
      getByUserAuthorityInsert(box, list);

    } else if(JSP_CODE.equals("VE01010210") || JSP_CODE.equals("VE01010211")) {
      getByGroupAuthorityInsert(box, list);

    } else if(JSP_CODE.equals("VE01010213")) {
      // Uses the same group writes as VE01010204 but is followed by the group-permission listing.
      // insertByGrupAuth maps insnumb and insgrup the swapped way for this code.
      switch(box.getInt("kind")) {
        case 1:
          list.setData("result", insertByGrupAuth(box));
        break;

        case 2:
          list.setData("result", updateByGrupAuth(box));
        break;

        case 3:
          list.setData("result", deleteByGrupAuth(box));
        break;
      }
      getByGroupAuthorityHy(box, list);

    } else if(JSP_CODE.equals("VE01010214")) {
      getByGroupAuthorityHyExcel(box, list);

    } else if(JSP_CODE.equals("VE01010216")) {
      // Program-permission writes for this code use the swapped insnumb and inspgcd mapping inside
      // insertByPGMAuth, and are followed by the program-permission listing.
      switch(box.getInt("kind")) {
        case 1:
          list.setData("result", insertByPGMAuth(box));
        break;
        
        case 2:
          list.setData("result", updateByPGMAuth(box));
        break;

        case 3:
          list.setData("result", deleteByPGMAuth(box));
        break;
      }
      getByPGMUseAuthorityHy(box, list);

    } else if(JSP_CODE.equals("VE01010217")) {
      getByPGMUseAuthorityHyExcel(box, list);

    } else if(JSP_CODE.equals("VE01010219") || JSP_CODE.equals("VE01010220")) {
      getByPGMSearch(box, list);

    } else if(JSP_CODE.equals("VE01010222") || JSP_CODE.equals("VE01010223")) { // 사용자검색
      getByUserSearch(box, list);

    } else if(JSP_CODE.equals("VE01010225")) {//프로그램코드 관리
      // Only kind 1 triggers the program-code save. Any other kind just re-lists the codes.
      switch(box.getInt("kind")) {
        case 1:
          list.setData("result", updateByPGCDCode(box));
        break;
      }
      getByPGMSearch(box, list);
    } 

    // The list is stored even when JSP_CODE matches no branch, in which case it stays empty.
    req.setAttribute("list", list);

    // Forwards to the page whose path is held in the JSP_URL request attribute, which is read as a
    // String.
    printJspPage(req, res, (String)req.getAttribute("JSP_URL"));
  }

  /**
   * Deletes program codes and upserts the submitted codes in one transaction, so the deletions and
   * the updates commit or roll back together. It returns "UTS".
   */
  private String updateByPGCDCode(EntityBox box) throws Exception {
  //delcode의 프로그램코드를 삭제하고, 나머지는 수정하거나 없으면 추가한다
    String[] pgcdcode = StringConv.split(box.get("delcode"), "|", true);  //삭제할 프로그램코드를 가져온다
    // The delete loop stops one short of the array length, so the last split element is never
    // deleted. For example, a split that yields 3 elements gives delsize 2, which deletes indexes
    // 0 and 1.
    int delsize = pgcdcode.length - 1;

    Vector vector = box.copyToEntity(TBMPGCDF.class, "pgcdcode");

    TBMPGCDF pgcdf = null;

    UserTransaction v_tran = null;
    UDBTranResource v_conn = null;

    try {
      v_conn = new UDBTranResource();
      v_tran = v_conn.getUserTransaction();

      TBMPGCDFDbWrap pgcdfDbwrap = new TBMPGCDFDbWrap(v_conn);

    
      // All deletions run before any update or insert, so a code listed both for deletion and for
      // saving ends up saved again.
      for(int d = 0; d<delsize; d++) {
      //삭제하는 것이다
        pgcdfDbwrap.delete(pgcdcode[d]);
      }

      for (int i = vector.size(); --i >= 0;) {
        pgcdf = (TBMPGCDF)vector.elementAt(i);
        Utility.fixNullAndTrim(pgcdf);

        // Updates each code first and inserts it only when NoAffectedException reports that no row
        // matched.
        try {
          pgcdfDbwrap.update(pgcdf);
        } catch(NoAffectedException e) {
          pgcdfDbwrap.insert(pgcdf);//수정된 행이 없으면 추가한다
        }
      }
      v_tran.commit();
      
      return "UTS";
      
    } catch(Exception e) {
      try{v_tran.rollback();}catch(Exception _nouse) {}
      throw new BusinessException(e.getMessage());
      
    } finally {
      if(v_conn != null) v_conn.release();
    }
  }
}
