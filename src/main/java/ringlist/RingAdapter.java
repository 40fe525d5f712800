/*
 * Builds one RingtoneInfo per bundled sound from two resource arrays, matched by index, and shows
 * each as a list row. Each row has its name, a play or pause icon and a control that opens
 * RingActivity through AdHelper. toggle starts or pauses the one MediaPlayer the adapter owns, and
 * playingPosition records which row plays. getView reads that field to pick each row's icon, so
 * every change to it is followed by refresh.
 */
package ringlist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorel.latestringtonrs.R;
import com.valrorel.latestringtonrs.RingActivity;

import java.util.ArrayList;
import java.util.List;

import toolpackage.AdHelper;
import toolpackage.RingtoneInfo;

/**
 * The bundled sounds as list rows, each with its play state and a control that opens its
 * ringtone screen. One preview plays at a time.
 */
public class RingAdapter extends BaseAdapter {
    /**
     * The one player for all rows: null until the first toggle, null again when a create fails,
     * and released and replaced each time another row starts.
     */
    public MediaPlayer player;
    /** The row whose preview plays, or -1. */
    public int playingPosition = -1;
    Activity activity;
    AdHelper adHelper;
    List<RingtoneInfo> rings = new ArrayList<>();

    RingAdapter(Activity activity, AdHelper adHelper) {
        this.activity = activity;
        this.adHelper = adHelper;
        String[] names = activity.getResources().getStringArray(R.array.ring_names);
        TypedArray sounds = activity.getResources().obtainTypedArray(R.array.ring_sounds);
        for (int i = 0; i < names.length; i++) {
            // Names and sounds are paired by index, so both arrays must list the sounds in the
            // same order; getResourceId falls back to 0 when the entry at that index is not a
            // resource reference.
            rings.add(new RingtoneInfo(names[i], sounds.getResourceId(i, 0), i, false));
        }
        // recycle hands the TypedArray back to the framework; the ids already copied into the
        // RingtoneInfo objects stay valid.
        sounds.recycle();
    }

    /** Redraws the rows' play state. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Plays the row's preview from the start, or pauses it when it is the one playing. */
    void toggle(int position) {
        // Tapping the playing row pauses the player without releasing it. Example: a tap on row 1
        // plays it and sets 1, a second tap pauses it and sets -1, and a third tap takes the else
        // branch and creates a new player from the start.
        if (position == playingPosition) {
            player.pause();
            playingPosition = -1;
        } else {
            if (player != null) {
                // Releasing the previous player stops its sound, so only one preview plays at a
                // time.
                player.release();
            }
            // player is null when MediaPlayer.create fails; nothing plays then.
            player = MediaPlayer.create(activity, rings.get(position).getId());
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When a preview ends by itself, clearing the state puts the row's icon
                        // back to play.
                        playingPosition = -1;
                        refresh();
                    }
                });
                player.start();
                playingPosition = position;
            }
        }
        // Runs on every path, including a failed create, so the icons always match
        // playingPosition.
        refresh();
    }

    @Override
    public int getCount() {
        return rings.size();
    }

    @Override
    public Object getItem(int position) {
        return rings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            // A reused row keeps its old contents, so the name, the icon and the click listener
            // are all set again below on every call.
            row = activity.getLayoutInflater().inflate(R.layout.ring_item, parent, false);
        }
        final RingtoneInfo ring = rings.get(position);
        ((TextView) row.findViewById(R.id.item_name)).setText(ring.getName());
        ((ImageView) row.findViewById(R.id.item_play)).setImageResource(position == playingPosition ? R.mipmap.zan : R.mipmap.bo);
        // The listener captures this row's RingtoneInfo, so a recycled view never opens the sound
        // it showed before.
        row.findViewById(R.id.item_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw resource id and the name go under the keys "Id" and "Nmae", the same
                // keys RingScreenTest uses to build its intent.
                adHelper.startActivity(new Intent(activity, RingActivity.class)
                        .putExtra("Id", ring.getId()).putExtra("Nmae", ring.getName()));
            }
        });
        return row;
    }
}
