/*
 * Runs the payroll simulation screen: it hosts the activity lifecycle for the BA runtime and holds
 * the static event handlers that the runtime calls by name. Android lifecycle callbacks are passed
 * on to hooks and lowercase events such as activity_create, activity_resume and activity_pause.
 * Creation waits for the first layout pass, and only then builds the activity-level BA, runs the
 * process and activity globals and raises activity_create. The handlers reach every widget through
 * the static mostCurrent instance. A calculation turns a gross salary into a payslip using rates
 * from the screen and settings on the starter module. A second mode bisects on the gross salary
 * until the computed net matches a requested net.
 */
package ma.nse.ojra_simulation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live: a new onCreate finishes the instance kept in previousOne,
 * and the static handlers below work only on mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while the screen is
	 * paused; static handlers that read widgets through it expect a live instance.
	 */
	public static main mostCurrent;
	public static final boolean fullScreen = true; 
	public static final boolean includeTitle = true;
    /**
     * Holds the last instance that was paused without finishing, so the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Process-wide runtime object, created only by the first onCreate of the process and reused by
     * every later instance and static handler.
     */
    public static BA processBA;
    /**
     * Per-instance runtime object; it stays null until afterFirstLayout runs, and onResume uses
     * that to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem; while it is null, onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * True only for the first activity_create in the process; afterFirstLayout passes it as the
     * first-run flag and then clears it.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module globals are set only once per process.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
	public static String _hiddentextone = "";
	 
	/**
	 * Set in _process_globals and passed by _activity_create to the interstitial loader.
	 */
	public static String _interstitialadunit = "";
	/**
	 * One payslip result filled by _simulation_calcul_paie: deductions are stored as positive
	 * amounts, and the caller negates them when it shows them.
	 */
	public static class _bulletin{
public boolean IsInitialized;
public double Lbl_salairebrut;
public double Lbl_SecuriteSociale;
public double Lbl_Retraite;
public double Lbl_mutuelle;
public double Lbl_AutreAssurance;
public double Lbl_impot;
public double Lbl_SalaireNet;

/**
 * Marks the record initialized and zeroes every amount.
 */
public void Initialize() {
IsInitialized = true;
Lbl_salairebrut = 0;
Lbl_SecuriteSociale = 0;
Lbl_Retraite = 0;
Lbl_mutuelle = 0;
Lbl_AutreAssurance = 0;
Lbl_impot = 0;
Lbl_SalaireNet = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Holds screen metrics; Initialize marks it initialized and zeroes every value.
 */
public static class _screenresolution{
public boolean IsInitialized;
public double ScreenWidth;
public double ScreenHeight;
public double Scale;
public double DPI;

public void Initialize() {
IsInitialized = true;
ScreenWidth = 0;
ScreenHeight = 0;
Scale = 0;
DPI = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Widget wrappers start as null; _globals replaces each one with a fresh wrapper before
	 * activity_create runs.
	 */
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rd_sb = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_sb = null;
	public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rd_sn = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_sn = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_deduction = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _txt_interet = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_salairebrut = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_securitesociale = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_retraite = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_mutuelle = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_autreassurance = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_impot = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_salairenet = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _taux_cnss = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _taux_retraite = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _taux_mutuelle = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _taux_autres = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_calculer = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_quitter = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbl_info = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnl_data = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnl_resultat = null;
	public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btn_parametres = null;
	public starter _starter = null;
	public utils _utils = null;
	public parametre_ir _parametre_ir = null;
	public sample_s_links _sample_s_links = null;
	public mdl_emailing _mdl_emailing = null;
	public contact _contact = null;
	public ads _ads = null;
	public mdl_code _mdl_code = null;
	public b4xcollections _b4xcollections = null;

/**
 * Lifecycle entry point, where the process runtime is set up on first use. Setup is split:
 * onCreate only installs an empty BALayout, and the BA-side creation waits in WaitForLayout until
 * the layout has a real size.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// When processBA already exists the process has lived before, so a previous non-finished
		// instance may still be alive and is finished here.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "", "ma.nse.ojra_simulation.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout raises activity_resume, so events
        // are not delivered to a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
    
        // Clears the activity-level BA reference until afterFirstLayout sets the new one, so
        // nothing reaches the old instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset per instance so that WaitForLayout runs afterFirstLayout again for this new
		// layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is handed to the starter helper; when the call returns true, the first poll
        // is also posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static boolean afterFirstLayout;
	/**
	 * Polls every 5 ms until the layout has a nonzero width, fixes its layout params to the
	 * measured size, and then runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the current pixel size into the layout params so that later changes in the
			// window do not resize the loaded layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the size is known. The order matters: process globals, then activity
	 * globals (fresh widget wrappers), then activity_create, then activity_resume. activity_create
	 * reads _interstitialadunit and the wrappers, so it must run after both kinds of globals.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Built here rather than in onCreate because it needs the sized layout.
		activityBA = new BA(this, layout, processBA, "", "ma.nse.ojra_simulation.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance get ids counted from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The SHELL and CREATE events and the wrapper reinitialization run only when the runtime
        // check reports shell mode; otherwise creation goes straight to the globals.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ma.nse.ojra_simulation.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or closed this one, so resume is
		// raised only while this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection, and only on API 11 or later, so the options menu is rebuilt
        // after the create handler has added its items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	/**
	 * Collects items to show; they only appear when onCreateOptionsMenu next builds the menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Turns on the action bar home button only when a home-click handler exists; reflection
        // failures are printed and otherwise ignored.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the item list is skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		if (menuItems == null)
			return false;
		// Each item gets its title, an optional icon and, on API 11 or later when addToBar is set,
		// an action bar placement.
		for (final B4AMenuItem bmi : menuItems) {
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
			// The event name is lowercased once here with the runtime's locale, so a click raises
			// "<name>_click" in lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id raises the action bar home-click event and consumes the selection; any other
    // item goes to the platform's handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
     * The focus change is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender, and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether the key handlers exist, so the lookup runs only on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the BA handlers see it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 or later, Back is consumed now and handled in a posted runnable, so the
			// keypress handler runs after this dispatch has finished.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// Other keys are handled at once; when the handler lets the key through, the
				// platform gets it.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of null or true consumes the key. False lets it through, except for
		 * Back, which finishes the activity here.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back that the handler did not consume closes the screen explicitly, because the
				// posted path has already told the platform the key was handled.
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * A keyup handler that returns null or true consumes the key; otherwise the platform handles
     * it.
     */
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later calls to getIntent see it and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	/**
	 * Raises activity_pause with the finishing flag as UserClosed, then detaches the instance.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before the first layout, so no pause event is
        // raised for a screen that was never created.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event, since the instance loses
		// mostCurrent below.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, static handlers have no current instance.
        mostCurrent = null;
        // Only a pause without finishing keeps the instance, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The resume event is posted, not raised inline, and only
     * after creation has finished.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned, and only if the same instance is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// A newer instance, or a pause that came first, cancels this resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Gives the result to the runtime first; the hook receives only the request and result codes,
	 * not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and installs fresh widget wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission; a grant result of 0, the platform's
     * granted value, is reported as true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	/**
	 * True when main, parametre_ir or contact has a current instance.
	 */
	public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (parametre_ir.mostCurrent != null);
vis = vis | (contact.mostCurrent != null);
return vis;}

/**
 * A tap on the screen background shows the interstitial, but only if one has finished loading.
 */
public static String  _activity_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Activity_Click",0);
if (mostCurrent._iad.getReady()) {
mostCurrent._iad.Show();
 };
return "";
}
/**
 * Selecting net mode hides the gross field, shows the net field and focuses it; the unchecked
 * event does nothing.
 */
public static String  _rd_sn_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._txt_sb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txt_sn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_sn.RequestFocus();
 };
return "";
}
/**
 * Loads the next interstitial as soon as one closes, so a later show has an ad ready.
 */
