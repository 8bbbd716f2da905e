/*
 * Runs the home screen as an Activity whose views, helpers and state are package fields. Other
 * classes of the package reach them directly or through static helpers that take the Home.
 * onCreate builds the models and views and registers receivers; a global-layout listener later
 * sizes the pages and dock (layOutPages, setUpDock) before loading. Stored icon locations encode
 * row and slot as row * defaultIconCount + slot. Receivers do no work directly: they set
 * LaunchState fields, and scheduleRedraw acts on them once no loader runs and the pages are ready.
 * Touches on the pages go through PageTouchListener, which drives edit mode, drags and page
 * snapping.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.weldator.iosapp.common.util.ThemeManager;
import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * The launcher's HOME activity: builds the workspace (pages in a horizontal scroller, the dock,
 * the folder overlay and the search panel), wires their listeners and receivers, and starts the
 * AppLoader once the first layout has run. Pages sit in pageContainer between two spacer views, so
 * child n of pageContainer is page n and page n starts at scrollX n * pageWidth.
 */
public class Home extends Activity {

	// Shared state read by the views and tasks of this package
	static AppClassifier appClassifier;
	static AppIcon appInfoCache;
	static boolean appsLoaded;
	static boolean cacheStale;
	static Bitmap cachedDockBack;
	static Bitmap cachedFolderBack;
	static Bitmap cachedSearchBack;
	/**
	 * These four pictures belong to the first-run overlay. clearBitmapCache recycles them and sets
	 * them to null.
	 */
	static Bitmap cachedWallpaper;
	static boolean folderEditing;
	static boolean folderRefreshSuppressed;
	static int gameCount;
	static int gridRows;
	static boolean isPhoneLayout;
	static boolean isPopupShown;
	static int lastScrollX;
	static int pageWidthPx;
	static int screenWidthPx;
	static boolean pendingPageTarget;
	static boolean searchLocateRequested;
	static int specialIconX;
	static int specialIconY;
	static boolean themeApplied;

	// Model
	public LauncherDataStore launcherDb;
	ScreenLayout layoutConfig;
	FontHelper iconStore;
	public IconFactory iconLoader;
	BitmapSource pageRenderer;
	/**
	 * blurCanvas refers to the same object as pageRenderer, not to a second instance.
	 */
	BitmapSource blurCanvas;
	BitmapPool dragCanvas;
	BitmapPool overlayCanvas;
	DrawParams dockPainter;
	HomeFolderController homeContext;
	SharedPreferences prefs;
	Handler uiHandler;
	AppLoader appLoader;
	AsyncTask iconLoadTask;
	SearchTask searchTask;
	Dialog loadingHelper;
	TiltModel tiltController;
	GravityController gravityController;
	GlSceneHost sceneHost;
	DockState touchState;
	/**
	 * scheduleRedraw reads these flags and clears each one as it acts on it.
	 */
	final LaunchState launchState = new LaunchState();
	final ItemTracker itemTracker = new ItemTracker();
	Runnable lowMemoryHandler;

	// Views
	FrameLayout workspaceFrame;
	View topBar;
	View bottomBar;
	PageScrollView scrollView;
	PageScrollView pageScroller;
	PageScrollView pager;
	PageScrollView scrollContainer;
	PageScrollView rootView;
	LinearLayout pageContainer;
	HorizontalScrollView folderPager;
	HorizontalScrollView pageFolderScroller;
	ViewGroup folderPageContainer;
	ViewGroup folderPages;
	DockBar dock;
	Indicator pageSwitcher;
	SearchLayout searchLayout;
	SearchBar searchBar;
	SearchList searchList;
	FolderTitleView folderTitleView;
	DragLayer iconDragController;
	DragLayer folderView;

	// Touch and scrolling
	GestureDetector longPressDetector;
	View.OnTouchListener pageTouchListener;
	Scroller bounceScroller;
	Scroller flingScroller;
	ScrollerRunnable scrollAnimator;
	DelayedTask iconRefresher;

	// State
	ItemContainer currentFolder;
	int homeState;
	boolean folderOpening;
	int pageWidth;
	int pageSpan;
	int pageCount = 1;
	int longPressPage = -1;
	int dropIndex = -1;
	int selectedPageIndex = -1;
	/**
	 * Holds -1 while no icon has been lifted. PageTouchListener.startDrag sets it to the slot the
	 * dragged icon left.
	 */
	Integer pendingIndex = Integer.valueOf(-1);
	int pendingAction;
	int pendingMode;
	int layoutMode;
	int scrollState;
	boolean editingState;
	boolean dragActive;
	boolean touchLocked;
	boolean isIconRefreshPending;
	boolean dockHidden;
	boolean drawingSuspended;
	/**
	 * Starts true, and updateWallpaperBackground sets it true again.
	 */
	boolean blurDirty = true;
	boolean forceDefault;
	Bitmap blurSource;
	boolean screenOff;
	boolean ready;
	boolean reloading;
	boolean pendingUpdate;
	boolean preferencesOpen;

	/**
	 * The page-1 locations getIconRank has already handed out. It is guarded by its own lock, and
	 * resetWorkspaceState empties it.
	 */
	private final HashSet rankedSlots = new HashSet();
	/**
	 * Every receiver registered here, kept so that onDestroy can unregister them all.
	 */
	private final Vector receivers = new Vector();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Application application = (Application) getApplication();
		// The Application keeps only a weak reference, so it does not hold the activity in memory
		// after it is destroyed.
		application.homeRef = new WeakReference(this);

		uiHandler = new Handler();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Transition settings are loaded before anything below reads the scene mode.
		TransitionSettings.loadSettings(this);
		launcherDb = new LauncherDataStore(this);
		layoutConfig = new ScreenLayout(this, true, Application.isLargeScreen());
		// The first start (nothing stored yet) in the phone layout shows the first-run overlay (SpringBoardPage).
		cacheStale = isPhoneLayout = launcherDb.countApps() <= 0 && !layoutConfig.isLargeScreenFlag;
		appClassifier = new AppClassifier(this);
		iconStore = new FontHelper(this);
		iconLoader = new IconFactory(this, layoutConfig, appClassifier, iconStore, launcherDb);
		pageRenderer = new BitmapSource(this, iconLoader);
		blurCanvas = pageRenderer;
		dragCanvas = new BitmapPool();
		overlayCanvas = new BitmapPool();
		homeContext = new HomeFolderController(this);
		touchState = new DockState(this);
		tiltController = new TiltModel();
		// The tilt model gets the folder controller and the current orientation before onResume
		// starts the sensor.
		tiltController.home = homeContext;
		tiltController.updateOrientation(getResources().getConfiguration());
		gravityController = new GravityController(this);
		bounceScroller = new Scroller(this);
		flingScroller = new Scroller(this, new DecelerateInterpolator());
		lowMemoryHandler = new LowMemoryRunnable(this);

