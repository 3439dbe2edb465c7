/*
 * Lays out the contact screen by scaling every view, then splitting pnl_buttons into two equal
 * buttons separated by a 10-unit margin scaled by scale. Each named view must be present in the
 * map, or the lookup yields null and the call fails.
 */
package ma.nse.ojra_simulation.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_contact
{

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		String Margin = BA.NumberToString(10d * scale);
		// Two buttons need three margins: left, middle and right. With scale 1 and a 300-pixel
		// panel the width is (300 - 30) / 2 = 135, so btn_envoyer spans 10 to 145 and btn_quitter
		// spans 155 to 290.
		String ButtonWidth = BA.NumberToString((views.get("pnl_buttons").vw.getWidth() - 3 * Double.parseDouble(Margin)) / 2);
		views.get("btn_envoyer").vw.setLeft((int) (Double.parseDouble(Margin)));
		views.get("btn_envoyer").vw.setWidth((int) (Double.parseDouble(ButtonWidth)));
		// btn_envoyer's left and width must already be set here, because this position is computed
		// from them.
		views.get("btn_quitter").vw.setLeft((int) (views.get("btn_envoyer").vw.getLeft() + views.get("btn_envoyer").vw.getWidth() + Double.parseDouble(Margin)));
		views.get("btn_quitter").vw.setWidth((int) (Double.parseDouble(ButtonWidth)));
	}

}
