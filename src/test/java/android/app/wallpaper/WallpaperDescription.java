package android.app.wallpaper;

/**
 * Test classpath only: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which the SDK 35
 * android-all jar lacks, so WallpaperManager could not load in tests without it.
 */
public final class WallpaperDescription {
}
