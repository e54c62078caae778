/*
 * Runs a picture-card game for young children: cards are dealt face down in a grid, and tapping a
 * card shows its picture and a spelled-out word and plays its sound, while a timer-driven auto
 * mode flips cards by itself. The Activity lifecycle methods wait for the first layout, create the
 * activity context and then raise the lowercase event subs (_globals, _activity_create,
 * _activity_resume and the click handlers), which do the game work. All game state lives in static
 * fields shared by these subs, and most flags are bytes holding 0 or 1. Sounds and waits block the
 * UI thread.
 */
package ru.fenvinix.ZvPJaRu;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one live instance is tracked through mostCurrent. Every static sub reaches its views
 * through it, so those subs must run only while an instance is current.
 */
public class main extends Activity implements B4AActivity{
    /**
     * Set in onCreate and onResume and cleared in onPause. It is null while the activity is
     * paused, and isAnyActivityVisible reads it.
     */
    public static main mostCurrent;
    /**
     * False until WaitForLayout has seen a non-zero layout width, which keeps afterFirstLayout
     * from running twice for one instance.
     */
    static boolean afterFirstLayout;
    /**
     * True only for the first creation in the process. afterFirstLayout passes it to
     * activity_create as the first-time flag and then clears it.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the process-wide defaults are set once and keep
     * their values when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide context created on the first onCreate, used to raise events, run hooks and own
     * the timer.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Both flags are compile-time false, so the title bar is always removed in onCreate.
     */
    public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    /**
     * Nonzero enables _takescreenshot and suppresses the ads in _activity_create. It is set to 0
     * in _process_globals.
     */
    public static byte _screenshotenabled = 0;
    /**
     * Number of distinct cards (12). It sizes the word, bitmap and order arrays and bounds the
     * random index used in _shuffle.
     */
    public static byte _cardcount = 0;
    /**
     * Next card id for sequential auto mode. It wraps to 0 when it reaches _cardcount, so it stays
     * within 0..11.
     */
    public static byte _cycleindex = 0;
    public static String _apppackage = "";
    public static String _catalogpackage = "";
    public static String _apptitle = "";
    public static String _adunitid = "";
    /**
     * Words spelled on the word strip, indexed by card id. Each character must have a letter image
     * loaded by _loadletterimages.
     */
    public static String[] _cardwords = null;
    public static String[] _cardlabels = null;
    /**
     * Auto-mode order: 1 walks the cards in sequence and 0 picks them at random. Toggled by
     * _kndruzam_click.
     */
    public static byte _inordermode = 0;
    public static int _bitmapcount = 0;
    /**
     * Letter images indexed by character code (1110 slots). Any character in a card word must have
     * a code below 1110.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _letterbitmaps = null;
    /**
     * 1 while _playsound is playing a clip. A nested call made during that time returns without
     * playing.
     */
    public static byte _soundbusy = 0;
    /**
     * 1 while auto mode runs. Most buttons change meaning depending on this flag.
     */
    public static byte _playing = 0;
    /**
     * Fires every 200 ms once initialized in _activity_create and drives _advancegametimer while
     * _playing is 1.
     */
    public static anywheresoftware.b4a.objects.Timer _gametimer = null;
    public static anywheresoftware.b4a.objects.MediaPlayerWrapper _voiceplayer = null;
	public static anywheresoftware.b4a.objects.MediaPlayerWrapper _musicplayer = null;
    public static anywheresoftware.b4a.objects.MediaPlayerWrapper _endingplayer = null;
    /**
     * Card pictures indexed by card id, loaded from "<id>.jpg".
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _cardbitmaps = null;
    /**
     * Icon cache with 20 slots, filled by _loadbitmaps. Button bitmaps are compared against these
     * cached objects to tell which mode a button is in, so the slots must keep the same objects.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _uibitmaps = null;
    /**
     * Card id dealt to each board slot. Only slots 0..5 are written by _layoutboard.
     */
    public static int[] _cardids = null;
    /**
     * Cards on the board not yet closed, starting at 6. Reaching 0 ends the round and 6 triggers a
     * new deal in _layoutboard.
     */
    public static byte _remainingcards = 0;
    /**
     * Countdown of auto-mode steps before a random extra sound. It is reset to 10 after each one.
     */
    public static byte _ticksuntilsound = 0;
    /**
     * Per board slot, 1 once the card has been tapped and its back hidden.
     */
    public static byte[] _revealed = null;
    /**
     * Per board slot, 1 once the card has been closed by the stop button or Back. A closed card
     * ignores taps until the next deal.
     */
    public static byte[] _closed = null;
    /**
     * Board slot whose face is shown, used by _knrek_click. It starts at 7, outside the 0..5
     * range, until _flipcard sets it.
     */
    public static byte _currentcard = 0;
    /**
     * Card taps are accepted only while this is 0. _knrek_click resets it.
     */
    public static byte _pendingaction = 0;
    public static byte _flipstage = 0;
    public static byte _automode = 0;
    /**
     * How many times auto mode repeats each card's sound, cycling 1..3 via _knkatalog_click.
     */
    public static byte _repeatcount = 0;
    /**
     * Always a permutation of 0.._cardcount-1, because _buildscreen fills it with 0..11 and
     * _shuffle only swaps entries. The first six entries are dealt to the board.
     */
    public static byte[] _shuffledorder = null;
    /**
     * Slot last passed to _flipcard. The big face view replays its sound.
     */
    public static byte _selectedcard = 0;
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _cardrect = null;
    /**
     * Side of the square card-face view in pixels, computed in _buildscreen and reused by
     * _showcardface.
     */
    public static int _cardfacesize = 0;
    /**
     * Height left under the card face, filled by the bottom strip.
     */
    public static int _bottombarheight = 0;
    public static byte _loopindex = 0;
    public static byte _introdone = 0;
    /**
     * One-shot hint flags: 1 means the hint sound plays next time. Each flag is cleared after use.
     */
    public static byte _showhint = 0;
    public static byte _showclosehint = 0;
    public static byte _showautomodehint = 0;
    public static byte _hintshown = 0;
    /**
     * Height reserved at the top for the banner ad. All rows are laid out below it.
     */
    public static int _topoffset = 0;
    /**
     * Number of letter image views (50), so a word can have at most 50 characters in _drawword.
     */
    public static byte _letterviewcount = 0;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.admobwrapper.AdViewWrapper bannerAd = null;
    public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper canvas = null;
    /**
     * Holders whose bitmaps _drawword reads back when painting each letter onto the word strip.
     */
    public anywheresoftware.b4a.objects.ImageViewWrapper[] letterViews = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper spareCanvas = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper wordCanvas = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper logoView = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper frameView = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper splashView = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper druzamButton = null;
    /**
     * Ten wrappers are allocated, but only indices 0..5 are laid out as the 2x3 board.
     */
    public anywheresoftware.b4a.objects.ImageViewWrapper[] cardButtons = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper playButton = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper catalogButton = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper extraView = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper spareView = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper wordStrip = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper bottomBar = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper stopButton = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper likeButton = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper cardFaceView = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper globalCanvas = null;
    public anywheresoftware.b4a.samples.httputils2.httputils2service updateService = null;

