/*
 * A background service that the Android system starts, either directly or through its broadcast
 * receiver, and that prepares shared application state before other code uses it. On the first
 * onCreate in a process it builds the shared processBA, runs main's process-globals initializer,
 * registers this class's subs and raises service_create. _service_create then makes the app
 * directory, loads the saved payroll parameters over the defaults, opens or seeds the SQLite
 * database and builds a CSS string for HTML tables. The static fields set here are shared across
 * the process, so _service_create needs _process_globals to have already set the paths and created
 * _map_params.
 */
package ma.nse.ojra_simulation;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	/**
	 * Forwards a broadcast to the service, nesting the received intent as an extra so the start
	 * handler can still read it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            // The helper receives BA.class and a true flag along with the wrapped intent, and
            // starts the service from the receiver context.
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate and used by the static subs to reach instance members such as _service and
     * _utils.
     */
    static starter mostCurrent;
	/**
	 * One BA per process: static, and only created when still null, so a service re-created in the
	 * same process reuses it.
	 */
	public static BA processBA;
    private ServiceHelper _service;

public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Everything inside this block runs once per process and sets up the runtime that every
        // later raiseEvent depends on.
        if (processBA == null) {
		processBA = new BA(this, null, null, "", "ma.nse.ojra_simulation.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                    // Looks up the main class by package name through reflection; any failure is
                    // rethrown unchecked, which aborts service creation.
                    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
		            throw new RuntimeException(e);
		        }
		// Fills processBA.htSubs from this class's methods, which handleStart later looks up by
		// lowercase name such as service_start.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // A new helper is created for each service instance, while processBA is shared, so
        // processBA.service is pointed at this instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ma.nse.ojra_simulation.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Raising the event runs _service_create, which does the directory, parameter and database
        // setup below.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runnables queued through addWaitForLayout in onStartCommand are handled by this helper
        // call.
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed into onStartCommand with zero flags and start id, so
		// both entry points share one path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true the runnable handles the start and the empty statement
    	// leaves nothing else to do; otherwise the else branch queues the work.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Service_Create has not run yet: run it once the layouts are ready, then handle the start
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // The hook runs on both branches, even when the start itself was deferred.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Tells Android not to re-create the service after it kills the process, unless start
		// intents are still pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Forwards the removal of the app's task as the service_taskremoved event, which here has
        // an empty body.
        processBA.raiseEvent(null, "service_taskremoved");
       
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// The map was filled by loadHtSubs; a null means the class has no service_start sub and
    	// the start is only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The argument list is chosen from the sub's signature; _service_start takes one
    		// parameter, so this class goes down the IntentWrapper path.
    		if (startEvent.getParameterTypes().length > 0) {
    			// The helper receives the raw intent together with the service helper and
    			// processBA, and returns the wrapper handed to the sub.
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {	
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; no service_destroy event is raised here, so _service_destroy is not reached
        // from this method.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * References to other modules; _main and _utils are read through mostCurrent by the static subs
 * below.
 */
public main _main = null;
public utils _utils = null;
public parametre_ir _parametre_ir = null;
public sample_s_links _sample_s_links = null;
public mdl_emailing _mdl_emailing = null;
public contact _contact = null;
public ads _ads = null;
public mdl_code _mdl_code = null;
public b4xcollections _b4xcollections = null;
/**
 * File names, directories and defaults below are assigned in _process_globals.
 */
public static String _ojra_params_xml = "";
public static String _ojra_params_map = "";
public static String _ojra_params = "";
public static anywheresoftware.b4a.sql.SQL _database = null;
public static String _internaldir = "";
public static String _appdirname = "";
public static String _paramsdir = "";
public static String _databasepath = "";
public static String _databasename = "";
public static String _temptext = "";
public static String _cssstyle = "";
/**
 * Payroll parameters: defaults from _process_globals, replaced by numeric values from the saved
 * map.
 */
public static double _g_txt_plafondfp = 0;
public static double _g_txt_tauxfp = 0;
public static double _g_txt_plafondcnss = 0;
public static double _g_txt_valdeduction = 0;
public static double _g_taux_cnss = 0;
public static double _g_taux_mutuelle = 0;
public static double _g_taux_retraite = 0;
public static double _g_taux_autres = 0;
public static anywheresoftware.b4a.objects.collections.Map _map_params = null;
/**
 * Returns true for every error without reading its arguments.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _errormessage) throws Exception{
return true;
}
public static String  _createappdirectory() throws Exception{
// The directory is created under the internal dir, but only when external storage reports
// writable; a MakeDir failure is logged and the method still returns.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.True) { 
try { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_internaldir,_appdirname);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }else {
// The French message asks the user to allow writing in the Settings menu; the app exits right
// after the async dialog is shown.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("OJRA Simulation a besoin d'écrire sur la mémoire"+anywheresoftware.b4a.keywords.Common.CRLF+"Veuillez autoriser l'application à écrire dans le m"+"enu 'Paramètres'"),BA.ObjectToCharSequence("Autorisation requise"),processBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
public static String  _getdecimalseparator() throws Exception{
String _r = "";
// Reads the decimal separator of the default locale through reflection, e.g. "," under a French
// locale or "." under English.
_r = BA.ObjectToString(new anywheresoftware.b4j.object.JavaObject().InitializeStatic("java.text.DecimalFormatSymbols").RunMethodJO("getInstance",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("getDecimalSeparator",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return _r;
}
public static String  _populateojraparams_map() throws Exception{
String _paramplafondcnss = "";
String _paramtauxcnss = "";
String _paramtauxmutuelle = "";
String _paramtauxret = "";
String _paramtauxautres = "";
String _paramtauxfp = "";
String _paramplafondfp = "";
String _paramdeductionfp = "";
// Load the saved parameters; when no file exists yet, save the defaults
if (anywheresoftware.b4a.keywords.Common.File.Exists(_paramsdir,_ojra_params_map)) { 
// ReadMap replaces the initialized map with the file's contents, so only keys present in the file
// are read below.
_map_params = anywheresoftware.b4a.keywords.Common.File.ReadMap(_paramsdir,_ojra_params_map);
_paramplafondcnss = BA.ObjectToString(_map_params.Get("Plafond_CNSS"));
// IsNumber keeps the default when an entry is missing or not numeric, e.g. "abc" leaves the CNSS
// ceiling at 6000.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramplafondcnss)) { 
_g_txt_plafondcnss = Double.parseDouble(_paramplafondcnss);};
_paramtauxcnss = BA.ObjectToString(_map_params.Get(""));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramtauxcnss)) { 
_g_taux_cnss = Double.parseDouble(_paramtauxcnss);};
_paramtauxmutuelle = BA.ObjectToString(_map_params.Get(""));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramtauxmutuelle)) { 
_g_taux_mutuelle = Double.parseDouble(_paramtauxmutuelle);};
_paramtauxret = BA.ObjectToString(_map_params.Get("Tx_RETRAITE"));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramtauxret)) { 
_g_taux_retraite = Double.parseDouble(_paramtauxret);};
_paramtauxautres = BA.ObjectToString(_map_params.Get("Tx_AUTREASS"));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramtauxautres)) { 
_g_taux_autres = Double.parseDouble(_paramtauxautres);};
_paramtauxfp = BA.ObjectToString(_map_params.Get(""));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramtauxfp)) { 
_g_txt_tauxfp = Double.parseDouble(_paramtauxfp);};
_paramplafondfp = BA.ObjectToString(_map_params.Get("Plafond_FP"));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramplafondfp)) { 
_g_txt_plafondfp = Double.parseDouble(_paramplafondfp);};
_paramdeductionfp = BA.ObjectToString(_map_params.Get("Deduction_CF"));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_paramdeductionfp)) { 
_g_txt_valdeduction = Double.parseDouble(_paramdeductionfp);};
 }else {
// First run: only the Plafond_CNSS entry is put, with its current value (6000 by default), and the
// map is written, so the next start takes the reading branch.
_map_params.Put("Plafond_CNSS",_g_txt_plafondcnss);
anywheresoftware.b4a.keywords.Common.File.WriteMap(_paramsdir,_ojra_params_map,_map_params);
 };
return "";
}
/**
 * Sets every shared static to its starting value; file names and dir pieces come from BA.__b
 * lookups.
 */
public static String  _process_globals() throws Exception{
_ojra_params_xml = BA.__b(new byte[]{}, 827165);
_ojra_params_map = BA.__b(new byte[]{}, 752307);
_ojra_params = BA.__b(new byte[]{}, 562999);
_database = new anywheresoftware.b4a.sql.SQL();
_internaldir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_appdirname = BA.__b(new byte[]{}, 555654);
_paramsdir = _internaldir+BA.__b(new byte[]{}, 428554)+_appdirname;
_databasepath = _internaldir+BA.__b(new byte[]{}, 496767)+_appdirname;
_databasename = BA.__b(new byte[]{}, 82716);
_temptext = "";
_cssstyle = "";
// Default payroll parameters, overridden by the saved parameter map
_g_txt_plafondfp = 2500;
_g_txt_tauxfp = 20;
_g_txt_plafondcnss = 6000;
_g_txt_valdeduction = 360;
_g_taux_cnss = 4.48;
_g_taux_mutuelle = 2.26;
_g_taux_retraite = 0;
_g_taux_autres = 0;
// Created here but not initialized; _service_create calls Initialize before anything reads or
// writes it.
_map_params = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _read_control_lastmail() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
// Must come before _populateojraparams_map, whose first-run branch puts into this map.
_map_params.Initialize();
_createappdirectory();
_populateojraparams_map();
// Runs after the directory step, since the database file lives under the app directory.
_initdatabase();
// Style sheet for the generated HTML tables
_cssstyle = "table {width: 100%;border: 1px solid "+""+";text-align: left; font-size:0.85em; color:"+""+"; } ";
_cssstyle = _cssstyle+" th { font-weight: bold;\tbackground-color: #191970;\tborder-bottom: 1px solid #191970; } ";
_cssstyle = _cssstyle+"";
// Body rows alternate two blues through nth-child, under the navy header set just above.
_cssstyle = _cssstyle+"tr:nth-child(even) {background-color: #6495ED; } .even td {border-bottom: 1px solid #191970; } ";
_cssstyle = _cssstyle+"tr:nth-child(odd)  {background-color: #4169E1; } .odd td  {border-bottom: 1px solid #191970; } ";
_cssstyle = _cssstyle+"a { text-decoration:none; color: #fff;}";
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Runs on every start and turns off the automatic foreground state held by the service helper.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static String  _querytext(String _database_sql_statement,boolean _addlinks) throws Exception{
// Delegates to utils with the shared database and the given SQL, passing addLinks through; the
// result is the HTML string the helper builds.
return mostCurrent._utils._buildhtmltable(processBA,_database,_database_sql_statement,(String[])(anywheresoftware.b4a.keywords.Common.Null),50,_addlinks);
}
public static String  _initdatabase() throws Exception{
String _initdatabasestatement = "";
try { 
// The existence check must come before Initialize, since Initialize with create set to True makes
// the file, and a later check would always find it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_databasepath,_databasename)) { 
_database.Initialize(_databasepath,_databasename,anywheresoftware.b4a.keywords.Common.True);
 }else {
// Same call as the branch above; only a newly created file gets the tables and seed rows that
// follow.
_database.Initialize(_databasepath,_databasename,anywheresoftware.b4a.keywords.Common.True);
// New database: create the income tax scale and the usage monitoring tables
_initdatabasestatement = "CREATE TABLE IR_Bareme (IR_Du Double, IR_Au Double, IR_Taux Double, IR_Deduction Double)";
_database.ExecNonQuery(_initdatabasestatement);
// Each row holds a lower bound, an upper bound, a rate in percent and a deduction; the deductions
// line up at the bounds, e.g. at 4166.67 both 10% minus 250 and 20% minus 666.67 give 166.67.
_initdatabasestatement = "INSERT INTO IR_Bareme VALUES (0, 2500.00, 0.00, 0.00)";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO IR_Bareme VALUES (2500.01, 4166.67, 10.00, 250.00)";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO IR_Bareme VALUES (4166.68, 5000.00, 20.00, 666.67)";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO IR_Bareme VALUES (5000.01, 6666.67, 30.00, 1166.66)";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO IR_Bareme VALUES (6666.68, 15000.00, 34.00, 1433.33)";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO IR_Bareme VALUES (15000.01, 99999999.99, 38.00, 2033.33)";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "CREATE TABLE Monitoring (F_Name TEXT, F_Value TEXT)";
_database.ExecNonQuery(_initdatabasestatement);
// Values are stored as text, including the use count of 1.
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Nb_of_Use','"+"1"+"')";
_database.ExecNonQuery(_initdatabasestatement);
// DateTime.Now is in milliseconds since the epoch and is stored as its string form.
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Start_Date_of_Use','"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"')";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Last_Date_of_Use','"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"')";
_database.ExecNonQuery(_initdatabasestatement);
// Six rows, Value90 to Value95, each store the string returned by utils._encrypt_key.
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Value90','"+mostCurrent._utils._encrypt_key(processBA,"")+"')";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Value91','"+mostCurrent._utils._encrypt_key(processBA,"")+"')";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Value92','"+mostCurrent._utils._encrypt_key(processBA,"")+"')";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Value93','"+mostCurrent._utils._encrypt_key(processBA,"")+"')";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Value94','"+mostCurrent._utils._encrypt_key(processBA,"")+"')";
_database.ExecNonQuery(_initdatabasestatement);
_initdatabasestatement = "INSERT INTO Monitoring VALUES ('Value95','"+mostCurrent._utils._encrypt_key(processBA,"")+"')";
_database.ExecNonQuery(_initdatabasestatement);
 };
 } 
       catch (Exception e) {
			// Failures while opening or seeding are logged and not rethrown, so _service_create
			// goes on to build the style sheet.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
}
