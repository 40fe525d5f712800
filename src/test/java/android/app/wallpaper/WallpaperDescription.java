package android.app.wallpaper;

/** Empty: Robolectric's wallpaper shadow refers to this class, which the SDK 35 jar lacks. */
public class WallpaperDescription {
}