public static String  _iadevent_adclosed() throws Exception{
mostCurrent._iad.LoadAd();
return "";
}
public static String  _iadevent_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Ad Screen dismissed",0);
return "";
}
public static String  _iadevent_received() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Received",0);
return "";
}
/**
 * Builds the screen once layout and globals exist. The interstitial load starts first, then the
 * layout is loaded and input types, visibility, rates and colours are set. The bracket table is
 * then shown, and on the first run of the process the usage counter and the last-use time are
 * updated.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
long _nb = 0L;
_loadinterstitialad(_interstitialadunit);
mostCurrent._activity.LoadLayout("Simulation",mostCurrent.activityBA);
// The gross, net and interest fields accept signed decimals; the deduction count accepts only
// unsigned whole numbers.
mostCurrent._txt_sb.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
mostCurrent._txt_sn.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
mostCurrent._txt_deduction.setInputType(InputType.TYPE_CLASS_NUMBER);
mostCurrent._txt_interet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
// Gross mode is the starting state: only the gross field is visible and focused.
mostCurrent._txt_sb.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_sn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txt_sb.RequestFocus();
// The four rate fields start from the starter module's values, and the user can edit them;
// _simulation_calcul_paie parses these fields, not the starter values.
mostCurrent._taux_cnss.setText(BA.ObjectToCharSequence(mostCurrent._starter._g_taux_cnss));
mostCurrent._taux_retraite.setText(BA.ObjectToCharSequence(mostCurrent._starter._g_taux_retraite));
mostCurrent._taux_mutuelle.setText(BA.ObjectToCharSequence(mostCurrent._starter._g_taux_mutuelle));
mostCurrent._taux_autres.setText(BA.ObjectToCharSequence(mostCurrent._starter._g_taux_autres));
{
// Paints every EditText directly inside the data panel white; other view types and nested children
// are left alone. An empty panel gives a limit of -1, so the loop does not run.
final int step6 = 1;
final int limit6 = mostCurrent._pnl_data.getNumberOfViews()-1;
for (int i = 0; (step6 > 0 && i <= limit6) || (step6 < 0 && i >= limit6) ; i = i + step6) {
_cv = mostCurrent._pnl_data.GetView(i);
if (_cv.getObjectOrNull() instanceof android.widget.EditText) { 
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_cv.getObject()));
_et.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
{
// Same colouring for the EditTexts directly inside the result panel.
final int step14 = 1;
final int limit14 = mostCurrent._pnl_resultat.getNumberOfViews()-1;
for (int i = 0; (step14 > 0 && i <= limit14) || (step14 < 0 && i >= limit14) ; i = i + step14) {
_cv = mostCurrent._pnl_resultat.GetView(i);
if (_cv.getObjectOrNull() instanceof android.widget.EditText) { 
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_cv.getObject()));
_et.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 }
};
// The tax bracket table, ordered by lower bound, is turned into HTML by the starter's query helper
// and shown in the web view.
mostCurrent._webview1.LoadHtml(mostCurrent._starter._querytext("select IR_DU as [SNI DU], IR_AU as [SNI AU], IR_TAUX as [TAUX IR], IR_DEDUCTION as [DEDUCTION] from IR_Bareme order by IR_Du",anywheresoftware.b4a.keywords.Common.False));
if (_firstrun) { 
// Usage counter and last usage date
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The count is read from column 1 of the single row for Nb_of_Use. If there is no such row or
// there are several, the count starts again at 1; for example, a stored 7 becomes 8.
_c.setObject(mostCurrent._starter._database.ExecQuery("SELECT * from Monitoring where (F_Name ='Nb_of_Use') "));
_nb = 0L;
if (_c.getRowCount()==1) { 
_c.setPosition(0);
_nb = _c.GetLong2(1)+1;
 }else {
_nb = 1;
 };
_c.Close();
// Both values are written back as text into F_Value; the update changes nothing if the rows do not
// exist.
mostCurrent._starter._database.ExecNonQuery("update Monitoring set F_Value = '"+anywheresoftware.b4a.BA.NumberToString(_nb)+"' where F_Name ='Nb_of_Use'");
// The last-use value is the current time in milliseconds, stored as a number string.
mostCurrent._starter._database.ExecNonQuery("update Monitoring set F_Value = '"+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+"' where F_Name ='Last_Date_of_Use'");
 };
return "";
}
/**
 * switchObjectToInt gives the index of the first argument equal to True: 0 when gross mode is
 * checked, 1 when net mode is. With neither checked, focus is left alone.
 */
