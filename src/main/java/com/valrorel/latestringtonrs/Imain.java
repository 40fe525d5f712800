/*
 * Hosts the main ringtone list screen: a RingController built here owns the list, its adapter and
 * media player, and the background panel. A PhotoPicker receives every activity result and, once a
 * picked image is cropped, calls onPhotoPicked to put that image on the panel. A launch counter
 * kept in private SharedPreferences decides whether Back first shows the rating dialog; onDestroy
 * increments and commits it. A phone-state listener registered in onCreate and removed in
 * onDestroy pauses any preview when a call rings, as onStop also does.
 */
package com.valrorel.latestringtonrs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import ringlist.RingController;
import toolpackage.AdHelper;
import toolpackage.Constants;

public class Imain extends AppCompatActivity implements PhotoPicker.PhotoPickListener {
    RingController ringController;
    AdHelper adHelper;


   /**
    * Editor over the same preferences; PhotoPicker is given it too, and this class commits it only
    * in onDestroy.
    */
   SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Launches counted so far, 2 when no value is stored; an even count makes the first Back press
     * show the rating dialog.
     */
    int visitCount;
    /**
     * Set only by onBackPressed and cleared by the toolbar_share view; while true, the dialog's
     * negative button and any further Back press finish the activity.
     */
    boolean finishRequested;
    PhotoPicker photoPicker;
    private AlertDialog.Builder shareDialog;
    private PhoneStateListener callListener;

    @Override
    public void onPhotoPicked(String path) {

        ringController.backgroundPanel.setImage(path);

    }

    void initToolbar() {
        ImageView cancel, share, rate, apps;
        cancel = (ImageView) findViewById(R.id.toolbar_cancel);
        share = (ImageView) findViewById(R.id.toolbar_share);
        rate = (ImageView) findViewById(R.id.toolbar_rate);
        apps = (ImageView) findViewById(R.id.toolbar_apps);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The view with id toolbar_share opens the rating dialog with finishRequested cleared, so
        // dismissing the dialog leaves the screen open.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRequested=false;
                showExitDialog();
            }
        });
        // The view with id toolbar_rate sends a plain-text store link through the system chooser.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             Intent intent=new Intent();
intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,"Come on! get this app:\nhttps://play.google.com/store/apps/details?id="+getPackageName());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent,"Share"));
            }
        });
        apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches the store for the publisher in Constants.PUBLISHER_NAME, but only if
                // some app can handle market: links.
                Uri uri=Uri.parse("market://search?q=pub:"+ Constants.PUBLISHER_NAME);
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                if(intent.resolveActivity(getPackageManager())!=null)
                    startActivity(intent);
            }
        });
    }

    void showExitDialog() {
        // The builder is made on first use and kept; each show() builds a new dialog from it, and
        // the button listeners read finishRequested at click time.
        if (shareDialog == null) {
            shareDialog = new AlertDialog.Builder(this);
            shareDialog.setView(R.layout.stars);
            shareDialog.setNegativeButton(R.string.main_cancel_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (finishRequested)
                        finish();
                }
            });
            shareDialog.setPositiveButton(R.string.main_cancel_rate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uri=Uri.parse("market://details?id="+getPackageName());
                    Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                    if(intent.resolveActivity(getPackageManager())!=null)
                        startActivity(intent);


                }
            });
        }
        final AlertDialog dialog = shareDialog.show();
        // getButton returns the buttons only once the dialog is shown, so the colouring has to
        // follow show().
        int primaryColor = getResources().getColor(R.color.colorPrimary);

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(primaryColor);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primaryColor);



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker, which acts only on the request and result codes it
        // checks.
        photoPicker.handleResult(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_main_activity);
        getSupportActionBar().hide();
        adHelper=new AdHelper(this);
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Example: with no stored value the count is 2, which is even, so Back shows the dialog;
        // onDestroy then stores 3, and on the next launch Back exits directly.
        visitCount = preferences.getInt(Constants.LAUNCH_COUNT_KEY, 2);
        ringController = new RingController(this, adHelper);
        photoPicker = new PhotoPicker(this, editor);
        photoPicker.setListener(this);
        initToolbar();


        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Only the ringing state is handled; the adapter and its player may not exist yet,
                // so each is checked, and playingPosition -1 plus refresh clears the playing mark
                // in the list.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (ringController.ringAdapter != null) {
                        if (ringController.ringAdapter.player != null) {
                            if (ringController.ringAdapter.player.isPlaying()) {
                                ringController.ringAdapter.player.pause();
                                ringController.ringAdapter.playingPosition = -1;
                                ringController.ringAdapter.refresh();
                            }
                        }
                    }
                }
            }
        };
        manager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    @Override
    public void onBackPressed() {
        if (finishRequested)
            finish();
        else if (visitCount %2 == 0) {
            finishRequested = true;
            showExitDialog();
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // commit writes synchronously, so the next onCreate reads the incremented count.
        visitCount++;
        editor.putInt(Constants.LAUNCH_COUNT_KEY,visitCount);
        editor.commit();
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
        if (ringController.ringAdapter.player != null) {
            ringController.ringAdapter.player.release();
        }
        super.onDestroy();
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Leaving the screen hides the popup and pauses a playing preview in the same way the
        // ringing handler does.
        if (ringController.popupView.getVisibility() == View.VISIBLE) {
            ringController.popupView.setVisibility(View.GONE);
        }
        if (ringController.ringAdapter != null)
        if (ringController.ringAdapter.player != null){
            if (ringController.ringAdapter.player.isPlaying()) {
                ringController.ringAdapter.player.pause();
                ringController.ringAdapter.playingPosition=-1;
                ringController.ringAdapter.refresh();
            }
        }

    }
}
