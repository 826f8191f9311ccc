/*
 * Hosts the Unity player and bridges game calls to the vivo payment, exit and ad SDKs. The static
 * entry points doPay and exitMyGame only post messages to mHandler, which then runs the matching
 * handler method. A payment first POSTs a signed order request with Volley. It then hands the
 * returned order to VivoUnionSDK, and reports the outcome to the Unity object "vivoSDKManager".
 * The static activity field, set in onCreate, is the context for all of this, so onCreate must run
 * before any static entry point is used. Ads go through the instance handler mAdHandler: a banner
 * is shown from onCreate, and an interstitial is shown once it has loaded.
 */
package com.selsavio.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends UnityPlayerActivity {
    static final String TAG = "TAG";
    /**
     * Assigned in onCreate and used as the context for every Volley queue, Toast and SDK call in
     * the static pay and exit paths.
     */
    static Activity activity;

    /**
     * Written by handlerDoPay and read later in mResponseListener. Because it is static, a second
     * doPay before the first response arrives changes which pay method that first response uses.
     */
    private static int mPayType = 0;

    private static String appId = Constans.VIVO_APPID;
    private static String cpId = Constans.VIVO_CPID;
    private static String appKey = Constans.VIVO_APPKEY;


    private static VivoPayInfo mVivoPayInfo;

    static private VivoInterstialAd mInterAd;

    private ViewGroup mBannerContainer;
    private static VivoBannerAd mBannerAd;


    /**
     * The first two codes go to mHandler and the last two to mAdHandler; each handler ignores
     * codes it has no case for.
     */
    private static final int MSG_DO_PAY = 1001;
    private static final int MSG_EXIT_GAME = 1002;
    private static final int MSG_SHOW_INTER = 1003;
    private static final int MSG_SHOW_BANNER = 1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        Log.e(TAG, "---------------进入成功-------------------");
        showBannerAd();
    }

    //vivo支付处理
    static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any msg.what other than MSG_DO_PAY or MSG_EXIT_GAME falls through and does nothing.
            switch (msg.what) {
                case MSG_DO_PAY: {
                    int type = msg.getData().getInt("ITYPE");
                    handlerDoPay(type);
                    break;
                }
                case MSG_EXIT_GAME: {
                    handlerExitGame();
                    break;
                }
            }
        };
    };

    public static void doPay(int type){
            // Carries the pay type in a Bundle under "ITYPE", the key handleMessage reads back;
            // the call returns at once and the result reaches the game later through paypResult.
            Message msg = Message.obtain();
            msg.what = MSG_DO_PAY;
            Bundle bundle = new Bundle();
            bundle.putInt("ITYPE", type);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
    }

    public static void handlerDoPay(int type){

        Log.d(TAG, "Start Pay !!!");
        // Kept here because the server response arrives asynchronously and needs the type to
        // choose the pay call.
        mPayType = type;

        //建立请求参数
        final HashMap<String,String> params = new HashMap<String,String>();
        // The amount and texts are fixed, so every call orders the same one-unit purchase whatever
        // the type.
        params.put("orderAmount", "1.00");
        params.put("orderDesc", "支付一元，购买100金币");
        params.put("orderTitle", "购买100金币");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // A 14-digit timestamp in the device's default time zone.
        params.put("orderTime", format.format(new Date()));
        params.put("storeId", cpId);
        params.put("appId", appId);
        // A random UUID with its four hyphens removed leaves 32 hex characters, a fresh merchant
        // order id for each call.
        params.put("storeOrder", UUID.randomUUID().toString().replaceAll("-", ""));
        params.put("version", "1.0.0");

        //签名
        String sign = VivoSignUtils.getVivoSign(params, appKey);
        // Signature and signMethod are added after signing, so neither is part of the signed
        // parameter set.
        params.put("signature", sign);
        params.put("signMethod", "MD5");

        // A new queue is built on every pay call.
        RequestQueue mQueue = Volley.newRequestQueue(activity);
        StringRequest orderRequest = new StringRequest(Request.Method.POST, Constans.VIVO_ORDER_URL, mResponseListener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network or HTTP error only a Toast appears; the game is never sent
                        // a paypResult for this order.
                        Toast.makeText(activity, "获取参数错误", Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends this map as the form-encoded POST body.
                return params;
            }
        };
        mQueue.add(orderRequest);
        mQueue.start();
    }

    private static Response.Listener<String> mResponseListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException e) {

            }

            // Goes on only when respCode is the string "200"; amount, signature and order number
            // then come from the server's reply, not from the request map.
            if(JsonParser.getString(jsonObject, "respCode").equals("200")) {
                mVivoPayInfo = new VivoPayInfo("购买100金币",
                        "支付一元，购买100金币",
                        JsonParser.getString(jsonObject, "orderAmount"),
                        JsonParser.getString(jsonObject, "vivoSignature"),
                        appId,
                        JsonParser.getString(jsonObject, "vivoOrder"),
                        null);
               // Type 1 uses pay; types 2 and 3 use payNow with 1 or 2 as its last argument; any
               // other type builds mVivoPayInfo but starts no payment.
               if(mPayType == 1) {
                   VivoUnionSDK.pay(activity, mVivoPayInfo, mVivoPayCallback);
               } else if(mPayType == 2) {
                   VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 1);
               } else if(mPayType == 3) {
                   VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 2);
               }
            }else{
                Toast.makeText(activity, "获取订单错误", Toast.LENGTH_LONG).show();
            }
        }
    };



    private static VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        /**
         * 支付回调
         * @param transNo
         * @param isSuccess
         */
        @Override
        public void onVivoPayResult(String transNo, boolean isSuccess, String resultMsg) {
            // Success maps to status 1 and failure to 2, the codes the game receives.
            if (isSuccess) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                paypResult(1);
            } else {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                paypResult(2);
            }
        }
    };

    private static void paypResult(int status){
        // The status is sent as a string, e.g. 1 becomes "1", to the paypResult method of the
        // GameObject "vivoSDKManager".
        UnityPlayer.UnitySendMessage("vivoSDKManager", "paypResult", "" + status);
    }
    //----------------------vivo支付结束-------------------------

    //退出游戏调用sdk 开始
    public static void exitMyGame(){
        // Routed through mHandler like doPay, so the SDK exit dialog is opened from the handler's
        // thread.
        Message msg = Message.obtain();
        msg.what = MSG_EXIT_GAME;
        mHandler.sendMessage(msg);
    }

    public static void handlerExitGame(){
        Log.d(TAG, "Exit Game!!!");
        // Cancel leaves the game running; confirm only tells Unity "appQuit" with an empty
        // payload, and the activity itself is not finished here.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }
            @Override
            public void onExitConfirm() {
                UnityPlayer.UnitySendMessage("vivoSDKManager", "appQuit", "");

            }
        });
    }

    //退出游戏调用sdk 结束

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner view and its SDK resources together with the activity.
        mBannerContainer.removeAllViews();
        if (mBannerAd != null){
            mBannerAd.destroy();
        }

    }
    //----------------------------------------------------------------

    //广告显示请求经由主线程 Handler 处理
    Handler mAdHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Unlike mHandler, this handler belongs to the activity instance, so the ad methods
            // can use this as context.
            switch (msg.what){
                case MSG_SHOW_BANNER:
                    handlerShowBanner();
                    break;
                case MSG_SHOW_INTER:
                    handlerShowInter();
                    break;
            }
        }
    };

    //Banner广告************************************************************************
    public void showBannerAd(){
        // Called from onCreate; posting the message defers building the banner until the handler
        // processes it, after onCreate has returned.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_BANNER;
        mAdHandler.sendMessage(msg);
    }

    private void handlerShowBanner(){
        // The container is layered over the existing content with addContentView, full width and
        // wrap height, pinned to the bottom centre.
        FrameLayout layout = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        super.addContentView(layout,layoutParams);
        mBannerContainer = layout;

        mBannerAd = new VivoBannerAd(this, Constans.VIVO_BANNER_ID, BannerAdListener);
        mBannerAd.setRefresh(30);
        View adView = mBannerAd.getAdView();
        // When the SDK has no view yet, the container is left empty.
        if (adView != null) {
            mBannerContainer.addView(adView);
        }
    }

    /**
     * Only logs each banner event; a failed banner is not retried here.
     */
    private IAdListener BannerAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "reason: "+vivoAdError);
        }

        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");

        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");

        }

        @Override
        public void onAdClosed() {
            Log.i(TAG, "onAdClosed");

        }
    };

    private void closeAD(){
        // Same cleanup as onDestroy, leaving the empty container in place.
        mBannerContainer.removeAllViews();
        if (mBannerAd != null){
            mBannerAd.destroy();
        }
    }

    //**************************Banner广告结束******************************************

    //插页广告*****************************************************************
    public void showInterAd(){
        // Routed through mAdHandler so the interstitial is created by the handler rather than in
        // the caller.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_INTER;
        mAdHandler.sendMessage(msg);
    }

    public void handlerShowInter(){
        // Each call replaces mInterAd with a new ad; load is asynchronous, and the ad is shown
        // from onAdReady, not here.
        mInterAd = new VivoInterstialAd(this, Constans.VIVO_INTERSTIAL_ID, InterAdListener);
        mInterAd.load();
    }

    private IAdListener InterAdListener = new IAdListener() {

        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady");
            // Showing waits for this callback, so a failed load (onAdFailed) simply shows nothing.
            if (mInterAd != null){
                mInterAd.showAd();
            }
        }

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");

        }

        @Override
        public void onAdFailed(VivoAdError reason) {
            Log.i(TAG, "Inter reason: "+reason);

        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");

        }

        @Override
        public void onAdClosed() {
            Log.i(TAG, "onAdClosed");

        }
    };
    //******************************插页广告结束*********************************

}
