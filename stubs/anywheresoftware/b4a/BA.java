// Stand-in for the B4A runtime's BA: a module's link to its context, its subs and its events.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.objects.B4AException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static final SharedProcessBA shared = new SharedProcessBA();

	public final Context context;
	public final BALayout vg;
	public final BA processBA;
	public final Object eventsTarget;
	public final String className;
	public final SharedProcessBA sharedProcessBA = shared;
	public Activity activity;
	public Service service;
	public HashMap<String, Method> htSubs;
	private boolean activityPaused;
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** A module's BA: its context (an activity, a service or the application) and, for an activity, its layout. */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.eventsTarget = null;
		this.className = className;
		if (context instanceof Activity)
			activity = (Activity) context;
		applicationContext = context.getApplicationContext();
		if (processBA != null)
			htSubs = processBA.htSubs;
	}

	/** A class instance's BA: its events go to the instance's own subs. */
	public BA(BA ba, Object instance, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.vg = ba.vg;
		this.processBA = ba.processBA != null ? ba.processBA : ba;
		this.eventsTarget = instance;
		this.className = className;
		this.activity = ba.activity;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	private BA process() {
		return processBA != null ? processBA : this;
	}

	public void setActivityPaused(boolean value) {
		process().activityPaused = value;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		if (!subExists(hook))
			return false;
		return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named by the event; a missing sub is ignored, and so is an event while the activity is paused. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
		// throwErrorIfMissing is never read in this stub, so a missing sub always gives null. The
		// B4A runtime throws for a missing sub when that flag is set.
		if (m == null)
			return null;
		if (!allowDuringPause && process().activityPaused) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			handleError(event, e.getCause());
		} catch (Exception e) {
			handleError(event, e);
		}
		return null;
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissing, params);
			}
		});
	}

	/** An error in a sub goes to the starter's Application_Error; where that answers true it is logged, and the app goes on. */
	public void handleError(String sub, Throwable e) {
		Exception ex = e instanceof Exception ? (Exception) e : new RuntimeException(e);
		setLastException(ex);
		boolean log = true;
		try {
			Method appError = Class.forName(applicationContext.getPackageName() + ".starter")
					.getMethod("_application_error", B4AException.class, String.class);
			B4AException b4e = new B4AException();
			b4e.setObject(ex);
			log = Boolean.TRUE.equals(appError.invoke(null, b4e, Log.getStackTraceString(ex)));
		} catch (Exception notHandled) {
			log = true;
		}
		if (log)
			Log.e("B4A", "Error occurred on line: " + sub + " (" + className + ")", ex);
	}

	public void setLastException(Exception e) {
		process().lastException = e;
	}

	public Exception getLastException() {
		return process().lastException;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No wrapper of this app starts an activity for a result, so no request is ever waiting.
		LogInfo("onActivityResult: no request waiting (" + requestCode + ")");
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String __b(byte[] data, int key) {
		return new String(data, StandardCharsets.UTF_8);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : parseBoolean(String.valueOf(o));
	}

	public static boolean parseBoolean(String s) {
		return "true".equalsIgnoreCase(s);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test.equals(values[i]))
				return i;
		}
		return -1;
	}

	/** A type's text: its public fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}
