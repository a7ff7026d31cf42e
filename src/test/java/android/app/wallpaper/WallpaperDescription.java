// Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which SDK 35 lacks; this empty
// class lets that shadow load under SDK 35.
package android.app.wallpaper;

/**
 * Declares no fields or methods; only the implicit public constructor exists.
 */
public final class WallpaperDescription {
}