	/**
	 * On the first creation this builds the process context and scale. Later it finishes the
	 * previous instance still held in previousOne. Either way it installs an empty layout and
	 * defers the real setup until the layout has a size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "", "");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			// Only an instance other than this one is finished, so a recreated activity does not
			// finish itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Set before the layout wait so that WaitForLayout can find this instance.
        mostCurrent = this;

        // Cleared so that no event reaches the old activity context while the new one is not yet
        // built.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When the starter helper returns true, the poller is posted right away. Otherwise this
        // method does not post it.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
            BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the layout has a real width, fixes its size into the layout params,
     * and then runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means Android has not measured the view yet, so the check is retried on
            // the next 5 ms tick.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Freezing the measured size keeps later child layout from resizing the root.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the activity context, runs the process and per-activity initialisers in that order,
     * raises activity_create, and then activity_resume. The order matters because activity_create
     * uses the views made by the globals sub.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending. In that case
        // nothing is set up for this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "", "");
        
        // Held weakly so that the process context does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, so that arrays such as _uibitmaps exist before _globals and
        // activity_create use them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst. In _activity_create a true value loads all images and
        // may start the store version request.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can show dialogs and pump events, so the instance may have been replaced
		// by the time it returns.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the system to rebuild the options menu. It is called by reflection and only on API
        // 11 or later.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Menu items are collected here and turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only if an actionbarhomeclick sub exists, then lets a
	 * hook take over. Otherwise it adds each collected item with its icon and click listener. It
	 * returns false when no items were added.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Reflection keeps this from failing on API levels without an action bar. Any
            // exception is printed and then ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has handled the menu itself, so the items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased because the subs are looked up by lowercase name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * The home item is identified by its fixed id. It raises activity_actionbarhomeclick, and all
  * other items go to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Forwards focus changes only when the matching sub exists, so no event is raised in vain.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" through the UI-safe raise and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Lets framework code find this class as the event target, for example the HTTP job in
     * _fetchstoreversion.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached results of subExists, so each lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    /**
     * A hook gets the first chance. After that, when activity_keypress exists, Back on API 18 and
     * later is posted and handled later, and other keys are handled at once. A key counts as
     * handled only if runDirectly says so.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is answered true right away, and its handling runs in a later message.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// A false result from runDirectly lets the system handle the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries a key code so that activity_keypress can run either directly or from a posted
	 * message.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress. A true result or no result consumes the key. A false result
		 * finishes the activity on Back. Since _activity_keypress always returns True, Back never
		 * finishes the activity this way.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup: a null or true result consumes the key, and a
     * false result passes it to the system.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
    	if (onKeyUpSubExist == null)
    		onKeyUpSubExist = processBA.subExists("activity_keyup");
    	if (onKeyUpSubExist) {
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
                return true;
    	}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that later getIntent calls see it, then runs the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Raises activity_pause with whether the activity is finishing, marks the process paused and
     * drops mostCurrent. It remembers this instance so that a later onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run has no activity wrapper, so nothing is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A finishing activity is not kept, because it will not be reused or need finishing.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the reference so that the next onCreate does not try to finish a destroyed instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

	/**
	 * Resume events are posted only after creation is done. During the first layout,
	 * afterFirstLayout raises activity_resume itself.
	 */
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null); 
        }
	@Override 
		protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
/**
 * Raises activity_resume later, but only if the same instance is still current. A pause or
 * recreation in between cancels it.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	/**
	 * Runs the _globals sub, which allocates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission. A grant result of 0 is reported as
 * true and any other value as false.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * True while an instance is between onResume and onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * A tap on the activity background shows the interstitial ad if it has loaded, and otherwise
 * starts loading it so that a later tap can show it.
 */
public static String _activity_click() throws Exception{
if (mostCurrent.interstitialAd.getReady()) { 
mostCurrent.interstitialAd.Show();
 }else {
mostCurrent.interstitialAd.LoadAd();
 };
anywheresoftware.b4a.keywords.Common.Log("Прикоснулся = ");
return "";
}
/**
 * Shows the splash image and logo, chooses the banner height, and on the first run loads all
 * images behind a progress dialog. It then builds the screen, adds ads when online and screenshots
 * are off, and starts the timer. A board is dealt here when not first time or offline. On a first
 * online run it is dealt by _jobdone instead.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _splashcanvas = null;
mostCurrent.splashView.Initialize(mostCurrent.activityBA,"fonRecord");
// The splash is sampled to the full screen size, 100%x by 100%y.
mostCurrent.splashView.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zastavka.jpg",mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)).getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent.splashView.getObject()),(int) (0),(int) (0),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.splashView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.splashView.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
// version label drawn onto the splash image
_splashcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_splashcanvas.Initialize((android.view.View)(mostCurrent.splashView.getObject()));
// Y = 100%y - (100%y - 100%x)/4 + 10%x. For 1080x1920 this is 1920 - 210 + 108 = 1818, which is
// under the logo that ends at 420 + 1080 = 1500.
_splashcanvas.DrawText(mostCurrent.activityBA,"Версия 3.2",mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),(float) (mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-((mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA))/2d/2)+mostCurrent.__c.PerXToCurrent((float) (10),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.Red,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
mostCurrent.splashView.Invalidate();
mostCurrent.logoView.Initialize(mostCurrent.activityBA,"Logo");
mostCurrent.logoView.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)).getObject());
// The logo is a 100%x square centered vertically. For 1080x1920 its top is (1920 - 1080)/2 = 420.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.logoView.getObject()),(int) (0),(int) (((mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA))/2d)),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.logoView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.logoView.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
// height of the banner strip at the top
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Screens under 6 inches get 32 dip in landscape and 50 dip in portrait, and larger screens get 90
// dip. At density 3, 50 dip is 150 px.
if (mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)>mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// Images are loaded only on the first creation, because the static bitmap arrays survive when the
// activity is recreated.
if (_firsttime) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Сейчас все загрузится"));
// The version request only starts a download here. Its answer arrives later in _jobdone.
if (_isonline()) { 
_fetchstoreversion("");
 };
_loadletterimages();
_loadbitmaps();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// _buildscreen needs the icons from _loadbitmaps and _topoffset, so it must follow both.
_buildscreen();
// The banner covers the top _topoffset pixels that _buildscreen left free.
if ((_screenshotenabled==0 && _isonline())) { 
mostCurrent.bannerAd.Initialize2(mostCurrent.activityBA,"BannerAd",_adunitid,mostCurrent.bannerAd.SIZE_SMART_BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent.bannerAd.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),_topoffset);
mostCurrent.bannerAd.LoadAd();
mostCurrent.interstitialAd.Initialize(mostCurrent.activityBA,"iad",_adunitid);
mostCurrent.interstitialAd.LoadAd();
 };
// The canvas is bound to the activity view after all views have been added.
mostCurrent.canvas.Initialize((android.view.View)(mostCurrent._activity.getObject()));
// The timer is created disabled. _play_click turns it on.
_gametimer.Initialize(processBA,"gametimer",(long) (200));
// Both conditions may hold, in which case the board is dealt twice in a row, each time freshly
// shuffled.
if (anywheresoftware.b4a.keywords.Common.Not(_firsttime)) { 
_restartboard();
 };
if (anywheresoftware.b4a.keywords.Common.Not(_isonline())) { 
_restartboard();
 };
return "";
}
/**
 * Back is routed by icon state. While idle with a card face open (stop showing the close icon), it
 * closes the card. While auto mode runs (play showing pause), it stops auto mode. It always
 * returns True, so the key is always consumed.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
// The bitmap comparison uses the very object cached in slot 10, which only _flipcard sets on the
// stop button.
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && _playing==0 && mostCurrent.stopButton.getBitmap().equals((android.graphics.Bitmap)(_uibitmaps[(int) (10)].getObject()))) { 
mostCurrent.stopButton.setBitmap(_uibitmaps[(int) (2)].getObject());
_knrek_click();
 };
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && _playing==1 && mostCurrent.playButton.getBitmap().equals((android.graphics.Bitmap)(_uibitmaps[(int) (9)].getObject()))) { 
_play_click();
 };
// Returning True means HandleKeyDelayed never finishes the activity on Back.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Stops the timer so that auto mode does not flip cards or play sounds while the activity is in
 * the background.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Each tick either advances auto mode or, once _playing is 0, switches the timer off, so the timer
 * does not keep firing in idle mode.
 */
