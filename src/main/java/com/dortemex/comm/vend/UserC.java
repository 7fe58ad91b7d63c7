package com.dortemex.comm.vend;

/**
  * <p>Title: 거래처정보 </p>
  * <p>Description: 거래처정보에 관한 condition Bean</p>
  */

public class UserC
{
	/**
	 * Filled from request parameters with the same names. mtd and url are overwritten before the
	 * redirect page.
	 */
	public String mtd = null;
	public String currPage = null;
	public String lbp = null;
	public String key = null;
	public String keywd = null;
	public String url = null;
	
	public UserC() { }
}
