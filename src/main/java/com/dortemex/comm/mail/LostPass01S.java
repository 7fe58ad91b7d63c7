/*
 * Public servlet that handles a lost-password request. It fills LostPass01C from the request, adds
 * the sender and template names from configuration, and copies in the matching user's details.
 * When gubn is "1" it stores a new random password, then mails the details. Any exception shows
 * the error page, and otherwise the success page is shown.
 */
package com.dortemex.comm.mail;

import com.dortemex.db.TBMUSERF;
import com.dortemex.db.TBMUSERFDbWrap;
import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.jtx.UDBTranResource;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import java.security.SecureRandom;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;
import org.jsn.jdf.db.ConnectionResource;
import org.jsn.jdf.jtx.UserTransaction;
import org.jsn.jdf.servlet.Box;
import org.jsn.jdf.servlet.HttpUtility;

public class LostPass01S extends PublicBaseServlet {
	
	/**
	 * Copies name, number, password and the userjuno field of the user that getByLostUserPass
	 * finds for cond. Any exception here reaches performTask's catch.
	 */
	public void getUserInfo(LostPass01C cond) throws Exception{
		ConnectionResource res = null;
		try {
			res = new UDBConnResource();
			TBMUSERFDbWrap userfDbwrap = new TBMUSERFDbWrap(res);
			TBMUSERF userfe = userfDbwrap.getByLostUserPass(cond);		
			cond.username=userfe.username;
			cond.usernumb=userfe.usernumb;
			cond.userpass=userfe.userpass;
			cond.userjuno=userfe.userjuno;
		}finally {
			if(res!=null)res.release();
		}
		
	}
	protected void performTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		Box box = HttpUtility.getBox(req);
		LostPass01C cond = new LostPass01C();
		box.copyToEntity(cond);
		try{
			Config conf = new Configuration();
			cond.from=conf.get("org.jsn.jdf.mail.admin");
			cond.name=conf.get("org.jsn.jdf.mail.admin.name");
			cond.subject="샘플기업-비밀번호 안내";
			cond.textmail="loginerrortext.mail";
			cond.htmlmail="loginerrorhtml.mail";
			
			getUserInfo(cond);
			// For any other gubn, the password already read by getUserInfo is mailed unchanged.
			if(cond.gubn.equals("1")){
				// reset the password to a random one (8 letters and digits at most)
				cond.userpass=Long.toString(new SecureRandom().nextLong() >>> 23, 36).toUpperCase();
				// The largest value, 2^41−1 = 2,199,023,255,551, is below 36^8 =
				// 2,821,109,907,456, which bounds the length. The password is saved before the
				// mail is sent, so a mail failure leaves the new password stored while the error
				// page is shown.
				clearUserPass(cond.usernumb,cond.userpass);
			}
			SendMail spm = new SendMail();
			spm.sendLoginErrorMail(cond);
		}catch(Exception e) {
			printHtmlPage(req, res, "/comm/lost_password_err.html");
			return;
		}
		printHtmlPage(req, res, "/comm/lost_password_trans.html");
	}
	/**
	 * Stores userpass for usernumb in one transaction and rethrows any failure after attempting a
	 * rollback.
	 */
	public void clearUserPass(String usernumb,String userpass) throws Exception{
		UserTransaction tx = null;
		UDBTranResource res = null;
		try {
			res = new UDBTranResource();
			tx = res.getUserTransaction();
			TBMUSERFDbWrap dbwrap = new TBMUSERFDbWrap(res);
			dbwrap.updateUserFailPasse(usernumb,userpass);
			tx.commit();
		}catch (Exception e) {
			try{
				tx.rollback();
			}catch(Exception e2){
				
			}
			throw e;
		}finally {
			if (res!=null){res.release();}
		}
	}
}
