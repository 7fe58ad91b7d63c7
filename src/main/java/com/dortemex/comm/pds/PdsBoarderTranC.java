/*
 * Carries one upload's file name, size in kilobytes and form fields.
 */
package com.dortemex.comm.pds;

import org.jsn.jdf.servlet.Box;

public class PdsBoarderTranC
{
    String fname = null;
    int filesize = 0;
    Box box = null;
}
