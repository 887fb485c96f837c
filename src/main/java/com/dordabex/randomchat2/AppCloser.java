/*
 * Static helper that ends the app at once by killing its own process.
 */
package com.dordabex.randomchat2;

import android.os.Process;

public class AppCloser {

    /** Ends the app's process. */
    public static void closeApp() {
        Process.killProcess(Process.myPid());
    }
}
