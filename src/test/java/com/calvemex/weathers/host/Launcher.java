/*
 * Runs LaunchSession through JUnit's runner from a plain main method, prints each failure's trace
 * as a crash and exits with 0 on success or 1 otherwise.
 */
package com.calvemex.weathers.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app on this machine, with Robolectric as its Android host: runs {@link LaunchSession}, which
 * starts the local stand-in servers, launches the manifest's launcher activity and goes on as a user does,
 * printing what each screen shows and writing screenshots to -Dlauncher.out (default target/launch).
 * Not a test: nothing is asserted. Run: mvn -q test-compile exec:exec@launch
 */
public final class Launcher {
    public static void main(String[] args) {
        // JUnitCore returns once the session ends and records any exception as a Failure instead
        // of throwing it, so the loop below sees every crash.
        Result result = new JUnitCore().run(LaunchSession.class);
        for (Failure f : result.getFailures()) {
            System.err.println("[app] crashed: " + f.getTrace());
        }
        // Like an Android process, the app leaves threads running (pools, Robolectric's looper): end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
