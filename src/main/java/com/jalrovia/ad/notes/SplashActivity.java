/*
 * Starts AdManager with a Handler and waits for it to post a message that decides what happens
 * next. Message 100 shows an ad in the splash container and moves on when the ad errors, is
 * skipped or closes. Message 101 moves on at once. Moving on means opening MainHomeScreen and
 * finishing this activity, and any exception thrown while a message is handled also moves on.
 */
package com.jalrovia.ad.notes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ad.adcoresdk.manager.AdManager;
import com.ad.adcoresdk.module.AdCallBack;
import com.ad.adcoresdk.tools.Lg;

public class SplashActivity extends AppCompatActivity {

    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // mHandler is a field initializer, so it already exists when it is passed here; what
        // follows depends on which message AdManager sends to it.
        AdManager.getInstance().init(getApplicationContext(), mHandler);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100:
                        AdCallBack mAdCallBack = new AdCallBack() {
                            @Override
                            public void onLoaded() {

                            }

                            @Override
                            public void onShow(View view, int width) {

                            }

                            @Override
                            public void onClick(View view, int width) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                next();

                            }

                            @Override
                            public void onSkip() {
                                next();

                            }

                            @Override
                            public void onClose() {
                                next();
                            }
                        };

                        // The ad is shown inside mSplashContainer, and mAdCallBack's error, skip
                        // and close callbacks each lead to next.
                        AdManager.getInstance().showAd(3, SplashActivity.this, mAdCallBack,
                                mSplashContainer, 0, 0);
                        break;
                    case 101:
                        next();
                        break;
                }
            } catch (Throwable e) {
                next();
                Lg.e(e);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * finish removes the splash from the back stack, so Back from the main screen does not return
     * here.
     */
    private void next() {
        Intent intent = new Intent(this, MainHomeScreen.class);
        startActivity(intent);
        finish();
    }

}
