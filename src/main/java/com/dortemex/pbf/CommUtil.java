package com.dortemex.pbf;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletResponse;

import com.dortemex.pbf.db.UDBConnResource;
import com.dortemex.pbf.servlet.EntityBox;

/** 공통 기능. */
public class CommUtil {
	private static final Charset EUC_KR = Charset.forName("EUC-KR");

	/** 화면 코드의 JSP 경로 (TBMPGCDF.PGCDURL). */
	public static String getJspName(String code) throws Exception {
		// Opens a new connection on every call and releases it in finally, even when the code is
		// not found.
		UDBConnResource res = new UDBConnResource();
		try (PreparedStatement ps = res.getConnection()
				.prepareStatement("SELECT PGCDURL FROM TBMPGCDF WHERE PGCDCODE = ?")) {
			ps.setString(1, code);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next())
					throw new Exception("프로그램 코드가 없습니다: " + code);
				// Returns null if PGCDURL is NULL for an existing code.
				return rs.getString(1);
			}
		} finally {
			res.release();
		}
	}

	/** 팝업을 닫고 여는 창을 url 로 옮긴다 (팝업이 아니면 이 창을 옮긴다). */
	public static void closeMovePage(HttpServletResponse res, String url) throws IOException {
		// With no opener, as on a normal page, the current window is moved instead.
		script(res, "if (opener) { opener.location.href = " + js(url) + "; self.close(); } else location.href = "
				+ js(url) + ";");
	}

	public static void nextPage(HttpServletResponse res, String url) throws IOException {
		script(res, "location.href = " + js(url) + ";");
	}

	public static void msgAlert(HttpServletResponse res, String msg) throws IOException {
		script(res, "alert(" + js(msg) + ");");
	}

	public static void historyBack(HttpServletResponse res) throws IOException {
		script(res, "history.back();");
	}

	private static void script(HttpServletResponse res, String code) throws IOException {
		// The content type is set on every call, and the script line is appended to whatever was
		// already written.
		res.setContentType("text/html; charset=UTF-8");
		res.getWriter().println("<script type=\"text/javascript\">" + code + "</script>");
	}

	private static String js(String s) {
		// Backslashes are escaped first, so the later escapes are not doubled. '<' becomes \x3c,
		// so "</script>" in the text does not end the block. A null s throws.
		return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c") + "'";
	}

	/** dir 의 파일을 지운다 (name 이 null 이거나 비면 아무것도 하지 않는다). */
	public static void fileDel(String dir, String name) {
		// The result of delete is ignored, so a missing file is not an error.
		if (name != null && name.length() > 0)
			new File(dir, name).delete();
	}

	public static boolean isFile(String dir, String name) {
		return new File(dir, name).isFile();
	}

	/** EUC-KR 로 n 바이트 안에 드는 앞부분 (글자를 반으로 자르지 않는다). */
	public static String conv2Byte(String s, int n) {
		int bytes = 0;
		int end = 0;
		while (end < s.length()) {
			// Counts bytes one char at a time. With "가A", n = 2 gives "가" and n = 3 gives both
			// characters.
			bytes += String.valueOf(s.charAt(end)).getBytes(EUC_KR).length;
			if (bytes > n)
				break;
			end++;
		}
		return s.substring(0, end);
	}

	/** 공개 String 필드: null → "", 공백 제거, 대문자. */
	public static void fixNullAndTrimUpper(Object obj) throws Exception {
		for (Field f : obj.getClass().getFields()) {
			// Static and final fields are skipped; Field.set on a final instance field would throw
			// here.
			if (f.getType() != String.class || Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
				continue;
			String v = (String) f.get(obj);
			// Null becomes "", so afterwards no public String field is null.
			f.set(obj, v == null ? "" : v.trim().toUpperCase());
		}
	}

	/**
	 * 새 비밀번호 검사. 규칙: 문자와 숫자로만 6자 이상, 둘 다 포함 (아니면 AuthorityException 9).
	 * history 는 최근 비밀번호를 '|' 로 이은 것 (최신이 앞, null 가능); 그 앞 n 개 중에 있으면 AuthorityException 8.
	 * 돌려주는 값은 새 비밀번호를 앞에 붙이고 n 개로 줄인 이력.
	 */
	public static String passwordCheck(String newPass, String history, int n) throws AuthorityException {
		// Any Unicode letter counts, not only ASCII. For example, "abc123" passes, while "abcdef"
		// and "123456" fail.
		if (!newPass.matches("[\\p{L}\\d]{6,}") || !newPass.matches(".*\\p{L}.*") || !newPass.matches(".*\\d.*"))
			throw new AuthorityException("password rule", 9);
		String[] old = history == null || history.length() == 0 ? new String[0] : history.split("\\|");
		StringBuffer next = new StringBuffer(newPass);
		// Only the first n entries are checked, and only n-1 old ones are kept, so the result
		// holds at most n. With history "B|C|D", n = 3 and new "A", the result is "A|B|C".
		for (int i = 0; i < old.length && i < n; i++) {
			// The comparison is exact and case-sensitive.
			if (old[i].equals(newPass))
				throw new AuthorityException("password used recently", 8);
			if (i < n - 1)
				next.append('|').append(old[i]);
		}
		return next.toString();
	}

	/** 게시된 currPage, countPerPage, totalCount 로 만든 PageControl. totalCount 가 없으면 isFirst. */
	public static PageControl getPageInfo(EntityBox box) {
		PageControl pc = new PageControl();
		if (box.getInt("currPage") > 0)
			pc.currPage = box.getInt("currPage");
		if (box.getInt("countPerPage") > 0)
			pc.countPerPage = box.getInt("countPerPage");
		// An empty totalCount marks the first request of a search.
		pc.isFirst = box.get("totalCount").trim().length() == 0;
		pc.totalCount = box.getInt("totalCount");
		return pc;
	}
}