		setContentView(R.layout.home);
		workspaceFrame = (FrameLayout) findViewById(R.id.mainView);
		topBar = findViewById(R.id.frame);
		scrollView = (PageScrollView) findViewById(R.id.scrollView);
		// Five fields refer to the one scroll view, and folderPager and pageFolderScroller to one
		// scroller. Code that replaces a view must update every alias.
		pageScroller = scrollView;
		pager = scrollView;
		scrollContainer = scrollView;
		rootView = scrollView;
		pageContainer = (LinearLayout) findViewById(R.id.scrollContainer);
		dock = (DockBar) findViewById(R.id.dockBar);
		bottomBar = findViewById(R.id.folderView);
		folderPager = (HorizontalScrollView) findViewById(R.id.folderScrollView);
		pageFolderScroller = folderPager;
		folderPageContainer = (ViewGroup) findViewById(R.id.folderScrollContainer);
		folderPages = folderPageContainer;
		pageSwitcher = (Indicator) findViewById(R.id.folderIndicator);
		folderTitleView = (FolderTitleView) findViewById(R.id.folderTitleView);
		searchLayout = (SearchLayout) findViewById(R.id.searchbar_layout);
		searchBar = (SearchBar) findViewById(R.id.search_bar);
		searchList = (SearchList) findViewById(R.id.search_list);
		// The setting's index in the Scene_Mode_Effect array, minus one. The first entry, or a
		// setting missing from the array (-1 - 1 = -2), gives no GL scene; the third entry gives
		// scene mode 1.
		int sceneMode = Arrays.asList(getResources().getStringArray(R.array.Scene_Mode_Effect)).indexOf(TransitionSettings.getSceneMode()) - 1;
		if (sceneMode >= 0) {
			sceneHost = new GlSceneHost(sceneMode, this);
			// The GL view is added over the whole content; -1 is MATCH_PARENT.
			addContentView(sceneHost.glView, new ViewGroup.LayoutParams(-1, -1));
		}

		iconDragController = new DragLayer(this);
		iconDragController.layoutConfig = layoutConfig;
		folderView = iconDragController;
		// The drag layer is added to workspaceFrame after that frame's layout children, so it
		// draws above them.
		workspaceFrame.addView(iconDragController, new FrameLayout.LayoutParams(-1, -1));

		((ReorderredLinearLayout) pageContainer).setHome(homeContext);
		scrollView.setHome(homeContext);
		WorkspaceTouchListener touchListener = new WorkspaceTouchListener(this);
		scrollView.setOnTouchListener(touchListener);
		// One WorkspaceTouchListener serves both the page scroller and the folder pages.
		folderPager.setOnTouchListener(touchListener);
		longPressDetector = new GestureDetector(this, new HomeGestureListener(this));
		pageTouchListener = new PageTouchListener(this);
		searchList.setOnItemSelectedListener(new SearchResultSelectedListener(this));

