package com.dortemex.comm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends a file under /pds/<downDir> as a download. The file name and directory are checked before
 * any header is written.
 */
public class DownLoad01S extends SessionBaseServlet {
	protected void doPreTask(HttpServletRequest req, HttpServletResponse res) throws Exception {
		String downRoot = "/pds/";

		// 사용자 요구 파일 디렉토리 명
		String downDir = new StringBuffer().append(downRoot).append(req.getParameter("downDir")).toString();
		// 사용자 요구 파일 명
		String fileName = req.getParameter("fileName");
		// 오류처리 - 파일명 신뢰처리
		if (fileName == null || fileName.indexOf("..") > -1 || fileName.indexOf(" ") > -1 || fileName.indexOf("*") > -1 || fileName.indexOf("&") > -1 || fileName.indexOf("-") > -1
			|| fileName.indexOf("%") > -1 || fileName.indexOf("#") > -1) {
			throw new Exception("잘못된 호출입니다. 파일명을 수정하세요.");

		}
		// 디렉토리 명 검증 - 상위 경로 접근 차단
		String dirName = req.getParameter("downDir");
		if (dirName != null && dirName.indexOf("..") > -1) {
			throw new Exception("잘못된 호출입니다. 파일명을 수정하세요.");
		}

		// 시스템 문자열 인코딩 변환
		String systemFileName = null;
		try {
			// Takes the name's EUC-KR bytes and reads them back as KSC5601. If either charset is
			// unsupported, the name is left as given.
			systemFileName = new String(fileName.getBytes("EUC-KR"), "KSC5601");
		} catch (Exception e) {
			systemFileName = null;
		}
		if (systemFileName == null)
			systemFileName = fileName;

		// 서버 루트 파일 정보
		String realPath = this.getServletContext().getRealPath(downDir);
		// 업무서버 디렉토리 정보 파일 생성
		File file = new File(realPath, systemFileName);
		// 전체 파일 사이즈
		long filesize = file.length();
		// 파일 기준 버퍼
		byte[] buffer = new byte[(int) filesize];

		// 파일이 없다면
		if (filesize < 1) {
			// A missing file also has length 0, so it ends up here as well. This happens before
			// res.reset, so no download headers have been sent yet.
			throw new Exception("잘못된 호출입니다. 파일이 없습니다.");
		} else {
			String strClient = req.getHeader("User-Agent");
			// 출력 헤드정보 초기화
			res.reset();
			// IE 5.5 전용 Content-Type
			if (strClient.indexOf("MSIE 5.5") > -1) {
				// Only a User-Agent containing "MSIE 5.5" gets a disposition without "attachment".
				// Every other client gets "attachment;filename=".
				res.setHeader("Content-Type", "application/smnet;charset=euc-kr");
				setDBCSHeader("Content-Disposition", new StringBuffer().append("filename=").append(systemFileName).append(";").toString(), res);
			} else {
				res.setHeader("Content-Type", "application/octet-stream; charset=euc-kr");
				setDBCSHeader("Content-Disposition", new StringBuffer().append("attachment;filename=").append(systemFileName).append(";").toString(), res);
			}

			// Content-Length is the size read before streaming, so it must match the bytes written
			// below.
			res.setHeader("Content-Length", new StringBuffer().append("").append(filesize).toString());
			res.setHeader("Content-Transfer-Encoding", "binary;");
			res.setHeader("Pragma", "no-cache;");
			res.setHeader("Expires", "-1;");
		}

		if (file.isFile()) {// 디렉토리가 아닌경우
			// The buffer was sized to the whole file, so a file normally goes out in a single read
			// and write.
			BufferedInputStream fin = new BufferedInputStream(new FileInputStream(file));
			BufferedOutputStream outs = new BufferedOutputStream(res.getOutputStream());
			int read = 0;

			try {
				// 파일 읽기
				while ((read = fin.read(buffer)) != -1) {
					// 버퍼만큼 서버 출력
					outs.write(buffer, 0, read);
					// 출력정보
					outs.flush();
				}
			} catch (Exception e) {
				// Best effort: the stack trace is written as text/html, any failure while doing so
				// is ignored, and the original exception is still rethrown.
				PrintWriter out = null;
				// 오류 출력정보
				try {
					res.setContentType("text/html; charset=euc-kr");
					out = res.getWriter();
					e.printStackTrace(out);
				} catch (Exception ioe) {}
				throw e;
			} finally {
				// Both streams are closed on every path, including after an error.
				fin.close();
				outs.flush();
				outs.close();
			}
		}
	}

	/**
	 * 2바이트 문자를 포함한 헤더 값을 바이트 단위 문자로 변환하여 설정
	 */
	public void setDBCSHeader(String key, String name, HttpServletResponse res) {
		byte[] eData = null;
		// HTTP HEADER
		try {
			// Encodes with the response charset. If that fails, it falls back to the platform
			// default encoding.
			eData = name.getBytes(res.getCharacterEncoding());
		} catch (Exception e) {
			eData = name.getBytes();
		}
		char[] cData = new char[eData.length];
		// CHAR CASTING
		for (int k = 0; k < eData.length; k++) {
			// Each byte becomes one char from 0 to 255, so the header carries the raw encoded
			// bytes. For example, byte -80 gives char 0xB0 rather than 0xFFB0.
			cData[k] = (char) ((char) eData[k] & 0xFF);
		}
		// RETURN Response HEADER Info
		res.setHeader(key, new String(cData));
	}
}