public static String _gametimer_tick() throws Exception{
if (_playing==1) { 
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_advancegametimer();
 };
if (_playing==0) { 
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Allocates fresh view and ad wrappers for the new instance. Views from a previous instance are
 * not reused.
 */
public static String _globals() throws Exception{
mostCurrent.bannerAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent.interstitialAd = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_topoffset = (int) (0);
mostCurrent.canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Fifty letter holders cap the word length in _drawword.
_letterviewcount = (byte) (50);
mostCurrent.letterViews = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (_letterviewcount)];
{
int d0 = mostCurrent.letterViews.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent.letterViews[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent.spareCanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent.wordCanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent.logoView = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.frameView = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.splashView = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.druzamButton = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Ten wrappers are made so that the indices used by _layoutboard (0..5) always exist.
mostCurrent.cardButtons = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (10)];
{
int d0 = mostCurrent.cardButtons.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent.cardButtons[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
mostCurrent.playButton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.catalogButton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.extraView = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.spareView = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.wordStrip = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.bottomBar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.stopButton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.likeButton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.cardFaceView = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.globalCanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
/**
 * Starts loading the next interstitial as soon as one is closed, so that _activity_click can show
 * it later.
 */
public static String _iad_adclosed() throws Exception{
mostCurrent.interstitialAd.LoadAd();
return "";
}
/**
 * Shows a modal Yes/No dialog. Yes opens the store page for _apppackage, and any other answer does
 * nothing.
 */
public static String _promptupdate() throws Exception{
int _msgb_result = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_msgb_result = 0;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_msgb_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Необходимо обновить"),BA.ObjectToCharSequence("Добавленны новые карточки"),"Да","","Нет",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgb_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(android.content.Intent)(_pi.OpenBrowser("market://details?id="+_apppackage)));
 };
return "";
}

// online when mobile data is connected or a local IP address is assigned
public static boolean _isonline() throws Exception {
anywheresoftware.b4a.phone.Phone _ph = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _socket = null;
boolean _res = false;
_ph = new anywheresoftware.b4a.phone.Phone();
_socket = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_res = false;
// Either source is enough: connected mobile data, or a local IP address being present.
if (_ph.GetDataState().equals("CONNECTED")) { 
_res = anywheresoftware.b4a.keywords.Common.True;};
if (!_socket.GetMyIP().equals("")) { 
_res = anywheresoftware.b4a.keywords.Common.True;};
if (_res==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("Есть Интернет");};
if (anywheresoftware.b4a.keywords.Common.Not(_res)) { 
anywheresoftware.b4a.keywords.Common.Log("НЕТ Интернет");};
return _res;
}
/**
 * Callback for HTTP jobs that name this class as target. A successful "version" job has its page
 * checked. Every job is released and then the board is restarted, whether it succeeded or failed.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
if (_job._jobname.equals("version")) { 
_checkstoreversion(_job._getstring());
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error: "+_job._errormessage);
 };
// The board is restarted after the network answer, which is why the first online run deals no
// board in _activity_create.
_job._release();
_restartboard();
return "";
}
/**
 * Launches the app with the given package if the package manager returns a launch intent.
 * Otherwise it offers to install it via _promptinstallapp.
 */
public static String  _openorinstallapp(String _pack) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _launchintent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _phm = null;
_phm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_launchintent = _phm.GetApplicationIntent(_pack);
// An uninitialized intent means no launchable app with that package was found.
if (_launchintent.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_launchintent.getObject()));
 }else {
_promptinstallapp(_pack);
 };
return "";
}
/**
 * Idle: plays a voice clip. In auto mode: toggles _inordermode between 0 and 1 and shows icon slot
 * 15 for in-order or slot 16 for random.
 */
public static String  _kndruzam_click() throws Exception{
if (_playing==0) { 
_playsound("druzam.mp3");
 }else {
// Incrementing and wrapping at 2 flips the byte: 0 becomes 1, and 1 becomes 2, which resets to 0.
_inordermode = (byte) (_inordermode+1);
if (_inordermode>=2) { 
_inordermode = (byte) (0);};
if (_inordermode==1) { 
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (15)].getObject());
 };
if (_inordermode==0) { 
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (16)].getObject());
 };
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Only while idle, builds an ACTION_SEND text intent with the app title and store link and starts
 * it through a chooser.
 */
public static String  _kndruzam_longclick() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (_playing==0) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("text/*");
// The link is built from _apppackage, so both the text and the link follow whatever process
// globals hold.
_in.PutExtra(_in.EXTRA_TEXT,(Object)("Скачай "+_apptitle+""+" https://play.google.com/store/apps/details?id="+_apppackage+""));
_in.WrapAsIntentChooser("Choose");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
return "";
}
/**
 * Idle: plays a voice clip. In auto mode: advances _repeatcount through 1, 2, 3 and back to 1,
 * then shows the matching icon.
 */
public static String  _knkatalog_click() throws Exception{
if (_playing==0) { 
_playsound("katalog.mp3");
 }else {
// From 3, the increment gives 4, which the check maps back to 1.
_repeatcount = (byte) (_repeatcount+1);
if (_repeatcount>=4) { 
_repeatcount = (byte) (1);
 };
_updaterepeaticon();
 };
return "";
}
/**
 * Only while idle, opens the app named by _catalogpackage or offers to install it.
 */
public static String  _knkatalog_longclick() throws Exception{
if (_playing==0) { 
_openorinstallapp(_catalogpackage);
 };
return "";
}
/**
 * Handles a tap on board slot index while idle. An unrevealed, unclosed card has its back hidden
 * and becomes revealed, and its face is then shown and its sound played in the same call. Closed
 * cards do nothing beyond switching the stop icon.
 */
public static String  _flipcard(byte _index) throws Exception{
_selectedcard = _index;
if (_playing==0) { 
// The close icon marks that a card can be closed. _knstop_click and _activity_keypress test for
// it.
mostCurrent.stopButton.setBitmap(_uibitmaps[(int) (10)].getObject());
// The two checks run in sequence, so a fresh card passes the first and then the second.
if (_revealed[(int) (_index)]==0 && _closed[(int) (_index)]==0) { 
mostCurrent.cardButtons[(int) (_index)].setVisible(anywheresoftware.b4a.keywords.Common.False);
_revealed[(int) (_index)] = (byte) (1);
 };
// Only a revealed card that is not yet closed is shown.
if (_revealed[(int) (_index)]==1 && _closed[(int) (_index)]==0) { 
_currentcard = _index;
_showcardface(_cardids[(int) (_currentcard)]);
if (_showclosehint==0) { 
_playsound(""+BA.NumberToString(_cardids[(int) (_currentcard)])+"");
_waitmillis((long) (100));
 };
// On the first card shown, a hint clip follows the card sound after half a second and is then
// switched off.
if (_showclosehint==1) { 
_playsound(""+BA.NumberToString(_cardids[(int) (_currentcard)])+"");
_waitmillis((long) (500));
_showclosehint = (byte) (0);
_playsound("infovihodabolshoy.mp3");
_waitmillis((long) (100));
 };
 };
 };
return "";
}
/**
 * Plays a voice clip. The long click opens the store.
 */
public static String  _knlike_click() throws Exception{
_playsound("ocenka.mp3");
return "";
}
/**
 * Opens the store page for _apppackage and shows a toast.
 */
