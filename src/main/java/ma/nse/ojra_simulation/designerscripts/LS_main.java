/*
 * Applies the 0.3 scale rate and scales every view in the map, with no per-view positioning.
 */
package ma.nse.ojra_simulation.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	}

}
