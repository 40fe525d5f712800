package ringlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valrorel.latestringtonrs.BdActivity;
import com.valrorel.latestringtonrs.R;

import toolpackage.AdHelper;
import toolpackage.Constants;

/**
 * The main screen's parts: the list of bundled sounds with their previews, and the background
 * panel that turns a photo into the wallpaper.
 */
public class RingController {
    public RingAdapter ringAdapter;
    /** The background panel's view, shown and hidden by the main screen's wallpaper button. */
    public View popupView;
    public BackgroundPanel backgroundPanel;

    public RingController(Activity activity, AdHelper adHelper) {
        ringAdapter = new RingAdapter(activity, adHelper);
        ListView list = (ListView) activity.findViewById(R.id.ring_list);
        list.setAdapter(ringAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ringAdapter.toggle(position);
            }
        });
        popupView = activity.findViewById(R.id.popup_view);
        backgroundPanel = new BackgroundPanel(activity);
        activity.findViewById(R.id.main_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.setVisibility(popupView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        activity.findViewById(R.id.popup_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundPanel.pick();
            }
        });
    }

    /**
     * Starts the photo pick from the activity, whose result goes to its PhotoPicker, and opens
     * the wallpaper screen for the cropped image.
     */
    public static class BackgroundPanel {
        Activity activity;

        BackgroundPanel(Activity activity) {
            this.activity = activity;
        }

        void pick() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            activity.startActivityForResult(intent, Constants.PICK_IMAGE_REQUEST);
        }

        public void setImage(String uri) {
            activity.startActivity(new Intent(activity, BdActivity.class).putExtra("wpaperid", uri));
        }
    }
}
