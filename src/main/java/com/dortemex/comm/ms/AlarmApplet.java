/*
 * Shows a small image that switches between jokgi_ani.gif and jokgi_icon_k01.gif as lines arrive
 * from a socket server. init reads the ip and user parameters. When a user name is given, it
 * connects, sends that name as the first line and starts a ReceiveMessage thread. That thread
 * calls changeImage for each line it reads, and changeImage replaces img and repaints. destroy
 * closes the shared socket, which ends the thread's blocked read.
 */
package com.dortemex.comm.ms;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.beans.Beans;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class AlarmApplet extends Applet {

	private Socket socket = null;
	private BufferedReader br = null;
	private BufferedWriter bw = null;
	private String ip = "203.0.113.10";
	private String name = "guest01";
	private int port = 5777;
	
	public Image img = null;
	
	/**
	 * Called from the receiving thread; repaint only schedules painting, so paint draws the new
	 * img later.
	 */
	public void changeImage(boolean b){
		
		if(b){
			img = getImage(getDocumentBase(),"./jokgi_ani.gif");
		}else{
			img = getImage(getDocumentBase(),"./jokgi_icon_k01.gif");
		}
		repaint();
	}
	private void connectServer() {
		
		try {
			
			// name is null when the user parameter is missing or blank, so no connection is made
			// and only the default icon is shown.
			if(name != null)
				testSocket_Init();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 *	이 메소드는 details 탭의 java.applet.Applet의 설명을 반환합니다.
	 */
	public String getAppletInfo() {
		return "TestSocket\n\n유형 설명을 삽입하십시오.\n작성 날짜: (2001-12-04 오전 10:39:54)\n@author: Administrator\n";
	}
	private void handleException(Throwable exception) {
		
	}
	/**
	 *	이 메소드는 java.applet.Applet에 의해 호출됩니다.
	 *	이 메소드는 applet을  초기화합니다.
	 */
	public void init() {
		try {
			super.init();
			setName("TestSocket");
			setLayout(null);
			setBackground(Color.white);
			setSize(20, 20);
			// Must run before connectServer because it sets ip and name, which the connection
			// uses.
			initConnections();

			connectServer();			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 *	 기본 아이콘을 읽고 user 파라미터에서 사용자 이름을 가져옵니다.
	 */
	private void initConnections() throws Exception {

		img = getImage(getDocumentBase(),"./jokgi_icon_k01.gif");
		
		if(getParameter("ip") != null) ip = getParameter("ip");
		// A value of only spaces counts as missing; the trimmed value is what the server reads as
		// the user name.
		if(getParameter("user") != null && !getParameter("user").trim().equals(""))
			name = getParameter("user").trim();
		else
			name = null;
	}
	/**
	 *	이 메소드는 test 응용프로그램의 시작점이 됩니다.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new java.awt.Frame();
			Class iiCls = Class.forName("com.dortemex.comm.ms.AlarmApplet");
			ClassLoader iiClsLoader = iiCls.getClassLoader();
			AlarmApplet aAlarmApplet = (AlarmApplet)Beans.instantiate(iiClsLoader, "com.dortemex.comm.ms.AlarmApplet");
			frame.add("Center", aAlarmApplet);
			frame.setSize(aAlarmApplet.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			// Insets are known only once the frame is shown, so the frame is enlarged afterwards
			// to keep the 20x20 applet area inside the borders.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("java.applet.Applet에 대한 main()에서 예외가 발생하였습니다.");
			
			exception.printStackTrace(System.out);
		}
	}
	/**
	 *	이 메소드는 Applet의 콘텐츠(현재 이미지)를 그립니다.
	 */

	public void paint(Graphics g) {
		super.paint(g);
		
		// Passing this as the ImageObserver makes the applet repaint as the image loads.
		g.drawImage(img,1,1,this);
	}
	public void destroy() {
		testSocket_Destroy();
	}
	/**
	 *	페이지를 떠나면 소켓을 닫습니다 (받는 스레드도 끝납니다).
	 */
	public void testSocket_Destroy() {
		try{
			if(socket != null) socket.close();
		}catch(IOException ie){
		}
	}
	public void testSocket_Init() {
		
		try{
			// On any IOException no receiver thread is started, so the applet keeps the default
			// icon.
			socket = new Socket(ip,port);
			br = new BufferedReader (new InputStreamReader (socket.getInputStream ()));
			bw = new BufferedWriter (new OutputStreamWriter (socket.getOutputStream ()));
			bw.write(name);
			bw.newLine ();
			bw.flush ();
		}catch(IOException ie){
			System.out.println("Fail to connection!!");
			return;
		}
		
		ReceiveMessage r = new ReceiveMessage(br,this);
		r.start();	
	}
	static class ReceiveMessage extends Thread{
	
		BufferedReader br = null;
		AlarmApplet client = null;	
		
		public ReceiveMessage(BufferedReader br,AlarmApplet c){
			
			client = c;
			this.br = br;			
		}
		
		public void run(){
		
			String str = "";
		
			while(true){
				
				try{
					
					str = br.readLine();
					// Blank lines reset the icon and are read past until a non-blank line arrives;
					// for the lines "x", "", "y" the images are ani, icon, ani.
					while(str != null && str.length() == 0){			
						client.changeImage(false);						
						str = br.readLine();
					}
					if(str == null)		// 서버가 접속을 끊음
						return;
					client.changeImage(true);										
				}catch(IOException io){
					// Closing the socket in testSocket_Destroy makes readLine fail here, ending
					// the thread.
					return;
				}
			}		
		}
	}
}
