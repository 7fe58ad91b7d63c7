/*
 * Runs one MessageServer on a loopback port that the OS picks, for the whole class, and drives it
 * through plain sockets. Each User connects, sends its name as the first line and reads the lines
 * the server pushes back. The tests check that a line of colon-separated names alarms each named
 * user, that /all lists users and /al renames the sender, that an empty line gets no reply, and
 * that a closed connection leaves the list. All tests share the server, so each test uses its own
 * user names. The last test runs AlarmApplet.ReceiveMessage alone.
 */
package com.dortemex.comm.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageServerTest {
	private static int port;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the OS choose a free port. The socket is bound before the thread starts, so
		// the port is known and connections can queue even before listen runs.
		ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		port = ss.getLocalPort();
		Thread t = new Thread(() -> new MessageServer().listen(ss));
		// Daemon, so the test JVM can exit while the server thread is still running.
		t.setDaemon(true);
		t.start();
	}

	/** 접속 하나: 첫 줄로 사용자 이름을 보냅니다. Client 처럼 플랫폼 기본 문자셋을 씁니다. */
	private static class User {
		final BufferedReader in;
		final BufferedWriter out;
		final Socket s;

		User(String name) throws IOException {
			s = new Socket("127.0.0.1", port);
			// With a five-second read timeout, a missing server reply fails the test with a
			// timeout instead of hanging it.
			s.setSoTimeout(5000);
			in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream()));
			// The name goes out as the first line, as the server expects.
			send(name);
		}

		void send(String line) throws IOException {
			out.write(line);
			out.newLine();
			// Without the flush the line would stay in the BufferedWriter and never reach the
			// server.
			out.flush();
		}
	}

	/** Client 가 보낸 그대로: 기본 문자셋으로 인코딩, 디코딩한 글 (C 로캘에서는 한글이 '?' 가 됩니다). */
	private static String wire(String s) {
		return new String(s.getBytes());
	}

	@Test
	public void lineOfNamesAlarmsEachNamedUser() throws IOException {
		User a = new User("msA"), b = new User("msB"), c = new User("msC");
		// The user who sends the line names the other two. Each of them should receive exactly one
		// alarm line.
		c.send("msA:msB");
		assertEquals(wire("메시지"), a.in.readLine());
		assertEquals(wire("메시지"), b.in.readLine());
	}

	@Test
	public void allListsUsersAndAlRenames() throws IOException {
		User x = new User("msX"), y = new User("msY");
		y.send("/all"); // y 의 답이 오면 y 도 등록된 것
		y.in.readLine();
		x.send("/all");
		String all = x.in.readLine();
		assertTrue(all, all.contains("msX") && all.contains("msY"));

		x.send("/al msZ");
		String renamed = wire("msX이(가) 이름을 \"msZ\"으로 바꾸었습니다.");
		// The rename notice goes to both connections. Each socket is read on its own, so the order
		// of these two reads does not matter.
		assertEquals(renamed, y.in.readLine());
		assertEquals(renamed, x.in.readLine());
		x.send("/all");
		assertTrue(x.in.readLine().contains("msZ"));
		y.send("msZ"); // 바뀐 이름으로 알림이 간다
		assertEquals(wire("메시지"), x.in.readLine());
	}

	@Test
	public void emptyLineIsIgnoredAndLeaverIsRemoved() throws Exception {
		new Socket("127.0.0.1", port).close(); // 이름을 보내기 전에 끊겨도 서버는 계속 받는다
		User e = new User("msE"), gone = new User("msGone");
		gone.send("/all"); // 답이 오면 msGone 도 등록된 것
		gone.in.readLine();
		// The empty line must produce no reply. Otherwise the next readLine would get that reply
		// instead of the /all list, and the assertion would fail.
		e.send("");
		e.send("/all");
		assertTrue(e.in.readLine().contains("msGone"));
		gone.s.close();
		// Starts with the name, so the loop sends /all at least once.
		String all = "msGone";
		// Polls up to 50 times, 100 ms apart (about five seconds), because the server notices the
		// closed socket on its own time. The loop stops as soon as the list no longer holds the
		// name.
		for (int i = 0; i < 50 && all.contains("msGone"); i++) {
			Thread.sleep(100);
			e.send("/all");
			all = e.in.readLine();
		}
		assertFalse(all, all.contains("msGone"));
	}

	@Test
	public void appletReceiverEndsWithTheConnection() throws Exception {
		Reader broken = new Reader() {
			public int read(char[] b, int off, int len) throws IOException {
				throw new IOException("connection reset");
			}

			public void close() {
			}
		};
		// StringReader("") reports end of stream at once. The anonymous reader throws IOException
		// on its first read. The thread must end cleanly in both cases.
		for (Reader r : new Reader[] { new StringReader(""), broken }) {
			// A one-element array, because the lambda can only capture an effectively final
			// variable but still has to record the exception.
			Throwable[] died = { null };
			Thread t = new AlarmApplet.ReceiveMessage(new BufferedReader(r), null);
			t.setDaemon(true);
			t.setUncaughtExceptionHandler((th, ex) -> died[0] = ex);
			t.start();
			// join is bounded at two seconds. isAlive false then proves the thread ended, and a
			// null died[0] proves it ended without an uncaught exception.
			t.join(2000);
			assertFalse(t.isAlive());
			assertNull(died[0]);
		}
	}
}
