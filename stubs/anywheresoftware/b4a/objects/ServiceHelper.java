// Stand-in for the B4A runtime's ServiceHelper: a service module's helper and the starter service's start-up order.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
		BA.LogInfo("service helper ready");
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	/** Activities wait for the starter service: their layout runs once the service has been created. */
	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		/** True when the starter service is already up; else the activity's layout waits and the service is started. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean unused) {
			if (starterCreated)
				return true;
			waitForLayouts.add(waitForLayout);
			activity.startService(new Intent(activity, starterClass(activity)));
			return false;
		}

		private static Class<?> starterClass(Context context) {
			try {
				return Class.forName(context.getPackageName() + ".starter");
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			context.startService(intent);
		}

		/** The starter has been created: the waiting layouts run. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			ArrayList<Runnable> waiting = new ArrayList<Runnable>(waitForLayouts);
			waitForLayouts.clear();
			for (Runnable r : waiting)
				BA.handler.post(r);
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
			waitForLayouts.clear();
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(inner != null ? inner : intent);
			return iw;
		}
	}
}
