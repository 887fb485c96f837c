/*
 * End-to-end tests of MainActivity's chat. Each test starts two node servers through StandInServer
 * and points the app at them through system properties. It then launches the activity and connects
 * a second socket.io client as the chat partner. The partner's events are queued as strings so a
 * test can wait for them in order, while await() pumps the main looper until the activity's state
 * catches up. The tests cover waiting and matching, sending and receiving messages, row layout and
 * spacing, ending the chat from either side, the interstitial's timing, closing the socket, and a
 * server that can't be reached.
 */
package com.dordabex.randomchat2;

import static com.dordabex.randomchat2.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.SpacingItemDecoration;
import app.main.databinding.ActivityMainBinding;
import app.main.databinding.ItemChatBinding;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The chat through MainActivity and the stand-in chat server, with a second client as the partner. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private StandInServer update;
    private StandInServer chat;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ActivityMainBinding binding;
    /**
     * A plain client-library socket that plays the other user.
     */
    private Socket partner;
    /** What the partner received: the event's name, then its argument. */
    private final BlockingQueue<String> partnerEvents = new LinkedBlockingQueue<>();

    @Before
    public void launchAndConnect() throws Exception {
        update = new StandInServer("update", StandInServer.APP_VERSION, "0");
        chat = new StandInServer("chat");
        // Both properties are set before launch(), so the activity started there uses these
        // servers.
        System.setProperty("update.server", update.url);
        System.setProperty("chat.server", chat.url);
        controller = StandInServer.launch();
        activity = controller.get();
        binding = activity.binding;
        // A test body starts only once the app's socket has connected, or await fails after 10 s.
        await(() -> activity.socket != null && activity.socket.connected());

        IO.Options options = new IO.Options();
        // forceNew gives the partner its own connection instead of a manager cached for the same
        // URL.
        options.forceNew = true;
        partner = IO.socket(chat.url, options);
        for (String event : new String[] {"connect", "completeMatch", "receiveMessage", "disconnect"}) {
            // Only args[0] is kept, and an event with no arguments is queued as its bare name,
            // such as "connect".
            partner.on(event, args -> partnerEvents.add(event + (args.length > 0 ? " " + args[0] : "")));
        }
        partner.connect();
        // Consuming the partner's connect here means each test body starts with an empty queue.
        assertEquals("connect", nextPartnerEvent());
    }

    @After
    public void stop() {
        // Destroy is skipped when a test has already destroyed the activity, as
        // leavingClosesTheSocket does.
        partner.disconnect();
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
        update.close();
        chat.close();
    }

    private String nextPartnerEvent() throws InterruptedException {
        // Gives null after 10 s with nothing queued, which the calling assertEquals then reports
        // as a mismatch.
        return partnerEvents.poll(10, TimeUnit.SECONDS);
    }

    private void match() throws Exception {
        // The app asks first and the partner second; the partner must get completeMatch and the
        // app must show its chat layout.
        binding.btnRequest.performClick();
        partner.emit("requestRandomChat");
        assertEquals("completeMatch", nextPartnerEvent());
        await(() -> binding.layoutChat.getVisibility() == View.VISIBLE);
    }

    private void assertWaitingScreen() {
        // The state expected after a chat ends: besides the layouts and buttons, the message list
        // is emptied and the draft text cleared.
        assertEquals(View.VISIBLE, binding.layoutWait.getVisibility());
        assertEquals(View.GONE, binding.layoutChat.getVisibility());
        assertEquals(View.GONE, binding.tvWaitMsg.getVisibility());
        assertEquals(View.VISIBLE, binding.btnRequest.getVisibility());
        assertEquals(View.GONE, binding.btnCancel.getVisibility());
        assertTrue(activity.messages.isEmpty());
        assertEquals("", binding.etMessage.getText().toString());
    }

    @Test
    public void aRequestWaitsThenMatchesThePartner() throws Exception {
        binding.btnRequest.performClick();
        assertEquals(View.VISIBLE, binding.tvWaitMsg.getVisibility());
        assertEquals(View.GONE, binding.btnRequest.getVisibility());
        assertEquals(View.VISIBLE, binding.btnCancel.getVisibility());

        partner.emit("requestRandomChat");
        assertEquals("completeMatch", nextPartnerEvent());
        await(() -> binding.layoutChat.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.layoutWait.getVisibility());
        assertTrue(binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager);
        assertTrue(binding.recyclerView.getItemDecorationAt(0) instanceof SpacingItemDecoration);
        assertEquals(activity.chatAdapter, binding.recyclerView.getAdapter());
        assertEquals(0, activity.chatAdapter.getItemViewType(0));
    }

    @Test
    public void aCancelledRequestIsNotMatched() throws Exception {
        binding.btnRequest.performClick();
        binding.btnCancel.performClick();
        assertEquals(View.GONE, binding.tvWaitMsg.getVisibility());
        assertEquals(View.VISIBLE, binding.btnRequest.getVisibility());
        assertEquals(View.GONE, binding.btnCancel.getVisibility());

        // The pause lets the cancel reach the server before the partner asks; the 1 s poll then
        // expects no completeMatch.
        Thread.sleep(300);
        partner.emit("requestRandomChat");
        assertNull(partnerEvents.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void messagesGoOutTrimmedAndShowInTheirRows() throws Exception {
        match();
        binding.etMessage.setText("  hello  ");
        // Called directly with a null view, as a click handler would be.
        activity.onSendMsgClick(null);
        assertEquals("", binding.etMessage.getText().toString());
        binding.etMessage.setText("   ");
        // Whitespace-only text is not sent: the next event the partner gets carries "hello",
        // trimmed of its spaces.
        activity.onSendMsgClick(null);
        String received = nextPartnerEvent();
        assertTrue(received, received.startsWith("receiveMessage "));
        // substring(15) drops "receiveMessage " (14 letters and a space) and leaves the JSON
        // argument.
        assertEquals("hello", new JSONObject(received.substring(15)).getString("message"));

        for (int i = 1; i <= 12; i++) {
            partner.emit("sendMessage", new JSONObject().put("message", "hi " + i));
        }
        // The main looper is paused while the partner's messages arrive, so none is added yet; the
        // list still holds only the own message.
        Thread.sleep(500);
        assertEquals("only the UI thread fills the list", 1, activity.messages.size());
        // await idles the looper, letting the queued messages in, and then waits until the last of
        // the 14 rows, position 13, is visible.
        await(() -> activity.messages.size() == 14);
        await(() -> ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                .findLastVisibleItemPosition() == 13);

        binding.recyclerView.scrollToPosition(1);
        // Scrolling and idling lay out rows 1 and 2, so their view holders exist for the lookups
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        ItemChatBinding own = ((MainActivity.MessageViewHolder)
                binding.recyclerView.findViewHolderForAdapterPosition(1)).binding;
        // An own message shows only the right-hand bubble with an HH:mm-shaped time, while a
        // partner's message shows only the left one.
        assertEquals(View.VISIBLE, own.layoutMsgRight.getVisibility());
        assertEquals(View.GONE, own.layoutMsgLeft.getVisibility());
        assertEquals("hello", own.tvMsgRight.getText().toString());
        assertTrue(own.tvDateRight.getText().toString().matches("\\d\\d:\\d\\d"));
        ItemChatBinding partners = ((MainActivity.MessageViewHolder)
                binding.recyclerView.findViewHolderForAdapterPosition(2)).binding;
        assertEquals(View.VISIBLE, partners.layoutMsgLeft.getVisibility());
        assertEquals(View.GONE, partners.layoutMsgRight.getVisibility());
        assertEquals("hi 1", partners.tvMsgLeft.getText().toString());
    }

    @Test
    public void everyRowButTheLastGetsTheGapBelow() throws Exception {
        match();
        partner.emit("sendMessage", new JSONObject().put("message", "hi"));
        await(() -> binding.recyclerView.getChildCount() == 2);
        RecyclerView list = binding.recyclerView;
        Rect first = new Rect();
        Rect last = new Rect();
        // getItemOffsets is called directly with a fresh State to read what the decoration sets
        // for each laid-out child.
        list.getItemDecorationAt(0).getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        list.getItemDecorationAt(0).getItemOffsets(last, list.getChildAt(1), list, new RecyclerView.State());
        // The first row gets 10 below it and the last gets 0, so no gap trails the list.
        assertEquals(10, first.bottom);
        assertEquals(0, last.bottom);
    }

    @Test
    public void endingTheChatResetsBothAndAllowsANewMatch() throws Exception {
        match();
        binding.etMessage.setText("draft");
        // Ending the chat resets this screen. The partner's connection drops with "transport
        // error" and reconnects, then the app's socket reconnects and a second match must succeed.
        activity.onChatEndClick(null);
        assertWaitingScreen();
        assertEquals("disconnect transport error", nextPartnerEvent());
        assertEquals("connect", nextPartnerEvent());
        await(() -> activity.socket.connected());
        match();
    }

    @Test
    public void thePartnerEndingTheChatResetsThisScreen() throws Exception {
        match();
        // The partner ending the chat must bring back the same waiting screen as ending it here.
        partner.emit("forceDisconnect");
        await(() -> binding.layoutWait.getVisibility() == View.VISIBLE);
        assertWaitingScreen();
    }

    @Test
    public void theInterstitialShowsTwoSecondsAfterConnectingAndReloadsWhenClosed() throws Exception {
        // The sleep lets the connection settle, but the paused looper has not run the delayed
        // show, so nothing has shown yet.
        Thread.sleep(200);
        assertEquals(0, activity.interstitialAd.a.shows);
        // Two seconds of looper time run the show. h_2's c() calls the listener at once, and its
        // a() loads again, giving 1 show, 2 loads and an ad ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, activity.interstitialAd.a.shows);
        assertEquals(2, activity.interstitialAd.a.loads);
        assertTrue(activity.interstitialAd.a.b());
    }

    @Test
    public void leavingClosesTheSocket() throws Exception {
        // Walks the lifecycle down to destroy, after which the socket must report itself
        // disconnected; @After then skips destroy.
        controller.pause().stop().destroy();
        await(() -> !activity.socket.connected());
    }

    @Test
    public void anUnreachableServerToastsAndFinishes() throws Exception {
        // The test expects nothing to listen on port 1, so the connection fails, and the app shows
        // its error toast and finishes.
        System.setProperty("chat.server", "http://127.0.0.1:1");
        ActivityController<MainActivity> unreachable = StandInServer.launch();
        await(unreachable.get()::isFinishing);
        assertEquals("서버에 접속할 수 없습니다.\n잠시 후 다시 시도해 주세요.", ShadowToast.getTextOfLatestToast());
        // Destroyed here because @After only destroys the controller made in launchAndConnect.
        unreachable.destroy();
    }
}
