package com.dortemex.comm.ms;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *	메시지 알림 서버: 접속마다 Client 스레드를 띄우고, 사용자 이름 → Client 를 clientbox 에 둡니다.
 */
public class MessageServer {

	public Hashtable<String, Client> clientbox = new Hashtable<String, Client>();

	public void message(String str) {
		Enumeration<Client> e = clientbox.elements();
		while (e.hasMoreElements())
			e.nextElement().sendMessage(str);
	}

	public String getAllUser() {
		StringBuffer sb = new StringBuffer();
		Enumeration<Client> e = clientbox.elements();
		while (e.hasMoreElements()) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(e.nextElement().getUserName());
		}
		return sb.toString();
	}

	public void removeClient(Client c) {
		// Removes by value because the caller holds the Client, not its key. Only the first
		// matching entry is removed.
		clientbox.values().remove(c);
	}

	/** 소켓이 닫힐 때까지 접속을 받습니다. Client 생성자가 첫 줄(사용자 이름)을 읽습니다. */
	public void listen(ServerSocket ss) {
		// Any IOException from accept, including the one raised when the socket is closed, ends
		// the loop quietly.
		try {
			while (true)
				new Client(ss.accept(), this).start();
		} catch (IOException ie) {
		}
	}

	public static void main(String[] args) throws IOException {
		// The port comes from the first argument, or 5777 if none is given.
		new MessageServer().listen(new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 5777));
	}
}
