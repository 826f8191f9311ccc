/*
 * Initialises the vivo union SDK and ad manager once per process at application start, before
 * AppActivity makes any payment, exit or ad call.
 */
package com.selsavio.vivo;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AppMainActivity extends Application {

    private String appId = Constans.VIVO_APPID;

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化 vivo 游戏 sdk
        VivoUnionSDK.initSdk(this, appId, false);
        VivoAdManager.getInstance().init(this,Constans.VIVO_APPID);
    }


}
