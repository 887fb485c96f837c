/*
 * Tests MainActivity's start-up against an update server whose answer gives a version and a force
 * flag. They cover the first screen and ad loading, the version request, and the forced-update
 * dialog. They also cover comparing versions by number, a version host that fails or sends no
 * data, and pressing back twice to close. Every launched controller is kept so @After can destroy
 * them all, and each launch sets both server properties first.
 */
package com.dordabex.randomchat2;

import static com.dordabex.randomchat2.StandInServer.APP_VERSION;
import static com.dordabex.randomchat2.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer update;
    private StandInServer chat;
    private final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    /** Launches the app against an update server that answers with version and force. */
    private MainActivity launch(String... versionAndForce) throws Exception {
        // Builds "update" followed by the version and force flag as the server's arguments;
        // launch() with none gives a server that answers without data.
        String[] args = new String[versionAndForce.length + 1];
        args[0] = "update";
        System.arraycopy(versionAndForce, 0, args, 1, versionAndForce.length);
        update = new StandInServer(args);
        chat = new StandInServer("chat");
        System.setProperty("update.server", update.url);
        System.setProperty("chat.server", chat.url);
        launched.add(StandInServer.launch());
        return launched.get(launched.size() - 1).get();
    }

    @After
    public void stop() {
        // Destroys every controller of the test, including the first of a test that relaunches.
        for (ActivityController<MainActivity> controller : launched) {
            controller.destroy();
        }
        launched.clear();
        // update and chat hold only the newest servers; a test that relaunches calls stop() itself
        // first, so earlier servers are closed too.
        update.close();
        chat.close();
    }

    @Test
    public void startShowsTheWaitingScreenLoadsAdsAndAsksForTheVersion() throws Exception {
        MainActivity activity = launch(APP_VERSION, "0");
        assertEquals(View.VISIBLE, activity.binding.layoutWait.getVisibility());
        assertEquals(View.GONE, activity.binding.layoutChat.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.btnRequest.getVisibility());
        assertEquals(View.GONE, activity.binding.btnCancel.getVisibility());
        // AdView keeps the request it was given, so non-null means the banner load was asked for.
        assertNotNull(activity.adView.request);
        // One load at start; the interstitial has not shown yet.
        assertEquals(1, activity.interstitialAd.a.loads);
        // The update server's printed line shows that the app asked for the root path with GET.
        assertEquals("GET /", update.output.poll(10, TimeUnit.SECONDS));
        await(() -> activity.socket != null);
    }

    @Test
    public void aForcedNewerVersionShowsTheUpdateDialogAndConnectsNowhere() throws Exception {
        // 1.0.1 is newer than APP_VERSION 1.0.0, and force "1" makes the update mandatory.
        MainActivity activity = launch("1.0.1", "1");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Not cancelable, so its button is the only way out.
        assertFalse(shadowOf(dialog).isCancelable());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click: it opens the store page for the app's package and finishes, and
        // no socket is ever made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.dordabex.randomchat2",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        assertNull(activity.socket);
    }

    @Test
    public void aNewerOptionalVersionOrTheSameVersionConnects() throws Exception {
        // Newer but optional, with force "0": the app connects with no dialog.
        MainActivity activity = launch("1.0.1", "0");
        await(() -> activity.socket != null);
        // Closes the first run's controllers and servers before the second launch.
        stop();
        // The same version with force "1" still connects, because it is not newer.
        MainActivity sameVersion = launch(APP_VERSION, "1");
        await(() -> sameVersion.socket != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionsCompareByTheirNumbers() throws Exception {
        // Installed 1.9.0 against 1.10.0 with force 1: part by part 10 > 9, so the dialog must
        // show; a plain string compare would rank "1.10.0" below "1.9.0".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.dordabex.randomchat2").versionName = "1.9.0";
        launch("1.10.0", "1");
        await(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void anUnreachableVersionHostStillConnects() throws Exception {
        // This update server only gives @After one to close; the app is pointed at port 1 instead,
        // where the test expects nothing to answer.
        update = new StandInServer("update");
        chat = new StandInServer("chat");
        System.setProperty("update.server", "http://127.0.0.1:1");
        System.setProperty("chat.server", chat.url);
        launched.add(StandInServer.launch());
        MainActivity activity = launched.get(0).get();
        await(() -> activity.socket != null);
    }

    @Test
    public void anAnswerWithoutDataConnectsNowhere() throws Exception {
        // No version arguments, so the update server answers without data.
        MainActivity activity = launch();
        assertEquals("GET /", update.output.poll(10, TimeUnit.SECONDS));
        // The wait and idle give the answer time to arrive and be handled; the app then neither
        // connects nor shows a dialog.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.socket);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() throws Exception {
        MainActivity activity = launch();
        // The first press only shows the toast.
        activity.onBackPressed();
        assertEquals("뒤로 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time pass, so the next press counts as a first press again and
        // shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // This press comes within two seconds of the last, so the app kills its own process, which
        // ShadowProcess records without dying.
        activity.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
