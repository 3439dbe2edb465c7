// Stand-in for the B4A runtime's BALayout: an absolute layout, each child placed by its left, top, width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;

import anywheresoftware.b4a.keywords.Common;

@SuppressWarnings("deprecation")
public class BALayout extends android.widget.AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}
}
