package com.ad.adcoresdk.module;

import android.view.View;

/**
 * Stand-in for the ad SDK's callback: how one ad request ends.
 */
public interface AdCallBack {
    void onLoaded();

    void onShow(View view, int width);

    void onClick(View view, int width);

    void onError(int code, String message);

    void onSkip();

    void onClose();
}
