/*
 * Shows one image full screen and lets the user make it the device wallpaper. onCreate reads the
 * image reference from the "wpaperid" extra, draws it with Glide into the background view, and
 * wires the back, rate and card views. A tap on the card shows the progress dialog and has Glide
 * decode the same image as a bitmap cropped to the screen size. It then hands that bitmap to
 * WallpaperManager and sends the outcome to the handler as message 0 or 1, which closes the dialog
 * and shows a snackbar. onCreate must run before any tap, since it fills metrics, cardView,
 * progressDialog and wallpaperManager, which the tap path reads.
 */
package com.valrorel.latestringtonrs;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;

public class BdActivity extends AppCompatActivity {
    /**
     * Filled with the default display's size in onCreate; its pixel width and height size the
     * bitmap that becomes the wallpaper.
     */
    DisplayMetrics metrics;
    /**
     * Read once from the "wpaperid" string extra and passed to Glide both for the preview and for
     * the wallpaper bitmap.
     */
    String imageId;
    WallpaperManager wallpaperManager;
    CardView cardView;
    AlertDialog progressDialog;
    /**
     * Any message closes the progress dialog; what 0 shows the success snackbar, any other the
     * failure one.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.cancel();
            Snackbar.make(cardView,msg.what==0?"Successful !":"Failed !",Snackbar.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        getSupportActionBar().hide();
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        imageId=getIntent().getStringExtra("wpaperid");


        ImageView bg= (ImageView) findViewById(R.id.background_bg);
        Glide.with(this)
                .load(imageId)

                .centerCrop()
                .into(bg);

        ImageView getBack,rate;
        getBack= (ImageView) findViewById(R.id.background_bc);
        rate= (ImageView) findViewById(R.id.background_rate);

        getBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's own store page; the resolveActivity check skips startActivity
                // on devices with nothing to handle market: links, where it would throw
                // ActivityNotFoundException.
                Uri uri=Uri.parse("market://details?id="+getPackageName());
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                if(intent.resolveActivity(getPackageManager())!=null)
                startActivity(intent);
            }
        });
        cardView= (CardView) findViewById(R.id.background_cd);
        wallpaperManager = WallpaperManager.getInstance(this);
        // Built once, with an indeterminate progress bar as its body, and reused for every
        // wallpaper attempt.
        progressDialog=new AlertDialog.Builder(this)
                .create();
        progressDialog.setTitle("Setting.....");
        ProgressBar progressBar=new ProgressBar(this);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.prog));
        progressDialog.setView(progressBar);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // The target is sized to the screen, so with centerCrop a 1080x1920 display gets a
                // 1080x1920 bitmap cut from the middle of the source.
                Glide
                        .with(BdActivity.this)
                        .load(imageId)
                        .asBitmap()
                        .centerCrop()

                        .into(new SimpleTarget<Bitmap>(metrics.widthPixels,
                                metrics.heightPixels) {



                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                try {
                                    wallpaperManager.setBitmap(bitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // The return keeps message 0 from following the failure
                                    // message 1; either result reaches the handler 500 ms after
                                    // setBitmap finishes.
                                    handler.sendEmptyMessageDelayed(1,500);
                                    return;
                                }
                                handler.sendEmptyMessageDelayed(0,500);
                            }
                        });

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.a.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.a.a.b_2.b(this);
    }
}
