/*
 * Lays out this parameter screen by scaling all views, then sizing btn_contact and btn_quitter as
 * two equal columns inside pnl_buttons. The spacing is 10 times scale, and every view named here
 * must be present in the map.
 */
package ma.nse.ojra_simulation.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_parametrage_ir
{
	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		String Margin = BA.NumberToString(10d * scale);
		// The panel width minus three margins (left, middle, right) is halved. With scale 2 and a
		// 400-pixel panel: (400 - 60) / 2 = 170, so btn_contact spans 20 to 190 and btn_quitter
		// spans 210 to 380.
		String ButtonWidth = BA.NumberToString((views.get("pnl_buttons").vw.getWidth() - 3 * Double.parseDouble(Margin)) / 2);
		views.get("btn_contact").vw.setLeft((int) (Double.parseDouble(Margin)));
		views.get("btn_contact").vw.setWidth((int) (Double.parseDouble(ButtonWidth)));
		// This reads btn_contact's position, so it must come after the two lines that set it.
		views.get("btn_quitter").vw.setLeft((int) (views.get("btn_contact").vw.getLeft() + views.get("btn_contact").vw.getWidth() + Double.parseDouble(Margin)));
		views.get("btn_quitter").vw.setWidth((int) (Double.parseDouble(ButtonWidth)));
	}

}
