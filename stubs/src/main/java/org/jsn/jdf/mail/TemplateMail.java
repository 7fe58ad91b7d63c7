/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 * Hands the sending on to javax.mail. Settings (jdf.properties): org.jsn.jdf.mail.template.path (class-path
 * folder of the templates), org.jsn.jdf.mail.smtp.host, org.jsn.jdf.mail.smtp.port.
 */
package org.jsn.jdf.mail;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.jsn.jdf.Config;
import org.jsn.jdf.Configuration;

/** HTML 틀 메일: 틀의 {name} 자리를 setArg 값으로 채워 UTF-8 로 보낸다. */
public class TemplateMail {
	private Config conf = new Configuration();
	private String body;
	private InternetAddress from;
	private InternetAddress to;
	private String subject;

	public void setHtmlTemplate(String name) throws Exception {
		String path = conf.get("org.jsn.jdf.mail.template.path") + name;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IOException("mail template not found: " + path);
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public void setFrom(String address, String personalName) throws Exception {
		from = new InternetAddress(address, personalName, "UTF-8");
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setRecipient(String address, String personalName) throws Exception {
		to = new InternetAddress(address, personalName, "UTF-8");
	}

	public void setArg(String name, String value) {
		body = body.replace("{" + name + "}", value == null ? "" : value);
	}

	public void send() throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", conf.get("org.jsn.jdf.mail.smtp.host"));
		props.put("mail.smtp.port", conf.get("org.jsn.jdf.mail.smtp.port"));
		MimeMessage msg = new MimeMessage(Session.getInstance(props));
		msg.setFrom(from);
		msg.setRecipient(Message.RecipientType.TO, to);
		msg.setSubject(subject, "UTF-8");
		msg.setContent(body, "text/html; charset=UTF-8");
		Transport.send(msg);
	}
}