		// Setup that depends on sizes waits for LayoutReadyListener, because the views measure 0
		// before the first layout pass.
		pageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, (byte) 0));

		IntentFilter packages = new IntentFilter();
		packages.addAction(Intent.ACTION_PACKAGE_ADDED);
		packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packages.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
		packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
		packages.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package broadcasts carry a package: URI, so the filter needs this scheme to match them.
		packages.addDataScheme("package");
		register(new PackageEventReceiver(this), packages);
		register(new ThemeChangeReceiver(this), new IntentFilter("com_weldator_action_themecenter_themechange_launcher"));
		register(new PackageChangeReceiver(this), new IntentFilter("com_weldator_action_themecenter_themechange_launcher"));
		register(new AppRefreshReceiver(this), new IntentFilter("com_weldator_action_change_title_color"));
		register(new WorkspaceReceiver(this), new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
		register(new LayoutResetReceiver(this), new IntentFilter("com_weldator_action_change_icon_size"));
		register(new IconCacheResetReceiver(this), new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
		IntentFilter media = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		media.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
		register(new WorkspaceRefreshReceiver(this), media);
		IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screen.addAction(Intent.ACTION_SCREEN_ON);
		register(new ScreenStateReceiver(this), screen);
		IntentFilter time = new IntentFilter(Intent.ACTION_TIME_TICK);
		time.addAction(Intent.ACTION_TIME_CHANGED);
		time.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		time.addAction(Intent.ACTION_DATE_CHANGED);
		register(new PageInvalidateReceiver(this), time);
		register(new ShortcutInstallReceiver(this), new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"));
		UpdateChecker.checkUpdate(this);
		// The lock screen service starts only when its setting is on; nothing in this class stops
		// it.
		if (com.weldator.iosapp.lockscreen.prefs.AnalyticsKeys.isLockScreenEnabled(this)) {
			startService(new Intent(this, com.weldator.iosapp.lockscreen.service.LockScreenService.class));
		}
	}

	/** Only shortcut installs come from other apps; Android 13+ wants that said when registering. */
	private void register(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			boolean fromOtherApps = receiver instanceof ShortcutInstallReceiver;
			registerReceiver(receiver, filter, fromOtherApps ? RECEIVER_EXPORTED : RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		// Every receiver is recorded for onDestroy, whichever branch registered it.
		receivers.add(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		preferencesOpen = false;
		SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		// The accelerometer feeds the tilt model at game rate only while the activity is resumed;
		// onPause removes the same listener.
		sensors.registerListener(tiltController.sensorListener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		if (sceneHost != null) {
			// The GL view and its renderer resume together; onPause pauses them in reverse order.
			sceneHost.glView.onResume();
			sceneHost.renderer.resumeActions();
		}
	}

	@Override
	protected void onPause() {
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(tiltController.sensorListener);
		if (sceneHost != null) {
			sceneHost.renderer.pauseActions();
			sceneHost.glView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		tiltController.updateOrientation(configuration);
	}

	/**
	 * Runs the action the gesture settings give a gesture (TransitionSettings.appDrawerUp,
	 * workspaceTwoUp, workspaceTwoDown): 0 the preferences, 1 the hidden apps, 2 the notifications.
	 */
	void runGestureAction(String gesture) {
		// Setting values other than 0, 1 and 2 do nothing.
		switch (TransitionSettings.getGestureSetting(this, gesture)) {
		case 0:
			startActivity(new Intent(this, ActivityPreference.class));
			break;
		case 1:
			startActivity(new Intent(this, com.weldator.iosapp.kulauncher.hiddenapps.AppsHiddenUnlockGestureActivity.class));
			break;
		case 2:
			try {
				Object statusBar = getSystemService("statusbar");
				// The notification panel is opened by reflection on the status bar service; any
				// failure is ignored.
				statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
			} catch (Exception e) {
				// no status bar service to expand
			}
			break;
		default:
			break;
		}
	}

	/** The menu key opens the launcher's preferences. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			startActivity(new Intent(this, ActivityPreference.class));
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		for (int i = 0; i < receivers.size(); i++) {
			// Unregisters from the recorded list, then clears it.
			unregisterReceiver((BroadcastReceiver) receivers.get(i));
		}
		receivers.clear();
		if (appLoader != null) {
			// cancel(true) lets the loader's worker thread be interrupted.
			appLoader.cancel(true);
		}
		// The cleanup is posted, so it runs on the main thread after onDestroy has returned.
		uiHandler.post(new HomeCleanupRunnable(this));
		GravityController.stopSimulation(gravityController);
		if (sceneHost != null) {
			sceneHost.release();
			sceneHost = null;
		}
		super.onDestroy();
	}

	// ---- layout ----

	/**
	 * Once the first layout has run: sizes the pages, spacers and dock from the measured scroller
	 * and works out the grid geometry of layoutConfig that depends on it (4 columns spread over the
	 * page width, 5 rows over the height left above the dock, the 3 x 3 mini grid of folder icons).
	 */
	static void layOutPages(Home home) {
		ScreenLayout layout = home.layoutConfig;
		int columns = ScreenLayout.defaultColumns;
		int rows = ScreenLayout.defaultPageCount;
		// pageSpan equals pageWidth. Both come from the measured scroll view, so this must run
		// after layout.
		home.pageWidth = home.scrollView.getWidth();
		home.pageSpan = home.pageWidth;
		layout.gridWidth = home.pageWidth;
		layout.gridOriginX = 0;
		// The free width is split into columns + 1 equal gaps: a 720 px page with 120 px icons in
		// 4 columns gives (720 - 480) / 5 = 48. A page narrower than its icons gives 0.
		layout.cellSpacingX = Math.max(0, (home.pageWidth - columns * layout.iconSize) / (columns + 1));
		layout.dockTopInset = layout.cellSpacingX / 2;
		layout.sidePad = layout.cellSpacingX / 2;
		// bottomPad takes the remainder, so sidePad + bottomPad equals the gap even when the gap
		// is odd: 49 splits into 24 and 25.
		layout.bottomPad = layout.cellSpacingX - layout.sidePad;
		layout.pagePaddingX = layout.sidePad;
		layout.labelSpan = layout.cellHeight - layout.iconSize + layout.paddingBottom;
		layout.dockOffsetX = layout.cellInsetX;
		layout.bottomInset = layout.paddingBottom;
		layout.pageRows = layout.paddingTop;
		if (layout.contentWidth == 0) {
			// contentWidth is set only while it is still 0, so a value set earlier survives later
			// layouts.
			layout.contentWidth = home.pageWidth - 2 * layout.screenEdge;
		}
		layout.dockSpacing = layout.iconSize / 10;
		layout.iconGapX = layout.iconSize / 20;
		// With iconSize 120, dockSpacing is 12 and iconGapX is 6, so iconGapY is (120 - 24 - 12) /
		// 3 = 28 and dockBottom is 84 + 12 = 96.
		layout.iconGapY = (layout.iconSize - 2 * layout.dockSpacing - 2 * layout.iconGapX) / 3;
		layout.dockBottom = 3 * layout.iconGapY + 2 * layout.iconGapX;

		// The dock is at least one cell step tall, plus 10 dp.
		int dockHeight = Math.max(layout.getDockHeight(), layout.cellStepY) + layout.dpToPx(10);
		// When the dock is not VISIBLE, its height is subtracted from the scroll view's height;
		// when it is visible, the full height is used.
		int height = home.scrollView.getHeight() - (home.dock.getVisibility() == View.VISIBLE ? 0 : dockHeight);
		layout.gridOriginY = layout.marginTop;
		// The height left below gridOriginY is split into rows + 1 vertical gaps, never negative.
		layout.cellSpacingY = Math.max(0, (height - layout.gridOriginY - rows * layout.cellHeight) / (rows + 1));
		layout.gutter = height;

		for (int i = 0; i < home.pageContainer.getChildCount(); i++) {
			// Every child, spacers included, is one page wide, which keeps page n at scrollX n *
			// pageWidth.
			home.pageContainer.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(home.pageWidth, -1));
		}
		ViewGroup.LayoutParams dockParams = home.dock.getLayoutParams();
		dockParams.height = dockHeight;
		home.dock.setLayoutParams(dockParams);
		// one cell-sized bitmap per icon of two pages and the dock, as the wide layout's page pool
		home.overlayCanvas.configure(ScreenLayout.defaultIconCount * 2 + ScreenLayout.defaultDockCount,
				layout.getDockHeight(), layout.getTotalHeight(), Bitmap.Config.ARGB_8888);
	}

	/** Hands the shared painters, pools and page dots to the dock and the folder indicator; shows the loading dialog. */
	static void setUpDock(Home home) {
		// The dock and the folder indicator share these two drawables, and pagerDrawable is the
		// current-page dot as well.
		Drawable dot = home.getResources().getDrawable(R.drawable.page_dot);
		Drawable currentDot = home.getResources().getDrawable(R.drawable.page_dot_current);
		DockBar dock = home.dock;
		dock.launcher = home.homeContext;
		dock.dockMetrics = home.layoutConfig;
		dock.iconPaints = home.pageRenderer;
		dock.iconHost = home.dockPainter;
		dock.bitmapRecycler = home.overlayCanvas;
		dock.dropAnimator = home.iconDragController;
		dock.dockState = home.touchState;
		dock.icons = new Vector();
		dock.pageDot = dot;
		dock.currentPageDot = currentDot;
		dock.pagerDrawable = currentDot;
		dock.dockBackground = home.getResources().getDrawable(R.drawable.dock_bg);
		dock.setBackgroundDrawable(dock.dockBackground);
		Indicator indicator = home.pageSwitcher;
		indicator.pageMetrics = home.layoutConfig;
		indicator.normalDrawable = dot;
		indicator.selectedDrawable = currentDot;
		indicator.dotWidth = currentDot.getIntrinsicWidth();
		indicator.dotHeight = currentDot.getIntrinsicHeight();
		// Leaves 4 dp above and below the dots.
		indicator.topOffset = home.layoutConfig.dpToPx(4);
		indicator.bottomOffset = home.layoutConfig.dpToPx(4);
		dock.requestLayout();
		// the loader starts next and dismisses this once the pages are up
		home.loadingHelper = android.app.ProgressDialog.show(home, null, home.getString(R.string.main_loading), true, false);
	}

	// ---- pages ----

	public int getPageCount() {
		// The two spacer children are not pages, so 5 children mean 3 pages.
		return pageContainer.getChildCount() - 2;
	}

	public SpringBoardPage getPage(int index) {
		View child = pageContainer.getChildAt(index);
		// Spacers give null, and so do indices past the last child, where getChildAt returns null.
		return child instanceof SpringBoardPage ? (SpringBoardPage) child : null;
	}

	public SpringBoardPage getPage(Integer index) {
		return getPage(index.intValue());
	}

	public int getCurrentPageIndex() {
		if (pageWidth <= 0) {
			return 0;
		}
		// Rounds to the nearest page: with pageWidth 720, scrollX 1000 gives page 1 and scrollX
		// 1100 gives page 2. Before layout sets pageWidth the result is 0.
		return (scrollView.getScrollX() + pageWidth / 2) / pageWidth;
	}

	public SpringBoardPage getCurrentPage() {
		return getPage(getCurrentPageIndex());
	}

	/** Appends an empty page before the trailing spacer. */
	public SpringBoardPage addPage() {
		SpringBoardPage page = new SpringBoardPage(this);
		page.init(layoutConfig, dragCanvas, pageRenderer, overlayCanvas, dockPainter, homeContext);
		// The hideShadow preference picks shadow type 0; otherwise type 1 is used.
		page.setShadowType(prefs.getBoolean("hideShadow", false) ? 0 : 1);
		// The page starts with an empty slot array sized for a full grid.
		page.setIcons(new AppIcon[ScreenLayout.defaultPageCount * ScreenLayout.defaultColumns], true);
		// Inserted at childCount - 1, before the trailing spacer, so the new page becomes the last
		// one.
		pageContainer.addView(page, pageContainer.getChildCount() - 1, new LinearLayout.LayoutParams(pageWidth, -1));
		pageCount = getPageCount();
		dock.setPages(getPageCount());
		return page;
	}

	/** Icons grouped by stored row: entry 0 is the dock, entry n is page n. */
	public Vector getIconsByPage() {
		Vector rows = new Vector();
		// Each row is copied into a new Vector, so callers walk copies, not the page's own list.
		rows.add(new Vector(dock.getIcons()));
		for (int i = 1; i <= getPageCount(); i++) {
			rows.add(new Vector(getPage(i).getIcons()));
		}
		return rows;
	}

	/** Every icon of the dock and the pages; with includeFolderItems, also the items in folders. */
	public Vector collectIcons(boolean includeDock, boolean includeFolderItems) {
		Vector result = new Vector();
		Vector rows = getIconsByPage();
		// Starting at entry 1 skips the dock.
		for (int i = includeDock ? 0 : 1; i < rows.size(); i++) {
			List row = (List) rows.get(i);
			for (int j = 0; j < row.size(); j++) {
				AppIcon icon = (AppIcon) row.get(j);
				// Empty slots are null and are skipped, as are null folder items below.
				if (icon == null) {
					continue;
				}
				result.add(icon);
				// A folder is added itself, ahead of its items.
				if (includeFolderItems && icon instanceof ItemContainer) {
					List items = ((ItemContainer) icon).asList();
					for (int k = 0; k < items.size(); k++) {
						if (items.get(k) != null) {
							result.add(items.get(k));
						}
					}
				}
			}
		}
		return result;
	}

	/** Finds an icon by {package, activity} or by {shortcut id}. */
	public AppIcon findIconByKey(Object[] key) {
		Vector icons = collectIcons(true, true);
		for (int i = 0; i < icons.size(); i++) {
			AppIcon icon = (AppIcon) icons.get(i);
			// A one-element key must hold a Long item id and matches only a RecommendIcon. A
			// longer key matches plain apps by package and class, leaving out folders and
			// recommend tiles. The first match wins.
			if (key.length == 1) {
				if (icon instanceof RecommendIcon && ((RecommendIcon) icon).itemId == ((Long) key[0]).longValue()) {
					return icon;
				}
			} else if (!(icon instanceof ItemContainer) && !(icon instanceof RecommendIcon)
					&& icon.getPackageName().equals(key[0]) && icon.getClassName().equals(key[1])) {
				return icon;
			}
		}
		return null;
	}

	/** Builds the icon of a launcher activity; loadNow loads its bitmap at once. */
	public AppIcon createAppInfo(ResolveInfo info, PackageManager packageManager, boolean loadNow) {
		ActivityInfo activity = info.activityInfo;
		AppIcon icon = new AppIcon();
		icon.intent = new Intent(Intent.ACTION_MAIN);
		icon.intent.addCategory(Intent.CATEGORY_LAUNCHER);
		icon.intent.setComponent(new ComponentName(activity.applicationInfo.packageName, activity.name));
		icon.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// A title stored in launcherDb takes priority over the activity's label.
		String title = launcherDb.getAppTitle(activity.applicationInfo.packageName, activity.name);
		icon.title = title != null ? title : info.loadLabel(packageManager).toString();
		// System apps are marked locked, and PageTouchListener never uninstalls a locked icon from
		// its badge.
		icon.locked = (activity.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		// With loadNow false the icon has no bitmap yet; addAppToWorkspace loads one when it
		// places the icon.
		if (loadNow) {
			iconLoader.loadIcon(icon);
		}
		return icon;
	}

	/**
	 * First-run location of the well-known apps: the next free slot of page 1, in a fixed order.
	 * Returns 0 (no rank) for other apps.
	 */
	public int getIconRank(AppIcon icon, AppClassifier classifier) {
		String pkg = icon.getPackageName();
		String cls = icon.getClassName();
		boolean known = classifier.isGallery(pkg, cls) || classifier.isCamera(pkg, cls) || classifier.isVideo(pkg, cls)
				|| classifier.isMaps(pkg, cls) || classifier.isWeather(pkg, cls) || classifier.isClock(pkg, cls)
				|| classifier.isCalculator(pkg, cls) || classifier.isNotes(pkg, cls) || classifier.isStock(pkg, cls)
				|| classifier.isSettings(pkg, cls) || classifier.isThemeStore(pkg, cls) || classifier.isMySettings(pkg, cls);
		if (!known) {
			return 0;
		}
		// Uses the same lock as resetWorkspaceState. Each known app gets the first page-1 location
		// not yet handed out, counting up from defaultIconCount: the first gets defaultIconCount +
		// 0, the second + 1. Once every slot is taken the result is 0.
		synchronized (rankedSlots) {
			for (int slot = 0; slot < ScreenLayout.defaultIconCount; slot++) {
				Integer location = Integer.valueOf(ScreenLayout.defaultIconCount + slot);
				if (!rankedSlots.contains(location)) {
					rankedSlots.add(location);
					return location.intValue();
				}
			}
		}
		return 0;
	}

	/** Before the loader fills the dock again: no gap or pressed slot is left over (runs off the main thread). */
	static void resetDockState(Home home) {
		home.dock.emptySlotIndex = -1;
		home.dock.pressedIndex = -1;
	}

	static void resetWorkspaceState(Home home) {
		// Clears the handed-out ranks so the next load starts again at the first slot of page 1,
		// and drops the pending drop and lifted-slot markers.
		synchronized (home.rankedSlots) {
			home.rankedSlots.clear();
		}
		home.dropIndex = -1;
		home.pendingIndex = Integer.valueOf(-1);
	}

	/** Puts an icon, folder or shortcut into the first free slot, adding a page when all are full. */
	public void addAppToWorkspace(AppIcon icon) {
		// The bitmap is loaded only when it is missing.
		if (icon.icon == null) {
			iconLoader.loadIcon(icon);
		}
		for (int i = 1; i <= getPageCount(); i++) {
			SpringBoardPage page = getPage(i);
			// A page is full at defaultPageCount * defaultColumns icons.
			if (page.getCount() < ScreenLayout.defaultPageCount * ScreenLayout.defaultColumns) {
				page.addIcon(icon);
				// The stored location is page * defaultIconCount + slot, so slot 3 of page 2 gives
				// 2 * defaultIconCount + 3.
				launcherDb.setItemLocation(icon, i * ScreenLayout.defaultIconCount + page.indexOf(icon));
				page.dirty();
				return;
			}
		}
		// When every page is full, a new last page takes the icon.
		SpringBoardPage page = addPage();
		page.addIcon(icon);
		launcherDb.setItemLocation(icon, getPageCount() * ScreenLayout.defaultIconCount + page.indexOf(icon));
		page.dirty();
	}

	public void placeNewIcon(AppIcon icon) {
		addAppToWorkspace(icon);
	}

	/** Takes an icon or folder off the dock or its page. */
	public void removeIcon2(AppIcon icon) {
		// The dock is tried first. Pages are searched only when the dock did not hold the icon,
		// and the search stops at the first page that removes it.
		if (!dock.removeIcon(icon)) {
			for (int i = 1; i <= getPageCount(); i++) {
				SpringBoardPage page = getPage(i);
				if (page.removeIcon(icon)) {
					page.dirty();
					break;
				}
			}
		}
		if (icon instanceof ItemContainer) {
			// A folder's row is deleted even when no page held the folder.
			launcherDb.deleteFolder((ItemContainer) icon);
		}
		dock.invalidate();
	}

	/** Redraws the folder that holds the item, or the item itself. */
	public void updateFolderIcon(AppIcon item) {
		Vector icons = collectIcons(true, false);
		for (int i = 0; i < icons.size(); i++) {
			AppIcon icon = (AppIcon) icons.get(i);
			// A folder is rebuilt when it is the item or contains it; an item in no folder only
			// causes the redraw.
			if (icon instanceof ItemContainer && (icon == item || ((ItemContainer) icon).containsItem(item))) {
				((ItemContainer) icon).buildPageBitmap(layoutConfig);
			}
		}
		invalidatePages();
	}

	public void setShadowTypeForPages(int type) {
		for (int i = 1; i <= getPageCount(); i++) {
			getPage(i).setShadowType(type);
			getPage(i).dirty();
		}
	}

	private void invalidatePages() {
		for (int i = 1; i <= getPageCount(); i++) {
			getPage(i).dirty();
		}
		dock.invalidate();
	}

	// ---- scrolling ----

	public boolean isScrollAnimating() {
		return scrollAnimator != null;
	}

	private void scrollPagesTo(int x, Runnable then) {
		int max = getPageCount() * pageWidth;
		// The target is clamped to the first and last page, so a spacer never comes to rest on
		// screen. With 3 pages of 720, a target of 0 becomes 720 and 3000 becomes 2160.
		x = Math.max(pageWidth, Math.min(max, x));
		int from = scrollView.getScrollX();
		flingScroller.startScroll(from, 0, x - from, 0, 300);
		// The ScrollerRunnable gets the scroller and the follow-up task.
		new ScrollerRunnable(this, then).start(flingScroller);
	}

	public void scrollToNextPage(Runnable then) {
		// The gravity pendulum gets an impulse of -3 for the next page and +3 for the previous
		// one.
		gravityController.applyImpulseToCenter(-3f);
		// Truncates to the page under the left edge, then adds one: scrollX 800 at width 720 goes
		// to 1440.
		scrollPagesTo((scrollView.getScrollX() / pageWidth + 1) * pageWidth, then);
	}

	public void scrollToPreviousPage(Runnable then) {
		gravityController.applyImpulseToCenter(3f);
		// Rounds up, then steps back one: scrollX 1000 goes to 720, and an exact 1440 also goes to
		// 720.
		scrollPagesTo(((scrollView.getScrollX() + pageWidth - 1) / pageWidth - 1) * pageWidth, then);
	}

	/** Scroll to the previous page while an icon is dragged at the left edge. */
	static void dragToPreviousPage(Home home, Runnable then) {
		home.scrollToPreviousPage(then);
	}

	/** Scroll to the next page while an icon is dragged at the right edge. */
	static void dragToNextPage(Home home, Runnable then) {
		home.scrollToNextPage(then);
	}

	/** Scrolls the workspace to the page that holds a stored location, then runs the task. */
	static void scrollToPageThen(Home home, int location, Runnable then) {
		// The row part of the location is the page index.
		int page = location / ScreenLayout.defaultIconCount;
		if (page == home.getCurrentPageIndex()) {
			// When the page is already current the task is still posted, so in both cases it runs
			// after the current event.
			home.uiHandler.post(then);
		} else {
			home.scrollPagesTo(page * home.pageWidth, then);
		}
	}

	/** The scroll reached its final position: drop the buffers of pages far from it. */
	static void onScrollFinished(Home home) {
		SpringBoardPage page = home.getCurrentPage();
		if (page != null) {
			home.homeContext.releaseDistantBuffers(page);
		}
	}

	public void updatePageIndicator() {
		pageCount = Math.max(1, getPageCount());
		dock.setPages(getPageCount());
		// The dock counts pages from 0, one below the child index because of the leading spacer.
		dock.setCurrentPage(getCurrentPageIndex() - 1);
	}

	/** Shows the dock and flies the first page in after loading. */
	public void animateRestorePage() {
		dock.setVisibility(View.VISIBLE);
		SpringBoardPage page = getCurrentPage();
		if (page != null && DeviceUtils.isEntryAnimationEnabled(this)) {
			// The page shrinks from 1.6 times to normal size around its centre over 400 ms.
			ScaleAnimation animation = new ScaleAnimation(1.6f, 1f, 1.6f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(400);
			page.startAnimation(animation);
		}
		// Once ready is set, scheduleRedraw stops deferring.
		ready = true;
	}

	// ---- folder pages ----

	public int getFolderPageCount() {
		// There are two spacers here as on the workspace; the count never goes below 0.
		return Math.max(0, folderPageContainer.getChildCount() - 2);
	}

	public SpringBoardPage getFolderPage(int index) {
		View child = folderPageContainer.getChildAt(index);
		return child instanceof SpringBoardPage ? (SpringBoardPage) child : null;
	}

	static int getCurrentFolderPageIndex(Home home) {
		int width = home.layoutConfig.contentWidth;
		// Rounds like getCurrentPageIndex, using contentWidth as the page width, and gives 0 while
		// contentWidth is unset.
		return width <= 0 ? 0 : (home.folderPager.getScrollX() + width / 2) / width;
	}

	static SpringBoardPage currentFolderPage(Home home) {
		return home.getFolderPage(getCurrentFolderPageIndex(home));
	}

	static IconGridPage getFolderGridPage(Home home) {
		return (IconGridPage) currentFolderPage(home);
	}

	static IconGridPage getFolderView(Home home) {
		return getFolderGridPage(home);
	}

	static boolean isScrollMode(Home home) {
		// More than one folder page means the folder scrolls.
		return home.getFolderPageCount() > 1;
	}

	public boolean isFolderOpen() {
		return homeState != 0;
	}

	public boolean isFolderAnimating() {
		// homeState 8 and 16 count as moving; any non-zero state counts as open.
		return homeState == 8 || homeState == 16;
	}

	public boolean isEditingState() {
		return editingState;
	}

	/** True when the point (in root coordinates) lies off the open folder's pages. */
	public boolean isOutsideIconArea(int x, int y) {
		int[] root = new int[2];
		int[] pages = new int[2];
		rootView.getLocationOnScreen(root);
		folderPager.getLocationOnScreen(pages);
		// The folder pages' top comes from both views' screen positions. Horizontally the content
		// is taken as centred in workspaceFrame and contentWidth wide, and the edges themselves
		// count as inside.
		int top = pages[1] - root[1];
		int left = (workspaceFrame.getWidth() - layoutConfig.contentWidth) / 2;
		return y < top || y > top + folderPager.getHeight() || x < left || x > left + layoutConfig.contentWidth;
	}

	private void scrollFolderPagesTo(int x, Runnable then) {
		int from = folderPager.getScrollX();
		// Takes 250 ms, against 300 ms on the workspace, and the target is not clamped.
		flingScroller.startScroll(from, 0, x - from, 0, 250);
		new ScrollerRunnable(this, then, (byte) 0).start(flingScroller);
	}

	/** Snap the folder pages back to the start of the page under scrollX. */
	static void snapScrollTo(Home home, int scrollX, int offset, Runnable then) {
		home.scrollFolderPagesTo(scrollX - offset, then);
	}

	/** Snap the folder pages on to the next page. */
	public void scrollFolderTo(int scrollX, int offset, Runnable then) {
		// At scrollX 1300 with offset 100 and width 400, the target is 1600.
		scrollFolderPagesTo(scrollX - offset + layoutConfig.contentWidth, then);
	}

	/** Snap the folder pages back a page (to the page start when between pages). */
	static void snapFolderPagesBack(Home home, int scrollX, int offset, Runnable then) {
		// offset is how far into a page scrollX lies. An offset of 0 means the pages sit at a page
		// start, so they move back a full contentWidth: scrollX 1200 at width 400 goes to 800,
		// while offset 100 at 1300 goes to 1200.
		home.scrollFolderPagesTo(scrollX - (offset == 0 ? home.layoutConfig.contentWidth : offset), then);
	}

	static void scrollToFolderPageThen(Home home, int location, Runnable then) {
		// Nine items per folder page plus one leading spacer: location 10 gives page 2, so scrollX
		// becomes 2 * contentWidth.
		int page = location / 9 + 1;
		home.scrollFolderPagesTo(page * home.layoutConfig.contentWidth, then);
	}

	/** The folder pages scrolled: the folder's page dots follow. */
	static void updateFolderPageDots(Home home) {
		home.pageSwitcher.setPages(home.getFolderPageCount());
		// Counted from 0, like the dock's dots.
		home.pageSwitcher.setCurrentPage(getCurrentFolderPageIndex(home) - 1);
	}

	static void relayoutPages(Home home) {
		home.folderPageContainer.requestLayout();
		updateFolderPageDots(home);
	}

	static void refreshAfterDrop(Home home) {
		relayoutPages(home);
	}

	static void clearPending(Home home) {
		home.dropIndex = -1;
		home.pendingIndex = Integer.valueOf(-1);
		home.pendingMode = 0;
		home.pendingAction = 0;
	}

	static void flushPendingState(Home home) {
		// Clears only the action, then lets scheduleRedraw run any work the receivers left.
		home.pendingAction = 0;
		home.scheduleRedraw();
	}

	/** Positions were saved: redraw what they changed. */
	static void onPositionsSaved(Home home) {
		home.invalidatePages();
	}

	/**
	 * Creates a folder in the store for two icons dropped together and returns its id. It is named
	 * after the target app's category, as the first run names its folders.
	 */
	static long createFolderId(Home home, AppIcon dragged, AppIcon target) {
		int category = ScreenMode.CATEGORY_OTHER;
		// The category is looked up only when the target launches a component; otherwise it stays
		// CATEGORY_OTHER and the folder gets the fallback title.
		if (target.intent != null && target.intent.getComponent() != null) {
			// The category database is opened and closed on each call.
			android.database.sqlite.SQLiteDatabase db = CategoryDatabase.openDatabase(home);
			category = CategoryDatabase.getCategory(db, target.getPackageName());
			CategoryDatabase.closeDatabase(db);
		}
		// Categories without a title of their own fall through to the "more" string.
		int title = category == ScreenMode.CATEGORY_1 ? R.string.tool : category == ScreenMode.CATEGORY_2 ? R.string.game
				: category == ScreenMode.CATEGORY_4 ? R.string.category_common : category == ScreenMode.CATEGORY_5 ? R.string.category_sociality
				: category == ScreenMode.CATEGORY_6 ? R.string.category_media : category == ScreenMode.CATEGORY_7 ? R.string.category_life
				: R.string.more;
		return home.launcherDb.createFolder(home.getString(title)).containerId;
	}

	static long getItemId(Home home, AppIcon dragged, AppIcon target) {
		return createFolderId(home, dragged, target);
	}

	// ---- deferred work ----

	/** Runs the work the receivers asked for, once no loader is running. */
	public void scheduleRedraw() {
		final LaunchState state = launchState;
		// With nothing pending it returns at once and schedules no retry.
		if (state.layoutReset == 0 && state.iconCacheReset == 0 && !state.workspaceRefresh && state.pendingUpdates == 0) {
			return;
		}
		// While a loader runs, or before animateRestorePage has set ready, it checks again every
		// 500 ms until both have cleared.
		if (appLoader != null || !ready) {
			uiHandler.postDelayed(new Runnable() {
				public void run() {
					scheduleRedraw();
				}
			}, 500);
			return;
		}
		if (state.layoutReset != 0) {
			state.layoutReset = 0;
			// recreate rebuilds the activity, so the other pending work is not run in this pass.
			recreate();
			return;
		}
		if (state.workspaceRefresh || state.pendingUpdates > 0) {
			state.workspaceRefresh = false;
			state.pendingUpdates = 0;
			refreshApplications();
		}
		if (state.iconCacheReset != 0) {
			state.iconCacheReset = 0;
			// The icon cache reset runs after the refresh, in the same pass.
			new LoadPagesTask(this, this).execute();
		}
	}

	/** Reloads the installed apps into the existing pages (AppLoader mode 1). */
	public void refreshApplications() {
		// Only one loader runs at a time; a call while one is running does nothing.
		if (appLoader != null) {
			return;
		}
		Vector apps = new Vector();
		HashMap folders = new HashMap();
		Vector icons = collectIcons(true, true);
		for (int i = 0; i < icons.size(); i++) {
			AppIcon icon = (AppIcon) icons.get(i);
			if (icon instanceof ItemContainer) {
				// Folders are keyed by container id, so of two folders with the same id the last
				// one is kept.
				folders.put(Long.valueOf(((ItemContainer) icon).containerId), icon);
			} else {
				apps.add(icon);
			}
		}
		pendingUpdate = false;
		appLoader = new AppLoader(this, 1);
		appLoader.execute(new Object[] { apps, folders });
	}

	/** Loads every icon bitmap again (theme or title change); may run off the main thread. */
	public void reloadIconImages() {
		Vector icons = collectIcons(true, true);
		for (int i = 0; i < icons.size(); i++) {
			AppIcon icon = (AppIcon) icons.get(i);
			if (!(icon instanceof ItemContainer)) {
				// Apps lose their current bitmap before loadIcon; folders keep theirs.
				icon.icon = null;
			}
			iconLoader.loadIcon(icon);
		}
		// The redraw is posted to uiHandler, because this loop may run on a worker thread.
		uiHandler.post(new Runnable() {
			public void run() {
				invalidatePages();
			}
		});
	}

	/** Blocks until the running loader has read the apps. */
	public void waitForLoader() {
		AppLoader loader = appLoader;
		if (loader != null) {
			try {
				// get() blocks the calling thread until the task's result is ready; a cancelled or
				// failed loader ends the wait.
				loader.get();
			} catch (Exception e) {
				// the loader was cancelled or failed: nothing left to wait for
			}
		}
	}

	// ---- theme, wallpaper, screen ----

	public void applyThemePackage(String themePackage) {
		new ProgressLoadTask(this, this).execute(new Object[] { themePackage });
	}

	/** Loads the theme package and reloads the icons with it (ProgressLoadTask's background work). */
	static void loadThemeIcons(Home home, String themePackage) {
		ThemeManager themeManager = ThemeManager.getInstance();
		// The package is set before its theme is loaded; then the icon factory and every icon are
		// reloaded.
		themeManager.themePackage = themePackage;
		themeManager.theme = themeManager.loadTheme(themePackage);
		home.iconLoader.loadTheme();
		home.reloadIconImages();
	}

	static void resetTheme(Home home, String themePackage) {
		home.applyThemePackage(themePackage);
	}

	/** The screen went off: stop the running animations. */
	static void stopAnimationsOnScreenOff(Home home) {
		if (home.scrollAnimator != null) {
			home.scrollAnimator.stop();
		}
		home.homeContext.stopAnimation();
	}

	public void updateWallpaperBackground() {
		blurDirty = true;
		dock.invalidate();
	}

	public void updateWallpaperSize() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Asks for a wallpaper exactly the size of the screen, with no extra scroll width.
		WallpaperManager.getInstance(this).suggestDesiredDimensions(metrics.widthPixels, metrics.heightPixels);
	}

	/** The current wallpaper drawn at screen size. */
	public Bitmap createWallpaperBitmap() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Drawable wallpaper = WallpaperManager.getInstance(this).getDrawable();
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		// Without a wallpaper drawable the bitmap stays transparent.
		if (wallpaper != null) {
			wallpaper.setBounds(0, 0, metrics.widthPixels, metrics.heightPixels);
			wallpaper.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	/** Dismisses the first-run overlay and frees its pictures. */
	static void clearBitmapCache() {
		cacheStale = false;
		appsLoaded = false;
		isPhoneLayout = false;
		pendingPageTarget = false;
		appInfoCache = null;
		Bitmap[] bitmaps = { cachedWallpaper, cachedFolderBack, cachedDockBack, cachedSearchBack };
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] != null) {
				// Recycled bitmaps must not be drawn again, which is why the fields are set to
				// null right after.
				bitmaps[i].recycle();
			}
		}
		cachedWallpaper = cachedFolderBack = cachedDockBack = cachedSearchBack = null;
		Application application = Application.getInstance();
		// Redraws through the Application's current Home, if there is one.
		Home home = application == null ? null : application.getHome();
		if (home != null) {
			home.invalidatePages();
		}
	}

	static String normalizeKeyword(String keyword) {
		// "  a   b " becomes "a b", and null becomes an empty string.
		return keyword == null ? "" : keyword.trim().replaceAll("\\s+", " ");
	}

	/** The smoothed tilt angle. */
	public double getSensorOffset() {
		return tiltController == null ? 0 : tiltController.filter.getValue();
	}

	/** The swing of the gravity pendulum that the icons follow. */
	public float getSensorValue() {
		return gravityController == null ? 0 : gravityController.getRotation();
	}

	/** Work the receivers leave for scheduleRedraw. */
	static final class LaunchState {
		/**
		 * A non-zero or true value means that work is pending.
		 */
		boolean workspaceRefresh;
		int pendingUpdates;
		int layoutReset;
		int iconCacheReset;
	}

	/** Told when a folder with one item left is replaced by that item: the folder row goes. */
	final class ItemTracker {
		void onItemReplaced(ItemContainer folder) {
			launcherDb.deleteFolder(folder);
		}
	}

	/** Frees what the pages off screen hold, as HomeCleanupRunnable does on close, and the overlay pool's spares. */
	static final class LowMemoryRunnable implements Runnable {
		/**
		 * The weak reference keeps a pending run from holding a destroyed activity in memory; run
		 * does nothing once the activity is gone.
		 */
		private final WeakReference homeRef;

		LowMemoryRunnable(Home home) {
			homeRef = new WeakReference(home);
		}

		public void run() {
			Home home = (Home) homeRef.get();
			if (home == null) {
				return;
			}
			SpringBoardPage current = home.getCurrentPage();
			for (int i = 1; i <= home.getPageCount(); i++) {
				SpringBoardPage page = home.getPage(i);
				// The page on screen keeps everything.
				if (page == current) {
					continue;
				}
				// The back buffer is released only before Application.initialized is set, and only
				// when it is not being drawn in the background.
				if (!Application.initialized && !page.isDrawingBackBufferInBackground()) {
					page.releaseBackBuffer();
				}
				// Jiggle buffers are kept while edit mode is on or while they are drawn in the
				// background.
				if (!home.touchState.isJiggling() && !page.isDrawingJigglingBufferInBackground()) {
					page.releaseJigglingBuffers();
				}
				if (Application.initialized) {
					page.releaseIcons();
				}
			}
			// The overlay pool's free bitmaps are dropped as well.
			home.overlayCanvas.clearFree();
		}
	}

	/**
	 * Touches on the workspace pages (WorkspaceTouchListener hands them on when no folder is
	 * open): the pages follow the finger, a fling turns the page, a release snaps to the nearest
	 * page and a tap on an icon opens it (or the folder). A long press on an icon starts edit mode (every page
	 * jiggles) and lifts the icon: it follows the finger (HomeFolderController.onDragMove) and
	 * lands on release (onDrop). In edit mode a press on an icon's badge removes it (the uninstall
	 * screen, or the confirm dialog of a recommend or shortcut tile), and a tap beside the icons
	 * leaves edit mode and saves the layout.
	 */
	static final class PageTouchListener implements View.OnTouchListener {
		private final Home home;
		private float downX;
		private float downY;
		private int scrollStartX;
		private boolean moved;
		private SpringBoardPage pressedPage;
		private DelayedTask longPressTimer;
		private boolean dragging;

		PageTouchListener(Home home) {
			this.home = home;
		}

		public boolean onTouch(View view, MotionEvent e) {
			// A drag that began here or in a folder closed under it (WorkspaceTouchListener).
			if (dragging || home.iconDragController.isDragging()) {
				return onDragTouch(e);
			}
			// Every event goes to the gesture detector first. A true result means
			// HomeGestureListener took the gesture, and the release then does not snap.
			boolean flung = home.longPressDetector.onTouchEvent(e);
			// 5 dp of slop separates a tap from a move.
			int slop = home.layoutConfig.dpToPx(5);
			boolean editing = home.touchState.isActive();
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				downY = e.getY();
				moved = false;
				if (home.isScrollAnimating()) {
					// A running scroll stops so the finger takes over from the current position.
					home.scrollAnimator.stop();
				}
				scrollStartX = home.scrollView.getScrollX();
				pressedPage = home.getCurrentPage();
				// Icons are hit-tested only when the pages rest exactly on a page boundary; a
				// press in mid-scroll only scrolls.
				if (pressedPage != null && scrollStartX % home.pageWidth == 0) {
					int y = (int) e.getY() - pressedPage.getTop();
					// The badge test runs only in edit mode, with y taken relative to the page.
					PositionFlag badge = editing ? pressedPage.hitTest3((int) e.getX(), y) : null;
					AppIcon app = badge == null ? null : pressedPage.getIcon(badge.index);
					// A badge press counts only when the hit's flag is set and the icon is valid
					// and not animating.
					if (badge != null && badge.flag && app != null && !app.invalid && app.animation == null) {
						pressedPage = null;
						moved = true; // its finger-up is no tap beside the icons
						if (app instanceof RecommendIcon) {
							home.homeContext.showRecommendDialog((RecommendIcon) app);
						} else if (!app.locked) {
							home.homeContext.uninstallApp(app);
						}
						break;
					}
					if (pressedPage.select((int) e.getX(), y)) {
						// The long-press timer is 60 ms in edit mode, so an icon lifts almost at
						// once, and 600 ms otherwise.
						longPressTimer = new DelayedTask(home.uiHandler, editing ? 60 : 600, new Runnable() {
							public void run() {
								startDrag();
							}
						});
						break;
					}
				}
				pressedPage = null;
				break;
			case MotionEvent.ACTION_MOVE:
				// A move past the slop on either axis turns the gesture into a scroll and cancels
				// the long press.
				if (!moved && (Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop)) {
					moved = true;
					deselect();
				}
				if (moved) {
					// The pages follow the finger: from scrollX 720, a finger 100 px to the right
					// scrolls to 620.
					home.scrollView.scrollTo(scrollStartX - (int) (e.getX() - downX), 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A tap on the selected icon opens a folder even in edit mode, but launches an app
				// only outside edit mode.
				if (!moved && pressedPage != null && pressedPage.getSelectedIndex() >= 0) {
					int index = pressedPage.getSelectedIndex();
					AppIcon icon = pressedPage.getSelectedApp();
					deselect();
					if (icon instanceof ItemContainer) {
						home.homeContext.openFolder(index, false);
					} else if (!editing) {
						home.homeContext.onIconClick(icon);
					}
				} else if (!moved && editing) {
					// A tap beside the icons in edit mode.
					leaveEditMode();
				} else if (!flung && !home.isScrollAnimating()) {
					// A release after scrolling snaps to the nearest page, unless the detector or
					// a running scroll has already taken over.
					home.scrollPagesTo(home.getCurrentPageIndex() * home.pageWidth, null);
				}
				// Always cleared, so a stale timer cannot lift an icon after the finger is up.
				deselect();
				break;
			case MotionEvent.ACTION_CANCEL:
				deselect();
				// A cancel snaps back too, unless a scroll is already animating.
				if (!home.isScrollAnimating()) {
					home.scrollPagesTo(home.getCurrentPageIndex() * home.pageWidth, null);
				}
				break;
			default:
				break;
			}
			// Every event is consumed.
			return true;
		}

		/** The long press fired: edit mode starts and the pressed icon leaves its slot for the drag layer. */
		private void startDrag() {
			// Runs from the timer on uiHandler. The timer has fired, so it is dropped before the
			// checks.
			longPressTimer = null;
			SpringBoardPage page = pressedPage;
			int index = page == null ? -1 : page.getSelectedIndex();
			// The press may have been cleared, or the slot emptied, since the timer started.
			if (index < 0 || page.getIcon(index) == null) {
				return;
			}
			if (!home.touchState.isActive()) {
				// A long press outside edit mode enters edit mode first.
				home.touchState.reset();
			}
			AppIcon icon = page.getIcon(index);
			page.deselect();
			pressedPage = null;
			// The slot is emptied and its index kept in pendingIndex, so the drop logic knows
			// where the icon came from.
			page.setIcon(index, null);
			home.pendingIndex = Integer.valueOf(index);
			android.graphics.Point location = page.getIconLocation(index);
			// The icon lifts from its slot's top-left, moved into scroll-view terms by adding the
			// page top. The grab point is the original press, not the finger's current position.
			home.iconDragController.startDrag(icon, location.x, location.y + page.getTop(), (int) downX, (int) downY);
			dragging = true;
		}

		/** Over the dock the drag is the dock's (as DockBar hands a drag above it to the pages). */
		private boolean onDragTouch(MotionEvent e) {
			// dockY is the finger's y measured from the dock's top; 0 or more means the finger is
			// over or below the dock.
			float dockY = e.getY() + home.scrollView.getTop() - home.dock.getTop();
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				home.iconDragController.moveTo((int) e.getX(), (int) e.getY());
				if (dockY >= 0) {
					// moveLastIconBack runs before the dock sees the move.
					home.homeContext.moveLastIconBack();
					home.dock.onDragMove(e.getX(), dockY);
				} else {
					home.homeContext.onDragMove(e.getX(), e.getY());
				}
				break;
			case MotionEvent.ACTION_UP:
			// A cancel ends the drag as a drop at the last position.
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				if (dockY >= 0) {
					home.dock.onDragDrop(e.getX(), dockY);
				} else {
					home.homeContext.onDrop();
				}
				break;
			default:
				break;
			}
			return true;
		}

		/** The icons stop jiggling and every page's order is stored. */
		private void leaveEditMode() {
			home.touchState.exit();
			// The layout is saved in PendingItemsSaveTask after the icons stop jiggling.
			new PendingItemsSaveTask(home).execute();
		}

		private void deselect() {
			// Cancels the timer and clears the page's selection; a second call finds both null and
			// does nothing.
			if (longPressTimer != null) {
				longPressTimer.cancel();
				longPressTimer = null;
			}
			if (pressedPage != null) {
				pressedPage.deselect();
				pressedPage = null;
			}
		}
	}
}
