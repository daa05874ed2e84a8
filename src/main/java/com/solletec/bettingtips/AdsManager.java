/*
 * Coordinates interstitial and banner ads from AdMob, Facebook Audience Network and StartApp
 * through one shared instance. InitAds sets up StartApp and fetches a JSON config. processFinish
 * then stores the AdMob and Facebook interstitial ids and the preferred network, initializes
 * MobileAds and starts one interstitial load per network. On failure, the load and banner methods
 * step through three ids per network, keeping their position in index fields that persist across
 * calls, and interstitials reload after they close. The show methods check for an existing ad and
 * call InitAds instead of showing when there is none.
 */
package com.solletec.bettingtips;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager implements AsyncResponse {

    private AdView admobAdView;

    /**
     * The context must be an Activity, since it is cast for StartApp and for the progress dialog.
     * Each call replaces the id lists with new empty ones, so a repeated call from a show method
     * refetches the config instead of adding to old ids. The Facebook banner ids are fixed here,
     * while the interstitial ids arrive in processFinish.
     */
    public void InitAds(Context context){
        admobInterstitials=new ArrayList<>();
        fbInterstitials=new ArrayList<>();
        fbBanners=new ArrayList<>();
        fbBanners.add("YOUR_FB_BANNER_PLACEMENT_ID_1");
        fbBanners.add("YOUR_FB_BANNER_PLACEMENT_ID_2");
        fbBanners.add("YOUR_FB_BANNER_PLACEMENT_ID_3");
        this.context=context;
        Activity activity=(Activity) context;
        StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences().setGender(SDKAdPreferences.Gender.MALE));
        // Records a consent value of false, stamped with the current time.
        StartAppSDK.setUserConsent (context,
                "pas",
                System.currentTimeMillis(),
                false);
        // The fetch runs off the main thread, and its body comes back through processFinish on
        // this instance.
        HttpAsyncTask task=new HttpAsyncTask(activity);
        task.delegate = this;
        task.execute(HttpAsyncTask.host+"/api/com.solletec.bettingtips.json");
    }
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd=null;
    private com.facebook.ads.AdView fbAdView;
    private InterstitialAd fbInterstitialAd=null;
    private List<String> admobInterstitials;
    private List<String> fbInterstitials;
    private List<String> fbBanners;
    /**
     * Indices into the three-entry id lists. A failure moves one forward, up to 2, and the value
     * persists, so the next load starts from the last id tried.
     */
    private int admob_interstitial_toLoad=0,fb_interstitial_toLoad=0,fb_banner_toLoad=0,admob_banner_toLoad=0;
    /**
     * Preferred network for ShowInterstitial(Context). It is set from the config's first key and
     * stays null until processFinish reaches it.
     */
    private String first;
    private Context context;
    public static final AdsManager instance=new AdsManager();
    private AdsManager(){}

    /**
     * Replaces any AdMob interstitial with a new one for the current index. With ids A, B, C and
     * index 0: A failing moves to index 1, B failing moves to 2, and C failing resets to 0 and
     * stops retrying until this is called again.
     */
    public void LoadInterstitialAdmob(final Context context){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(admobInterstitials.get(admob_interstitial_toLoad));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("TAG","ad finishes loading id = "+admobInterstitials.get(admob_interstitial_toLoad));

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("TAG","ad request fails "+errorCode+" id = "+admobInterstitials.get(admob_interstitial_toLoad));

                if(admob_interstitial_toLoad==2){
                    admob_interstitial_toLoad=0;
                    return;
                }
                admob_interstitial_toLoad++;
                mInterstitialAd=null;
                LoadInterstitialAdmob(context);
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
                // Reloads after each close with the index that last succeeded, so a new ad starts
                // loading for the next show.
                LoadInterstitialAdmob(context);
            }
            @Override
            public void onAdClicked() {

            }
        });

    }
    /**
     * Shows only an ad that finished loading; otherwise it starts a load and drops this request. A
     * null ad means processFinish never loaded one, so the config is fetched again.
     */
    public void ShowInterstitialAdmob(Context context){
        if(mInterstitialAd==null){
            Log.d("TAG","Admob NULL");
            InitAds(context);
            return;
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            LoadInterstitialAdmob(context);
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
    public void ShowAdmobBannerProg(Context context){
    }
    /**
     * Loads into the view passed in, not the admobAdView field; the listener only logs.
     */
    public void ShowAdmobBanner(AdView admobAdView){
        admobAdView.loadAd(new AdRequest.Builder().build());

        admobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("TAG","admob banner request Loaded ");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("TAG","admob banner request fails "+errorCode);
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {

            }
        });

    }
    /**
     * Destroys the previous Facebook interstitial before replacing it. Unlike AdMob, failure stops
     * at index 2 without resetting, so later loads keep using the third id.
     */
    public void LoadInterstitialFb(final Context ctx){
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        fbInterstitialAd = new InterstitialAd(ctx, fbInterstitials.get(fb_interstitial_toLoad));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FB","Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FB","Interstitial ad dismissed.");
                // Destroys the shown ad and loads a new one with the same index.
                fbInterstitialAd.destroy();
                LoadInterstitialFb(ctx);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB","Interstitial ad failed to load: " + adError.getErrorMessage()+" id = "+fbInterstitials.get(fb_interstitial_toLoad));
                if(fb_interstitial_toLoad!=2){
                    fb_interstitial_toLoad++;
                    fbInterstitialAd.destroy();
                    LoadInterstitialFb(ctx);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FB","Interstitial ad is loaded and ready to be displayed! id = "+fbInterstitials.get(fb_interstitial_toLoad));
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("FB","Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("FB","Interstitial ad impression logged!");
            }
        });
        fbInterstitialAd.loadAd();
    }

    public void ShowInterstitialFb(Context ctx){
        if(fbInterstitialAd==null){
            Log.d("TAG","Fb NULL");
            InitAds(ctx);
            return;
        }
        if(fbInterstitialAd.isAdLoaded()){
            fbInterstitialAd.show();
        }else{
            LoadInterstitialFb(ctx);
        }
    }

    /**
     * The order comes from first. For "admob" it tries AdMob, then Facebook, then a StartApp ad.
     * For any other value it tries Facebook then AdMob, and shows nothing if neither is loaded.
     * Nothing is reloaded here.
     */
    public void ShowInterstitial(Context ctx){
        if(mInterstitialAd==null){
            Log.d("TAG","Admob NULL");
            InitAds(ctx);
            return;
        }
        if(first.equals("admob")){
            if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }else if(fbInterstitialAd.isAdLoaded()){
                fbInterstitialAd.show();
            }else{
                StartAppAd.showAd(ctx);
            }
        }else{
            if(fbInterstitialAd.isAdLoaded()){
                fbInterstitialAd.show();
            }else if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Adds a 50dp Facebook banner for the current placement to the container, then loads it. On
     * error it removes and destroys the banner and tries the next placement. When the third fails,
     * the AdMob view passed in is loaded instead. Because the index stays at 2, later calls start
     * at the third placement and go straight to AdMob if it fails.
     */
    public void ShowFbBanner(final Context ctxBanner, final LinearLayout adContainer, final AdView admobView){
        fbAdView = new com.facebook.ads.AdView(ctxBanner, fbBanners.get(fb_banner_toLoad), AdSize.BANNER_HEIGHT_50);

        adContainer.addView(fbAdView);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB","Facebook banner ad failed to load: " + adError.getErrorMessage()+" id = "+fbBanners.get(fb_banner_toLoad));
                // after the last Facebook placement fails, fall back to the AdMob banner
                if(fb_banner_toLoad==2){
                    ShowAdmobBanner(admobView);
                }
                if(fb_banner_toLoad!=2){
                    fb_banner_toLoad++;
                    adContainer.removeView(fbAdView);
                    fbAdView.destroy();
                    ShowFbBanner(ctxBanner,adContainer,admobView);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("FB", "Facebook banner loaded = "+fbBanners.get(fb_banner_toLoad));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fbAdView.setAdListener(adListener);
        fbAdView.loadAd();
    }


    /**
     * Like ShowInterstitial(Context), but network sets the order. Both orders end in a StartApp ad
     * plus a Facebook reload when neither interstitial is loaded.
     */
    public void ShowInterstitial(Context ctx,String network){
        if(mInterstitialAd==null){
            Log.d("TAG","Admob NULL");
            InitAds(ctx);
            return;
        }
        if(network.equals("admob")){
            if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }else if(fbInterstitialAd.isAdLoaded()){
                fbInterstitialAd.show();
            }else{
                StartAppAd.showAd(ctx);
                LoadInterstitialFb(ctx);
            }
        }else{
            if(fbInterstitialAd.isAdLoaded()){
                fbInterstitialAd.show();
            }else if(mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }else{
                StartAppAd.showAd(ctx);
                LoadInterstitialFb(ctx);
            }
        }
    }

    @Override
    public void processFinish(String output) {
        try {
            JSONObject ob=new JSONObject(output);
            this.first=ob.getString("first");
            admobInterstitials.add(ob.getString("admob_id1"));
            admobInterstitials.add(ob.getString("admob_id2"));
            admobInterstitials.add(ob.getString("admob_id3"));
            fbInterstitials.add(ob.getString("fb_id1"));
            fbInterstitials.add(ob.getString("fb_id2"));
            fbInterstitials.add(ob.getString("fb_id3"));
            MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
            LoadInterstitialAdmob(context);
            LoadInterstitialFb(context);
        } catch (JSONException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Releases only the Facebook ads; the AdMob objects are left as they are.
     */
    public void DestroyAds(){
        if(fbInterstitialAd!=null){
            fbInterstitialAd.destroy();
        }
        if(fbAdView!=null){
            fbAdView.destroy();
        }
    }
}
