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
	private static double variantWidth = 320, variantHeight = 480;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's place, size and text by the rate, against the chosen variant's size in dip (320x480 where the script has none). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (variantWidth + variantHeight) - 1);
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
	 * Inflates res/layout/<name>.xml into the parent, or res/layout/<name>_<variant>.xml where the layout holds the
	 * positions of the variant nearest to the parent's size, binds each view whose tag names a field of the module,
	 * then runs LS_general and that variant.
	 */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		String file = name.toLowerCase(BA.cul);
		float scale = ba.context.getResources().getDisplayMetrics().density;
		int width = parent.getWidth(), height = parent.getHeight();
		Method variant = null;
		double best = Double.MAX_VALUE;
		variantWidth = 320;
		variantHeight = 480;
		Class<?> script = Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + file);
		for (Method m : script.getMethods()) {
			String[] size = m.getName().replaceFirst("^LS_", "").split("[x_]");
			if (size.length != 3)
				continue;
			double d = Math.hypot(Double.parseDouble(size[0]) - width / scale, Double.parseDouble(size[1]) - height / scale);
			if (d < best) {
				best = d;
				variant = m;
				variantWidth = Double.parseDouble(size[0]);
				variantHeight = Double.parseDouble(size[1]);
			}
		}
		// This stub inflates an Android XML layout resource, unlike B4A, whose LayoutBuilder reads
		// the designer's .bal layout file from the app's assets.
		int layout = ba.context.getResources().getIdentifier(file, "layout", ba.context.getPackageName());
		if (variant != null) {
			int own = ba.context.getResources().getIdentifier(file + "_" + variant.getName().substring(3).toLowerCase(BA.cul), "layout", ba.context.getPackageName());
			if (own != 0)
				layout = own;
		}
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(layout, parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			bind(parent.getChildAt(i), ba, views);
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
