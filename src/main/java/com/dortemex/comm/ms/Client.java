/*
 * Serves one server-side socket connection on its own thread. The constructor reads the first line
 * as the user name, as sent by the applet, and registers this object in server.clientbox under it.
 * run reads lines until the stream ends or fails, then removes the client from the server and
 * closes the socket. Known slash commands are answered by isCommonMessage. Any other line is split
 * on colons into user names, and each named client gets a fixed notice.
 */
package com.dortemex.comm.ms;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.StringTokenizer;

class Client extends Thread {
	private Socket socket = null;
	private MessageServer server = null;
	private BufferedReader br = null;
	private BufferedWriter bw = null;
	private String username = "";
	private String helpMessage = "\n" +
		"=======================================================\n" +
		"  /?, /help : 이 도움말 화면을 봅니다.\n" +
		"  /al [username] : 사용자의 이름을 변경합니다.\n" +
		"  /all : 현재 연결된 모든 사용자를 봅니다.\n" +
		"  /bye, /exit, /quit : 대화방에서 나갑니다\n" +
		"=======================================================\n";

	public Client(Socket s,MessageServer srv) {
		socket = s;
		server = srv;
		
		try{
			br = new BufferedReader (new InputStreamReader (socket.getInputStream ()));			
			bw = new BufferedWriter (new OutputStreamWriter (socket.getOutputStream ()));
			username = br.readLine();
			if(username != null)	// 이름을 보내기 전에 끊긴 접속은 run() 이 정리합니다
				server.clientbox.put(username,this);
		}catch(IOException ie){
			
		}
	}
	public void closeSocket(){
		
		try{
			br.close();
			bw.close();
			socket.close();
		}catch(IOException ie){
	
		}
	}
	
	public String getUserName(){
		return username;
	}
	
	/**
	 * Returns false only for /?, /help, /al and /all, matched case-insensitively except /?, which
	 * are answered here; unknown slash commands and plain lines return true and are forwarded.
	 */
	public boolean isCommonMessage(String str){
				
		boolean is = true;
		
		try{
			StringTokenizer st = new StringTokenizer(str," ");
			if(str.startsWith("/")){
				
				String tmp = st.nextToken(); // command 토큰추출
				is = false;
				
				if (tmp.equals("/?") || tmp.equalsIgnoreCase("/help")) {
					// 도움말
					this.sendMessage(helpMessage);
				} 
				else if (tmp.equalsIgnoreCase("/al")) {
					// 이름 변경
						
					String newname = str.substring(4).trim();
					// newname comes from substring(4), so "/al kim" gives "kim"; a bare "/al"
					// throws first and ends in closeSocket.
					server.message(username + "이(가) 이름을 \"" + newname + "\"으로 바꾸었습니다.");
					server.clientbox.remove(username, this);
					username = newname;
					server.clientbox.put(username, this);
				} 
				else if (tmp.equalsIgnoreCase("/all")) {
					// 전체 사용자 리스트확인
						
					sendMessage(server.getAllUser());
				}
				else{
					is = true;
				}
			}

		}catch(Exception e){					
			closeSocket();	// 다음 readLine 이 실패하면 run() 이 목록에서 뺍니다
		}		
		return is;
	}
	
	public void run(){

		while(true){
			
			try{
				runClient();
			}catch(IOException ie){
				// Reached both on a null read and on a failed read.
				server.removeClient(this);
				closeSocket();
				return;
			}
		}
	}
	
	public void sendMessage(String str){

		try{
			bw.write(str);
			bw.newLine();
			bw.flush();
		}catch(IOException ie){
			
		}
	}
	
	private void runClient() throws IOException{

		String str;
		
		str = br.readLine();
		if(str == null)		// 접속이 끊김
			throw new IOException("closed");
		
		if(!isCommonMessage(str))
			return;		
		
		// For "kim:lee" both kim and lee get the notice; a failure for one name is ignored, so the
		// remaining names are still tried.
		StringTokenizer st = new StringTokenizer(str,":");
		
		while(st.hasMoreElements()){
			try{			
				server.clientbox.get(st.nextElement()).sendMessage("메시지");				
			}catch(Exception e){

			};			
		}
	}
}
