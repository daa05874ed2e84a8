/*
 * Prepares every Robolectric test here. It points HttpAsyncTask.host at the local backend, clears
 * the AdsManager singleton's fields and resets the ad-SDK test switches. Its helpers start
 * MainActivity, run the main looper until a condition holds, tap a list row, read TextViews and
 * count log lines.
 */
package com.solletec.bettingtips;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import tipsfeed.TipsfeedServer;

// Starts the stand-in backend once and gives each test the app as a new process would have it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {

    /**
     * A loopback address that the tests use to make fetches fail, so the app receives an empty
     * answer.
     */
    static final String UNREACHABLE = "http://127.0.0.1:1";
    /**
     * Static, so the server starts once per JVM and every test class shares it.
     */
    static String backend;

    @Before
    public void newProcess() throws Exception {
        if (backend == null) backend = TipsfeedServer.start();
        HttpAsyncTask.host = backend;
        // Only two kinds of instance field can be reset here. Each int becomes 0 and anything else
        // becomes null. A boolean or other primitive field added to AdsManager would make
        // set(null) throw IllegalArgumentException.
        for (Field field : AdsManager.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(AdsManager.instance, field.getType() == int.class ? 0 : null);
            }
        }
        // These switches are static and would otherwise carry over from one test to the next.
        MobileAds.failLoads = false;
        AdError.failLoads = false;
        StartAppAd.shown = 0;
    }

    static ActivityController<MainActivity> startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    // Runs the main looper, while the background fetches go on, until done holds.
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds by failing with "timed out".
        long end = System.currentTimeMillis() + 10000;
        // Idles the looper before each check. Each pass sleeps 5 ms so the background fetch
        // threads can move on, then idles again to run whatever callbacks they posted.
        for (shadowOf(Looper.getMainLooper()).idle(); !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    // Waits for the app's ticket list and taps the row; returns the intent that the tap starts.
    static Intent tapTicket(MainActivity activity, int row) throws InterruptedException {
        RecyclerView rv = activity.findViewById(R.id.rv);
        runUntil(() -> rv.getChildCount() > row);
        rv.getChildAt(row).performClick();
        // Returns null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts exact matches of the whole message, not prefixes.
     */
    static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }
}
