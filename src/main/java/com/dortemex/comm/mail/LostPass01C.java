/*
 * Carries the password-recovery request and its mail settings. Every field starts as "" so calls
 * such as gubn.equals do not meet null before the request or the lookup fills them.
 */
package com.dortemex.comm.mail;

public class LostPass01C {
	public String textmail;
	public String htmlmail;
	public String from;
	public String name;
	public String subject;
	public String usermail;
	public String username;
	public String usernumb;
	public String userpass;
	public String userjuno;
	public String cevennum;
	public String gubn;
	public LostPass01C(){
		this.textmail= "";
		this.htmlmail= "";
		this.from= "";
		this.name= "";
		this.subject= "";
		this.usermail= "";
		this.username= "";
		this.usernumb= "";
		this.userpass= ""; 
		this.userjuno= "";    
		this.cevennum= ""; 
		this.gubn= "";
	}
}