public static String  _knlike_longclick() throws Exception{
String _url = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_url = "";
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_url = "market://details?id="+_apppackage;
_intent.Initialize(_intent.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Пожалуйста, оцените это приложение. Спасибо!"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Closes the open card while idle. It plays a random click clip, marks the card closed and hides
 * the face views. When this was the last of the six cards, it plays a random ending clip and
 * resets the count to 6 so that _layoutboard deals again.
 */
public static String  _knrek_click() throws Exception{
anywheresoftware.b4a.objects.MediaPlayerWrapper _clickplayer = null;
// _currentcard must already be a valid slot (0..5). _flipcard sets it before the stop icon allows
// this path.
if (_playing==0 && _revealed[(int) (_currentcard)]==1 && _closed[(int) (_currentcard)]==0) { 
_remainingcards = (byte) (_remainingcards-1);
_clickplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_clickplayer.Initialize();
// _randomrange(0,5) gives 0..4, so one of the assets named "0" to "4" is played.
_clickplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),""+BA.NumberToString(_randomrange((double) (0),(double) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False))+"");
_clickplayer.setPosition((int) (0));
_clickplayer.Play();
// blocks until the sound has finished
while (_clickplayer.IsPlaying()) {
 }
;
_clickplayer.setLooping(anywheresoftware.b4a.keywords.Common.False);
_clickplayer.Release();
// Marking the card closed makes later taps on it ignored until the next deal.
_closed[(int) (_currentcard)] = (byte) (1);
mostCurrent.cardFaceView.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.bottomBar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.wordStrip.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.bottomBar.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With _remainingcards at 0, every card on the board has been closed.
if (_revealed[(int) (_currentcard)]==1 && _closed[(int) (_currentcard)]==1 && _remainingcards==0) { 
_endingplayer.Initialize();
// The ending clip is one of the assets "1" to "61", since _randomrange(1,62) returns 1..61.
_endingplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),""+BA.NumberToString(_randomrange((double) (1),(double) (62),(int) (0),anywheresoftware.b4a.keywords.Common.False))+"");
_endingplayer.setPosition((int) (0));
_endingplayer.Play();
while (_endingplayer.IsPlaying()) {
 }
;
_endingplayer.Release();
// Setting 6 makes the next _layoutboard reshuffle, reset the flags and show all cards again.
_remainingcards = (byte) (6);
_pendingaction = (byte) (0);
_layoutboard();
 };
// Accepts card taps again.
_pendingaction = (byte) (0);
};
// Restacks the views. When _remainingcards is 6 at this point it also deals a new board.
_layoutboard();
return "";
}
/**
 * Each of the six card buttons forwards its own slot index to _flipcard, but only while no action
 * is pending.
 */
public static String  _knsmex0_click() throws Exception{
if (_pendingaction==0) { 
_flipcard((byte) (0));
 };
return "";
}
public static String  _knsmex1_click() throws Exception{
if (_pendingaction==0) { 
_flipcard((byte) (1));
 };
return "";
}
public static String  _knsmex2_click() throws Exception{
if (_pendingaction==0) { 
_flipcard((byte) (2));
 };
return "";
}
public static String  _knsmex3_click() throws Exception{
if (_pendingaction==0) { 
_flipcard((byte) (3));
 };
return "";
}
public static String  _knsmex4_click() throws Exception{
if (_pendingaction==0) { 
_flipcard((byte) (4));
 };
return "";
}
public static String  _knsmex5_click() throws Exception{
if (_pendingaction==0) { 
_flipcard((byte) (5));
 };
return "";
}
/**
 * Tapping the big face view replays the sound of the last selected card while idle.
 */
public static String  _knsmexbig_click() throws Exception{
if (_playing==0) { 
_playsound(""+BA.NumberToString(_cardids[(int) (_selectedcard)])+"");
_waitmillis((long) (100));
 };
return "";
}
/**
 * With the stop icon shown, this plays a clip. With the close icon shown while idle, it turns back
 * to the stop icon and closes the open card.
 */
public static String  _knstop_click() throws Exception{
// The bitmap object identity tells the two modes apart, since each mode sets its own cached icon.
if ((mostCurrent.stopButton.getBitmap().equals((android.graphics.Bitmap)(_uibitmaps[(int) (2)].getObject())))) { 
_playsound("vihod.mp3");
 };
// The icon is switched before _knrek_click, so a second tap during the blocking close sounds plays
// the stop clip.
if (_playing==0 && mostCurrent.stopButton.getBitmap().equals((android.graphics.Bitmap)(_uibitmaps[(int) (10)].getObject()))) { 
mostCurrent.stopButton.setBitmap(_uibitmaps[(int) (2)].getObject());
_knrek_click();
 };
return "";
}
/**
 * Only in stop-icon mode, plays a goodbye clip and then ends the activity and the application.
 */
public static String  _knstop_longclick() throws Exception{
if ((mostCurrent.stopButton.getBitmap().equals((android.graphics.Bitmap)(_uibitmaps[(int) (2)].getObject())))) { 
_playsound("dosvidaniya.mp3");
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
_voiceplayer.Stop();
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Loads the card pictures "0.jpg" to "11.jpg" at 100%x, the frame at 100%x, and the icons at 20%x
 * into fixed _uibitmaps slots: 1 frame, 2 stop, 3 play, 4 druzam, 5 katalog, 6 like, 7 background,
 * 8 strip, 9 pause, 10 close, 12 to 14 repeat counts 1 to 3, and 15/16 the in-order and random
 * icons.
 */
public static String  _loadbitmaps() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_cardcount-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1);_i = ((int)(0 + _i + step1))  ) {
// The asset name is the card id itself, so card ids, bitmaps and sound names share one index.
_cardbitmaps[_i] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),""+BA.NumberToString(_i)+".jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.Log(""+BA.NumberToString(_i)+".jpg");
 }
};
_uibitmaps[(int) (1)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ramka.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
_uibitmaps[(int) (2)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (3)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pley.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (4)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"druzam.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (5)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"katalog.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (6)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"like.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (7)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fon.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (8)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"polosa.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (9)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pause.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (10)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zakryt.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (12)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"r1.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (13)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"r2.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (14)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"r3.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (15)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_uibitmaps[(int) (16)] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s3.png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
return "";
}
// loads one image per character code used in the card words
public static String  _loadletterimages() throws Exception{
// For each card word, loads "<code>.png" for each character into _letterbitmaps at that code. A
// letter that repeats is loaded again over the same slot.
byte _i = 0;
byte _j = 0;
int _code = 0;
{
final int step3 = 1;
final byte limit3 = (byte) (_cardcount-1);
_i = (byte) (0) ;
for (;_i <= limit3 ;_i = (byte) (0 + _i + step3) ) {
anywheresoftware.b4a.keywords.Common.Log("ПодписьРусская("+BA.NumberToString(_i)+") ="+_cardwords[(int) (_i)]);
{
final int step6 = 1;
// The byte counters limit words to 127 characters here, which is more than the 50 that _drawword
// can hold.
final byte limit6 = (byte) (_cardwords[(int) (_i)].length()-1);
_j = (byte) (0) ;
for (;_j <= limit6 ;_j = (byte) (0 + _j + step6) ) {
anywheresoftware.b4a.keywords.Common.Log(""+BA.ObjectToString(_cardwords[(int) (_i)].charAt((int) (_j))));
_code = anywheresoftware.b4a.keywords.Common.Asc(_cardwords[(int) (_i)].charAt((int) (_j)));
anywheresoftware.b4a.keywords.Common.Log(""+BA.NumberToString(_code));
// Letters are sampled at 20%x, which matches the height _drawword scales them to.
_letterbitmaps[_code] = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),""+BA.NumberToString(_code)+".png",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
 }
};
 }
};
return "";
}
/**
 * Lays out the background, the five top buttons at 0, 20, 40, 60 and 80 %x, the 2x3 card grid, the
 * frame, the word strip, the face view and the bottom strip. It also resets _shuffledorder to
 * 0..11. The face views start hidden until _showcardface shows them.
 */
