/*
 * Holds one TBMMESGF row filled by DbWrap.fill; chk lists message numbers that TBMMESGFDbWrap.keys
 * turns into an IN list.
 */
package com.dortemex.comm.ms;

import java.util.Vector;

public class MessageC {
	public int mesgnumb;
	public String mesgsend;
	public String mesgaccp;
	public String mesgtitl;
	public String mesgdesc;
	public String mesgfnam;
	public String mesgwdat;
	public String mesgread;
	public String mesgacde;
	public String mesgsede;
	public Vector chk;
	public String sendname;
	public String accpname;
}
