/*
 * Stand-in for the JSN JDF framework (org.jsn.jdf), written from this project's callers only.
 */
package org.jsn.jdf;

import java.io.PrintStream;

public class Logger {
	public static PrintStream info = System.out;
}
