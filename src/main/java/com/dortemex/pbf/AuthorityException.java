package com.dortemex.pbf;

/**
 * 권한/세션 예외. se_num 1: 세션 없음, 2: 중복 로그인으로 끊김, 3: 권한 없음,
 * 8/9: 새 비밀번호 규칙 위반.
 */
public class AuthorityException extends Exception {
	/**
	 * Kept as given. PublicBaseServlet branches only on 1 and 2; every other value gets the 403
	 * page.
	 */
	private int se_num;

	public AuthorityException(String message, int se_num) {
		super(message);
		this.se_num = se_num;
	}

	public int getSe_Num() {
		return se_num;
	}
}
