// Stand-in for vivo's interstitial ad (an ad service, not rebuilt): a plain full-screen purple dialog with the word AD.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstialAd {
    private final Activity activity;
    private final String positionId;
    private final IAdListener listener;

    public VivoInterstialAd(Activity activity, String positionId, IAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void load() {
        // The stub decides at once from the local check; vivo's interstitial fetches its ad from
        // the ad service before reporting ready.
        VivoAdError error = VivoAdManager.getInstance().check(positionId);
        if (error != null) {
            listener.onAdFailed(error);
        } else {
            listener.onAdReady();
        }
    }

    public void showAd() {
        TextView view = VivoAdManager.placeholder(activity, Color.rgb(110, 40, 160), Color.WHITE);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
    }
}
