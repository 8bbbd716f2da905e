package weldator.lwp;

import android.service.wallpaper.WallpaperService;

/**
 * Base of the GL live wallpaper services: each one makes a LiveWallpaperEngine in onCreateEngine.
 */
public abstract class LiveWallpaperService extends WallpaperService {
}
