/*
 * Forms module ids as "tk" followed by the page number padded to two digits: page 5 gives tk05.
 */
package com.zx.taokesdk.core.util;

/**
 * Statistics codes of the shop pages: a module id per page kind, to which callers append the
 * place number.
 */
public class StatisCode {

    public static String getMid(int page) {
        return String.format("tk%02d", page);
    }
}
