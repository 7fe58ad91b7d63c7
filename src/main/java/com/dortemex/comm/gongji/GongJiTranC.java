/*
 * Holds the uploaded file's name, its size in kilobytes, and the parsed multipart form fields.
 */
package com.dortemex.comm.gongji;

import org.jsn.jdf.servlet.Box;

public class GongJiTranC {
  String fname = null;
  int filesize = 0;
  Box box = null;
}