public static String  _activity_resume() throws Exception{
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,mostCurrent._rd_sb.getChecked(),mostCurrent._rd_sn.getChecked())) {
case 0: {
mostCurrent._txt_sb.RequestFocus();
 break; }
case 1: {
mostCurrent._txt_sn.RequestFocus();
 break; }
}
;
return "";
}
/**
 * Blanks every result label; called whenever the gross or net input changes, so old results are
 * never shown against a new input.
 */
public static String  _init_labels() throws Exception{
mostCurrent._lbl_salairebrut.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_securitesociale.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_retraite.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_mutuelle.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_autreassurance.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_impot.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_salairenet.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Opens the tax-parameter screen.
 */
public static String  _btn_parametres_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._parametre_ir.getObject());
return "";
}
/**
 * Computes one payslip from a gross salary, a count of deductions and an interest amount. For
 * example, gross 10000 with an FP rate of 20 and cap 2500 gives FP 2000. A CNSS rate of 4 under a
 * 6000 cap gives 240; 3% retirement gives 300, 2% mutual gives 200 and 0 for others. The base is
 * then 7260, interest 1000 is capped to 726 and the taxable amount is 6534. A bracket of 30% with
 * abatement 1000 and 2 deductions of 360 gives 1960.2-1000-60=900.2 tax and a net of 8359.8.
 */
