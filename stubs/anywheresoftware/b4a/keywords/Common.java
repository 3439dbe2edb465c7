// Stand-in for the B4A runtime's Common: the language's keywords and built-in objects.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.streams.File;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1f;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	public static final Bit Bit = new Bit();
	public static final Colors Colors = new Colors();
	public static final Application Application = new Application();

	public static class Bit {
		public int Xor(int a, int b) {
			return a ^ b;
		}
	}

	public static class Colors {
		public final int White = Color.WHITE;
	}

	public static class Application {
		public String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}

		public String getVersionName() throws Exception {
			return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
		}
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;
	}

	public static void LogImpl(String line, String text, int color) {
		Log.i("B4A", text);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static boolean IsNumber(String text) {
		// This stub only accepts plain decimal text with an optional sign, point and exponent.
		// B4A's IsNumber tries Double.parseDouble, which also takes forms such as NaN, Infinity or
		// a trailing d.
		return text.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(BA.cul));
		format.setRoundingMode(RoundingMode.HALF_UP);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		format.setMinimumFractionDigits(minimumFractions);
		format.setGroupingUsed(groupingUsed);
		format.setGroupingSize(3);
		return format.format(number);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static int Asc(char c) {
		return c;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	/** The activity on screen, or null. */
	static Activity currentActivity(BA ba) {
		BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return activityBA == null ? null : activityBA.activity;
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Activity activity = currentActivity(ba);
		if (activity == null) {
			BA.LogInfo("Msgbox with no activity: " + message);
			return;
		}
		Msgbox.show(new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).create());
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void StartActivity(BA ba, Object activity) {
		Context context = currentActivity(ba);
		Intent intent = new Intent(BA.applicationContext, (Class<?>) activity);
		if (context == null) {
			context = BA.applicationContext;
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Resumes the sub after the given time, on the main thread. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					ba.handleError(rs.getClass().getSimpleName(), e);
				}
			}
		}, milliseconds);
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}
}
