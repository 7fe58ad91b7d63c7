package com.dortemex.db;

/** 사용자 그룹 (TBMGRUPF). username(사용자 이름), grupname(그룹 이름) 은 조회용. */
public class TBMGRUPF {
	public String grupnumb;
	public String grupgrup;
	public String grupauth;
	public String username;
	public String grupname;
}
