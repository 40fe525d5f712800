/*
 * Full-screen start screen that shows a loading dialog while an InterstitialHelper loads, then
 * either calls b() on its interstitialAd or opens Imain and finishes. Each decision is made in the
 * handler. The listener callbacks, a 4000 ms fallback posted in startLoading and onRestart all
 * trigger it. isStopped, set in onStop and cleared in onRestart, keeps the handler from acting
 * while the activity is stopped.
 */
package com.valrorel.latestringtonrs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import toolpackage.Constants;
import toolpackage.InterstitialHelper;

public class MainActivity extends Activity {
    InterstitialHelper adLoader;
    AlertDialog loadingDialog;
    boolean isStopped;
    /**
     * msg.what is never read, so messages 0 and 1 go through the same check: b() when
     * interstitialAd.a() is true, otherwise the hand-off to Imain.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (adLoader.interstitialAd.a() && !isStopped) {
                adLoader.interstitialAd.b();
            } else {
                if (!isStopped) {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, Imain.class);
                    startActivity(intent);
                    finish();
                    // Later decisions (the fallback, onRestart, a closed ad) must not open it again.
                    removeCallbacksAndMessages(null);
                }
            }
        }
    };
    void startLoading(){
        adLoader=new InterstitialHelper(this);
        loadingDialog=new AlertDialog.Builder(this)
                .create();
        loadingDialog.setTitle("Loading.....");
        loadingDialog.setCanceledOnTouchOutside(false);
        ProgressBar progressBar=new ProgressBar(this);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.prog));
        loadingDialog.setView(progressBar);
        loadingDialog.show();
        // a() and a(int) each ask the handler for a decision at once; c() first closes the loading
        // dialog, then asks with message 1.
        com.google.android.gms.ads.a_2 listener = new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                handler.sendEmptyMessageDelayed(0, 0);
            }

            @Override
            public void a(int i) {
                super.a(i);
                handler.removeCallbacks(null);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void c() {
                super.c();
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                handler.sendEmptyMessage(1);
            }
        };
        adLoader.interstitialAd.a(listener);
        adLoader.loadAd();
        // Fallback so the screen waits on the listener for no more than 4000 ms before deciding.
        handler.sendEmptyMessageDelayed(0, 4000);
    }
    void sendPauseEvent(){
        // Passes a b_2.b_3 built from this activity, the analytics key and a fixed label to b_2.a,
        // once per onCreate.
        com.a.a.b_2.a(new com.a.a.b_2.b_3(this,Constants.ANALYTICS_APP_KEY,"google pause", com.a.a.b_2.a_2.E_UM_NORMAL));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags (
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.main_activity);
        startLoading();
        sendPauseEvent();
    }

    @Override
    protected void onDestroy() {
        // Drops pending decisions and closes the dialog so neither outlives the activity's window.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.a.a.b_2.a(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the stop flag and asks for a decision at once, because any message handled while
        // stopped did nothing.
        isStopped=false;
        handler.sendEmptyMessageDelayed(0, 0);
        Log.d("MainActivity", "onRestart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.a.a.b_2.b(this);
    }

    @Override
    protected void onStop() {
        isStopped=true;
        handler.removeCallbacks(null);
        super.onStop();
    }
}
