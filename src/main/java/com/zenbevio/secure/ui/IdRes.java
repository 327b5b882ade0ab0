package com.zenbevio.secure.ui;

/**
 * Ids of the views of the SDK's pages built in code.
 */
public class IdRes {
    /** The web view of a page framed by ActivityTitleBar. */
    public static final int N = 0x5a020001;
}
