package com.dortemex.pbf.db;

/** 호스트 DB (OS/390 DB2) 연결. auto-commit. */
public class HOSTConnResource extends UDBConnResource {
	public HOSTConnResource() throws Exception {
		// Reads the url, user and password settings under com.dortemex.pbf.db.host.
		super("host");
	}
}