public static String  _buildscreen() throws Exception{
int _i = 0;
int _cardsize = 0;
int _gap = 0;
{
final int step1 = 1;
final int limit1 = (int) (_cardcount-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1);_i = ((int)(0 + _i + step1))  ) {
// This identity order is the permutation that _shuffle later mixes.
_shuffledorder[_i] = (byte) (_i);
 }
};
// The same wrapper as the splash is reinitialized with the background icon and moved below the
// banner.
mostCurrent.splashView.Initialize(mostCurrent.activityBA,"fonRecord");
mostCurrent.splashView.setBitmap(_uibitmaps[(int) (7)].getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent.splashView.getObject()),(int) (0),_topoffset,mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.splashView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Each button's event prefix picks its handler, for example "KnStop" reaches _knstop_click.
mostCurrent.stopButton.Initialize(mostCurrent.activityBA,"KnStop");
mostCurrent.stopButton.setBitmap(_uibitmaps[(int) (2)].getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent.stopButton.getObject()),(int) (0),_topoffset,mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent.stopButton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.playButton.Initialize(mostCurrent.activityBA,"Play");
mostCurrent.playButton.setBitmap(_uibitmaps[(int) (3)].getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent.playButton.getObject()),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA),_topoffset,mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent.playButton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The druzam icon reflects the current mode when the screen is rebuilt during auto mode.
mostCurrent.druzamButton.Initialize(mostCurrent.activityBA,"KnDruzam");
if (_playing==0) { 
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (4)].getObject());};
if (_playing==1) { 
if ((_inordermode==1)) { 
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (15)].getObject());};
if ((_inordermode==0)) { 
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (16)].getObject());};
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent.druzamButton.getObject()),mostCurrent.__c.PerXToCurrent((float) (40),mostCurrent.activityBA),_topoffset,mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent.druzamButton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.catalogButton.Initialize(mostCurrent.activityBA,"KnKatalog");
mostCurrent.catalogButton.setBitmap(_uibitmaps[(int) (5)].getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent.catalogButton.getObject()),mostCurrent.__c.PerXToCurrent((float) (60),mostCurrent.activityBA),_topoffset,mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent.catalogButton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.likeButton.Initialize(mostCurrent.activityBA,"KnLike");
mostCurrent.likeButton.setBitmap(_uibitmaps[(int) (6)].getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent.likeButton.getObject()),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),_topoffset,mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent.likeButton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// three rows of two square cards below the button bar, with equal horizontal gaps
_cardsize = (int) ((mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-_topoffset-mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA))/3d);
// Example for 1080x1920 with _topoffset 150: card = (1920 - 150 - 216)/3 = 518, and gap = (1080 -
// 1036)/3 = 14, so the columns start at x = 14 and 546.
_gap = (int) ((mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cardsize*2)/3d);
mostCurrent.cardButtons[(int) (0)].Initialize(mostCurrent.activityBA,"KnSmex0");
// Rows start at _topoffset + 20%x (366 in the example) and step down by _cardsize to 884 and 1402.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.cardButtons[(int) (0)].getObject()),_gap,_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),_cardsize,_cardsize);
mostCurrent.cardButtons[(int) (0)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardButtons[(int) (0)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.cardButtons[(int) (1)].Initialize(mostCurrent.activityBA,"KnSmex1");
mostCurrent._activity.AddView((android.view.View)(mostCurrent.cardButtons[(int) (1)].getObject()),_gap+_cardsize+_gap,_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),_cardsize,_cardsize);
mostCurrent.cardButtons[(int) (1)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardButtons[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.cardButtons[(int) (2)].Initialize(mostCurrent.activityBA,"KnSmex2");
mostCurrent._activity.AddView((android.view.View)(mostCurrent.cardButtons[(int) (2)].getObject()),_gap,_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)+_cardsize,_cardsize,_cardsize);
mostCurrent.cardButtons[(int) (2)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardButtons[(int) (2)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.cardButtons[(int) (3)].Initialize(mostCurrent.activityBA,"KnSmex3");
mostCurrent._activity.AddView((android.view.View)(mostCurrent.cardButtons[(int) (3)].getObject()),_gap+_cardsize+_gap,_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)+_cardsize,_cardsize,_cardsize);
mostCurrent.cardButtons[(int) (3)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardButtons[(int) (3)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.cardButtons[(int) (4)].Initialize(mostCurrent.activityBA,"KnSmex4");
mostCurrent._activity.AddView((android.view.View)(mostCurrent.cardButtons[(int) (4)].getObject()),_gap,_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)+_cardsize*2,_cardsize,_cardsize);
mostCurrent.cardButtons[(int) (4)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardButtons[(int) (4)].setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.cardButtons[(int) (5)].Initialize(mostCurrent.activityBA,"KnSmex5");
// gap + (gap + cardsize) gives the same x as the other right-hand cards.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.cardButtons[(int) (5)].getObject()),_gap+(_gap+_cardsize),_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)+_cardsize*2,_cardsize,_cardsize);
mostCurrent.cardButtons[(int) (5)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardButtons[(int) (5)].setVisible(anywheresoftware.b4a.keywords.Common.True);
// The frame spans the width from below the button bar and covers the grid when brought to the
// front.
mostCurrent.frameView.Initialize(mostCurrent.activityBA,"fonRecord");
mostCurrent.frameView.setBitmap(_uibitmaps[(int) (1)].getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent.frameView.getObject()),(int) (0),_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.frameView.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.frameView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.wordStrip.Initialize(mostCurrent.activityBA,"ZagVerh");
mostCurrent.wordStrip.setBitmap(_uibitmaps[(int) (8)].getObject());
mostCurrent.wordStrip.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The strip starts below the button bar. _drawword paints onto it through wordCanvas.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.wordStrip.getObject()),(int) (0),_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent.wordStrip.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.wordStrip.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The face is a full-width square unless the space below the strip is shorter. Example: 1920 -
// (150 + 648) = 1122 is at least 1080, so the face stays 1080.
_cardfacesize = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
// On wide or short screens the face shrinks to the remaining height, keeping its bottom on the
// screen edge.
if (mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA))<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_cardfacesize = (int) (mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)));
 };
mostCurrent.cardFaceView.Initialize(mostCurrent.activityBA,"KnSmexBig");
mostCurrent._activity.AddView((android.view.View)(mostCurrent.cardFaceView.getObject()),(int) (((mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cardfacesize)/2d)),(int) (_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)),_cardfacesize,_cardfacesize);
mostCurrent.cardFaceView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardFaceView.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.bottomBar.Initialize(mostCurrent.activityBA,"ZagNiz");
mostCurrent.bottomBar.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Fills what is left under the face. In the example, 1920 - (150 + 648 + 1080) = 42.
_bottombarheight = (int) (mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)+_cardfacesize));
anywheresoftware.b4a.keywords.Common.Log("ВысотаЗаглушкиСНИЗУ ="+BA.NumberToString(_bottombarheight));
mostCurrent._activity.AddView((android.view.View)(mostCurrent.bottomBar.getObject()),(int) (0),_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)+_cardfacesize,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bottombarheight);
mostCurrent.bottomBar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.bottomBar.setVisible(anywheresoftware.b4a.keywords.Common.False);
// wordCanvas must be bound after the strip exists, and _drawword draws through it.
mostCurrent.wordCanvas.Initialize((android.view.View)(mostCurrent.wordStrip.getObject()));
return "";
}
/**
 * Toggles auto mode. Starting it swaps the play icon for pause and enables the timer. Stopping it
 * restores every icon, disables the timer and deals a new board. The very first start only plays a
 * hint clip and returns, so a second tap is needed.
 */
public static String  _play_click() throws Exception{
if (_playing==0) { 
// The return leaves _playing at 0, so the hint tap does not start the timer.
if (_showautomodehint==1) { 
_playsound("infoautorezhim.mp3");
_showautomodehint = (byte) (0);
_waitmillis((long) (500));
return "";
}
// Set before the timer starts so that the first tick advances instead of disabling the timer.
_playing = (byte) (1);
mostCurrent.playButton.setBitmap(_uibitmaps[(int) (9)].getObject());
mostCurrent.likeButton.setBitmap(_uibitmaps[(int) (6)].getObject());
mostCurrent.stopButton.setBitmap(_uibitmaps[(int) (2)].getObject());
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_updaterepeaticon();
 }else {
// Resetting to 6 makes _layoutboard reshuffle and show all six card backs again.
_playing = (byte) (0);
mostCurrent.playButton.setBitmap(_uibitmaps[(int) (3)].getObject());
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (4)].getObject());
mostCurrent.catalogButton.setBitmap(_uibitmaps[(int) (5)].getObject());
mostCurrent.likeButton.setBitmap(_uibitmaps[(int) (6)].getObject());
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_remainingcards = (byte) (6);
_layoutboard();
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * One auto-mode step: with the timer paused, it may play an extra clip, then picks a card id,
 * shows its face, and plays its sound _repeatcount times half a second apart. The timer is
 * re-enabled at the end, so ticks cannot pile up during the blocking sounds.
 */
