/*
 * Builds and sends the password-recovery mail with TemplateMail. It uses the HTML template name,
 * sender, subject and recipient taken from LostPass01C.
 */
package com.dortemex.comm.mail;

import org.jsn.jdf.mail.TemplateMail;

public class SendMail {
	public void sendMail(Object cond) throws Exception{
	}
	public void sendAttachMail(Object cond) throws Exception {
	}

	public void sendLoginErrorMail(LostPass01C cond) throws Exception{
		TemplateMail mail = new TemplateMail();
		mail.setHtmlTemplate(cond.htmlmail);
		mail.setFrom(cond.from,cond.name);
		mail.setSubject(cond.subject);
		mail.setRecipient(cond.usermail,cond.username);
		// These named arguments give the template the user's name, number and current or newly
		// reset password.
		mail.setArg("name",cond.username);
		mail.setArg("usernumb",cond.usernumb);
		mail.setArg("userpass",cond.userpass);
		mail.send();
			
	}

}
