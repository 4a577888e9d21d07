package com.unity3d.jdxgx;

import android.os.Bundle;
import android.util.Log;

import b.a.d.b.a_2;
import b.a.d.b.k;
import b.a.d.b.m;
import app.ad.rewarded.c_2;

import com.anythink.network.toutiao.TTATInitManager;
import com.unity3d.player.UnityPlayer;

public class MyActivity extends BaseActivity {
    public static MyActivity mActivity = null;
    private static final String TAG = "";
    private b.a.g.b.a_2 mRewardVideoAd;//视频广告
    private b.a.e.b.a_2 mInterstitialAd;//插屏广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        String url = "";
        Log.println(Log.ERROR,"err",url);


        TTATInitManager.getInstance().setIsOpenDirectDownload(false);
        Log.println(Log.ERROR,"err","dana 111");

        k.a(true);
        Log.i(TAG, "TopOn SDK version: " + k.a());

        k.a(getApplicationContext());

        Log.println(Log.ERROR,"err","dana 222");

        k.a(this.getApplicationContext(), "", "");
        Log.println(Log.ERROR,"err","dana 333");

        initVideoAd();//初始化视频广告
        Log.println(Log.ERROR,"err","dana 444");

        initInterstitialAd();//初始化插屏广告

        Log.println(Log.ERROR,"err","dana 555");
    }
    void initVideoAd() {
        mRewardVideoAd = new b.a.g.b.a_2(getApplicationContext(),"");
        mRewardVideoAd.b();//预加载视频
        mRewardVideoAd.a(new c_2() {
            @Override
            public void a() {

            }

            @Override
            public void a(m adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.b());

            }

            @Override
            public void c(a_2 atAdInfo) {
            }

            @Override
            public void d(a_2 atAdInfo) {
            }

            @Override
            public void a(m adError, a_2 atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.b());
            }

            @Override
            public void e(a_2 atAdInfo) {
                mRewardVideoAd.b();
            }

            @Override
            public void a(a_2 atAdInfo) {
                UnityPlayer.UnitySendMessage("Panel", "FinishVideoAdAndGetForgetPoint" ,"");
            }

            @Override
            public void b(a_2 atAdInfo) {

            }
        });
    }

    public void showVideoAd()
    {
        if (mRewardVideoAd.a()) {
            mRewardVideoAd.a(MyActivity.this);
        } else {
            mRewardVideoAd.b();
        }
    }

    void initInterstitialAd() {
        mInterstitialAd  = new b.a.e.b.a_2(getApplicationContext(),"");
        mInterstitialAd.b();
        mInterstitialAd.a(new b.a.e.b.c_2() {
            @Override
            public void a() {

            }

            @Override
            public void b(m adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.b());
            }

            @Override
            public void e(a_2 atAdInfo)
            {

            }

            @Override
            public void d(a_2 atAdInfo)
            {

            }

            @Override
            public void c(a_2 atAdInfo)
            {
                mInterstitialAd.b();
                UnityPlayer.UnitySendMessage("Panel", "FinishAdAndGetSecondLife" ,"");
            }

            @Override
            public void a(a_2 atAdInfo)
            {

            }

            @Override
            public void b(a_2 atAdInfo)
            {

            }
            @Override
            public void a(m adError)
            {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.b());
            }

        });
    }
    public void showAd()
    {
        if (mInterstitialAd.a()) {
            mInterstitialAd.a(MyActivity.this);
        } else {
            mInterstitialAd.b();
        }
    }
}
