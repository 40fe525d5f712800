/*
 * Runs the splash and main screens under Robolectric and checks them from the outside. The tests
 * cover the splash moving on when its ad fails, list rows playing and pausing a preview, and a
 * ringing call or leaving the screen stopping it. They also cover the toolbar buttons and the back
 * dialog that depends on the stored launch count. Each test builds its own activities. The shared
 * setup only makes ShadowMediaPlayer treat every sound source as playable, and the assertions read
 * the adapter's public player and playingPosition fields and the intents the shadows record.
 */
package com.valrorel.latestringtonrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import ringlist.RingAdapter;
import toolpackage.Constants;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void soundsCanPlay() {
        // Gives every data source a 400 ms length with no prepare delay, so MediaPlayer.create
        // succeeds and start plays at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    @Test
    public void splashOpensTheMainScreenWhenTheAdFails() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad's failure arrives while the splash starts, long before the 4000 ms fallback.
        assertSame(splash.loadingDialog, ShadowDialog.getLatestDialog());
        // The splash's loading dialog is the latest dialog created, and it is no longer showing by
        // the time the main screen opens.
        assertFalse(splash.loadingDialog.isShowing());
        assertEquals(Imain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The 4000 ms fallback finds the decision taken and opens no second main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // getNextStartedActivity already took the first intent, so null here means the fallback
        // started nothing more.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappedRowPlaysThenPausesAndItsControlOpensTheRingtoneScreen() {
        Imain main = Robolectric.buildActivity(Imain.class).setup().get();
        ListView list = main.findViewById(R.id.ring_list);
        RingAdapter adapter = main.ringController.ringAdapter;
        // A click on position 1 reaches toggle(1) through the listener RingController sets; the
        // null view is not used on that path.
        list.performItemClick(null, 1, 1);
        assertTrue(adapter.player.isPlaying());
        assertEquals(1, adapter.playingPosition);
        // A fresh row for position 1 shows the pause icon because playingPosition is 1.
        View row = adapter.getView(1, null, list);
        assertEquals("Soft Chime", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertEquals(R.mipmap.zan, shadowOf(((ImageView) row.findViewById(R.id.item_play)).getDrawable()).getCreatedFromResId());
        // A second click on the same row pauses the same player object, so it reports not playing
        // and the position goes back to -1.
        list.performItemClick(null, 1, 1);
        assertFalse(adapter.player.isPlaying());
        assertEquals(-1, adapter.playingPosition);

        // Row 2's set control opens RingActivity at once in this test, with that row's raw id and
        // name as extras.
        adapter.getView(2, null, list).findViewById(R.id.item_set).performClick();
        Intent ring = shadowOf(main).getNextStartedActivity();
        assertEquals(RingActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals(R.raw.a03, ring.getIntExtra("Id", 0));
        assertEquals("Quick Beep", ring.getStringExtra("Nmae"));
    }

    @Test
    public void ringingCallAndStopPauseThePreview() {
        ActivityController<Imain> controller = Robolectric.buildActivity(Imain.class).setup();
        Imain main = controller.get();
        ListView list = main.findViewById(R.id.ring_list);
        RingAdapter adapter = main.ringController.ringAdapter;
        list.performItemClick(null, 0, 0);
        // Changing the call state notifies the registered phone listener, and the main screen's
        // listener pauses the preview and clears the playing row.
        shadowOf(main.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertFalse(adapter.player.isPlaying());
        assertEquals(-1, adapter.playingPosition);

        // Plays row 0 again and opens the background popup; pausing and stopping the screen must
        // then stop the sound and leave the popup gone.
        list.performItemClick(null, 0, 0);
        main.findViewById(R.id.main_background).performClick();
        controller.pause().stop();
        assertFalse(adapter.player.isPlaying());
        assertEquals(-1, adapter.playingPosition);
        assertEquals(View.GONE, main.ringController.popupView.getVisibility());
    }

    @Test
    public void toolbarSharesTheStoreLinkAndCancels() {
        Imain main = Robolectric.buildActivity(Imain.class).setup().get();
        main.findViewById(R.id.toolbar_rate).performClick();
        // The rate button starts a chooser, and its EXTRA_INTENT is the send intent whose text
        // ends with the store link.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.valrorel.latestringtonrs"));
        // Nothing here handles the store, so the apps button starts nothing.
        main.findViewById(R.id.toolbar_apps).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancel finishes the main screen.
        main.findViewById(R.id.toolbar_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backShowsTheRateDialogOnEvenLaunchesAndLeavesOnOddOnes() {
        ActivityController<Imain> first = Robolectric.buildActivity(Imain.class).setup();
        first.get().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts no activity and leaves the screen open; only the negative
        // button below finishes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(first.get()).getNextStartedActivity());
        assertFalse(first.get().isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        // After one full run from create to destroy, the stored launch count is 3.
        assertEquals(3, first.get().getSharedPreferences(first.get().getPackageName(), Context.MODE_PRIVATE)
                .getInt(Constants.LAUNCH_COUNT_KEY, 0));

        Imain second = Robolectric.buildActivity(Imain.class).setup().get();
        second.onBackPressed();
        // On the next launch, back finishes the screen at once.
        assertTrue(second.isFinishing());
        // The latest dialog is still the first screen's, so the second launch showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
