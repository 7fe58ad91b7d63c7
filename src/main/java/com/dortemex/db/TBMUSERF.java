package com.dortemex.db;

/** 사용자 (TBMUSERF). 그룹도 사용자번호 자리에 그룹코드를 가진 행이다. */
public class TBMUSERF {
	/**
	 * For a group row this holds the group code, so lookups by user number also find groups.
	 */
	public String usernumb;
	public String userpass;
	public String username;
	public String usermail;
	public String usercode;
	public String userexpr;
	/**
	 * Failed login count. It is cleared by the password updates and by
	 * updateByLoginFailCount(usernumb, 0).
	 */
	public int userfail;
	public String userjuno;
	public String userback;
	public String userlgip;
	public String usertele;
	public String usermbpn;
	public String cevenshp;
}
