package com.dortemex.db.os390;

/** 보수 자재 */
public class TBENRTF1 {
	public String cenrtnit; // 품번
	public String cenrtnam; // 품명
	public String cenrtspc; // 규격
	public String cenrtunt; // 단위
	public int cenrtprc;    // 단가
	/**
	 * getByBoSuJaJaeInfo does not select this column, so it stays null until it is set.
	 */
	public String cenrtimg; // 사진 주소 (사진 파일이 있을 때 서블릿이 채운다)
}
