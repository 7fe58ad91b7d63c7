package com.dortemex.comm.pds;

import java.util.Vector;

public class PdsBoarderC {
	
	public int 		datanumb; 		// 등록 넘버
	public String	datapswd;	//비밀번호
	public String	datatitl; 		// 게시 제목
	public String	datadesc;		//게시 내용
	public String	datafnam;		//첨부 파일명
	public int		datafsiz;		//첨부 파일 용량
	public String	datawdat;       // 등록일자
	public String	datausid;		//사용자아이디
	public String	datamail;		//메일
	public String	dataname;		//이름
	public int		datacont;		//조회수
	
	
	//logic field
	public int 		mtd = 0;
	public int 		currPage = 0;
	public String	lbp = null;
	public String	gu = null;
	public String	key = null;
	public String 	keywd = null;
	public String 	url = null;
	
	/**
	 * Record numbers as strings; deleteData adds datanumb here.
	 */
	public Vector chk = new Vector();
}
