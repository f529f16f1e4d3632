/*
 * Groups three named int constants, 9200, 9800 and 19400; nothing in this class reads or combines
 * them.
 */
package com.example.lsxwork;

public class Sign {

    public static final int SETTINGS = 9200;
    public static final int ADD = 9800;
    public static final int INSTALL = 19400;
}
