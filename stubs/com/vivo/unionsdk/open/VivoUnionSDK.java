// Stand-in for vivo's game SDK (a billing service, not rebuilt): payments answer unpaid unless a test sets paid;
// the exit dialog is a plain AlertDialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {
    private static String sAppId;
    private static boolean sPaid;

    public static void initSdk(Context context, String appId, boolean debug) {
        sAppId = appId;
    }

    /** Only a test calls this; every payment answers unpaid otherwise. */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        answer("pay", payInfo, callback);
    }

    public static void payNow(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        answer("payNow(" + payType + ")", payInfo, callback);
    }

    private static void answer(String call, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i("VivoUnionSDK", call + " order " + payInfo.transNo + ", amount " + payInfo.productPrice);
        if (sAppId == null) {
            callback.onVivoPayResult(payInfo.transNo, false, "sdk not initialised");
        } else {
            callback.onVivoPayResult(payInfo.transNo, sPaid, sPaid ? "paid" : "not paid");
        }
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
