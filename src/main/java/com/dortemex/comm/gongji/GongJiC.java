package com.dortemex.comm.gongji;

import java.util.Vector;

/**
 * Form and view bean for one notice row. Box.copyToEntity fills these public fields from request
 * parameters.
 */
public class GongJiC {
	  public int reginumb;
	  public String regititl;
	  public String regidesc;
	  public int regicont;
	  public String regifnam;
	  public int regifsiz;
	  public String regiwdat;
	  public String regigubn;
      public String currPage = null;
      public String lbp = null;    //List Back Page
      public String key = null;      //Search Key
      public String keywd = null;
      public String mtd = null;
      public String url = null;
      
      //삭제 대상 게시물 번호 목록 
      public Vector chk=new Vector();

      //권한에 따른 게시물 필터링 
      public String query = null;
}
