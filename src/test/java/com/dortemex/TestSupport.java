/*
 * Runs real servlets against Spring mock requests, sessions and a shared servlet context, and
 * opens connections to two named in-memory H2 databases, each set up from a classpath script. A
 * test builds a request with request, can attach a logged-in session from session, and hands
 * servlet and request to run, which initialises the servlet and services the request into a new
 * response. With DB_CLOSE_DELAY=-1 an in-memory database stays alive after its connections close,
 * so rows written through one connection are visible to later udb or host calls in the same JVM.
 */
package com.dortemex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.http.HttpServlet;

import com.dortemex.comm.SessionObject;
import com.dortemex.pbf.servlet.PublicBaseServlet;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/** 테스트 공통: 실제 서블릿을 init/service 로 돌리고, 메모리 H2 (src/test/resources/jdf.properties) 를 읽는다. */
public class TestSupport {
	/**
	 * Resolves webapp resources from src/main/webapp in the working tree, so servlets read and
	 * write real files relative to the project directory.
	 */
	public static final MockServletContext CONTEXT = new MockServletContext("src/main/webapp",
			new FileSystemResourceLoader());

	/** name, value, name, value ... 의 요청 파라미터로 POST 요청을 만든다. */
	public static MockHttpServletRequest request(String servletClass, String... params) {
		MockHttpServletRequest req = new MockHttpServletRequest(CONTEXT, "POST", "/servlet/" + servletClass);
		// The loop stops when fewer than two values are left, so a trailing unpaired name is
		// dropped: ("a", "1", "b") adds only a=1.
		for (int i = 0; i + 1 < params.length; i += 2)
			req.addParameter(params[i], params[i + 1]);
		return req;
	}

	/** 로그인한 사용자의 세션 (LoginServlet 이 하는 것처럼 so 와 hsID). */
	public static MockHttpSession session(String usernumb, String usercode, String usergrup) {
		MockHttpSession session = new MockHttpSession(CONTEXT);
		SessionObject so = new SessionObject();
		so.usernumb = usernumb;
		// usernumb doubles as username, and usercode as userdept.
		so.username = usernumb;
		so.usercode = usercode;
		so.userdept = usercode;
		so.usergrup = usergrup;
		// The expiry uses the same yyyyMMdd form as the dates written by the login tests, and lies
		// far in the future.
		so.userexpr = "29991231";
		session.setAttribute("so", so);
		// After this, hsID.get(usernumb) returns this session's id, which is the same state the
		// login tests assert after a real login.
		PublicBaseServlet.hsID.put(usernumb, session.getId());
		return session;
	}

	public static MockHttpServletResponse run(HttpServlet servlet, MockHttpServletRequest req) throws Exception {
		// init runs on every call, so each servlet instance gets a fresh config before service.
		servlet.init(new MockServletConfig(CONTEXT));
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		return res;
	}

	public static Connection udb() throws Exception {
		return DriverManager.getConnection(
				"jdbc:h2:mem:udb;MODE=DB2;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:db/udb.sql'", "sa", "");
	}

	public static Connection host() throws Exception {
		return DriverManager.getConnection(
				"jdbc:h2:mem:host;MODE=DB2;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:db/host.sql'", "sa", "");
	}

	/** SQL 을 실행한다 (테스트 데이터 준비). */
	public static void exec(Connection c, String... sqls) throws Exception {
		// The statements run in order on one Statement, and the first failure stops the rest. No
		// commit happens here, so on a connection with auto-commit off the changes stay pending
		// until commit or rollback.
		try (Statement st = c.createStatement()) {
			for (String sql : sqls)
				st.execute(sql);
		}
	}

	/** 첫 행 첫 컬럼 값 (없으면 null). */
	public static String value(Connection c, String sql) throws Exception {
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			// Returns null both when there is no row and when the first column is SQL NULL.
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
