package toolpackage;

/**
 * Values the screens share.
 */
public class Constants {
    public static final String ANALYTICS_APP_KEY = "latestringtonrs";
    /** The store's publisher name that the toolbar's apps button searches for. */
    public static final String PUBLISHER_NAME = "Valrorel";
    /** Preferences key of the launch count whose parity decides the exit dialog. */
    public static final String LAUNCH_COUNT_KEY = "launch_count";
    public static final int PICK_IMAGE_REQUEST = 1;
    /** One folder under external storage that holds the cropped wallpapers. */
    public static final String IMAGE_FOLDER = "RingtoneWallpapers";
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
}
