/*
 * Holds paging input and the row and page-link ranges derived from it; callers set currPage and
 * countPerPage, then call setPageControl with the total to fill in the rest.
 */
package com.dortemex.pbf;

/**
 * 페이지 처리 정보. setPageControl() 은 currPage, countPerPage, totalCount 로
 * 행 범위(currStartCount+1 .. currEndCount)와 페이지 링크 범위를 계산한다.
 */
public class PageControl {
	public int currPage = 1;
	public int totalCount = 0;
	public int unitPage = 10;
	public int unitCount = 100;
	public int countPerPage = 10;
	public int listBackPage = 1;
	public boolean isFirst = true;
	public int currStartCount = 0;
	public int currEndCount = 0;
	public int totalPage = 0;
	public int startPage = 1;
	public int endPage = 1;

	public void setPageControl(int totalCount) {
		this.totalCount = totalCount;
		setPageControl();
	}

	public void setPageControl() {
		if (countPerPage <= 0)
			countPerPage = 10;
		if (unitPage <= 0)
			unitPage = 10;
		// Ceiling division: 95 rows at 10 per page give totalPage 10, so currPage 12 is clamped to
		// 10, giving rows 91..95 and links 1..10; with 0 rows currPage and endPage both end at 1.
		totalPage = (totalCount + countPerPage - 1) / countPerPage;
		if (currPage > totalPage)
			currPage = totalPage;
		if (currPage < 1)
			currPage = 1;
		currStartCount = (currPage - 1) * countPerPage;
		currEndCount = Math.min(currPage * countPerPage, totalCount);
		startPage = ((currPage - 1) / unitPage) * unitPage + 1;
		endPage = Math.min(startPage + unitPage - 1, Math.max(totalPage, 1));
	}
}
