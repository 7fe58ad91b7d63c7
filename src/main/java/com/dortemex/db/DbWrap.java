package com.dortemex.db;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import com.dortemex.pbf.PageControl;
import com.ibm.ejs.cm.portability.DuplicateKeyException;

import org.jsn.jdf.db.ConnectionContext;
import org.jsn.jdf.db.DataNotFoundException;
import org.jsn.jdf.db.NoAffectedException;

/**
 * DbWrap 공통: 평이한 JDBC. 조회 결과의 컬럼은 같은 이름(소문자)의 public 필드에 담긴다.
 */
public class DbWrap {
	protected ConnectionContext ctx;

	public DbWrap(ConnectionContext ctx) {
		this.ctx = ctx;
	}

	protected Connection getConnection() throws SQLException {
		return ctx.getConnection();
	}

	/** 조회: 행마다 cls 의 새 인스턴스. page 의 currEndCount 가 0 보다 크면 currStartCount+1 .. currEndCount 행만. */
	protected Vector select(Class cls, String sql, Object[] args, PageControl page) throws Exception {
		// currStartCount 20 and currEndCount 30 give OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY, which
		// is rows 21..30. The clause is appended at the end, so sql must not already end with its
		// own FETCH.
		if (page != null && page.currEndCount > 0)
			sql = sql + " OFFSET " + page.currStartCount + " ROWS FETCH NEXT "
					+ (page.currEndCount - page.currStartCount) + " ROWS ONLY";
		Vector v = new Vector();
		PreparedStatement ps = prepare(sql, args);
		try {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// cls needs a no-argument constructor that this class can reach. Otherwise every
				// row fails.
				Object o = cls.getDeclaredConstructor().newInstance();
				fill(rs, o);
				v.addElement(o);
			}
		} finally {
			// Closing the statement also closes its ResultSet. The connection belongs to ctx and
			// stays open.
			ps.close();
		}
		return v;
	}

	protected Vector select(Class cls, String sql, Object[] args) throws Exception {
		return select(cls, sql, args, null);
	}

	/** 한 행 조회. 없으면 DataNotFoundException. */
	protected Object selectOne(Class cls, String sql, Object[] args) throws Exception {
		Vector v = select(cls, sql, args, null);
		if (v.isEmpty())
			throw new DataNotFoundException("data not found");
		return v.elementAt(0);
	}

	/** 행마다 첫 컬럼의 문자열 값. */
	protected Vector selectStrings(String sql, Object[] args) throws Exception {
		Vector v = new Vector();
		PreparedStatement ps = prepare(sql, args);
		try {
			ResultSet rs = ps.executeQuery();
			// A NULL first column throws NullPointerException on trim.
			while (rs.next())
				v.addElement(rs.getString(1).trim());
		} finally {
			ps.close();
		}
		return v;
	}

	/** 첫 컬럼의 정수값 (COUNT 등). 행이 없으면 0. */
	protected int selectInt(String sql, Object[] args) throws Exception {
		PreparedStatement ps = prepare(sql, args);
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getInt(1) : 0;
		} finally {
			ps.close();
		}
	}

	/** 갱신. 유일키 위반은 DuplicateKeyException. 처리된 행 수를 돌려준다. */
	protected int update(String sql, Object[] args) throws Exception {
		PreparedStatement ps = prepare(sql, args);
		try {
			return ps.executeUpdate();
		} catch (SQLException e) {
			// SQLState 23505 is the unique-constraint violation code. Every other SQLException is
			// rethrown unchanged.
			if ("23505".equals(e.getSQLState()))
				throw new DuplicateKeyException(e.getMessage(), e.getSQLState(), e.getErrorCode());
			throw e;
		} finally {
			ps.close();
		}
	}

	/** 갱신. 처리된 행이 없으면 NoAffectedException. */
	protected void updateOne(String sql, Object[] args) throws Exception {
		if (update(sql, args) == 0)
			throw new NoAffectedException("no row affected");
	}

	/** 현재 행을 o 의 같은 이름 public 필드(String, int)에 담는다. */
	protected static void fill(ResultSet rs, Object o) throws Exception {
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			Field f;
			try {
				// Column labels are used, so an AS alias maps to a field of that name. Columns
				// with no matching public field are skipped.
				f = o.getClass().getField(md.getColumnLabel(i).toLowerCase());
			} catch (NoSuchFieldException e) {
				continue;
			}
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			// Only String, int and long fields are set; other types keep their defaults. SQL NULL
			// gives 0 for int and long.
			if (f.getType() == String.class) {
				String s = rs.getString(i);
				f.set(o, s == null ? null : s.trim());
			} else if (f.getType() == int.class)
				f.setInt(o, rs.getInt(i));
			else if (f.getType() == long.class)
				f.setLong(o, rs.getLong(i));
		}
	}

	/** value 가 비어 있지 않으면 " WHERE condition" 을 돌려주고, condition 의 ? 마다 value 를 args 에 넣는다. */
	protected static String where(String condition, String value, Vector args) {
		if (value == null || value.length() == 0)
			return "";
		// One value is added for each ?. A condition with two placeholders, such as
		// TBMPGCDFDbWrap.KEYWD, adds the value twice.
		for (int i = condition.indexOf('?'); i >= 0; i = condition.indexOf('?', i + 1))
			args.addElement(value);
		return " WHERE " + condition;
	}

	/** 값 목록을 SQL IN 목록으로 ('A','B'); 따옴표는 두 번 쓴다. */
	protected static String inList(Vector values) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; values != null && i < values.size(); i++) {
			if (i > 0)
				sb.append(",");
			sb.append("'").append(String.valueOf(values.elementAt(i)).replaceAll("'", "''")).append("'");
		}
		// An empty or null list gives '' so the IN list stays valid SQL; it matches only empty
		// strings.
		return sb.length() == 0 ? "''" : sb.toString();
	}

	private PreparedStatement prepare(String sql, Object[] args) throws SQLException {
		PreparedStatement ps = getConnection().prepareStatement(sql);
		// JDBC parameters are 1-based.
		for (int i = 0; args != null && i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		return ps;
	}
}
