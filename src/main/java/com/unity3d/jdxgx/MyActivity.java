/*
 * Hosts the game's player activity and wires up a rewarded video ad and an interstitial ad through
 * the ad SDK. onCreate stores the instance in a static field, configures and initializes the SDK,
 * then builds and preloads both ads. Each ad's listener requests a new ad when the shown one
 * closes, and reports results back to the Unity scene with UnitySendMessage to the Panel object.
 * showVideoAd and showAd either show a ready ad or only start a load.
 */
package com.unity3d.jdxgx;

import android.os.Bundle;
import android.util.Log;

import app.ads.core.api.AdInfo;
import app.ads.core.common.base.SdkManager;
import app.ads.core.api.AdError;
import app.ad.rewarded.RewardedVideoListener;
import app.ad.rewarded.RewardedVideoAd;
import app.ads.interstitial.api.InterstitialAd;
import app.ads.interstitial.api.InterstitialListener;

import com.anythink.network.toutiao.TTATInitManager;
import com.unity3d.player.UnityPlayer;

public class MyActivity extends BaseActivity {
    /**
     * Set in onCreate to the most recently created instance and never cleared, so static callers
     * reach the latest activity through it.
     */
    public static MyActivity mActivity = null;
    private static final String TAG = "";
    private RewardedVideoAd mRewardVideoAd;//视频广告
    private InterstitialAd mInterstitialAd;//插屏广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        Log.println(Log.ERROR,"err","");


        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        Log.println(Log.ERROR,"err","dana 111");

        SdkManager.setDebugLog(true);
        Log.i(TAG, "TopOn SDK version: " + SdkManager.getSdkVersion());

        // The SDK gets its context and is initialized here, ahead of creating and loading the ad
        // objects below.
        SdkManager.setContext(getApplicationContext());

        Log.println(Log.ERROR,"err","dana 222");

        SdkManager.init(this.getApplicationContext(), getString(R.string.app_id), getString(R.string.app_key));
        Log.println(Log.ERROR,"err","dana 333");

        initVideoAd();//初始化视频广告
        Log.println(Log.ERROR,"err","dana 444");

        initInterstitialAd();//初始化插屏广告

        Log.println(Log.ERROR,"err","dana 555");
    }
    void initVideoAd() {
        mRewardVideoAd = new RewardedVideoAd(getApplicationContext(), getString(R.string.rewarded_placement_id));
        mRewardVideoAd.load();//预加载视频
        mRewardVideoAd.setListener(new RewardedVideoListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());

            }

            @Override
            public void onAdPlayStart(AdInfo atAdInfo) {
            }

            @Override
            public void onAdPlayEnd(AdInfo atAdInfo) {
            }

            @Override
            public void onAdPlayFailed(AdError adError, AdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onAdClosed(AdInfo atAdInfo) {
                // Requesting a new ad on close lets the next showVideoAd call find one ready.
                mRewardVideoAd.load();
            }

            @Override
            public void onReward(AdInfo atAdInfo) {
                // Only this callback grants the reward, by calling FinishVideoAdAndGetForgetPoint
                // on the Panel object with an empty argument; closing the ad without a reward
                // sends nothing.
                UnityPlayer.UnitySendMessage("Panel", "FinishVideoAdAndGetForgetPoint" ,"");
            }

            @Override
            public void onAdClicked(AdInfo atAdInfo) {

            }
        });
    }

    public void showVideoAd()
    {
        // When no ad is ready this call shows nothing and only requests a load; the caller is not
        // told, so it has to call again later.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.show(MyActivity.this);
        } else {
            mRewardVideoAd.load();
        }
    }

    void initInterstitialAd() {
        mInterstitialAd  = new InterstitialAd(getApplicationContext(), getString(R.string.interstitial_placement_id));
        mInterstitialAd.load();
        mInterstitialAd.setListener(new InterstitialListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onLoadFailed(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onShown(AdInfo atAdInfo)
            {

            }

            @Override
            public void onPlayStarted(AdInfo atAdInfo)
            {

            }

            @Override
            public void onClosed(AdInfo atAdInfo)
            {
                mInterstitialAd.load();
                // Sent on every close, after requesting the next ad, so FinishAdAndGetSecondLife
                // runs whether or not the ad was watched to the end.
                UnityPlayer.UnitySendMessage("Panel", "FinishAdAndGetSecondLife" ,"");
            }

            @Override
            public void onPlayCompleted(AdInfo atAdInfo)
            {

            }

            @Override
            public void onClicked(AdInfo atAdInfo)
            {

            }
            @Override
            public void onPlayFailed(AdError adError)
            {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }

        });
    }
    public void showAd()
    {
        // Same pattern as showVideoAd: show when ready, otherwise just start loading for a later
        // call.
        if (mInterstitialAd.isReady()) {
            mInterstitialAd.show(MyActivity.this);
        } else {
            mInterstitialAd.load();
        }
    }
}
