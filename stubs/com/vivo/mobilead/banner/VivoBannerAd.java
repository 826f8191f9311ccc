// Stand-in for vivo's banner ad (an ad service, not rebuilt): a plain orange bar with the word AD.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private View adView;
    private int refreshSeconds;

    public VivoBannerAd(Activity activity, String positionId, IAdListener listener) {
        VivoAdError error = VivoAdManager.getInstance().check(positionId);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        TextView view = VivoAdManager.placeholder(activity, Color.rgb(255, 160, 0), Color.BLACK);
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adView = view;
        // Ready and shown are reported at once inside the constructor; vivo's banner first fetches
        // its ad from the ad service.
        listener.onAdReady();
        listener.onAdShow();
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