public static String  _advancegametimer() throws Exception{
int _candidateid = 0;
byte _lastid = 0;
byte _loopend = 0;
// The step blocks for up to several seconds, so the timer is stopped first.
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("ВЫЫЫЫключаем таймер");
// From the reset value of 10, every tenth step plays a random clip from "1" to "61".
_ticksuntilsound = (byte) (_ticksuntilsound-1);
if (_ticksuntilsound==0) { 
_playsound(""+BA.NumberToString(_randomrange((double) (1),(double) (62),(int) (0),anywheresoftware.b4a.keywords.Common.False))+"");
_ticksuntilsound = (byte) (10);
 };
if (_inordermode==1) { 
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (15)].getObject());};
if (_inordermode==0) { 
mostCurrent.druzamButton.setBitmap(_uibitmaps[(int) (16)].getObject());};
// Remembering the old first entry lets the next pick avoid showing the same card twice in a row.
_lastid = _shuffledorder[(int) (0)];
// Passing 2 swaps positions 2, 1 and 0 with random positions, which is enough to change entry 0.
_shuffle(_shuffledorder,(byte) (2));
_candidateid = _shuffledorder[(int) (0)];
// reshuffle once if the same card came up again
if (_lastid==_shuffledorder[(int) (0)]) { 
// The second try is not checked, so a repeat is less likely but still possible.
_shuffle(_shuffledorder,(byte) (3));
_candidateid = _shuffledorder[(int) (0)];
 };
// sequential mode: walk through the cards in order
if (_inordermode==1) { 
// In sequential mode the shuffle result is overridden, and ids run 0, 1, ..., 11, 0.
_candidateid = _cycleindex;
_cycleindex = (byte) (_cycleindex+1);
if ((_cycleindex==_cardcount)) { 
_cycleindex = (byte) (0);};
 };
anywheresoftware.b4a.keywords.Common.Log("СлучайныйНомер ="+BA.NumberToString(_candidateid));
anywheresoftware.b4a.keywords.Common.Log(""+BA.NumberToString(_cycleindex));
_showcardface(_candidateid);
// A local copy of the count is used, so a change made by _knkatalog_click during the sounds takes
// effect from the next step.
_loopend = _repeatcount;
_loopindex = (byte) (1);
while (_loopindex <= _loopend) {
_playsound(""+BA.NumberToString(_candidateid)+"");
_waitmillis((long) (500));
_loopindex = (byte) (_loopindex + 1);
}
;
// Re-enabling last means the next tick comes at least 200 ms after this step ends.
_gametimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Log("Включаем таймер");
return "";
}
public static String  _donothing() throws Exception{
return "";
}
/**
 * Shows card id: brings the frame, word strip, face picture and bottom strip to the front in that
 * order, paints the word, then waits briefly and may take a screenshot. id must be below
 * _cardcount, because both _cardbitmaps and _cardwords are indexed by it.
 */
public static String  _showcardface(int _id) throws Exception{
// The frame is repositioned each time so that it covers the grid under the face views.
mostCurrent.frameView.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),(int) (_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.frameView.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.frameView.BringToFront();
mostCurrent.wordStrip.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),(int) (_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)));
mostCurrent.wordStrip.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.wordStrip.BringToFront();
// The face takes the card picture by id, not by board slot.
mostCurrent.cardFaceView.setBitmap(_cardbitmaps[_id].getObject());
mostCurrent.cardFaceView.SetLayout((int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cardfacesize)/2d)),(int) (_topoffset+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)),(int) (_cardfacesize),(int) (_cardfacesize));
mostCurrent.cardFaceView.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.cardFaceView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardFaceView.BringToFront();
mostCurrent.bottomBar.setBitmap(_uibitmaps[(int) (8)].getObject());
mostCurrent.bottomBar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.bottomBar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.bottomBar.BringToFront();
// Letters are drawn 20%x down inside the strip, below the background it repaints.
_drawword(_cardwords[_id],anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.DoEvents();
_waitmillis((long) (100));
// Returns at once unless _screenshotenabled is nonzero.
_takescreenshot();
return "";
}
/**
 * During auto mode the catalog button shows icon slot 12, 13 or 14 for a repeat count of 1, 2 or
 * 3. When idle it is left unchanged.
 */
