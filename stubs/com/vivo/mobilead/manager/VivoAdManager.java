// Stand-in for vivo's ad SDK (an ad service, not rebuilt): remembers the app id that the ads check.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.model.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String appId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    /** Why an ad for this position can't be had, or null when it can. */
    public VivoAdError check(String positionId) {
        if (appId == null || appId.isEmpty()) {
            return new VivoAdError("ad sdk not initialised");
        }
        return positionId == null || positionId.isEmpty() ? new VivoAdError("empty position id") : null;
    }

    /** The plain placeholder that an ad shows: the word AD on one solid colour. */
    public static TextView placeholder(Context context, int background, int text) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        return view;
    }
}