public static _bulletin  _simulation_calcul_paie(double _salairebrut,int _deduc,double _interet,double _cnss,double _retraite,double _mutuelle,double _autreassurance,double _impot,double _salairenet) throws Exception{
double _tauxfp = 0;
double _plafondfp = 0;
double _tauxcnss = 0;
double _plafondcnss = 0;
double _tauxretraite = 0;
double _tauxmutuelle = 0;
double _tauxautres = 0;
double _valdeduction = 0;
double _fpmontant = 0;
double _fp = 0;
double _sc = 0;
double _mutuelle1 = 0;
double _autreassurance1 = 0;
double _salairegoverne = 0;
double _salaireimposable = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _query = "";
double _tauxir = 0;
double _abbattement = 0;
ma.nse.ojra_simulation.main._bulletin _result = null;
_result = new ma.nse.ojra_simulation.main._bulletin();
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Any exception, such as an empty or non-numeric rate field making parseDouble throw, is logged,
// and the method returns null; callers treat null as invalid rates.
try {
_plafondfp = mostCurrent._starter._g_txt_plafondfp;
_tauxfp = mostCurrent._starter._g_txt_tauxfp;
_plafondcnss = mostCurrent._starter._g_txt_plafondcnss;
_tauxcnss = Double.parseDouble(mostCurrent._taux_cnss.getText());
_tauxretraite = Double.parseDouble(mostCurrent._taux_retraite.getText());
_tauxmutuelle = Double.parseDouble(mostCurrent._taux_mutuelle.getText());
_tauxautres = Double.parseDouble(mostCurrent._taux_autres.getText());
_valdeduction = mostCurrent._starter._g_txt_valdeduction;
// FP is a percentage of gross, capped at the starter's ceiling. It reduces only the taxable base
// and is not taken off the net salary.
_fpmontant = _tauxfp*_salairebrut/100;
if (_fpmontant>_plafondfp) { 
_fp = _plafondfp;
 }else {
_fp = _fpmontant;
 };
// Above the CNSS ceiling the contribution is fixed at ceiling × rate, so any gross above the
// ceiling pays the same amount.
if (_salairebrut>_plafondcnss) { 
_sc = _plafondcnss*_tauxcnss/100;
 }else {
_sc = _salairebrut*_tauxcnss/100;
 };
_result.Lbl_SecuriteSociale = _sc;
// Retirement, mutual and other insurance are plain percentages of the whole gross, with no
// ceiling.
_retraite = _salairebrut*_tauxretraite/100;
_result.Lbl_Retraite = _retraite;
_mutuelle1 = _salairebrut*_tauxmutuelle/100;
_result.Lbl_mutuelle = _mutuelle1;
_autreassurance1 = _salairebrut*_tauxautres/100;
_result.Lbl_AutreAssurance = _autreassurance1;
_salairegoverne = _salairebrut-_fp-_sc-_retraite-_mutuelle1-_autreassurance1;
// Deductible interest is capped at a tenth of the net taxable base
if (_interet>_salairegoverne/10) { 
_interet = _salairegoverne/10;
 };
// Taxable salary is the base after contributions and FP, minus the capped interest.
_salaireimposable = _salairegoverne-_interet;
// Finds the bracket whose inclusive range [IR_DU, IR_AU] contains the taxable amount.
_query = "SELECT * from IR_Bareme where (IR_DU <= "+anywheresoftware.b4a.BA.NumberToString(_salaireimposable)+") and (IR_AU >= "+anywheresoftware.b4a.BA.NumberToString(_salaireimposable)+") ";
_c.setObject(mostCurrent._starter._database.ExecQuery(_query));
_tauxir = 0;
_abbattement = 0;
// A bracket is used only when exactly one row matches. No match, or overlapping rows, leaves rate
// and abatement at 0, which makes the tax 0 or less before the clamp.
if (_c.getRowCount()==1) { 
_c.setPosition(0);
_tauxir = _c.GetDouble("IR_Taux");
_abbattement = _c.GetDouble("IR_Deduction");
 };
_c.Close();
// The deduction allowance is divided by 12, so _valdeduction is handled as a yearly amount per
// deduction, applied to the monthly tax.
_impot = _tauxir*_salaireimposable/100-_abbattement-_deduc*_valdeduction/12;
// Deductions larger than the bracket tax give 0, never a negative tax.
if ((_impot<0)) { 
_impot = 0;
 };
_result.Lbl_impot = _impot;
// The net is rounded to exactly two decimals without grouping and parsed back. That rounding is
// what lets the net-mode search test for exact equality.
_salairenet = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_salairebrut-_sc-_retraite-_mutuelle1-_autreassurance1-_impot,0,2,2,anywheresoftware.b4a.keywords.Common.False));
_result.Lbl_salairebrut = _salairebrut;
_result.Lbl_SalaireNet = _salairenet;
} catch (Exception e) {
// The exception is recorded so that LastException can return its message for the log.
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
_result = null;
}
return _result;
}
/**
 * Runs the quit sequence as a resumable sub so it can wait without blocking the UI thread.
 */
