/*
 * Drives AdsManager through MainActivity and TicketActivity on the local backend, then checks the
 * outcome. Outcomes are read by counting log lines under "TAG" (AdMob) and "FB" (Facebook), and
 * from StartAppAd.shown. Each test first waits on the main looper for the load logs it needs, then
 * calls the show methods. The harness resets all counters before each test.
 */
package com.solletec.bettingtips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdsManagerTest extends AppHarness {

    /**
     * These are message prefixes. The placement number is appended, so ADMOB_LOADED + 1 is the
     * load message for the first AdMob id.
     */
    private static final String ADMOB_LOADED = "ad finishes loading id = admob-interstitial-";
    private static final String FB_LOADED = "Interstitial ad is loaded and ready to be displayed! id = fb-interstitial-";
    private static final String FB_SHOWN = "Interstitial ad displayed.";

    /**
     * Counts exact load messages for id 1 only. For example, (2, 1) means AdMob's first id has
     * loaded twice, once at start and again after a show, while Facebook's has loaded once.
     */
    private static void waitForInterstitials(int admobLoads, int fbLoads) throws InterruptedException {
        runUntil(() -> logged("TAG", ADMOB_LOADED + 1) == admobLoads && logged("FB", FB_LOADED + 1) == fbLoads);
    }

    @Test
    public void theStartLoadsTheServedInterstitialsAndShowTakesThemInTheNetworksOrder() throws Exception {
        MainActivity activity = startApp().get();
        waitForInterstitials(1, 1);
        // An "admob" show must not show the Facebook ad. The wait that follows expects AdMob to
        // load again afterwards.
        AdsManager.instance.ShowInterstitial(activity, "admob");
        assertEquals(0, logged("FB", FB_SHOWN));
        waitForInterstitials(2, 1);
        AdsManager.instance.ShowInterstitial(activity, "facebook");
        assertEquals(1, logged("FB", FB_SHOWN));
        waitForInterstitials(2, 2);
        // AdMob has reloaded, so the first call uses it. The second comes before any new load, and
        // the expected FB_SHOWN of 2 shows it takes Facebook's ad.
        AdsManager.instance.ShowInterstitial(activity, "admob");
        AdsManager.instance.ShowInterstitial(activity, "admob");
        assertEquals(2, logged("FB", FB_SHOWN));
        assertEquals(0, StartAppAd.shown);
        // Neither network has reloaded by now, so the expected count shows StartApp is used
        // instead. Both networks then load a third time.
        AdsManager.instance.ShowInterstitial(activity, "admob");
        assertEquals(1, StartAppAd.shown);
        waitForInterstitials(3, 3);
    }

    @Test
    public void anEmptyAnswerLeavesNoInterstitialTillTheNextShowInitsAgain() throws Exception {
        // With no ticket answer, the three show calls must not show StartApp. Once the host is
        // restored, a single "admob" show is expected to load both networks once.
        HttpAsyncTask.host = UNREACHABLE;
        MainActivity activity = startApp().get();
        runUntil(() -> ShadowToast.getLatestToast() != null);
        AdsManager.instance.ShowInterstitial(activity);
        AdsManager.instance.ShowInterstitialAdmob(activity);
        AdsManager.instance.ShowInterstitialFb(activity);
        HttpAsyncTask.host = backend;
        AdsManager.instance.ShowInterstitial(activity, "admob");
        assertEquals(0, StartAppAd.shown);
        waitForInterstitials(1, 1);
    }

    @Test
    public void failedInterstitialsTryTheNextIds() throws Exception {
        // Every Facebook load now reports "No fill". The test expects ids 1, 2 and 3 to each fail
        // exactly once and no fourth try, since there are exactly 3 FB logs. AdMob still loads.
        AdError.failLoads = true;
        MainActivity activity = startApp().get();
        String fbFailed = "Interstitial ad failed to load: No fill id = fb-interstitial-";
        runUntil(() -> logged("FB", fbFailed + 3) == 1 && logged("TAG", ADMOB_LOADED + 1) == 1);
        // Runs any callbacks still queued so that the counts below are final.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("FB", fbFailed + 1) * logged("FB", fbFailed + 2) * logged("FB", fbFailed + 3));
        assertEquals(3, ShadowLog.getLogsForTag("FB").size());

        MobileAds.failLoads = true;
        AdsManager.instance.ShowInterstitial(activity, "admob");
        // Each loop runs at most 100 main-looper tasks, so a failing load that keeps posting
        // retries can't hang the test.
        for (int task = 0; task < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AdsManager.instance.ShowInterstitialAdmob(activity);
        for (int task = 0; task < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Skips the first TAG entry, the startup load. The regex cuts each failure message down to
        // its id digit. "123", then the not-loaded message, then "123" means each attempt fails
        // through ids 1 to 3 in order.
        assertEquals("123The interstitial wasn't loaded yet.123", ShadowLog.getLogsForTag("TAG").stream().skip(1)
                .map(log -> log.msg.replaceAll(".*ad request fails 3 id = admob-interstitial-", "")).collect(Collectors.joining()));
    }

    @Test
    public void aFailingFacebookBannerTriesEachPlacementThenTheAdmobBanner() throws Exception {
        // Failures are switched on only after the list has loaded, so the TicketActivity banner is
        // what fails. Each Facebook placement is expected to fail once before the AdMob banner
        // loads, leaving one view in the container.
        Intent intent = tapTicket(startApp().get(), 0);
        AdError.failLoads = true;
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
        runUntil(() -> logged("TAG", "admob banner request Loaded ") == 1);
        String failed = "Facebook banner ad failed to load: No fill id = YOUR_FB_BANNER_PLACEMENT_ID_";
        assertEquals(1, logged("FB", failed + 1) * logged("FB", failed + 2) * logged("FB", failed + 3));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void closingTheAppDestroysTheFacebookInterstitial() throws Exception {
        ActivityController<MainActivity> app = startApp();
        waitForInterstitials(1, 1);
        // After MainActivity is destroyed, a Facebook show must display nothing.
        app.pause().stop().destroy();
        AdsManager.instance.ShowInterstitial(app.get(), "facebook");
        assertEquals(0, logged("FB", FB_SHOWN));
    }
}
