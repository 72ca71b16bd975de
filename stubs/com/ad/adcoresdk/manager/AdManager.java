package com.ad.adcoresdk.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ad.adcoresdk.module.AdCallBack;

/**
 * Stand-in for the ad SDK, which no registry serves: no ad is ever configured, so initialising
 * reports "no splash ad" (101) and every request for an ad ends in onError.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Handler handler) {
        handler.sendEmptyMessage(101);
    }

    public boolean hasAd() {
        return false;
    }

    public void showAd(int type, Activity activity, AdCallBack callBack, ViewGroup container,
                       int width, int height) {
        if (callBack != null) {
            callBack.onError(-1, "no ad configured");
        }
    }

    public void showFullAd(Activity activity) {
    }
}
