/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/** 날짜는 yyyyMMdd 문자열로 다룬다. */
public class DateTime {
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

	public static String getDateString() {
		return LocalDate.now().format(DATE);
	}

	/** 현재 시각 HHmmss. */
	public static String getTimeString() {
		return LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
	}

	/** to − from (일 수). */
	public static int daysBetween(String from, String to) {
		return (int) ChronoUnit.DAYS.between(LocalDate.parse(from, DATE), LocalDate.parse(to, DATE));
	}

	/** yyyyMMdd → yyyy.MM.dd (8자가 아니면 그대로). */
	public static String getDisDate(String date) {
		if (date == null || date.length() != 8)
			return date;
		return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6);
	}
}