public static void  _btn_quitter_click() throws Exception{
ResumableSub_Btn_Quitter_Click rsub = new ResumableSub_Btn_Quitter_Click(null);
rsub.resume(processBA, null);
}
/**
 * Shows the interstitial, waits 2000 ms, then finishes the screen and exits. parent is null here,
 * but mostCurrent is static, so parent.mostCurrent reads the static field without dereferencing
 * parent.
 */
public static class ResumableSub_Btn_Quitter_Click extends BA.ResumableSub {
public ResumableSub_Btn_Quitter_Click(ma.nse.ojra_simulation.main parent) {
this.parent = parent;
}
ma.nse.ojra_simulation.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.mostCurrent._iad.Show();
// Sleep schedules resume to be called again; state 1 is set before returning, so the next pass
// continues with the exit.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,2000);
this.state = 1;
return;

case 1:
this.state = -1;
// Finish is called before ExitApplication, so the activity goes through its normal pause first.
parent.mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
break;

            }
        }
    }
}
/**
 * No work on pause; the lifecycle code already handles the runtime's paused state.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Replaces every widget wrapper for the new instance; the layout load in _activity_create works on
 * these fresh wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._rd_sb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._txt_sb = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rd_sn = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._txt_sn = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_deduction = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txt_interet = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_salairebrut = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_securitesociale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_retraite = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_mutuelle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_autreassurance = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_impot = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_salairenet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._taux_cnss = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._taux_retraite = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._taux_mutuelle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._taux_autres = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btn_calculer = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_quitter = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_info = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnl_data = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_resultat = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._btn_parametres = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Failures to load an ad are only logged, with the given reason.
 */
