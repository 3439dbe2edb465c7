package ma.nse.ojra_simulation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/** Does the host's part under Robolectric: a fresh process, then main and the starter service that it asks for. */
final class Host {
	/** Clears the statics that a process would start without. */
	static void newProcess() throws Exception {
		main.processBA = null;
		main.isFirst = true;
		starter.processBA = null;
		parametre_ir.processBA = null;
		contact.processBA = null;
		setStatic(main.class, "processGlobalsRun", false);
		setStatic(ServiceHelper.StarterHelper.class, "starterCreated", false);
		BA.applicationContext = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Gives the starter's hidden file names names of the test's own, as the design says. */
	static void storage(String paramsFile, String databaseFile) {
		main.initializeProcessGlobals();
		starter._ojra_params_map = paramsFile;
		starter._databasename = databaseFile;
	}

	/** Launches main and creates the starter service that it started. */
	static main launch() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (service != null)
			Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
		idle();
		return activity;
	}

	/** Launches the activity that the app asked for last. */
	static <T extends android.app.Activity> T next(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
