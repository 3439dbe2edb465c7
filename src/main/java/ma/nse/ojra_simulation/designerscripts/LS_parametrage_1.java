/*
 * Sets the 0.3 scale rate and scales all views of this layout, leaving each at its scaled designer
 * position.
 */
package ma.nse.ojra_simulation.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_parametrage_1 {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	}

}