public static String  _iadevent_failedtoreceivead(String _reason) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Failed : "+_reason,0);
return "";
}
/**
 * Only logs the send result.
 */
public static String  _mysmtp_messagesent(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_success),0);
return "";
}
/**
 * Selecting gross mode shows and focuses the gross field and hides the net field; the unchecked
 * event does nothing.
 */
public static String  _rd_sb_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._txt_sb.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txt_sn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txt_sb.RequestFocus();
 };
return "";
}
/**
 * Sets the process-wide strings once, from initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_hiddentextone = BA.__b(new byte[]{},756732);
_interstitialadunit = BA.__b(new byte[]{},962959);
return "";
}
/**
 * Any edit to the net input blanks the shown results.
 */
public static String  _txt_sn_textchanged(String _old,String _new) throws Exception{
_init_labels();
return "";
}
/**
 * Any edit to the gross input blanks the shown results.
 */
public static String  _txt_sb_textchanged(String _old,String _new) throws Exception{
_init_labels();
return "";
}

/**
 * Runs the process globals of main and every listed module once per process, in this order.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a module that throws is not retried on a later
    // creation.
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
utils._process_globals();
parametre_ir._process_globals();
sample_s_links._process_globals();
mdl_emailing._process_globals();
contact._process_globals();
ads._process_globals();
mdl_code._process_globals();
b4xcollections._process_globals();
		
        } catch (Exception e) {
			// Checked exceptions are wrapped so the caller, which declares none, still fails
			// loudly.
			throw new RuntimeException(e);
		}
    }
}
/**
 * Starts the calculation as a resumable sub; it needs to yield between search steps so the
 * progress label can redraw.
 */
public static void  _btn_calculer_click() throws Exception{
ResumableSub_Btn_Calculer_Click rsub = new ResumableSub_Btn_Calculer_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the Calculer button. The deduction and interest fields are checked first, and
 * a non-number is replaced by 0. The mode then decides: gross mode computes one payslip, net mode
 * searches for the matching gross salary. Every path ends in state 42, which shows the ready
 * message.
 */
public static class ResumableSub_Btn_Calculer_Click extends BA.ResumableSub {
public ResumableSub_Btn_Calculer_Click(ma.nse.ojra_simulation.main parent) {
this.parent = parent;
}
ma.nse.ojra_simulation.main parent;
/**
 * Locals are fields so their values survive across the Sleep calls in the net search.
 */
long _i = 0L;
boolean _fini = false;
double _maxsalaire = 0;
double _minsalaire = 0;
double _salairedesire = 0;
double _mutuelle = 0;
double _cnss = 0;
double _autreassurance = 0;
double _salairebrut = 0;
double _salairenet = 0;
double _retraite = 0;
double _impot = 0;
int _deduc = 0;
double _interet = 0;
ma.nse.ojra_simulation.main._bulletin _mybulletin = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_i = 0L;
_fini = false;
_maxsalaire = 0;
_minsalaire = 0;
_salairedesire = 0;
_mutuelle = 0;
_cnss = 0;
_autreassurance = 0;
_salairebrut = 0;
_salairenet = 0;
_retraite = 0;
_impot = 0;
_deduc = 0;
_interet = 0;
_mybulletin = new ma.nse.ojra_simulation.main._bulletin();
break;

case 1:
this.state = 4;
// A non-numeric deduction field is rewritten as 0, so the later parse of that field succeeds.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._txt_deduction.getText()))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent.mostCurrent._txt_deduction.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(0,0,0)));
break;

case 4:
this.state = 9;
// A non-numeric interest field is rewritten as 0 and _interet keeps its initial 0; otherwise the
// typed value is parsed.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._txt_interet.getText()))) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
parent.mostCurrent._txt_interet.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(0,0,2)));
break;

