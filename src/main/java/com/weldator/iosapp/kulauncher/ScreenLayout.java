/*
 * Computes the launcher's pixel metrics in the constructor. The inputs are the display metrics,
 * the physical screen diagonal, the caller's large-screen choice and the conf_icon_size
 * preference, and some results are also written to static fields of Home. Every size goes through
 * dpToPx, so density must be set first, and the constructor does that before anything else. Helper
 * methods then combine the stored fields into cell positions, rects and grid sizes. The
 * no-argument constructor leaves density at 1 and the computed fields at 0.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenLayout {
    public boolean isPortrait = true;

    public int labelX;
    public int labelY;

    public int labelGap;
    public int labelMaxWidth;
    public int topSpacing;
    public int bottomSpacing;

    public int cellInsetX;
    public int cellInsetY;

    public int iconSize;

    public int paddingSide;
    public int paddingTop;
    public int paddingBottom;

    public int cellHeight;

    public int cellStepY;

    public float scaleFactor;

    public int screenEdge;
    public int contentWidth = 0;
    public int labelStartX;

    public int sidePad;
    public int bottomPad;

    public boolean isLarge = false;
    public boolean isLargeScreenFlag = false;

    public int cellSpacingX;
    public int cellSpacingY;
    public int dockTopInset;
    public int extraOffset;
    public int dockSpacingX;
    public int dockSpacingY;

    public int dockBottom;
    public int itemsPerRow;
    public int gridOriginX;
    public int gridOriginY;

    Activity activity = null;

    public ScreenLayout() {
    }

    /**
     * Pixels per dp; it stays 1 until the full constructor reads it from DisplayMetrics.
     */
    float density = 1.0F;
    public int marginTop = 0;
    public int maxPadding;
    public int dockOffsetX;
    public boolean isWide;
    public int pagePaddingX;
    public int dockSpacing;
    public int gutter;


    /**
     * defaultColumns sets the column count in getCellPosition and getGridWidth; getGridHeight uses
     * defaultPageCount as its row count.
     */
    public static int defaultColumns = 4;
    public static int defaultRows = 4;
    public static int defaultIconCount = 20;
    public static int defaultMaxPages = 9;
    public static int defaultPageCount = 5;
    public static int defaultDockCount = 4;
    public static int folderPageCapacity = 9;
    // The cylinder page effect: pages around the cylinder and columns on each page.
    public static int cylinderPageCount = 3;
    public static int cylinderColumnCount = 4;
    public int screenWidth;
    public int screenHeight;
    public int folderCellSize;
    public int folderCellGap;
    public int folderPageSize;
    public float folderOpenScale;
    public int clipInsetX;
    public int iconLeftInset;
    public int textSize;
    public boolean useSquareWallpaper;
    public int gridWidth;
    /**
     * Screens whose width-to-height ratio, either way round, exceeds this count as elongated: 1080
     * x 1920 gives 1.78.
     */
    static public float maxAspectRatio = 1.5F;
    public int bottomInset;
    public int pageRows;
    public int iconSizeBase;
    public int iconGapY;
    public int iconGapX;
    public int iconSizeScaled;
    public int labelSpan;
    public int spacingLarge;
    public boolean isTablet = false;


    public ScreenLayout(Activity activity, boolean recalc, boolean largeScreen) {
        this.isLarge = false;
        this.isLargeScreenFlag = false;
        this.isTablet = false;
        this.isPortrait = true;
        this.activity = activity;

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.density = metrics.density;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display.getWidth() > display.getHeight()) {
            this.isPortrait = false;
        } else {
            this.isPortrait = true;
        }

        // Screen diagonal in inches
        float diagonal = (float) Math.sqrt((double) (metrics.widthPixels * metrics.widthPixels + metrics.heightPixels * metrics.heightPixels))
                / (float) metrics.densityDpi;

        // A diagonal of at least 5.67 inches marks a large screen, and at least 3.8 sets isTablet.
        // For 1080 x 1920 px at 480 dpi, sqrt(1166400 + 3686400) / 480 ≈ 4.59, so isTablet is set
        // but isLarge is not.
        if (diagonal >= 5.670000E+000F) {
            this.isLarge = true;
        } else {
            this.isLarge = false;
        }


        // Large-screen sizing needs both the measured size and the caller's largeScreen flag.
        if (this.isLarge && largeScreen) {
            this.isLargeScreenFlag = true;
        } else {
            this.isLargeScreenFlag = false;
        }

        if (diagonal >= 3.800000E+000F) {
            this.isTablet = true;
        } else {
            this.isTablet = false;
        }
        // Only with recalc does the icon size follow the physical size; otherwise it is 60 dp.
        if (recalc) {
            if (this.isLargeScreenFlag) {
                // The icon size grows with dpi and with the diagonal relative to 9.697 inches,
                // then by a further 1.2 on elongated screens.
                this.iconSizeBase = (int) ((((float) metrics.densityDpi * 5.450000E-001F)) * (diagonal / 9.697000E+000F));
                if ((((float) display.getHeight() / (float) display.getWidth()) > maxAspectRatio || ((float) display.getWidth() / (float) display.getHeight()) > maxAspectRatio)) {
                    this.iconSizeBase = (int) ((double) this.iconSizeBase * 1.2);
                }
            } else if (this.isTablet) {
                // For the 4.59-inch, 480 dpi case: 4.59 / 3.496 × 0.31 × 480 ≈ 195 px, compared
                // with 180 px for 60 dp at density 3.
                this.iconSizeBase = (int) ((diagonal / 3.496000E+000F) * (3.100000E-001F * (float) metrics.densityDpi));
            } else {
                this.iconSizeBase = dpToPx(60);
            }
        } else {
            this.iconSizeBase = dpToPx(60);
        }

        // Setting 0 gives 110%, 1 (the default) 100% and 2 90% of iconSizeBase; any other value
        // leaves iconSize and iconSizeScaled at 0.
        int iconSizeSetting = PreferenceHelper.getInt2(activity,
                "conf_icon_size", 1);
        if (iconSizeSetting == 0) {
            this.iconSize = (int) ((double) this.iconSizeBase * 1.1);
            this.iconSizeScaled = this.iconSize;
        } else if (iconSizeSetting == 1) {
            this.iconSize = this.iconSizeBase;
            this.iconSizeScaled = this.iconSizeBase;
        } else if (iconSizeSetting == 2) {
            this.iconSize = (int) ((double) this.iconSizeBase * 0.9);
            this.iconSizeScaled = this.iconSize;
        }

        Display defaultDisplay = ((WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        if (this.isLargeScreenFlag) {
            this.labelY = dpToPx(55);
            this.labelX = this.labelY;
            this.labelGap = dpToPx(25);
            this.labelMaxWidth = dpToPx(20);
            // Each gap takes the smaller of a density size and a size proportional to the icon,
            // while the row step takes the larger.
            this.labelStartX = this.iconSizeScaled + Math.min(dpToPx(16), scaleByIconSize(16));
            this.cellHeight = this.iconSizeScaled + Math.min(dpToPx(19), scaleByIconSize(19));
            this.cellStepY = this.cellHeight + Math.max(dpToPx(6), scaleByIconSize(6));
        } else {
            this.labelY = dpToPx(35);
            this.labelX = this.labelY;
            this.labelGap = dpToPx(15);
            this.labelMaxWidth = dpToPx(20);
            this.labelStartX = this.iconSizeScaled + Math.min(dpToPx(13), scaleByIconSize(13));
            this.cellHeight = this.iconSizeScaled + Math.min(dpToPx(16), scaleByIconSize(16));
            this.cellStepY = this.cellHeight + Math.max(dpToPx(4), scaleByIconSize(4));
        }
        // The two dp values are rounded separately: at density 1.5, dpToPx(8) is 12 and dpToPx(1)
        // is 2, giving 10 px.
        this.cellInsetX = dpToPx(8) - dpToPx(1);
        this.cellInsetY = dpToPx(8) - dpToPx(1);
        this.paddingSide = dpToPx(10);
        this.paddingBottom = this.paddingTop = dpToPx(10);
        // The same larger-of value that AnimatedIcon uses as its vertical origin.
        this.maxPadding = Math.max(this.cellInsetY, this.paddingTop);
        this.screenEdge = (int) this.activity.getResources().getDimension(R.dimen.folder_horizontal_margin);

        float fPercent = 0f;
        // Large screens use 78% of the short side on elongated displays and 67% otherwise.
        // Portrait takes a further 0.9 of the width, and a screenEdge margin comes off each side.
        if (this.isLargeScreenFlag) {
            if ((((float) defaultDisplay.getHeight() / (float) defaultDisplay.getWidth()) > maxAspectRatio || ((float) defaultDisplay.getWidth() / (float) defaultDisplay.getHeight()) > maxAspectRatio)) {
                fPercent = 0.78F;
            } else {
                fPercent = 0.67F;
            }
            if(this.isPortrait) {
                this.contentWidth = (int) (fPercent * defaultDisplay.getWidth() * 0.9 - this.screenEdge * 2);
            } else {
                this.contentWidth = (int) (fPercent * defaultDisplay.getHeight() - this.screenEdge * 2);
            }
            this.spacingLarge = dpToPx(40);
            // A third of the width left after three cell heights; it is set only for large screens
            // and stays 0 otherwise.
            this.itemsPerRow = (this.contentWidth - this.cellHeight * 3) / 3;
        } else {
            this.spacingLarge = dpToPx(30);
        }

        this.bottomSpacing = dpToPx(60);
        this.marginTop = dpToPx(20);

        // Copies iconSize and iconSizeScaled into Home's static fields, so they hold the values of
        // the latest layout constructed.
        Home.lastScrollX = this.iconSize;
        Home.pageWidthPx = this.iconSizeScaled;

        DisplayMetrics displayMetrics = this.activity.getResources()
                .getDisplayMetrics();
        Home.screenWidthPx = displayMetrics.widthPixels;
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        this.clipInsetX = this.cellInsetX;
        this.iconLeftInset = this.cellInsetX;
        this.textSize = dpToPx(this.isLargeScreenFlag ? 16 : 12);
        this.useSquareWallpaper = this.isLargeScreenFlag;
        // An open folder shows 3 x 3 cells on a square page; the workspace grows by the ratio of
        // that page to one icon, so the folder icon opens onto the page.
        this.folderCellSize = this.cellStepY;
        this.folderCellGap = dpToPx(10);
        this.folderPageSize = this.folderCellSize * 3 + this.folderCellGap * 2 + this.paddingSide * 2;
        // Math.max(1, ...) keeps the division off zero when the preference left iconSize at 0. For
        // example, 250 px cells, 30 px gaps and 30 px padding give a page of 870, and 870 / 180 ≈
        // 4.83.
        this.folderOpenScale = (float) this.folderPageSize / (float) Math.max(1, this.iconSize);
    }

    /**
     * Rounds to the nearest pixel: 13 dp at density 1.5 is 19.5 + 0.5, giving 20 px.
     */
    public final int dpToPx(int dp) {
        float density = this.density;
        return (int) (0.5F + dp * density);
    }

    /**
     * bottomInset, like the dock, grid and spacing fields the helpers below read, is not set by
     * the constructor and reads 0 until it is assigned.
     */
    public final int getTotalHeight() {
        return paddingTop + cellHeight + bottomInset;
    }

    public final int getDockHeight() {
        return dockTopInset + iconSize + Math.max(bottomPad, labelSpan);
    }

    /**
     * Splits the leftover width evenly into count + 1 gaps: gridWidth 1000, iconSize 180 and count
     * 4 give (1000 - 720) / 5 = 56.
     */
    public final int getSpacingFor(int count) {
        return (gridWidth - iconSize * count) / (count + 1);
    }

    /**
     * Cells run row by row with defaultColumns per row. Index 6 with 4 columns is row 1, column 2,
     * so x = gridOriginX + cellSpacingX + 2 × (iconSize + cellSpacingX).
     */
    public final Point getCellPosition(int index) {
        int row = index / defaultColumns;
        int col = index % defaultColumns;
        Point point = new Point();
        point.x = (gridOriginX + cellSpacingX) + col
                * (iconSize + cellSpacingX);
        point.y = (gridOriginY + cellSpacingY) + row
                * (cellHeight + cellSpacingY);
        return point;
    }

    public final int getRowWidth() {
        return sidePad + iconSize + bottomPad;
    }

    public final int getCellWidth() {
        return pagePaddingX + iconSize + bottomPad;
    }

    /**
     * Treats defaultPageCount as rows: five cell heights plus the four gaps between them.
     */
    public final int getGridHeight() {
        return paddingTop + cellHeight * defaultPageCount
                + cellSpacingY * (defaultPageCount - 1) + bottomInset;
    }

    public final int getGridWidth() {
        return dockTopInset + iconSize * defaultColumns + cellSpacingX
                * (defaultColumns - 1)
                + Math.max(Math.max(labelSpan, paddingBottom), sidePad);
    }

    /**
     * Both helpers rescale a size meant for a 60 px icon to iconSizeScaled. The int form
     * multiplies before dividing, so an icon of 180 and a value of 16 give 48.
     */
    public final float scaleByIconSizeF(float x) {
        return ((float) iconSizeScaled * x / 60.0F);
    }

    public final int scaleByIconSize(int x) {
        return iconSizeScaled * x / 60;
    }


    /**
     * Widens the cell by sidePad on the left and by sidePad plus paddingBottom on the right, and
     * raises its top by paddingTop. The bottom stays at cellY + cellHeight.
     */
    public final Rect getCellRect(int cellX, int cellY) {
        Rect rect = new Rect();
        rect.left = cellX - sidePad;
        rect.right = cellX + iconSize + sidePad
                + paddingBottom;
        rect.top = cellY - paddingTop;
        rect.bottom = cellY + cellHeight;
        return rect;
    }
}
