package com.dortemex.db.os390;

/** 시리즈별 보수 자재 (품명, 규격은 TBENRTF1 에서) */
public class TBEBPFF1 {
	public String cebpfser; // 시리즈
	public String cebpfnit; // 품번
	/**
	 * Null when the part number has no TBENRTF1 row, because of the left join.
	 */
	public String cenrtnam; // 품명
	public String cenrtspc; // 규격
	public int cebpfqty;    // 소요 수량
}
