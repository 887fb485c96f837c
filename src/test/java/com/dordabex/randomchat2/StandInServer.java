/*
 * Starts one server of stubs/servers.js as a node child process. It reads the port that the server
 * prints first to form the url. A daemon thread then pumps every later line into a queue that
 * tests poll. The class also holds the launch and await helpers that the tests share.
 */
package com.dordabex.randomchat2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/** One stand-in server of stubs/servers.js, run by node, and what the tests and the start share. */
public class StandInServer implements AutoCloseable {

    /** The versionName of the app's manifest. */
    public static final String APP_VERSION = "1.0.0";

    public final Process process;
    public final String url;
    /** The lines that the server printed after its port. */
    public final BlockingQueue<String> output = new LinkedBlockingQueue<>();

    public StandInServer(String... args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("node", "stubs/servers.js"));
        command.addAll(Arrays.asList(args));
        process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until the first line, which must be the port; if node exits first, readLine gives
        // null and the url ends in "null".
        url = "http://127.0.0.1:" + reader.readLine();
        Thread pump = new Thread(() -> reader.lines().forEach(output::add));
        // A daemon thread, so a pump still blocked on output doesn't keep the JVM alive.
        pump.setDaemon(true);
        pump.start();
    }

    @Override
    public void close() {
        process.destroy();
    }

    /** Launches MainActivity as the launcher does. */
    public static ActivityController<MainActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Runs the main looper until condition holds, for at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s cap, and each round idles the main looper so posted UI
        // work runs.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still doesn't hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
