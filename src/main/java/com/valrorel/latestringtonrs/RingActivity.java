/*
 * Detail screen for one bundled sound. It previews the raw resource named by the "Id" extra and
 * lets the user apply it through RingtoneSetter as the ringtone, alarm or notification sound, or
 * as one contact's ringtone. onCreate builds the setter, the banner, the MediaPlayer and the
 * RingtoneInfo, then wires the buttons and gives the setter its ringtone and root view. Playback
 * is paused when a call rings, when the screen pauses, and by the play button. onDestroy removes
 * the call listener and releases the player. Picking a contact goes out as request 66 and comes
 * back through onActivityResult.
 */
package com.valrorel.latestringtonrs;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import toolpackage.Constants;
import toolpackage.RingtoneInfo;
import toolpackage.RingtoneSetter;

public class RingActivity extends AppCompatActivity {
    /**
     * Applies ringtoneInfo; onCreate gives it the sound and the root view before any button can be
     * tapped.
     */
    RingtoneSetter ringtoneSetter;

    RingtoneInfo ringtoneInfo;
    TextView nameView;
    /**
     * Created from the raw resource id; MediaPlayer.create returns null on failure, hence the null
     * checks wherever the player is used.
     */
    private MediaPlayer player;
    private PhoneStateListener callListener;
    private e_2 adView;
    /**
     * The same view as setplay, kept so onPause can reset its icon.
     */
    ImageView playButton;

    void setupClickListeners() {
        ImageView setback, setplay;
        setback = (ImageView) findViewById(R.id.setback);
        setplay = (ImageView) findViewById(R.id.setplay);
        playButton = setplay;

        setplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback and swaps the icon: bo while paused, zan while playing.
                if (player != null) {
                    if (player.isPlaying()) {
                        playButton.setBackgroundResource(R.mipmap.bo);
                        player.pause();

                    } else {
                        player.start();
                        playButton.setBackgroundResource(R.mipmap.zan);
                    }
                }
            }
        });

        setback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // ringtoneInfo must already exist here, so onCreate creates it before calling this method.
        nameView = (TextView) findViewById(R.id.setname);
        nameView.setText(ringtoneInfo.getName());
        ImageView setRing, setContacts, setAlerm, setNotify;
        setRing = (ImageView) findViewById(R.id.set_ringtone);
        setContacts = (ImageView) findViewById(R.id.set_contacts);
        setAlerm = (ImageView) findViewById(R.id.set_alerm);
        setNotify = (ImageView) findViewById(R.id.set_notifi);

        setRing.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // The ringtone, alarm and notification types need no contact, so id and name are
                // null.
                ringtoneSetter.setAs(RingtoneManager.TYPE_RINGTONE, null, null);

            }
        });

        setContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the contact picker; the chosen contact comes back to onActivityResult
                // under request code 66.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 66);
            }
        });


        setAlerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtoneSetter.setAs(RingtoneManager.TYPE_ALARM, null, null);

            }
        });

        setNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ringtoneSetter.setAs(RingtoneManager.TYPE_NOTIFICATION, null, null);

            }
        });
    }

    void loadBanner() {
        // The banner view is built in code with size d_2.a and Constants.BANNER_AD_UNIT_ID, and it
        // replaces whatever the set_banner container held.
        adView = new e_2(this);
        final RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.set_banner);
        adView.setAdSize(d_2.a);
        adView.setAdUnitId(Constants.BANNER_AD_UNIT_ID);
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        adView.a(adRequest);
        // a() makes the container visible; a(int) and c() collapse it with GONE so it takes no
        // space in the layout.
        adView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(int i) {
                super.a(i);
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void c() {
                super.c();
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 66:
                if (data != null) {
                    Uri uri = data.getData();
                    // The column order fixes the indexes read below: 0 is DISPLAY_NAME, 1 is _ID.
                    String[] columns = new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts._ID};
                    Cursor cursor = null;
                    if (uri != null) {
                        if (getContentResolver() != null) {
                            // A failed query leaves cursor null, and the block below then does
                            // nothing.
                            try {
                                cursor = getContentResolver().query(uri, columns,
                                        null, null, null);
                            } catch (Exception e) {
                            }
                            if (cursor != null) {
                                // Only the first row is read; for the single-contact Uri the
                                // picker returns, that row is the chosen contact.
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    String name = cursor.getString(0);
                                    String id = cursor.getString(1);
                                    ringtoneSetter.setAs(RingtoneSetter.TYPE_CONTACT, id, name);
                                }
                                // Closed whether or not a row was found.
                                cursor.close();
                            }
                        }
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ringtoneSetter = new RingtoneSetter(this);
        getSupportActionBar().hide();
        loadBanner();
        if (getIntent() != null) {
            // Without an "Id" extra the sound falls back to R.raw.a01; the name is read from the
            // extra spelled "Nmae" and is null when that extra is absent.
            int newId = getIntent().getIntExtra("Id", R.raw.a01);
            String soundName = getIntent().getStringExtra("Nmae");
            player = MediaPlayer.create(this, newId);
            ringtoneInfo = new RingtoneInfo(soundName, newId, 0, false);
            setupClickListeners();

            ringtoneSetter.setRingtone(ringtoneInfo);
            // The root view given to the setter is the activity's content view.
            ringtoneSetter.setRootView(getWindow().getDecorView().findViewById(android.R.id.content));
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        callListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Only playback is paused; the button icon is left as is.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                        }
                    }
                }
            }
        };
        // Stays registered until onDestroy, which listens again with LISTEN_NONE.
        telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy() {
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);
        // The call listener is removed first, so no ring callback can call pause on the player
        // after it is released.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.a.a.b_2.a(this);
        // Leaving the screen stops the preview and shows the play icon again; playback does not
        // resume by itself on return.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();

                playButton.setBackgroundResource(R.mipmap.bo);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.a.a.b_2.b(this);
    }
}
