/*
 * Writes a small file into src/main/webapp/pds/gidown and checks that DownLoad01S returns exactly
 * its bytes for a plain name. Names or directories that contain "../" must get status 500, and the
 * file is deleted afterwards.
 */
package com.dortemex.comm;

import static com.dortemex.TestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class DownLoadTest {
	static MockHttpServletResponse get(String dir, String name) throws Exception {
		MockHttpServletRequest r = request("com.dortemex.comm.DownLoad01S", "downDir", dir, "fileName", name);
		r.addHeader("User-Agent", "h7");
		r.setSession(session("H7DOWN", "H7CORP", ""));
		return run(new DownLoad01S(), r);
	}

	@Test
	public void download() throws Exception {
		File f = new File("src/main/webapp/pds/gidown/h7down.txt");
		Files.write(f.toPath(), "h7 내용".getBytes("UTF-8"));
		try {
			assertArrayEquals(Files.readAllBytes(f.toPath()), get("gidown", "h7down.txt").getContentAsByteArray());
			// "../gidown/h7down.txt" points back to the same file, yet the request is still
			// refused, so the check applies to the path text and not to where the path leads.
			MockHttpServletResponse res = get("gidown", "../gidown/h7down.txt");
			assertEquals(500, res.getStatus());
			assertTrue(res.getContentAsString().contains("잘못된 호출"));
			assertEquals(500, get("../pds/gidown", "h7down.txt").getStatus());
		} finally {
			f.delete();
		}
	}
}
