/*
 * Runs the app for a look at its screen. Both servers start with a matching version, so no update
 * dialog appears. MainActivity is launched, and once its socket connects the visible view tree is
 * printed with its texts. try-with-resources stops both node processes even if the wait fails.
 */
package com.dordabex.randomchat2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): MainActivity launched under Robolectric as the launcher would launch it,
 * against the stand-in servers of stubs/, printing what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        try (StandInServer update = new StandInServer("update", StandInServer.APP_VERSION, "0");
                StandInServer chat = new StandInServer("chat")) {
            System.setProperty("update.server", update.url);
            System.setProperty("chat.server", chat.url);
            MainActivity activity = StandInServer.launch().get();
            StandInServer.await(() -> activity.socket != null && activity.socket.connected());
            print(activity.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped with its whole subtree, so only what the screen shows is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is printed in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level down indents two more spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
