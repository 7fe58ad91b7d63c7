/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 * Hands the parsing on to commons-fileupload.
 */
package org.jsn.jdf.servlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/** multipart/form-data 요청: 파일은 saveDir 에 겹치지 않는 이름으로 저장, 나머지 필드는 getBox(). */
public class MultipartData {
	private Box box = new Box();
	private Hashtable<String, File> files = new Hashtable<String, File>();
	private Hashtable<String, Long> sizes = new Hashtable<String, Long>();
	private List<String> fileFields = new ArrayList<String>();

	public static boolean isMultipart(HttpServletRequest req) {
		return ServletFileUpload.isMultipartContent(req);
	}

	/** 요청 전체가 maxPostSize 바이트를 넘으면 IOException. */
	public MultipartData(HttpServletRequest req, String saveDir, int maxPostSize) throws IOException {
		ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
		upload.setSizeMax(maxPostSize);
		upload.setHeaderEncoding("UTF-8");
		List<FileItem> items;
		try {
			items = upload.parseRequest(req);
		} catch (FileUploadException e) {
			throw new IOException(e.getMessage(), e);
		}
		File dir = new File(saveDir);
		dir.mkdirs();
		Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();
		for (FileItem item : items) {
			String name = item.getFieldName();
			if (item.isFormField()) {
				fields.computeIfAbsent(name, k -> new ArrayList<String>()).add(item.getString("UTF-8"));
				continue;
			}
			if (!fileFields.contains(name))
				fileFields.add(name);
			String original = item.getName();
			if (original == null || original.length() == 0)
				continue;
			original = original.substring(Math.max(original.lastIndexOf('/'), original.lastIndexOf('\\')) + 1);
			File saved = uniqueFile(dir, original);
			try (InputStream in = item.getInputStream()) {
				Files.copy(in, saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			item.delete();
			files.put(name, saved);
			sizes.put(name, saved.length());
		}
		for (Map.Entry<String, List<String>> e : fields.entrySet())
			box.values.put(e.getKey(), e.getValue().toArray(new String[0]));
	}

	/** name.ext, 있으면 name1.ext, name2.ext ... */
	private static File uniqueFile(File dir, String fileName) throws IOException {
		int dot = fileName.lastIndexOf('.');
		String base = dot < 0 ? fileName : fileName.substring(0, dot);
		String ext = dot < 0 ? "" : fileName.substring(dot);
		File f = new File(dir, fileName);
		for (int i = 1; !f.createNewFile(); i++)
			f = new File(dir, base + i + ext);
		return f;
	}

	public Box getBox() {
		return box;
	}

	/** 파일 입력 필드 이름 (파일을 고르지 않은 필드도). */
	public Enumeration getFileNames() {
		return Collections.enumeration(fileFields);
	}

	/** 저장된 파일 이름, 파일이 없으면 null. */
	public String getFilesystemName(String name) {
		File f = files.get(name);
		return f == null ? null : f.getName();
	}

	public long getFileSize(String name) {
		Long size = sizes.get(name);
		return size == null ? 0 : size;
	}
}
