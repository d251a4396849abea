/*
 * Logs errors under the tag "OkHttp" only while debug is true.
 */
package app.net.http.client.utils;

import android.util.Log;

public class Logger {
    private static boolean debug;
    public static void error(String message) {
        if (debug){
            Log.e("OkHttp",message);
        }
    }
}
