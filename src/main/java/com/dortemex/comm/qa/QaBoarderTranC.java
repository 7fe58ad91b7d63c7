/*
 * Carries an uploaded file's name, size in kilobytes and form parameters.
 */
package com.dortemex.comm.qa;

import org.jsn.jdf.servlet.Box;

public class QaBoarderTranC {

	String fname = null;
    int    filesize = 0;
    Box    box = null;

}
