package com.dortemex.comm.gongji;

import java.util.Vector;

/**
 * Holder of paging, search and news fields. Every field starts null except chk, which starts as an
 * empty Vector.
 */
public class NewsC
{
   /**
    * 생성자.
    */
   public NewsC() {}

    // 링크 변수
    public String currPage = null;  // 현재 페이지.
    public String lbp      = null;  // Last Block Page.
    public String key      = null;  // 검색 키.
    public String keywd    = null;  // 검색 키워드.
    public String mtd      = null;  // 검색 방식.
    public String url      = null;  // 서블릿 URL.

    public Vector chk = new Vector();

    // Form에서 받아오는 정보...
    public String newsdate;

    public String newsdesc;

    public String newspath;
    
}
