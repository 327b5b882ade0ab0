/*
 * Provides a static logging facade. The level methods verbose, info, warn, debug and error(String,
 * String) have empty bodies, so every alias that routes to error, including logCrash, produces no
 * output in this code.
 */
package com.evvizo.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    /**
     * The constructor only calls super; every other member is static.
     */
    public Logger() {
        super();
    }

    public static void verbose(String tag, String message) {
    }

    public static void verboseWithThrowable(String tag, String message, Throwable tr) {
    }

    public static void info(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }

    public static void debug(String tag, String message) {
    }

    public static void error(String tag, String message) {
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void log(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message, Throwable tr) {
        error(tag, message);
        logCrash(tr);
    }

    public static void error(Throwable tr) {
        logCrash(tr);
    }

    public static void logError(Throwable tr) {
        logCrash(tr);
    }

    public static void logException(Throwable tr) {
        logCrash(tr);
    }

    public static void log(Throwable tr) {
        logCrash(tr);
    }

    public static void printException(Throwable tr) {
        logCrash(tr);
    }

    /**
     * Writes the throwable's stack trace, then the trace of each cause in its chain, into one
     * string and passes it to error. A null argument throws a NullPointerException at
     * printStackTrace.
     */
    public static void logCrash(final Throwable crashException) {
        StringWriter stack = new StringWriter();
        PrintWriter pw = new PrintWriter(stack);
        crashException.printStackTrace(pw);
        Throwable tmp = crashException.getCause();

        while (tmp != null) {
            tmp.printStackTrace(pw);
            tmp = tmp.getCause();
        }
        // Closing the writer flushes it before the buffer is read.
        pw.close();

        error("MyLog", "MyLog.crashInfo：" + stack.toString());
    }
}
