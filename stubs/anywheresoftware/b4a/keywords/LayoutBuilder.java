// Stand-in for the B4A runtime's LayoutBuilder: loads a layout file, binds its views and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's place, size and text by the rate, against a 320x480 dip screen. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> vw = v.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView tv = (TextView) vw.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
			}
		}
	}

	/**
	 * Inflates res/layout/<name>.xml into the parent, binds each view whose tag names a field of the module,
	 * then runs LS_general and the variant nearest to the parent's size.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		String file = name.toLowerCase(BA.cul);
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(file, "layout", ba.context.getPackageName()), parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			bind(parent.getChildAt(i), ba, views);
		float scale = ba.context.getResources().getDisplayMetrics().density;
		int width = parent.getWidth(), height = parent.getHeight();
		Method variant = null;
		double best = Double.MAX_VALUE;
		Class<?> script = Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + file);
		for (Method m : script.getMethods()) {
			String[] size = m.getName().replaceFirst("^LS_", "").split("[x_]");
			if (size.length != 3)
				continue;
			double d = Math.hypot(Double.parseDouble(size[0]) - width / scale, Double.parseDouble(size[1]) - height / scale);
			if (d < best) {
				best = d;
				variant = m;
			}
		}
		script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, scale);
		if (variant != null)
			variant.invoke(null, views, width, height, scale);
	}

	private static void bind(View view, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (view.getId() == View.NO_ID)
			view.setId(++ViewWrapper.lastId);
		if (view.getTag() instanceof String) {
			String name = ((String) view.getTag()).toLowerCase(BA.cul);
			ViewWrapper<?> vw = null;
			Object module = ba.activity;
			try {
				Field f = module.getClass().getField("_" + name);
				vw = (ViewWrapper<?>) f.get(module);
			} catch (NoSuchFieldException notBound) {
				vw = null;
			}
			if (vw == null)
				vw = new ConcreteViewWrapper();
			vw.innerInitialize(ba, name, view);
			views.put(name, new ViewWrapperAndAnchor(vw));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bind(group.getChildAt(i), ba, views);
		}
	}
}
