/*
 * Opens RingActivity for the sound a02, named Soft Chime, before each test, keeping the shadow of
 * the newest MediaPlayer and of the content resolver. The tests check the screen's name, play
 * control, banner and cleanup when leaving. They then check setting the sound as the default
 * ringtone and alarm, through the recorded MediaStore inserts and the copied file. Finally, they
 * set the sound on a picked contact, where a cancelled pick writes nothing. Assertions read the
 * insert and update statements the resolver shadow records, and the latest toast.
 */
package com.valrorel.latestringtonrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingScreenTest {
    ActivityController<RingActivity> controller;
    RingActivity ring;
    ShadowMediaPlayer player;
    ShadowContentResolver resolver;

    @Before
    public void openSoftChime() {
        // Every source plays for 400 ms with no prepare delay, and the create listener keeps the
        // newest player's shadow in the player field for the state checks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = shadow);
        // The extras use the keys "Id" and "Nmae", as RingAdapter sends them.
        Intent intent = new Intent().putExtra("Id", R.raw.a02).putExtra("Nmae", "Soft Chime");
        controller = Robolectric.buildActivity(RingActivity.class, intent).setup();
        ring = controller.get();
        resolver = shadowOf(ring.getContentResolver());
    }

    @Test
    public void screenShowsTheNamePlaysAndPausesAndHidesTheFailedBanner() {
        assertEquals("Soft Chime", ((TextView) ring.findViewById(R.id.setname)).getText().toString());
        // Idling the main looper lets the banner's failed load arrive, after which the screen
        // hides the banner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ring.findViewById(R.id.set_banner).getVisibility());
        View play = ring.findViewById(R.id.setplay);
        // Each click flips the play control's background between the pause and play icons.
        play.performClick();
        assertEquals(R.mipmap.zan, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.mipmap.bo, shadowOf(play.getBackground()).getCreatedFromResId());
        // Leaving the screen releases the player and stops listening for calls.
        controller.pause().stop().destroy();
        // END is the state a MediaPlayer reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(ring.getSystemService(TelephonyManager.class)).getEventFlags());
    }

    @Test
    public void setsTheSoundAsDefaultRingtoneAndAlarm() throws Exception {
        // The ringtone is set before the alarm, so the alarm's insert is at index 1 of the
        // recorded statements.
        ring.findViewById(R.id.set_ringtone).performClick();
        ring.findViewById(R.id.set_alerm).performClick();
        assertEquals("Soft Chime is now the alarm", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(1);
        assertTrue(insert.getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        // Each default is the URI that its own insert gave: the table's URI and a new row id.
        String alarm = RingtoneManager.getActualDefaultRingtoneUri(ring, RingtoneManager.TYPE_ALARM).toString();
        String ringtone = RingtoneManager.getActualDefaultRingtoneUri(ring, RingtoneManager.TYPE_RINGTONE).toString();
        assertTrue(alarm.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
        assertTrue(ringtone.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
        // Different URIs show that each set inserted its own row.
        assertNotEquals(alarm, ringtone);
        File copy = new File(insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        // The copy sits in LatestRingtones under external storage and is named after the sound
        // plus .wav.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "LatestRingtones/Soft Chime.wav"), copy);
        // The file is byte-for-byte equal to the raw resource, so the chunked copy loses nothing.
        assertArrayEquals(ring.getResources().openRawResource(R.raw.a02).readAllBytes(), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void pickedContactGetsTheSoundAndACancelledPickSetsNothing() {
        ring.findViewById(R.id.set_contacts).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(ring).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled result with no data never reaches the setter, so no MediaStore insert is
        // recorded.
        shadowOf(ring).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(resolver.getInsertStatements().isEmpty());

        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42");
        // The cursor for the picked contact's URI returns the name for column 0 and the id "42"
        // for any other column. moveToFirst always succeeds and close does nothing, so the
        // activity can read it and close it.
        resolver.setCursor(contact, new BaseCursor() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return column == 0 ? "Ann" : "42";
            }

            @Override
            public void close() {
            }
        });
        // RESULT_OK with the contact URI takes the contact path: the activity reads the name and
        // id from the cursor and sets the sound on that contact.
        shadowOf(ring).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(0);
        assertEquals(ContactsContract.Contacts.CONTENT_URI, update.getUri());
        // The update picks the contact by its id as the only selection argument, as setAs does
        // with its _ID selection.
        assertArrayEquals(new String[]{"42"}, update.getSelectionArgs());
        assertTrue(update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE)
                .startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
        // The toast joins the sound's name with the name the cursor returned.
        assertEquals("Soft Chime is now the ringtone of Ann", ShadowToast.getTextOfLatestToast());
    }
}