case 8:
this.state = 9;
_interet = Double.parseDouble(parent.mostCurrent._txt_interet.getText());
break;

// Index 0 is gross mode and index 1 is net mode; with neither radio checked, state 42 is reached
// directly.
case 9:
this.state = 42;
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,parent.mostCurrent._rd_sb.getChecked(),parent.mostCurrent._rd_sn.getChecked())) {
case 0: {
this.state = 11;
break; }
case 1: {
this.state = 19;
break; }
}
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 17;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._txt_sb.getText()))) { 
this.state = 14;
}else {
this.state = 16;
}
break;

// An invalid gross shows an error and focuses the field; no calculation is run.
case 14:
this.state = 17;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Salaire de base non valide !"),BA.ObjectToCharSequence("Erreur"),parent.processBA);
parent.mostCurrent._txt_sb.RequestFocus();
break;

// Blanks the labels and shows progress before calculating. The gross is first shown with grouping,
// then shown again through the utils formatter once the payslip exists.
case 16:
this.state = 17;
parent.mostCurrent._lbl_salairebrut.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_securitesociale.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_retraite.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_mutuelle.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_autreassurance.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_impot.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_salairenet.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Calcul en cours ..."));
_salairebrut = Double.parseDouble(parent.mostCurrent._txt_sb.getText());
// The deduction count is parsed as a double and truncated, so 2.9 becomes 2.
_deduc = (int) (Double.parseDouble(parent.mostCurrent._txt_deduction.getText()));
parent.mostCurrent._lbl_salairebrut.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_salairebrut,1,2,2,anywheresoftware.b4a.keywords.Common.False)));
_mybulletin = _simulation_calcul_paie(_salairebrut,_deduc,_interet,_cnss,_retraite,_mutuelle,_autreassurance,_impot,_salairenet);
// A null payslip means a rate field failed to parse. The break leaves the labels blank, and state
// 17 leads to the ready message.
if (_mybulletin==null) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Taux non valide !"),BA.ObjectToCharSequence("Erreur"),parent.processBA);
break;
 };
parent.mostCurrent._lbl_salairebrut.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,_salairebrut,anywheresoftware.b4a.keywords.Common.False)));
// Deductions are shown as negative amounts, while gross and net are shown as positive.
parent.mostCurrent._lbl_securitesociale.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_SecuriteSociale,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_retraite.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_Retraite,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_mutuelle.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_mutuelle,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_autreassurance.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_AutreAssurance,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_impot.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_impot,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_salairenet.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,_mybulletin.Lbl_SalaireNet,anywheresoftware.b4a.keywords.Common.False)));
break;

case 17:
this.state = 42;
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 41;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._txt_sn.getText()))) { 
this.state = 22;
}else {
this.state = 24;
}
break;

// An invalid net shows an error and focuses the field; no search is run.
case 22:
this.state = 41;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Salaire net non valide!"),BA.ObjectToCharSequence("Erreur"),parent.processBA);
parent.mostCurrent._txt_sn.RequestFocus();
break;

case 24:
this.state = 25;
parent.mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Calcul en cours ..."));
parent.mostCurrent._lbl_salairebrut.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_securitesociale.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_retraite.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_mutuelle.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_autreassurance.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_impot.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._lbl_salairenet.setText(BA.ObjectToCharSequence(""));
_i = 0;
// The search interval starts as [net, 2×net]. For a net of 5000 the first gross tried is 7500. If
// the gross needed falls outside this range, the interval closes on one end and the search stops
// only at the iteration cap.
_minsalaire = Double.parseDouble(parent.mostCurrent._txt_sn.getText());
_maxsalaire = _minsalaire*2;
_salairedesire = Double.parseDouble(parent.mostCurrent._txt_sn.getText());
break;