public static String  _updaterepeaticon() throws Exception{
if (_playing==1) { 
if (_repeatcount==1) { 
mostCurrent.catalogButton.setBitmap(_uibitmaps[(int) (12)].getObject());};
if (_repeatcount==2) { 
mostCurrent.catalogButton.setBitmap(_uibitmaps[(int) (13)].getObject());};
if (_repeatcount==3) { 
mostCurrent.catalogButton.setBitmap(_uibitmaps[(int) (14)].getObject());};
anywheresoftware.b4a.keywords.Common.Log("КоличествоПовторовпоказов = "+BA.NumberToString(_repeatcount));
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
// draws the word letter by letter onto the word strip, scaled to fit 20%x height and 100%x width
public static String  _drawword(String _w,int _y) throws Exception{
// A scale of 1 means no shrink. It stays 1 unless the word is wider than the screen.
float _widthscale = 1.0f;
float _textscale = 0f;
int[] _width = null;
int[] _height = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper[] _r = null;
byte _i1 = 0;
int _code = 0;
int _totalwidth = 0;
int _maxtextheight = 0;
int _sx = 0;
// All per-letter arrays are sized to the word, and the letter views are capped at 50, so longer
// words cannot be drawn.
_height = new int[_w.length()];
_width = new int[_w.length()];
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper[_w.length()];
{
int d0 = _r.length;
for (int i0 = 0;i0 < d0;i0++) {
_r[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
}
}
;
anywheresoftware.b4a.keywords.Common.Log(""+_w);
{
final byte limit4 = (byte) (_w.length()-1);
_i1 = (byte) (0) ;
for (;_i1 <= limit4 ;_i1 = (byte) (0 + _i1 + 1) ) {
anywheresoftware.b4a.keywords.Common.Log(""+BA.ObjectToString(_w.charAt(_i1)));
anywheresoftware.b4a.keywords.Common.Log(""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(_w.charAt(_i1))));
_code = anywheresoftware.b4a.keywords.Common.Asc(_w.charAt(_i1));
anywheresoftware.b4a.keywords.Common.Log("Длина слова "+BA.NumberToString(_w.length()));
// The natural letter sizes are summed to get the total width and the tallest height before any
// scaling.
_width[_i1] = _letterbitmaps[_code].getWidth();
_height[_i1] = _letterbitmaps[_code].getHeight();
anywheresoftware.b4a.keywords.Common.Log("Номер в слове"+BA.NumberToString(_i1)+""+BA.ObjectToString(_w.charAt(_i1))+" "+BA.ObjectToString(_letterbitmaps[_code])+" Ширина "+BA.NumberToString(_width[_i1])+" Высота "+BA.NumberToString(_height[_i1]));
_totalwidth = (int) (_totalwidth+_width[_i1]);
_maxtextheight = _maxtextheight < _height[_i1] ? _height[_i1] : _maxtextheight;
anywheresoftware.b4a.keywords.Common.Log(" ОбщаяШиринаСлова "+BA.NumberToString(_totalwidth));
// The holder keeps the letter bitmap so that the drawing loop can read it back.
mostCurrent.letterViews[_i1].Initialize(mostCurrent.activityBA,"");
mostCurrent.letterViews[_i1].setBitmap(_letterbitmaps[_code].getObject());
mostCurrent.letterViews[_i1].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.letterViews[_i1].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
// Letters taller than 20%x are shrunk to that height. Example: 300 px letters with 20%x = 216 give
// a scale of about 1.389.
if (_maxtextheight>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)) { 
_textscale = (float) ((double)_maxtextheight/anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
_maxtextheight = (int) ((double)_maxtextheight/_textscale);
 }else {
_textscale = (float) (1);
 };
// The width is always divided by the text scale, which is 1 when no shrink was needed.
_totalwidth = (int) ((double)_totalwidth/_textscale);
// A second shrink fits the width to the screen. In the example five letters give 1500/1.389 =
// 1080, which is not over 1080, so this scale stays 1.
if (_totalwidth>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_widthscale = (float) ((double)_totalwidth/anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_maxtextheight = (int) ((double)_maxtextheight/_widthscale);
_totalwidth = (int) ((double)_totalwidth/_widthscale);
 };
// Centers the word. In the example (1080 - 1080)/2 = 0.
_sx = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_totalwidth)/2d);
// Repainting the strip background from y down clears the previous word before the new letters are
// drawn.
_r[(int) (0)].Initialize((int) (0),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.wordCanvas.DrawBitmap(_uibitmaps[(int) (8)].getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r[(int) (0)].getObject()));
{
final byte limit22 = (byte) (_w.length()-1);
_i1 = (byte) (0) ;
for (;_i1 <= limit22 ;_i1 = (byte) (0 + _i1 + 1) ) {
// Each letter gets both scales. Example: 300/1/1.389 = 216 px square, so five letters fill 1080
// px.
_width[_i1] = (int) ((double)_width[_i1]/_widthscale/_textscale);
_height[_i1] = (int) ((double)_height[_i1]/_widthscale/_textscale);
_r[_i1].Initialize(_sx,_y,_width[_i1]+_sx,_height[_i1]+_y);
mostCurrent.wordCanvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent.letterViews[_i1].getBitmap()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r[_i1].getObject()));
// Letters are placed edge to edge from left to right.
_sx = (int) (_sx+_width[_i1]);
 }
};
return "";
}
/**
 * Runs the helper service's globals and then this class's globals, only once per process. A
 * checked exception from either is rethrown unchecked.
 */
public static void  initializeProcessGlobals() {
 
    // The flag is set before the calls, so a failure is not retried on the next creation.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
_screenshotenabled = (byte) (0);
// Twelve cards, matching the twelve words below and the "0.jpg" to "11.jpg" assets.
_cardcount = (byte) (12);
_cycleindex = (byte) (0);
_apppackage = BA.__b (new byte[] {},886032);
_catalogpackage = BA.__b (new byte[] {},161540);
_apptitle = BA.__b (new byte[] {},81046);
_adunitid = BA.__b (new byte[] {},111007);
// The sized and filled array is replaced a few lines below by the literal word list.
_cardwords = new String[(int) (_cardcount)];
java.util.Arrays.fill(_cardwords,"");
_cardlabels = new String[(int) (_cardcount)];
java.util.Arrays.fill(_cardlabels,"");
// Index i is the word for card id i. Every character must have a "<code>.png" asset for
// _loadletterimages.
_cardwords = new String[]{"кот","собака","корова","утка","коза","овца","свинья","лошадь","петух","гусь","лев","волк"};
_inordermode = (byte) (1);
// 1110 slots, so letter codes from 0 to 1109 can be stored.
_bitmapcount = (int) (74*15);
_letterbitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[_bitmapcount];
{
int d0 = _letterbitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
_letterbitmaps[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
_soundbusy = (byte) (0);
_playing = (byte) (0);
_gametimer = new anywheresoftware.b4a.objects.Timer();
_voiceplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_musicplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_endingplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_cardbitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (_cardcount)];
{
int d0 = _cardbitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
_cardbitmaps[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
_uibitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (20)];
{
int d0 = _uibitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
_uibitmaps[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
// 150 slots are allocated, while _layoutboard writes only the first six.
_cardids = new int[(int) (150)];
_remainingcards = (byte) (6);
_ticksuntilsound = (byte) (10);
// Six entries, one per board slot, reset on each deal.
_revealed = new byte[(int) (6)];
_closed = new byte[(int) (6)];
// Starts outside 0..5 until the first tapped card sets it.
_currentcard = (byte) (7);
_pendingaction = (byte) (0);
_flipstage = (byte) (3);
_automode = (byte) (1);
// Auto mode starts by playing each card once.
_repeatcount = (byte) (1);
// Left as zeros until _buildscreen writes 0..11.
_shuffledorder = new byte[(int) (_cardcount)];
_selectedcard = (byte) (0);
_cardrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cardfacesize = (int) (0);
_bottombarheight = (int) (0);
_loopindex = (byte) (0);
_introdone = (byte) (0);
// All hint flags start at 1 so that each hint plays once per process.
_showhint = (byte) (1);
_showclosehint = (byte) (1);
_showautomodehint = (byte) (1);
_hintshown = (byte) (1);
return "";
}
// random whole number in [min, max) plus an optional fraction with the given number of digits;
// with ignoreZero a zero result is drawn again
public static double  _randomrange(double _min,double _max,int _digits,boolean _ignorezero) throws Exception{
// Returns a random whole number from min (inclusive) to max (exclusive), plus a random fraction
// with the given number of decimal digits. Bounds are rounded and swapped when reversed. Example:
// (1, 62, 0, false) yields 1..61.
double _lmin = 0;
double _lmax = 0;
double _frac = 0;
double _res = 0;
// Rounding first means (0.4, 5.6) works as (0, 6).
_min = anywheresoftware.b4a.keywords.Common.Round(_min);
_max = anywheresoftware.b4a.keywords.Common.Round(_max);
_frac = 0;
if (_digits>0) { 
// For 2 digits this is Rnd(0,100)/100, which gives 0.00 to 0.99 in steps of 0.01.
_frac = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (anywheresoftware.b4a.keywords.Common.Power(10,_digits)))/(double)anywheresoftware.b4a.keywords.Common.Power(10,_digits);
 };
// Equal bounds return the bound itself without any fraction.
if (_min==_max) { 
return _min;};
if (_min>_max) { 
_lmin = _max;
_lmax = _min;
 }else {
_lmin = _min;
_lmax = _max;
 };
// Rnd excludes its upper bound, so the whole part runs from lmin to lmax - 1.
_res = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_lmax-_lmin))+_lmin+_frac;
// When zero must be avoided, the draw repeats until it is nonzero. Called by _shuffle as (0, 12,
// 0, false), it may return 0.
if (_res==0 && _ignorezero) { 
return _randomrange(_lmin,_lmax,_digits,_ignorezero);}
return _res;
}
/**
 * Starts an HTTP GET of the store details page as a job named "version" with this class as target,
 * so the answer arrives in _jobdone. Only one parameter pair is sent, built from the argument.
 */
public static String  _fetchstoreversion(String _version) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job name is what _jobdone matches to route the page to _checkstoreversion.
_j._initialize(processBA,"version",main.getObject());
_j._download2("https://play.google.com/store/apps/details",new String[]{"",_version});
return "";
}
/**
 * Deals a new board when _remainingcards is 6: it reshuffles, clears the revealed and closed
 * flags, and shows six card backs. It always restacks the button bar and cards above the
 * background, plays the first-deal hint once, and may take a screenshot.
 */
public static String  _layoutboard() throws Exception{
byte _i = 0;
// Any other count keeps the current deal and only restacks the views.
if (_remainingcards==6) { 
_shuffle(_shuffledorder,(byte) (6));
{
final int step3 = 1;
final int limit3 = (int) (5);
_i = (byte) (0) ;
for (;_i <= limit3 ;_i = (byte) (0 + _i + step3) ) {
_revealed[(int) (_i)] = (byte) (0);
_closed[(int) (_i)] = (byte) (0);
// The first six entries of the permutation become the board, so the six dealt card ids are always
// distinct.
_cardids[(int) (_i)] = _shuffledorder[(int) (_i)];
mostCurrent.cardButtons[(int) (_i)].setBitmap(_cardbitmaps[_shuffledorder[(int) (_i)]].getObject());
mostCurrent.cardButtons[(int) (_i)].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.cardButtons[(int) (_i)].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
// The order of the BringToFront calls sets the stacking: background first, then the buttons, with
// the cards on top.
mostCurrent.splashView.BringToFront();
mostCurrent.stopButton.BringToFront();
mostCurrent.playButton.BringToFront();
mostCurrent.druzamButton.BringToFront();
mostCurrent.catalogButton.BringToFront();
mostCurrent.likeButton.BringToFront();
{
final int step10 = 1;
final int limit10 = (int) (5);
_i = (byte) (0) ;
for (;_i <= limit10 ;_i = (byte) (0 + _i + step10) ) {
mostCurrent.cardButtons[(int) (_i)].BringToFront();
 }
};
// The hint plays only on the first deal of the process.
if (_showhint==1) { 
_playsound("nazhminamal.mp3");
_showhint = (byte) (0);
_waitmillis((long) (100));
 };
_takescreenshot();
return "";
}
// swaps each element from index n down to 0 with a random element
public static String  _shuffle(byte[] _arr,byte _n) throws Exception{
// Walks i from n down to 0 and swaps each entry with one at a random index from 0 to _cardcount -
// 1. Because only swaps happen, the array stays a permutation. n must be below the array length.
int _i = 0;
int _randindex = 0;
byte _tmp = 0;
{
final int step2 = -1;
final int limit2 = (int) (0);
_i = _n ;
for (;_i >= limit2 ;_i = (0 + _i + step2) ) {
// The random index covers the whole array, so positions above n can also move.
_randindex = (int) (_randomrange(0,_cardcount,(int) (0),anywheresoftware.b4a.keywords.Common.False));
_tmp = _arr[_randindex];
_arr[_randindex] = _arr[_i];
_arr[_i] = _tmp;
 }
};
return "";
}
// busy-waits for the given time, at most one second
public static String  _waitmillis(long _ms) throws Exception{
// Busy-waits on the UI thread until the clock passes start + ms, with the wait capped at one
// second.
long _start = 0L;
// Example: a request of 1500 ms waits 1000 ms.
if (_ms>1000) { 
_ms = (long) (1000);};
_start = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The loop ends once now exceeds start + ms, so a request of 100 ms waits just over 100 ms.
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<=_start+_ms) {
 }
;
return "";
}
/**
 * While auto mode runs, this clears _playing and the hint flag and calls _play_click, which sees 0
 * and starts auto mode again without the hint. While idle, it resets the count to 6 and deals a
 * new board.
 */
public static String  _restartboard() throws Exception{
if (_playing==1) { 
_playing = (byte) (0);
_showautomodehint = (byte) (0);
_play_click();
 };
// After a restart from auto mode _playing is 1 again, so this branch is skipped.
if (_playing==0) { 
_remainingcards = (byte) (6);
_layoutboard();
 };
return "";
}
/**
 * Only when _screenshotenabled is nonzero, draws the activity into a bitmap the size of the
 * activity through reflection and writes it as JPEG at quality 95 to external storage, named by
 * the current date, then shows a toast.
 */
public static String  _takescreenshot() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _activityr = null;
anywheresoftware.b4a.agraham.reflection.Reflection _canvasr = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _screencanvas = null;
String _imagename = "";
Object[] _args = null;
String[] _types = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
if (_screenshotenabled!=0) { 
anywheresoftware.b4a.keywords.Common.Log("TakeScreenshot activated");
_activityr = new anywheresoftware.b4a.agraham.reflection.Reflection();
_canvasr = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_screencanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("");
_imagename = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_activityr.Target = (Object)(_activityr.GetActivityBA(processBA));
_activityr.Target = _activityr.GetField("");
// The bitmap matches the activity's current width and height, so the drawn views map one to one.
_bmp.InitializeMutable(mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_screencanvas.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_args = new Object[(int) (1)];
{
int d0 = _args.length;
for (int i0 = 0;i0 < d0;i0++) {
_args[i0] = new Object();
}
}
;
_types = new String[(int) (1)];
java.util.Arrays.fill(_types,"");
_canvasr.Target = (Object)(_screencanvas);
_canvasr.Target = _canvasr.GetField("canvas");
_args[(int) (0)] = _canvasr.Target;
_types[(int) (0)] = "android.graphics.Canvas";
// Reflection calls draw with the canvas taken from the wrapper's private field, and its single
// argument type is given as a string.
_activityr.RunMethod4("draw",_args,_types);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_imagename+".jpg",anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (95),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Screenshot Captured"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _hideletterviews() throws Exception{
byte _i = 0;
{
final int step2 = 1;
final byte limit2 = (byte) (_letterviewcount-1);
_i = (byte) (0) ;
for (;_i <= limit2 ;_i = (byte) (0 + _i + step2) ) {
mostCurrent.letterViews[_i].Initialize(mostCurrent.activityBA,"");
// Each holder is reset to the image stored for code 32, hidden, added at zero size and sent behind
// all other views.
mostCurrent.letterViews[_i].setBitmap(_letterbitmaps[(int) (32)].getObject());
mostCurrent.letterViews[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent.letterViews[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent.letterViews[_i].getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent.letterViews[_i].SendToBack();
 }
};
return "";
}
/**
 * Plays a clip, then shows a modal Yes/No dialog. Yes opens the store page for the given package.
 */
public static String  _promptinstallapp(String _pack) throws Exception{
int _msgb_result = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_msgb_result = 0;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_playsound("netigri.mp3");
_msgb_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Необходима установка."),BA.ObjectToCharSequence("Новые карточки"),"Да","","Нет",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgb_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(android.content.Intent)(_pi.OpenBrowser("market://details?id="+_pack)));
 };
return "";
}
/**
 * Finds the version text in the store page with a regex and compares it with the installed version
 * name of _apppackage as decimal numbers. A newer store version prompts an update. Both strings
 * must parse as doubles, or parseDouble throws.
 */
public static String  _checkstoreversion(String _html) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _installedversion = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _storeversion = "";
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_installedversion = _pm.GetVersionName(_apppackage);
// Group 1 captures the text between the softwareVersion marker and the next closing div.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("softwareVersion\\\">([^<]+)</div>",_html);
if (_m.Find()) { 
anywheresoftware.b4a.keywords.Common.Log("version = "+_m.Group((int) (1)));
anywheresoftware.b4a.keywords.Common.Log("m.Group(0) = "+_m.Group((int) (0)));
anywheresoftware.b4a.keywords.Common.Log("m.Group(1) = "+_m.Group((int) (1)));
_storeversion = _m.Group((int) (1));
anywheresoftware.b4a.keywords.Common.Log("ВерсияНаПлей = "+_storeversion);
// Example: a store version of "3.3" against an installed "3.2" gives 3.3 > 3.2, so the update
// prompt appears.
if (Double.parseDouble(_storeversion) > Double.parseDouble(_installedversion)) { 
anywheresoftware.b4a.keywords.Common.Log("УстановленнаяВесия = "+_installedversion);
anywheresoftware.b4a.keywords.Common.Log("ВерсияНаПлей = "+_storeversion);
anywheresoftware.b4a.keywords.Common.Log("");
_promptupdate();
}else {
anywheresoftware.b4a.keywords.Common.Log("УстановленнаяВесия = "+_installedversion);
anywheresoftware.b4a.keywords.Common.Log("ВерсияНаПлей = "+_storeversion);
anywheresoftware.b4a.keywords.Common.Log("");
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("version not found");
 };
return "";
}
/**
 * The two strips are clickable views whose events do nothing, so taps on them are absorbed.
 */
public static String  _zagniz_click() throws Exception{
return "";
}
public static String  _zagverh_click() throws Exception{
return "";
}
// plays an asset and blocks until it has finished; ignored while another sound is playing
public static String  _playsound(String _filename) throws Exception{
// While a clip plays, DoEvents lets other handlers run. Any _playsound call they make sees the
// busy flag and returns without playing.
if (_soundbusy!=1) { 
_soundbusy = (byte) (1);
_voiceplayer.Initialize();
_voiceplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
_voiceplayer.setPosition((int) (0));
_voiceplayer.Play();
_voiceplayer.setLooping(anywheresoftware.b4a.keywords.Common.False);
// The loop blocks the caller until the clip ends but keeps pumping events so that the screen stays
// drawn.
while (_voiceplayer.IsPlaying()) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
// The player is released after every clip and reinitialized on the next call.
_voiceplayer.Release();
_soundbusy = (byte) (0);
 };
return "";
}
}
