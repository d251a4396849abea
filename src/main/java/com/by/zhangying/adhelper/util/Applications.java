/*
 * Reaches the Application without a Context by calling ActivityThread's static currentApplication
 * through reflection.
 */
package com.by.zhangying.adhelper.util;

import android.app.Application;

public class Applications {

    /**
     * The process's current Application, read from the framework's ActivityThread.
     */
    public static Application context() throws Exception {
        // invoke(null) suits a static method, and a failed lookup or call reaches the caller as
        // the thrown Exception.
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