case 25:
// Bisection on the gross salary until the computed net matches the requested one
this.state = 40;
// The loop stops when the computed net equals the requested net exactly, or after 1000 tries. A
// requested net with more than two decimals can never match the rounded net, so only the cap ends
// that case.
if (_fini==anywheresoftware.b4a.keywords.Common.False && _i!=1000) {
this.state = 27;
}
break;

case 27:
this.state = 28;
// Each try uses the midpoint of the current interval.
_salairebrut = (_maxsalaire+_minsalaire)/2;
_deduc = (int) (Double.parseDouble(parent.mostCurrent._txt_deduction.getText()));
parent.mostCurrent._lbl_salairebrut.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,_salairebrut,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Simulation N° : "+anywheresoftware.b4a.keywords.Common.NumberFormat(_i,3,0)+" --> "+parent.mostCurrent._lbl_salairebrut.getText()+" en cours ..."));
// Sleep(0) yields to the UI so the progress label redraws, and the sub resumes at state 43.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,0);
this.state = 43;
return;

case 43:
this.state = 28;
_mybulletin = _simulation_calcul_paie(_salairebrut,_deduc,_interet,_cnss,_retraite,_mutuelle,_autreassurance,_impot,_salairenet);
// A rate failure shows an error and jumps to state 40, which leaves the loop.
if (_mybulletin==null) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Taux non valide !"),BA.ObjectToCharSequence("Erreur"),parent.processBA);
this.state = 40;
break;
 };
// The tried gross is written back into the gross input with grouping on, then all result labels
// are refilled.
parent.mostCurrent._txt_sb.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,_mybulletin.Lbl_salairebrut,anywheresoftware.b4a.keywords.Common.True)));
parent.mostCurrent._lbl_securitesociale.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_SecuriteSociale,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_retraite.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_Retraite,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_mutuelle.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_mutuelle,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_autreassurance.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_AutreAssurance,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_impot.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,-_mybulletin.Lbl_impot,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_salairenet.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,_mybulletin.Lbl_SalaireNet,anywheresoftware.b4a.keywords.Common.False)));
parent.mostCurrent._lbl_salairebrut.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._formatnumber(parent.mostCurrent.activityBA,_mybulletin.Lbl_salairebrut,anywheresoftware.b4a.keywords.Common.False)));
break;

case 28:
this.state = 39;
// Both sides are two-decimal values from the same rounding, so an exact match ends the search.
if (_mybulletin.Lbl_SalaireNet==_salairedesire) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 39;
_fini = anywheresoftware.b4a.keywords.Common.True;
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 38;
// A computed net below the target means the gross is too low. For example, target 5000 and net
// 5900 at gross 7500 set the top to 7500, and the next try is 6250.
if (_salairedesire>_mybulletin.Lbl_SalaireNet) { 
this.state = 35;
}else {
this.state = 37;
}
break;

// Raises the lower bound to the tried gross.
case 35:
this.state = 38;
_minsalaire = _mybulletin.Lbl_salairebrut;
break;

// Lowers the upper bound to the tried gross.
case 37:
this.state = 38;
_maxsalaire = _mybulletin.Lbl_salairebrut;
break;

case 38:
this.state = 39;
break;

// Counts the try and returns to the loop test.
case 39:
this.state = 25;
_i = _i+1;
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
break;

// Every path, including validation and rate errors, ends here and shows the ready message.
case 42:
this.state = -1;
parent.mostCurrent._lbl_info.setText(BA.ObjectToCharSequence("Prêt."));
break;

            }
        }
    }
}
/**
 * Sets up the interstitial with the IAdEvent prefix, so its callbacks reach the _iadevent_
 * handlers above, and starts loading at once.
 */
public static String  _loadinterstitialad(String _myadunit) throws Exception{
mostCurrent._iad.Initialize(mostCurrent.activityBA,"IAdEvent",_myadunit);
mostCurrent._iad.LoadAd();
return "";
}
}
