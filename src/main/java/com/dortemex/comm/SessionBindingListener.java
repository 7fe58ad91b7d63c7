package com.dortemex.comm;

import com.dortemex.pbf.servlet.PublicBaseServlet;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * 이 클래스는 한 Session이 만료될 경우에, Unbound될 경우에
 * hsID에서 삭제한다..
 *
 */
public class SessionBindingListener implements HttpSessionBindingListener {

	/**
	 * Constructor
	 */
	public SessionBindingListener() {}

	/**
	 * Method valueBound
	 *
	 * @param event
	 *
	 */
	public void valueBound(HttpSessionBindingEvent event) {
	}

	/**
	 * Method valueUnbound
	 *
	 * @param event
	 *
	 */
	public void valueUnbound(HttpSessionBindingEvent event) {
		// Called when this listener is unbound, e.g. on session expiry; any error is swallowed so
		// unbinding completes.
		try {
			SessionObject so = (SessionObject)event.getSession().getAttribute("so");
			PublicBaseServlet.hsID.remove(so.usernumb);
		} catch( Throwable throwable ){}
	}

}
