/*
 * Builds the bitmaps a launcher shows for apps, folders and shortcuts. An icon is looked up in a
 * fixed order: a stored icon, a built-in image chosen by cell row or app category, a bitmap named
 * after the package in this app or the theme, and finally the package manager's icon or a default.
 * Raw bitmaps then pass through buildIcon, which trims transparent borders, fits the image into
 * the iconSize by iconSizeScaled box and applies the theme's scale, frame, mask, edge-coloured
 * background and overlay. finishIcon sizes and insets every result. The theme-derived fields
 * (mask, backDrawable, appFilter, hasMask) are filled by loadTheme, which the constructor calls
 * before any icon is built; loadTheme runs again to pick up a new theme.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.weldator.iosapp.common.util.BitmapUtils;
import com.weldator.iosapp.common.util.ThemeManager;
import com.weldator.iosapp.kulauncher.theme.IconConfigParser;
import com.weldator.iosapp.kulauncher.theme.IconSetConfig;
import com.weldator.iosapp.kulauncher.utilities.BitmapStore;

import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public final class IconFactory {
    private static final int[] alphaLevels = { 255, 224 };

    private FontHelper textMeasurer;

    /**
     * Anti-aliased, bitmap-filtering paint that drawColoredIcon uses when it stretches an
     * oversized icon over its whole tile.
     */
    private Paint bitmapPaint;

    /**
     * Sized to layout.textSize in the constructor; fontMetrics is read from it right after, so the
     * two stay consistent.
     */
    Paint textPaint;

    Paint.FontMetrics fontMetrics;

    Drawable overlayDrawable;

    private Drawable defaultCover;

    private Drawable defaultFrame;

    /**
     * Chosen by loadTheme, either at random from the theme's mask list or from the theme manager's
     * default; while it is null, applyIconMask returns its input unchanged.
     */
    private Drawable mask;

    /**
     * Set by loadTheme from the theme's iconback when themeType is 1, otherwise from this app's
     * own iconback resource.
     */
    private Drawable backDrawable;

    boolean dirty = false;

    /**
     * Order matters here: context, layout and themeManager must be assigned before loadTheme,
     * which reads themeManager, and before textPaint is built from layout.textSize.
     */
    public IconFactory(Activity activity, ScreenLayout layout, AppClassifier classifier,
            FontHelper fontHelper, LauncherDataStore dataStore) {
        this.context = activity.getApplicationContext();
        this.layout = layout;
        this.packageMatcher = classifier;
        this.textMeasurer = fontHelper;
        this.shortcutStore = dataStore;
        this.themeManager = ThemeManager.getInstance();
        Resources resources = this.context.getResources();
        defaultCover = resources.getDrawable(R.drawable.icon_cover);
        defaultFrame = resources.getDrawable(R.drawable.icon_default_frame);
        // loadTheme fills mask, backDrawable, appFilter and hasMask, which every later buildIcon
        // and finishIcon call reads.
        loadTheme();
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.textPaint = new Paint();
        this.textPaint.setTextSize(this.layout.textSize);
        this.textPaint.setAntiAlias(true);
        // The metrics are taken after setTextSize so they describe text at layout.textSize.
        this.fontMetrics = this.textPaint.getFontMetrics();
        this.overlayDrawable = resources.getDrawable(R.drawable.common_normal_overlay);

        // On large screens each listed density moves up one step: 120 to 160, 160 to 240, 240 to
        // 320, and 320 stays 320. Any other density leaves targetDensity at its int default of
        // zero.
        int densityDpi = resources.getDisplayMetrics().densityDpi;
        if (Application.isLargeScreen()) {
            if (densityDpi == 120)
                targetDensity = 160;
            else if (densityDpi == 160)
                targetDensity = 240;
            else if (densityDpi == 240)
                targetDensity = 320;
            else if (densityDpi == 320)
                targetDensity = 320;
        } else {
            // On other screens the device density is kept, except that 120 and 160 are both raised
            // to 240.
            targetDensity = resources.getDisplayMetrics().densityDpi;
            if (densityDpi == 160)
                targetDensity = 240;
            if (densityDpi == 120)
                targetDensity = 240;
        }
    }

    /**
     * Theme packages for which getBuiltInIcon draws today's date on this app's bundled calendar
     * board when the theme does not declare dynamic calendar support.
     */
    String[] themePackages = {
            "com.op.weldator.launchertheme.huawei",
            "com.op.weldator.launchertheme.ios7",
            "com.op.weldator.launchertheme.ios7.rounded",
            "com.op.weldator.launchertheme.vivo",
            "com.op.weldator.launchertheme.xiaomi2" };

    /**
     * Rebuilds the theme-derived state from themeManager. The mask is drawn at random from the
     * theme's list, so two calls on the same theme may choose different masks.
     */
    public final void loadTheme() {
        // themeType is copied before ensureLoaded runs, while the switch below reads the manager's
        // value after it; loadThemedBitmap later uses this copied value.
        this.themeType = this.themeManager.themeType;

        this.themeManager.ensureLoaded();
        switch (this.themeManager.themeType) {
        case 1:
            // Type 1 asks the theme for "iconback", passing this app's iconback as the resource
            // id; any other type uses the bundled drawable directly.
            this.backDrawable = this.themeManager.themeResources.getDrawable("iconback", R.drawable.iconback);
            break;
        default:
            this.backDrawable = this.themeManager.context.getResources().getDrawable(R.drawable.iconback);
        }

        // A fresh IconSetConfig is filled from the theme's appfilter.xml. Its iconMasks, iconUpons
        // and scale drive the mask choice here and later calls to buildIcon.
        this.appFilter = new IconSetConfig(this.themeManager.themePackageName);
        IconConfigParser.parseIconConfig(this.themeManager.openThemeFile("appfilter.xml"), this.appFilter);

        this.themeManager.ensureLoaded();
        if (this.appFilter == null) {
            this.mask = this.themeManager.getDefaultMask();
        } else {
            // With several masks listed, one index is drawn uniformly; three names give index 0, 1
            // or 2. An empty list falls back to the manager's default mask.
            List<String> maskList = this.appFilter.iconMasks;
            int maskListSize = maskList.size();
            if (maskListSize == 0) {
                this.mask = themeManager.getDefaultMask();
            } else {
                Random random = new Random();
                int index = random.nextInt(maskListSize);
                this.mask = this.themeManager.themeResources.getDrawable(maskList.get(index), 0);
            }
        }

        // hasMask becomes true when the theme supplies an icon frame for this filter. buildIcon
        // then masks and frames icons and skips the solid-edge test.
        this.hasMask = (this.themeManager.getIconFrame(this.appFilter) != null);
    }

    private int themeType;

    private IconSetConfig appFilter;

    private boolean hasMask;

    /**
     * When set, resolveIcon also draws the full cell with drawShortcutItem and returns it; when
     * null, resolveIcon returns null.
     */
    DrawParams renderConfig;

    /**
     * Keeps source pixels only where the mask is painted (SRC_IN) and returns a new ARGB bitmap of
     * the source's size. On that path the source is recycled, so callers must not touch it
     * afterwards. With no mask the source comes back as is; with a mask and a null or recycled
     * source the result is null.
     */
    private Bitmap applyIconMask(Bitmap srcIcon) {
        if (this.mask != null) {
            if ((srcIcon != null) && (!srcIcon.isRecycled())) {
                int w = srcIcon.getWidth();
                int h = srcIcon.getHeight();
                Bitmap bitmapMasked = BitmapUtils.createBitmap(w, h,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapMasked);
                // The mask is stretched to the source's own size, so a source of any dimensions is
                // fully covered.
                this.mask.setBounds(0, 0, w, h);
                this.mask.draw(canvas);
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(srcIcon, 0.0F, 0.0F, paint);
                srcIcon.recycle();
                return bitmapMasked;
            }
            return null;
        }
        return srcIcon;
    }

    /**
     * Draws today's weekday name and day of month, centered, onto a copy of board. Sizes and
     * baselines are given in layout.scaleByIconSizeF units and multiplied by board height over
     * iconSizeScaled, so a board twice the cell height gets text twice as large. A null board is
     * replaced by an iconSize by iconSizeScaled RGB_565 bitmap filled with -1.
     */
    private Bitmap drawCalendarIcon(Bitmap board, int weekColor, int dayColor) {
        if (board == null) {
            board = Bitmap.createBitmap(this.layout.iconSize, this.layout.iconSizeScaled,
                    Bitmap.Config.RGB_565);
            Canvas boardCanvas = new Canvas(board);
            boardCanvas.drawColor(-1);
        }

        float scale = 1.0f;
        // Both heights are tested for zero so the ratio never divides by zero; otherwise scale
        // stays 1.
        if ((board.getHeight() != 0) && (this.layout.iconSizeScaled != 0))
            scale = (float) board.getHeight() / this.layout.iconSizeScaled;
        // The board is drawn unscaled at the origin of an ARGB_8888 copy, so the result has the
        // board's size and the board itself is left as it was.
        Bitmap result = BitmapUtils.createBitmap(board.getWidth(),
                board.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(board, 0.0F, 0.0F, null);

        Date today = new Date();
        // SimpleDateFormat without a locale uses the default locale, so the weekday name follows
        // the device language.
        String day = new SimpleDateFormat("EEEE").format(today);
        Paint weekPaint = new Paint();
        weekPaint.setTypeface(Typeface.MONOSPACE);
        weekPaint.setAntiAlias(true);

        float baseWeekSize = this.layout.scaleByIconSizeF(9.0F);
        float weekTextSize = baseWeekSize * scale;

        weekPaint.setTextSize(weekTextSize);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(weekColor);

        int widthHalf = board.getWidth() / 2;

        // The weekday baseline sits 13 units down, scaled exactly like the text size.
        float weekTitleY = this.layout.scaleByIconSizeF(13.0F) * scale;

        canvas.drawText(day, widthHalf, weekTitleY, weekPaint);
        Paint dayPaint = new Paint();
        dayPaint.setTypeface(Typeface.MONOSPACE);
        dayPaint.setAntiAlias(true);
        dayPaint.setTextAlign(Paint.Align.CENTER);

        float dayTextSize = this.layout.scaleByIconSizeF(38.0F) * scale;

        dayPaint.setTextSize(dayTextSize);
        dayPaint.setColor(dayColor);
        // getDate gives the day of month, 1 to 31. Its baseline sits 50 units down, under the
        // weekday.
        canvas.drawText(Integer.toString(today.getDate()),
                widthHalf, scale * this.layout.scaleByIconSizeF(50.0F), dayPaint);
        return result;
    }

    /**
     * Makes an iconSize by iconSizeScaled tile filled with color at full alpha, lightens its lower
     * two fifths with a vertical gradient and puts icon on it, shrunk by a padding of dpToPx(5) on
     * each side. buildIcon calls it for icons without a solid edge and passes their sampled edge
     * colour.
     */
    final Bitmap drawColoredIcon(int color, Bitmap icon) {
        int width = this.layout.iconSize, height = this.layout.iconSizeScaled, padding = this.layout.dpToPx(5);
        int srcWidth = icon.getWidth();
        int srcHeight = icon.getHeight();
        // Shrink factor from the padding: with a 100 by 80 source and padding 10, the wider side
        // gives 80 / 100 = 0.8, so the icon becomes 80 by 64.
        int paddedWidth = srcWidth - padding * 2;
        int paddedHeight = srcHeight - padding * 2;
        if ((paddedWidth <= srcWidth) && (paddedHeight <= srcHeight)) {
            float scale;
            if (srcWidth > srcHeight)
                scale = (float) paddedWidth / srcWidth;
            else
                scale = (float) paddedHeight / srcHeight;

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // createBitmap with a matrix returns a new scaled bitmap; the icon passed in is not
            // recycled here.
            icon = Bitmap.createBitmap(icon, 0, 0, srcWidth, srcHeight, matrix, true);
        }

        Bitmap result = BitmapUtils.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // buildIcon clears the alpha byte before calling, so adding -16777216 gives the same RGB
        // at full opacity.
        canvas.drawColor(color + -16777216);

        // Lighter gradient over the lower two fifths
        int gradientTop = height - height * 2 / 5;
        // With height 100, gradientTop is 100 - 40 = 60, so only rows 60 to 99 are painted. The
        // clip limits drawPaint to that band, and restore lifts it before the icon is drawn.
        canvas.save();
        canvas.clipRect(new Rect(0, gradientTop, width, height));
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Brightness rises by 0.2; HSVToColor pins values above 1, so a colour already at full
        // brightness stays as it was.
        hsv[2] += 0.2F;
        int lightColor = Color.HSVToColor(255, hsv);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The gradient runs from lightColor at the bottom edge up to the base colour at
        // gradientTop.
        paint.setShader(new LinearGradient(width / 2, height,
                width / 2, gradientTop, lightColor, -16777216 + color,
                Shader.TileMode.MIRROR));
        canvas.drawPaint(paint);
        canvas.restore();
        int iconWidth = icon.getWidth(), iconHeight = icon.getHeight();
        // An icon larger than the tile in either dimension is stretched over the whole tile with
        // bitmapPaint. Otherwise it is centered at its own size; an 80 by 64 icon in a 100 by 100
        // tile lands at (10, 18).
        if ((iconWidth > width) || (iconHeight > height))
            canvas.drawBitmap(icon, new Rect(0, 0, iconWidth, iconHeight),
                    new Rect(0, 0, width, height), this.bitmapPaint);
        else
            canvas.drawBitmap(icon, (width - iconWidth) / 2, (height - iconHeight) / 2, null);

        return result;
    }

    /**
     * Returns a new bitmap scaled uniformly by f, or null for null input; 96 by 96 at f = 0.5
     * becomes 48 by 48. The input is not recycled, and with f = 1 Android may return the input
     * object itself.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float f) {
        Bitmap scaled;
        if (bitmap == null)
            scaled = null;
        else {
            Matrix matrix = new Matrix();
            matrix.postScale(f, f);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            scaled = Bitmap.createBitmap(bitmap, 0, 0, width,
                    height, matrix, true);
        }

        return scaled;
    }

    /**
     * Builds a labelX by labelY tile. First the icon, cropped by small density-based margins, is
     * kept only inside a white rounded rectangle of radius dpToPx(4). Then that tile is drawn at
     * full size through a darkening colour matrix, and drawn again undimmed, inset by one pixel,
     * so a one-pixel darker rim shows at the edge. The intermediate tile is recycled; icon is not.
     */
    public final Bitmap drawIconFrame(Bitmap icon, BitmapSource source) {
        Bitmap frame = BitmapUtils.createBitmap(this.layout.labelX, this.layout.labelY,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint roundPaint = new Paint();
        roundPaint.setColor(-1);
        roundPaint.setAntiAlias(true);
        float f = this.layout.dpToPx(4);
        RectF frameRect = new RectF(0.0F, 0.0F, frame.getWidth(),
                frame.getHeight());

        canvas.drawRoundRect(frameRect, f, f, roundPaint);
        Paint maskPaint = new Paint();
        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Crop margins in pixels: at density 2 they are left 3, right 4 and bottom 2, with top
        // dpToPx(1).
        int left = (int) (1.67F * this.layout.density);
        int right = (int) (2.33F * this.layout.density);
        int bottom = (int) (1.0F * this.layout.density);

        int top = this.layout.dpToPx(1);
        Rect srcRect = new Rect(left, top, icon.getWidth() - right,
                icon.getHeight() - bottom);
        // SRC_IN keeps icon pixels only where the white rounded rectangle was drawn, which gives
        // the tile its rounded corners.
        canvas.drawBitmap(icon, srcRect, frameRect, maskPaint);
        Bitmap result = BitmapUtils.createBitmap(
                frame.getWidth(), frame.getHeight(),
                Bitmap.Config.ARGB_8888);
        // The canvas is pointed at a second bitmap so frame can be drawn twice onto it.
        canvas.setBitmap(result);
        Paint framePaint = new Paint();
        ColorMatrixColorFilter dimFilter;
        // The dim filter is cached on the BitmapSource behind a SoftReference. If there is no
        // reference, or its filter was collected, a new one is built and cached.
        if (source.dimFilterRef == null) {
            dimFilter = null;
        } else {
            dimFilter = (ColorMatrixColorFilter) source.dimFilterRef.get();
        }
        if (dimFilter == null) {
            // Darkens the colours to 75% and keeps the alpha
            float[] matrix = { 0.75F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.75F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.75F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F };
            dimFilter = new ColorMatrixColorFilter(matrix);
            source.dimFilterRef = new SoftReference<>(dimFilter);
        }
        framePaint.setColorFilter(dimFilter);
        canvas.drawBitmap(frame, 0.0F, 0.0F, framePaint);
        framePaint.setColorFilter(null);
        framePaint.setFilterBitmap(true);

        Rect fullRect = new Rect(0, 0, frame.getWidth(),
                frame.getHeight());
        Rect insetRect = new Rect(1, 1, frame.getWidth() - 1,
                frame.getHeight() - 1);
        canvas.drawBitmap(frame, fullRect, insetRect,
                framePaint);
        frame.recycle();
        return result;
    }

    private Bitmap loadResourceBitmap(int resId) {
        return BitmapUtils.decodeResource(this.context, resId);
    }

    /**
     * Looks up a replacement bitmap by a name built from the package and, failing that, from
     * package plus class. Package com.a.B with class com.a.Main gives app_com_a_b, then
     * app_com_a_b__com_a_main. This app's drawables are tried first, and only when neither name
     * exists there are the theme's resources searched in the same order. Returns null when nothing
     * matches.
     */
    private Bitmap loadAppBitmap(String packageName, String className) {
        Resources resources = this.context.getResources();

        String name = "app_" + packageName.toLowerCase().replace('.', '_');
        int resId = resources.getIdentifier(name, "drawable", this.context.getPackageName());

        if (resId == 0) {
            if (className != null) {
                resId = resources.getIdentifier(name + "__" + className.toLowerCase().replace('.', '_'),
                        "drawable", this.context.getPackageName());
            }
        }

        Bitmap bitmap;
        if (resId != 0) {
            bitmap = BitmapUtils.decodeResource(this.context, resId);
        } else {
            bitmap = this.themeManager.themeResources.getBitmap(name, 0);
            if ((bitmap == null) && (className != null)) {
                bitmap = this.themeManager.themeResources.getBitmap(
                        name + "__" + className.toLowerCase().replace('.', '_'), 0);
            }
        }

        return bitmap;
    }

    /**
     * For theme type 1 the named theme bitmap is returned as it is, without buildIcon. When the
     * theme has none, control falls into the default case, which decodes the bundled resource and
     * passes it through buildIcon. Any other type always takes the bundled path.
     */
    private Bitmap loadThemedBitmap(int type, int resId, String name) {
        Bitmap bitmap;
        switch (type) {
        case 1:
            bitmap = this.themeManager.themeResources.getBitmap(name, 0);
            // The break is skipped for a null bitmap, so the switch falls through to the default
            // case.
            if (bitmap != null)
                break;
        default:
            bitmap = buildIcon(loadResourceBitmap(resId));
        }
        return bitmap;
    }

    /**
     * Set by loadItemIcon to the item's label before each lookup.
     */
    String lastPackageName = "";

    /**
     * Picks a special icon first by item.cellRow 1 to 6, then by the classifier tests on package
     * and class in the fixed order below; the first match wins, and null means no built-in icon.
     * Side effects on item: invalid is set true only for the my-settings, recommend and
     * theme-store entries, and the clock branch sets showClock and the hand colours.
     */
    private Bitmap getBuiltInIcon(AppIcon item) {
        String appPackageName = item.getPackageName();
        String appClassName = item.getClassName();
        int cellRow = item.cellRow;
        item.invalid = false;
        Bitmap iconBitmap = null;
        // Cell rows 1 to 6 choose the phone, messaging, calendar, browser, contacts and camera
        // images, and they are tested before any package check.
        if (cellRow == 1) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_phone_default, "phone");
        } else if (cellRow == 2) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_mms_default, "messaging");
        } else if (cellRow == 3) {
            if (item != null) {
                this.themeManager.ensureLoaded();
                // Without dynamic calendar support, the themes in themePackages get today's date
                // drawn on the bundled board in bundled colours, and other themes get a static
                // themed image.
                if (!this.themeManager.themeResources.getBoolean("config_support_dynamic_calendar")) {
                    // These themes get the date drawn on the built-in calendar board
                    for (String themePackage : this.themePackages) {
                        if (themePackage.equals(this.themeManager.themePackageName)) {
                            return drawCalendarIcon(
                                    BitmapUtils.decodeResource(this.context, R.drawable.calendar_board),
                                    this.context.getResources().getColor(R.color.calendar_text_week),
                                    this.context.getResources().getColor(R.color.calendar_text_day));
                        }
                    }
                    return loadThemedBitmap(this.themeType, R.drawable.icon_phone_default, "calendar");
                }
                // With dynamic calendar support the board and both text colours come from the
                // theme, falling back to bundled resources.
                Bitmap board = loadThemedBitmap(this.themeType, R.drawable.calendar_board,
                        "calendar_board");
                this.themeManager.ensureLoaded();
                int weekColor = this.themeManager.themeResources.getColor("config_calendar_color_week",
                        R.color.calendar_text_week);
                this.themeManager.ensureLoaded();
                iconBitmap = drawCalendarIcon(board, weekColor,
                        this.themeManager.themeResources.getColor("config_calendar_color_day",
                                R.color.calendar_text_day));
            }
        } else if (cellRow == 4) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_browser_default,
                    "browser");
        } else if (cellRow == 5) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.ic_launcher_contacts,
                    "contacts");
        } else if (cellRow == 6) {
            // The camera row skips both the theme and buildIcon and returns the decoded resource
            // as it is.
            iconBitmap = this.loadResourceBitmap(R.drawable.ic_camera_default);
        } else if (this.packageMatcher
                .isGallery(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_gallery_default, "gallery");
        } else if (AppClassifier
                .isWeather(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_gowidget_default, "mjweather");
        } else if (AppClassifier
                .isClock(appPackageName, appClassName)) {

            int type = this.themeType;
            if (item != null) {
                this.themeManager.ensureLoaded();
                // A dynamic clock returns the dial plate at once, with showClock set and the hand
                // colours stored on item. Otherwise showClock is cleared and a static clock image
                // is used.
                if (this.themeManager.themeResources.getBoolean("config_support_dynamic_clock")) {
                    item.showClock = true;

                    iconBitmap = loadThemedBitmap(type, R.drawable.clock_dial_plate, "clock_dial_plate");
                    this.themeManager.ensureLoaded();
                    item.secondColor = this.themeManager.themeResources.getColor("config_clock_second_hand_color",
                            R.color.clock_second_hand);
                    this.themeManager.ensureLoaded();
                    item.hourColor = this.themeManager.themeResources.getColor(
                            "config_clock_minute_hour_hand_color", R.color.secondClockHand);
                    return iconBitmap;
                }
                item.showClock = false;
                iconBitmap = loadThemedBitmap(type, R.drawable.icon_clock_default, "clock");
            }
        } else if (AppClassifier
                .isStock(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_stock_default, "stock");
        } else if (this.packageMatcher
                .isEmail(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_email_default, "email");
        } else if (this.packageMatcher
                .isMusic(appPackageName, appClassName))
            if (this.layout.isLargeScreenFlag)
                iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_audio_default, "music");
            else
                iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_audio_kk_default, "player");
        else if (AppClassifier
                .isCamera(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_camera_default, "camera");
        } else if (AppClassifier
                .isVideo(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_video_default, "videos");
        } else if (AppClassifier
                .isGmail(appPackageName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_gmail_default, "gmail");
        } else if (AppClassifier
                .isSettings(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_settings_default, "settings");
        } else if (AppClassifier
                .isCalculator(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_calculator_default, "calculator");
        } else if (AppClassifier
                .isMarket(appPackageName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_gp_default, "market");
        } else if (AppClassifier
                .isYoutube(appPackageName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_youtube_default, "youtube");
        } else if (AppClassifier
                .isFacebook(appPackageName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_facebook_default, "facebook");
        } else if (AppClassifier
                .isTwitter(appPackageName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_twitter_default, "twitter");
        } else if (AppClassifier
                .isWhatsapp(appPackageName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_wechat_default, "whatsapp");
        } else if (AppClassifier
                .isMaps(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.google_map, "com_google_android_apps_maps__com_google_android_maps_mapsactivity");
        } else if (AppClassifier
                .isNotes(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_note_default, "notes");
        } else if (this.packageMatcher
                .isMySettings(appPackageName, appClassName)) {
            // launcherType 1 selects a different bundled image and theme name for the same entry.
            if (Application.launcherType == 1) {
                iconBitmap = loadThemedBitmap(this.themeType, R.drawable.weldator_my_theme_one, "one_laucner_mysettings");
            } else {
                iconBitmap = loadThemedBitmap(this.themeType, R.drawable.icon_mysettings, "weldator_mysettings");
            }
            // These launcher-owned entries return early with invalid set true; every other path
            // ends by setting it back to false.
            item.invalid = true;
            return iconBitmap;
        } else if (this.packageMatcher
                .isRecommend(appPackageName, appClassName)) {
            iconBitmap = loadThemedBitmap(this.themeType,
                    R.drawable.icon_recommend, "weldator_recommend");
            item.invalid = true;
            return iconBitmap;
        } else if (this.packageMatcher
                .isThemeStore(appPackageName, appClassName)) {
            if (Application.launcherType == 1) {
                iconBitmap = loadThemedBitmap(this.themeType,
                        R.drawable.one_launcher_theme_store, "one_launcher_theme_store");
            } else {
                iconBitmap = loadThemedBitmap(this.themeType,
                        R.drawable.icon_theme, "weldator_theme");
            }
            item.invalid = true;
            return iconBitmap;
        }
        item.invalid = false;
        return iconBitmap;
    }

    /**
     * Fills in missing icons while holding the item's lock. For a container, each child without an
     * icon is prepared and each RecommendIcon child is reloaded, and the page bitmap is rebuilt
     * when anything changed or the container had no icon. A RecommendIcon reads its bitmap back
     * from the store. Any other item is prepared only when its icon is null.
     */
    public final void loadIcon(AppIcon item) {
        synchronized (item) {
            boolean changed = false;
            if ((item instanceof ItemContainer)) {
                ItemContainer container = (ItemContainer) item;
                Vector items = container.items;
                // The vector's lock is also the one its own methods take, so no add or remove can
                // run while the loop indexes up to the cached count k.
                synchronized (items) {
                    changed = container.icon == null;
                    int j = 0;
                    int k = items.size();
                    while (j < k) {
                        AppIcon child = (AppIcon) items.get(j);
                        if (child != null) {
                            // A RecommendIcon child is reloaded on every call, so it marks the
                            // container changed even when it already had an icon.
                            if ((child instanceof RecommendIcon)) {
                                loadIcon(child);
                                changed = true;
                            }
                            if (child.icon == null) {
                                synchronized (child) {
                                    prepareIcon(child);
                                    changed = true;
                                }
                            }
                        }
                        j++;
                    }

                    if (changed)
                        container.buildPageBitmap(this.layout);
                }

            } else if ((item instanceof RecommendIcon)) {
                RecommendIcon icon = (RecommendIcon) item;
                // For the clean-memory entry, the theme's memory-clean bitmap, or the bundled one,
                // is written as PNG into the icon column of this item's row in the shortcuts
                // table. The read below then loads the icon that was just stored.
                if (RecommendIcon.isCleanMemoryIcon(icon)) {
                    Bitmap clearMemoryIcon = this.themeManager.themeResources.getBitmap("weldator_memoryclean",
                            R.drawable.icon_memoryclean);
                    LauncherDataStore store = this.shortcutStore;
                    long itemID = icon.itemId;
                    ContentValues values = new ContentValues();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect.
                    clearMemoryIcon.compress(Bitmap.CompressFormat.PNG, 100,
                            baos);
                    byte[] iconBytes = baos.toByteArray();
                    // Closing a ByteArrayOutputStream does nothing, so any exception is ignored.
                    try {
                        baos.close();
                    } catch (Exception e) {
                    }
                    values.put("icon", iconBytes);
                    String[] args = {
                            Long.toString(itemID)
                    };
                    store.database.update("shortcuts",
                            values, "id = ?", args);
                }
                // The stored bitmap goes through finishIcon for mask and sizing; a null or
                // recycled one leaves item.icon as it was.
                Bitmap bitmap = shortcutStore.loadShortcutIcon(icon.itemId);
                if ((bitmap != null) && (!bitmap.isRecycled()))
                    item.icon = finishIcon(bitmap);
            } else {
                if (item.icon == null)
                    prepareIcon(item);
            }
        }
    }

    /**
     * An alpha of 100 or less counts as transparent; isOpaque is its exact complement.
     */
    private static boolean isTransparent(int color) {
        return Color.alpha(color) <= 100;
    }

    /**
     * Counts the see-through rows and columns around the image and crops them off, returning a new
     * bitmap without recycling the input. Only the outer half on each side is scanned, and
     * counting on a side stops at the first row or column that fails. If the crop would leave no
     * pixels, the input is returned unchanged.
     */
    static Bitmap trimBorders(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int countTransTop = 0;
            int countTransBottom = 0;
            BitmapStore.getInstance();
            boolean scanTop = true;
            boolean scanBottom = true;
            boolean topLeftRun = true;
            boolean topRightRun = true;
            boolean bottomLeftRun = true;
            boolean bottomRightRun = true;
            // For width 100 each row checks 50 pixels from each end and counts only if more than
            // 90 of those 100 are transparent and still inside an unbroken run. The run flags are
            // set once for the whole scan, so after the first opaque pixel on one half no later
            // pixel on that half is counted.
            for (int row = 0; row < height / 2; row++) {
                int topCount = 0;
                int bottomCount = 0;
                for (int col = 0; col < width / 2; col++) {
                    if (scanTop) {
                        int left = bitmap.getPixel(col, row);
                        int right = bitmap.getPixel(width - 1 - col, row);
                        if (isTransparent(left) && topLeftRun)
                            topCount++;
                        else
                            topLeftRun = false;
                        if (isTransparent(right) && topRightRun)
                            topCount++;
                        else
                            topRightRun = false;
                    }
                    if (scanBottom) {
                        int left = bitmap.getPixel(col, height - 1 - row);
                        int right = bitmap.getPixel(width - 1 - col, height - 1 - row);
                        if (isTransparent(left) && bottomLeftRun)
                            bottomCount++;
                        else
                            bottomLeftRun = false;
                        if (isTransparent(right) && bottomRightRun)
                            bottomCount++;
                        else
                            bottomRightRun = false;
                    }
                }

                // Counting stops at the first failing row, so a clear row beneath an opaque one is
                // never trimmed.
                if (scanTop)
                    if (topCount > width * 0.9)
                        countTransTop++;
                    else
                        scanTop = false;

                if (scanBottom)
                    if (bottomCount > width * 0.9)
                        countTransBottom++;
                    else
                        scanBottom = false;

                if (!scanTop && !scanBottom)
                    break;
            }
            boolean leftTopRun = true;
            boolean leftBottomRun = true;
            boolean rightTopRun = true;
            boolean rightBottomRun = true;
            boolean scanRight = true;
            boolean scanLeft = true;
            int countTransRight = 0;
            int countTransLeft = 0;
            // Columns are measured the same way, pairing the top and bottom pixels of each column
            // against 90 percent of the height.
            for (int col = 0; col < width / 2; col++) {
                int leftCount = 0;
                int rightCount = 0;
                for (int row = 0; row < height / 2; row++) {
                    if (scanLeft) {
                        int top = bitmap.getPixel(col, row);
                        int bottom = bitmap.getPixel(col, height - 1 - row);
                        if (isTransparent(top) && leftTopRun)
                            leftCount++;
                        else
                            leftTopRun = false;
                        if (isTransparent(bottom) && leftBottomRun)
                            leftCount++;
                        else
                            leftBottomRun = false;
                    }
                    if (scanRight) {
                        int top = bitmap.getPixel(width - 1 - col, row);
                        int bottom = bitmap.getPixel(width - 1 - col, height - 1 - row);
                        if (isTransparent(top) && rightTopRun)
                            rightCount++;
                        else
                            rightTopRun = false;
                        if (isTransparent(bottom) && rightBottomRun)
                            rightCount++;
                        else
                            rightBottomRun = false;
                    }
                }

                if (scanLeft)
                    if (leftCount > height * 0.9)
                        countTransLeft++;
                    else
                        scanLeft = false;

                if (scanRight)
                    if (rightCount > height * 0.9)
                        countTransRight++;
                    else
                        scanRight = false;

                if (!scanLeft && !scanRight)
                    break;
            }

            // Built but never output
            StringBuilder debugInfo = new StringBuilder();
            debugInfo.append("countTransLeft:").append(countTransLeft).append("\\\n").append(",countTransRight:").append(countTransRight).append("\\\n").append(",countTransTop:").append(countTransTop).append("\\\n").append(",countTransBottom:").append(countTransBottom);
            // A 100 by 100 bitmap with 10 clear rows at the top, 5 at the bottom and 8 columns on
            // each side gives (8, 10, 92, 95), an 84 by 85 crop.
            Rect trimRect = new Rect(countTransLeft, countTransTop, width - countTransRight, height - countTransBottom);
            int trimWidth = trimRect.width();
            int trimHeight = trimRect.height();
            if ((trimWidth > 0) && (trimHeight > 0))
                bitmap = Bitmap.createBitmap(bitmap, trimRect.left, trimRect.top, trimWidth, trimHeight, null, true);
            return bitmap;
        }
        return null;
    }

    private static boolean isOpaque(int color) {
        return Color.alpha(color) > 100;
    }

    /**
     * Decides whether an icon already fills its box and so needs no coloured backing. It must be
     * nearly square, with sides within dpToPx(5), or the answer is false. Then one of its top five
     * rows must be mostly opaque, and after that one of its left five columns. The bitmap must be
     * at least five pixels in each dimension, or getPixel throws.
     */
    final boolean hasSolidEdge(Bitmap bitmap) {
        boolean leftRun = false;
        boolean rightRun = true;

        int localwidth = bitmap.getWidth(), localheight = bitmap.getHeight();

        if (Math.abs(localwidth - localheight) <= this.layout.dpToPx(5)) {
            // Look for a mostly opaque row among the top five rows
            boolean solidTop = false;
            // Per half-row the count is the length of the first unbroken run of opaque pixels met
            // going inward: a later opaque pixel after the run breaks is added and taken back at
            // once. For width 100 a row passes when the two runs exceed 70, for example 36 plus
            // 35.
            for (int row = 0; row < 5; row++) {
                int leftCount = 0;
                int rightCount = 0;
                for (int col = 0; col < localwidth / 2; col++) {
                    if (isOpaque(bitmap.getPixel(col, row))) {
                        leftCount++;
                        if (leftCount == 1)
                            leftRun = true;
                        else if ((leftCount != 1) && !leftRun)
                            leftCount--;
                    } else {
                        leftRun = false;
                    }
                    if (isOpaque(bitmap.getPixel(localwidth - 1 - col, row))) {
                        rightCount++;
                        if (rightCount == 1)
                            rightRun = true;
                        else if ((rightCount != 1) && !rightRun)
                            rightCount--;
                    } else {
                        rightRun = false;
                    }
                }
                if ((leftCount + rightCount) > localwidth * 0.7D) {
                    solidTop = true;
                    break;
                }
            }
            if (solidTop) {
                // Then for a mostly opaque column among the left five columns
                boolean bottomRun = true;
                boolean topRun = true;
                // Columns use the same run counting from the top and bottom ends, and pass above
                // 60 percent of the height, so height 100 needs more than 60.
                for (int col = 0; col < 5; col++) {
                    int topCount = 0;
                    int bottomCount = 0;
                    for (int row = 0; row < localheight / 2; row++) {
                        if (isOpaque(bitmap.getPixel(col, row))) {
                            topCount++;
                            if (topCount == 1)
                                topRun = true;
                            else if ((topCount != 1) && !topRun)
                                topCount--;
                        } else {
                            topRun = false;
                        }
                        if (isOpaque(bitmap.getPixel(col, localheight - 1 - row))) {
                            bottomCount++;
                            if (bottomCount == 1)
                                bottomRun = true;
                            else if ((bottomCount != 1) && !bottomRun)
                                bottomCount--;
                        } else {
                            bottomRun = false;
                        }
                    }
                    if ((topCount + bottomCount) > localheight * 0.6D) {
                        return true;
                    }
                }
                return false;
            }
            return solidTop;
        }

        return false;
    }

    static int averageEdgeColor(Bitmap bitmap) {
        int color = -3355444;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if ((width >= 5) && (height >= 5)) {
                int m = 0;
                int[] arr = new int[3];

                while (m < 5) {
                    int leftPixel = bitmap.getPixel(5, new Random().nextInt(height));
                    arr[0] += Color.red(leftPixel);
                    arr[1] += Color.green(leftPixel);
                    arr[2] += Color.blue(leftPixel);

                    int rightPixel = bitmap.getPixel(width - 5, new Random().nextInt(height));
                    arr[0] += Color.red(rightPixel);
                    arr[1] += Color.green(rightPixel);
                    arr[2] += Color.blue(rightPixel);

                    int topPixel = bitmap.getPixel(new Random().nextInt(width), 5);
                    arr[0] += Color.red(topPixel);
                    arr[1] += Color.green(topPixel);
                    arr[2] += Color.blue(topPixel);

                    int bottomPixel = bitmap.getPixel(new Random().nextInt(width), height - 5);
                    arr[0] += Color.red(bottomPixel);
                    arr[1] += Color.green(bottomPixel);
                    arr[2] += Color.blue(bottomPixel);

                    m++;
                }

                // Average of the 20 samples with the brightness inverted
                float[] hsv = new float[3];
                // Integer division truncates each sum, so a red total of 4010 gives 200. A grey
                // average of (200, 200, 200) has brightness about 0.78, which is inverted to about
                // 0.22 and returns as (55, 55, 55).
                Color.RGBToHSV(arr[0] / 20, arr[1] / 20, arr[2] / 20, hsv);
                hsv[2] = (1.0F - hsv[2]);
                color = Color.HSVToColor(255, hsv);
            }
        }

        return color;
    }

    /**
     * Turns a raw bitmap into a themed icon. It trims borders, fits the image into the box and
     * applies the filter's scale. If the theme has a frame, the icon is masked and centered on the
     * frame; otherwise an icon without a solid edge gets a tile in its inverted edge colour and is
     * masked, and one with a solid edge is only masked. Last, one random overlay is drawn on top.
     * Returns null for null input or when masking fails.
     */
    private Bitmap buildIcon(Bitmap rawbmp) {
        Bitmap bmp = null;
        if (rawbmp != null) {
            Bitmap bmpTrimmed = trimBorders(rawbmp);

            // Fitting comes before the theme scale, so with a 100 by 100 box and a scale of 0.8
            // the icon ends up 80 by 80.
            bmpTrimmed = shrinkToSquare(bmpTrimmed);
            bmpTrimmed = scaleBitmap(bmpTrimmed,
                    this.appFilter.scale);

            // hasMask is true here when the theme has an icon frame, as set by loadTheme.
            if (this.hasMask) {
                bmp = applyIconMask(bmpTrimmed);
                if (bmp == null) {
                    bmp = null;
                } else {
                    Drawable iconFrame = themeManager.getIconFrame(appFilter);
                    if (iconFrame != null) {
                        int bmpW = bmp.getWidth();
                        int bmpH = bmp.getHeight();
                        int boxWidth = layout.iconSize;
                        int boxHeight = layout.iconSizeScaled;
                        Bitmap framed = BitmapUtils.createBitmap(boxWidth, boxHeight,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(framed);
                        iconFrame.setBounds(0, 0, boxWidth, boxHeight);
                        iconFrame.draw(canvas);
                        Paint paint = new Paint();
                        // Centering: an 80 by 80 icon on a 100 by 100 frame is drawn at (10, 10),
                        // and the unframed bitmap is recycled afterwards.
                        canvas.drawBitmap(bmp, (boxWidth - bmpW) / 2, (boxHeight - bmpH) / 2, paint);
                        bmp.recycle();
                        bmp = framed;
                    }
                }
            } else if (!hasSolidEdge(bmpTrimmed)) {
                // No solid edge: put the icon on a background of its edge colour
                bmp = drawColoredIcon(0xffffff & averageEdgeColor(bmpTrimmed),
                        bmpTrimmed);
                // applyIconMask recycles the coloured tile and returns the masked copy.
                bmp = applyIconMask(bmp);
            } else {
                bmp = applyIconMask(bmpTrimmed);
            }

            // Overlay picked at random from the theme's upon list
            Drawable uponDrawable = null;
            this.themeManager.ensureLoaded();
            IconSetConfig config = this.appFilter;
            if (config == null) {
                uponDrawable = null;
            } else {
                List<String> list = config.iconUpons;
                int listSize = list.size();
                if (listSize == 0) {
                    uponDrawable = null;
                } else {
                    // An overlay is drawn separately for each icon, so icons under the same theme
                    // can get different overlays.
                    int upRandom = new Random().nextInt(listSize);
                    String drawableName = list.get(upRandom);
                    uponDrawable = this.themeManager.themeResources.getDrawable(
                            drawableName, 0);
                }
            }

            if (uponDrawable != null) {
                if (bmp == null) {
                    bmp = null;
                } else {
                    int bmpW = bmp.getWidth();
                    int bmpH = bmp.getHeight();
                    int boxWidth = this.layout.iconSize;
                    int boxHeight = this.layout.iconSizeScaled;
                    Bitmap covered = BitmapUtils.createBitmap(boxWidth, boxHeight,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(covered);
                    uponDrawable.setBounds(0, 0, boxWidth, boxHeight);
                    uponDrawable.draw(canvas);
                    Paint paint = new Paint();
                    // DST_OVER paints the icon only behind pixels the overlay has already covered,
                    // so the overlay stays on top.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                    canvas.drawBitmap(bmp, (boxWidth - bmpW) / 2, (boxHeight - bmpH) / 2, paint);
                    bmp.recycle();
                    bmp = covered;
                }
            }
        }

        return bmp;
    }

    /**
     * Fits the bitmap inside an iconSize by iconSizeScaled box by scaling on its longer side, then
     * centers it on a new box bitmap. A 200 by 100 bitmap in a 100 by 100 box scales by 0.5 to 100
     * by 50 and is drawn at (0, 25). The bitmap drawn into the box, either the input or its scaled
     * copy, is recycled.
     */
    private Bitmap shrinkToSquare(Bitmap trimmed) {
        Bitmap boxed;
        if (trimmed == null)
            boxed = null;
        else {
            int boxWidth = this.layout.iconSize, boxHeight = this.layout.iconSizeScaled;
            int width = trimmed.getWidth();
            int height = trimmed.getHeight();
            if ((width != boxWidth) || (height != boxHeight)) {
                float f;
                if (width > height)
                    f = (float) boxWidth / width;
                else
                    f = (float) boxHeight / height;

                trimmed = scaleBitmap(trimmed, f);
            }
            boxed = Bitmap.createBitmap(boxWidth, boxHeight, Bitmap.Config.ARGB_8888);
            new Canvas(boxed).drawBitmap(trimmed, (boxWidth - trimmed.getWidth()) / 2,
                    (boxHeight - trimmed.getHeight()) / 2, null);
            trimmed.recycle();
        }
        return boxed;
    }

    Context context;

    private ThemeManager themeManager;

    private int targetDensity;

    ScreenLayout layout;

    private AppClassifier packageMatcher;

    private LauncherDataStore shortcutStore;

    /**
     * Lookup order: the icon stored by storeIcon (custom or imported), then the built-in icon, then
     * a bundled or theme bitmap by name, then the activity icon from the package manager, then the
     * default icon. item.icon is always set. A drawn cell is returned only when renderConfig is
     * set.
     */
    public final Bitmap resolveIcon(ResolveInfo info, AppIcon item,
            ComponentName componentName, PackageManager packageManager) {
        String packageName;
        String className;
        // With no ResolveInfo, both names come from componentName, which must then be non-null.
        if (info == null) {
            packageName = componentName.getPackageName();
            className = componentName.getClassName();
        } else {
            packageName = info.activityInfo.applicationInfo.packageName;
            className = info.activityInfo.name;
        }

        // getBuiltInIcon always runs and sets item.invalid and the clock fields, even when a
        // pending stored icon then replaces its result.
        Bitmap bitmap = getBuiltInIcon(item);
        if (shortcutStore.hasPendingIcon(packageName, className)) {
            bitmap = shortcutStore.loadAppIcon(packageName, className);
        }
        if (bitmap == null) {
            bitmap = loadAppBitmap(packageName, className);
        }

        if (bitmap == null) {
            Drawable drawable;
            if (info != null) {
                drawable = loadActivityIcon(info, packageManager);
            } else {
                // Without ResolveInfo the icon resource is looked up through the package manager;
                // a missing package leaves resources null and leads to the default icon.
                Resources resources = null;
                int iconId = 0;
                try {
                    resources = packageManager.getResourcesForApplication(packageName);
                    iconId = packageManager.getActivityInfo(componentName, 0).getIconResource();
                } catch (PackageManager.NameNotFoundException e) {
                    resources = null;
                }

                if ((resources != null) && (iconId != 0))
                    drawable = loadDrawable(resources, iconId);
                else {
                    drawable = getDefaultIcon();
                }
            }

            // buildIcon runs only when the rasterised bitmap is not recycled; otherwise bitmap
            // stays null and finishIcon substitutes the default icon.
            Bitmap bitmapFromDrawable = BitmapUtils.drawableToBitmap(drawable);

            if (!bitmapFromDrawable.isRecycled()) {
                bitmap = buildIcon(bitmapFromDrawable);
                drawable.setCallback(null);
            }
        }
        // finishIcon masks and sizes the result of every path, including stored and themed bitmaps
        // that never went through buildIcon.
        item.icon = finishIcon(bitmap);

        if (renderConfig != null && item.icon != null) {
            return drawShortcutItem(renderConfig, item, item.icon);
        }
        return null;
    }

    /**
     * Draws one whole cell into a pooled bitmap: the icon at the cell inset, a label background
     * below it and the title text. The method locks this factory and writes AppIcon.iconOffset, a
     * static shared by all items.
     */
    private synchronized Bitmap drawShortcutItem(DrawParams config, AppIcon item, Bitmap bitmap) {
        // obtain() may return null when the pool is empty. The pool is then refilled and
        // obtain() is tried once more.
        Bitmap bitmapDrawn = config.bitmapPool.obtain();
        if (bitmapDrawn == null) {
            config.bitmapPool.clearInUse();
            bitmapDrawn = config.bitmapPool.obtain();
        }
        Canvas canvas = new Canvas(bitmapDrawn);
        // SRC mode replaces rather than blends, so a reused pool bitmap is cleared to fully
        // transparent.
        canvas.drawColor(0, PorterDuff.Mode.SRC);
        ScreenLayout layout = config.layout;
        BitmapSource source = config.item;
        Paint paint = config.paint;
        int insetX = this.layout.cellInsetX;
        int insetY = this.layout.cellInsetY;
        int index = config.index;

        if (item.srcRect == null) {

            // The offset and srcRect are computed only on an item's first draw. Later items reuse
            // the static offset, which holds only while pool bitmaps and icons keep the same
            // widths. A pool width of 120 and icon width of 96 give an offset of 12.
            AppIcon.iconOffset = (canvas.getWidth() - bitmap.getWidth()) / 2;

            item.srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            item.srcRect.offset(AppIcon.iconOffset + insetX, insetY);
        }

        int bleft = AppIcon.iconOffset + insetX;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bleft, insetY, null);
        }

        // centerX is the icon's horizontal middle rounded up, so iconSize 97 gives 49 past the
        // icon's left edge; it becomes the title's x.
        int centerX = (layout.iconSize + 1) / 2 + (bleft);
        int centerY = insetY;

        // fitLabel runs once per item, and again on every draw for titles of ten or more
        // characters.
        if (!item.labelFitted) {
            item.fitLabel(paint, layout);
        }
        paint.setAlpha(255);

        if (item.title.length() >= 10) {
            item.fitLabel(paint, layout);
        }

        // The label width is measured once and cached on the item.
        if (item.labelWidth == 0) {
            item.labelWidth = FontHelper.measureTextWidth(paint, item.title.toString());
        }

        Bitmap reflect = source.getLabelBackground();
        Rect srcRect = new Rect();
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = (int) item.labelWidth;
        srcRect.bottom = reflect.getHeight();

        Rect desRect = new Rect();
        // The label background is centered under the icon at the label's width: iconSize 96 with
        // labelWidth 60 gives left bleft + 18 and right bleft + 78. Vertically it starts an eighth
        // of the gap between cell and icon height below the icon.
        desRect.left = bleft + (layout.iconSize - (int) item.labelWidth) / 2;
        desRect.top = centerY + layout.iconSizeScaled + ((layout.cellHeight - layout.iconSizeScaled) / 8);
        desRect.right = bleft + ((layout.iconSize + (int) item.labelWidth) / 2);
        desRect.bottom = centerY + layout.cellHeight + ((layout.cellHeight - layout.iconSizeScaled) / 8);
        canvas.drawBitmap(reflect, null, desRect, paint);

        // The title's baseline is layout.labelStartX below the top inset.
        canvas.drawText(item.title.toString(), centerX, centerY + layout.labelStartX, paint);

        return bitmapDrawn;
    }

    /**
     * Last step for each icon. A null or recycled input is replaced with an ARGB copy of the
     * default icon, which must therefore be a BitmapDrawable. The icon is masked, which recycles
     * the input when a mask exists, then resized to the box and inset by roundCorners. Returns
     * null only when masking fails.
     */
    public final Bitmap finishIcon(Bitmap rawbmp) {
        Bitmap resultbmp;
        if ((rawbmp == null) || (rawbmp.isRecycled()))
            resultbmp = ((BitmapDrawable) getDefaultIcon()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        else
            resultbmp = rawbmp;

        resultbmp = applyIconMask(resultbmp);

        if (resultbmp == null) {
            return null;
        }

        return toRoundedIcon(resultbmp);
    }

    /**
     * Loads the activity's icon from its package's resources; getIconResource gives the activity's
     * icon or else its application's. A missing package or a zero id yields the default icon.
     */
    private Drawable loadActivityIcon(ResolveInfo info, PackageManager packageManager) {
        Resources resources = null;
        try {
            resources = packageManager
                    .getResourcesForApplication(info.activityInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (resources != null) {
            int iconId = info.activityInfo.getIconResource();
            if (iconId != 0)
                return loadDrawable(resources, iconId);
        }
        return getDefaultIcon();
    }

    /**
     * Returns the default icon when the id cannot be found. getDefaultIcon calls back here with
     * this app's launcher resource, so that resource must exist, since a miss there would call
     * getDefaultIcon again.
     */
    private Drawable loadDrawable(Resources resources, int resId) {
        Drawable drawable = null;
        try {
            drawable = resources.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
        }

        if (drawable == null) {
            drawable = getDefaultIcon();
        }
        return drawable;
    }

    private Drawable getDefaultIcon() {
        return loadDrawable(this.context.getApplicationContext().getResources(),
                R.drawable.ic_launcher_application);
    }

    public final void prepareIcon(AppIcon appicon) {
        PackageManager packageManager = this.context.getPackageManager();
        loadItemIcon(appicon, packageManager);
    }

    /**
     * Resolves an icon only when the item has none. An intent without a component falls back to a
     * ComponentName built from the item's label and an empty class. resolveIcon assigns
     * appicon.icon itself, and the drawn cell, when renderConfig produces one, replaces it.
     */
    public final void loadItemIcon(AppIcon appicon, PackageManager packageManager) {
        this.lastPackageName = appicon.getLabel();

        if (appicon.icon == null) {
            ComponentName componentName = appicon.intent.getComponent();
            if (componentName == null)
                componentName = new ComponentName(appicon.getLabel(), "");
            Bitmap resolveBitmap = resolveIcon(null, appicon, componentName, packageManager);
            if (resolveBitmap != null)
                appicon.icon = resolveBitmap;
        }
    }

    /**
     * Draws the whole bitmap scaled into a rectangle inset by dpToPx(2) on every side of a new
     * bitmap of the same size, leaving a transparent border. A 100 by 100 bitmap with a 4-pixel
     * inset maps to (4, 4, 96, 96). The input is not recycled.
     */
    private Bitmap roundCorners(Bitmap bitmap) {
        int pixels = this.layout.dpToPx(2);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0, top = 0, right = width, bottom = height;

        // fw and fh reduce to width - pixels and height - pixels.
        int fx = pixels, fy = pixels, fw = right - pixels * 2 + pixels, fh = bottom - pixels * 2
                + pixels;

        Bitmap output = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        final Rect src = new Rect(left, top, right, bottom);
        final RectF dst = new RectF(fx, fy, fw, fh);

        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Resizes the icon to iconSize by iconSizeScaled when it differs, then insets it with
     * roundCorners.
     */
    public final Bitmap toRoundedIcon(Bitmap icon) {
        if (icon.getWidth() != this.layout.iconSize || icon.getHeight() != this.layout.iconSizeScaled) {
            icon = BitmapUtils.resize(icon, this.layout.iconSize,
                    this.layout.iconSizeScaled);
        }
        return roundCorners(icon);
    }

    /**
     * Runs the same two steps as toRoundedIcon.
     */
    public final Bitmap toRoundedIconSized(Bitmap icon) {
        if (icon.getWidth() != this.layout.iconSize || icon.getHeight() != this.layout.iconSizeScaled) {
            icon = BitmapUtils.resize(icon, this.layout.iconSize,
                    this.layout.iconSizeScaled);
        }

        return roundCorners(icon);
    }

    /**
     * Frees icon bitmaps. A container recurses into its children and keeps its own icon,
     * RecommendIcon icons are left alone, and any other icon is recycled and set to null so
     * loadIcon rebuilds it. Nothing happens unless the item has a live icon, so a container whose
     * own icon is null or recycled leaves its children untouched.
     */
    public final void recycleIcon(AppIcon item) {
        if ((item != null) && (item.icon != null) && (!item.icon.isRecycled())) {
            synchronized (item) {
                if ((item instanceof ItemContainer)) {
                    Vector<AppIcon> items = ((ItemContainer) item).items;
                    synchronized (items) {
                        int i = 0;
                        int j = items.size();
                        while (i < j) {
                            AppIcon appicon = (AppIcon) items.get(i);
                            recycleIcon(appicon);
                            i++;
                        }
                    }
                } else if (!(item instanceof RecommendIcon)) {
                    item.icon.recycle();
                    item.icon = null;
                }
            }
        }
    }

    /**
     * Looks up like resolveIcon but skips stored icons and leaves item.icon unset: built-in first,
     * then a named bundled or theme bitmap, then the application icon from the home activity's
     * package manager. Only that last path goes through finishIcon; built-in and named bitmaps are
     * returned as found.
     */
    public final Bitmap loadIconBitmap(AppIcon item) {
        String appPackageName = item.getPackageName();
        String appClassName = item.getClassName();

        Bitmap icon = getBuiltInIcon(item);

        if (icon == null) {
            icon = loadAppBitmap(appPackageName, appClassName);
        }

        if (icon == null) {
            Drawable appDrawable;
            try {
                appDrawable = Application.getInstance().getHome().getPackageManager().getApplicationIcon(appPackageName);
            } catch (PackageManager.NameNotFoundException e) {
                appDrawable = getDefaultIcon();
            }

            Bitmap drawableBitmap = BitmapUtils.drawableToBitmap(appDrawable);
            if (!drawableBitmap.isRecycled()) {
                icon = buildIcon(drawableBitmap);
                appDrawable.setCallback(null);
            }

            icon = finishIcon(icon);
        }
        return icon;
    }

}
