/*
 * Formats the message with String.format and throws it as an IllegalArgumentException.
 */
package app.net.http.client.utils;

public class Preconditions {
    public static void fail(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }
}
