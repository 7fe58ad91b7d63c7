package com.dortemex.comm.ms;

import org.jsn.jdf.servlet.Box;

/**
 * 파일을 업로드한후의 파일정보들(파일이름, 파일사이즈)과 Box객체를 가지고 있는 Dto객체
 */
public class MessageBoardTranC {

	/**
	 * Fields are package-private, and filesize stays 0 until set.
	 */
	String fname 	= null;
	int filesize 	= 0;
	Box box 		= null;
	
}
