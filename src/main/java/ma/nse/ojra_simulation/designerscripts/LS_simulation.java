/*
 * Positions the simulation screen's views for three layout variants, each taking the view map
 * keyed by view name, the screen size and the scale. Every variant sets the scale rate first.
 * LS_general then scales all views and splits pnl_buttons into three equal buttons. LS_800x1280_1
 * scales nothing: it stacks an input panel, a result panel and a web view panel from top to
 * bottom, using the spacings L, M and S. Many steps there read positions set by earlier steps, so
 * their order matters.
 */
package ma.nse.ojra_simulation.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_simulation {

	public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		String L = BA.NumberToString(25d * scale);
		String M = BA.NumberToString(25d * scale);
		String S = BA.NumberToString(10d * scale);
	}

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// L, M and S are large, medium and small spacings of 50, 25 and 10 units times scale, kept
		// as strings and parsed back to doubles where used.
		String L = BA.NumberToString(50d * scale);
		String M = BA.NumberToString(25d * scale);
		String S = BA.NumberToString(10d * scale);
		// Scaling happens before any size is read, so the centring and width arithmetic below
		// works on scaled sizes.
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// Center the buttons vertically (and btn_parametres horizontally) inside pnl_buttons
		views.get("btn_calculer").vw.setTop(views.get("pnl_buttons").vw.getTop() + views.get("pnl_buttons").vw.getHeight() / 2 - views.get("pnl_buttons").vw.getTop() - views.get("btn_calculer").vw.getHeight() / 2);
		views.get("btn_quitter").vw.setTop(views.get("pnl_buttons").vw.getTop() + views.get("pnl_buttons").vw.getHeight() / 2 - views.get("pnl_buttons").vw.getTop() - views.get("btn_quitter").vw.getHeight() / 2);
		views.get("btn_parametres").vw.setLeft(views.get("pnl_buttons").vw.getLeft() + views.get("pnl_buttons").vw.getWidth() / 2 - views.get("pnl_buttons").vw.getLeft() - views.get("btn_parametres").vw.getWidth() / 2);
		views.get("btn_parametres").vw.setTop(views.get("pnl_buttons").vw.getTop() + views.get("pnl_buttons").vw.getHeight() / 2 - views.get("pnl_buttons").vw.getTop() - views.get("btn_parametres").vw.getHeight() / 2);
		// Three buttons need four gaps of S. With scale 1 and a 330-pixel panel: (330 - 40) / 3 =
		// 96.67, which becomes 96 after the int casts. The buttons then start at 10, 116 and 222,
		// and end at 318, so truncation leaves 12 pixels on the right.
		String ButtonWidth = BA.NumberToString((views.get("pnl_buttons").vw.getWidth() - 4 * Double.parseDouble(S)) / 3);
		views.get("btn_calculer").vw.setLeft((int) (Double.parseDouble(S)));
		views.get("btn_calculer").vw.setWidth((int) (Double.parseDouble(ButtonWidth)));
		// Each button's left is computed from the one before it, so calculer, parametres and
		// quitter must be placed in this order.
		views.get("btn_parametres").vw.setLeft((int) (views.get("btn_calculer").vw.getLeft() + views.get("btn_calculer").vw.getWidth() + Double.parseDouble(S)));
		views.get("btn_parametres").vw.setWidth((int) (Double.parseDouble(ButtonWidth)));
		views.get("btn_quitter").vw.setLeft((int) (views.get("btn_parametres").vw.getLeft() + views.get("btn_parametres").vw.getWidth() + Double.parseDouble(S)));
		views.get("btn_quitter").vw.setWidth((int) (Double.parseDouble(ButtonWidth)));
	}

	public static void LS_800x1280_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Views are positioned explicitly here, without scaling all of them
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		String L = BA.NumberToString(50d * scale);
		String M = BA.NumberToString(25d * scale);
		String S = BA.NumberToString(10d * scale);
		views.get("rd_sb").vw.setTop((int) (Double.parseDouble(S)));
		views.get("rd_sn").vw.setTop(views.get("rd_sb").vw.getTop());
		views.get("txt_sn").vw.setTop(views.get("txt_sb").vw.getTop());
		views.get("txt_sb").vw.setTop(views.get("rd_sb").vw.getTop());
		views.get("txt_sn").vw.setTop(views.get("rd_sb").vw.getTop());
		// The first row is chained left to right: rd_sb, txt_sb, rd_sn, txt_sn, each starting L
		// after the previous one's right edge. With scale 1, an rd_sb at 0 that is 150 pixels wide
		// puts txt_sb at 200.
		views.get("txt_sb").vw.setLeft((int) (views.get("rd_sb").vw.getLeft() + views.get("rd_sb").vw.getWidth() + Double.parseDouble(L)));
		views.get("rd_sn").vw.setLeft((int) (views.get("txt_sb").vw.getLeft() + views.get("txt_sb").vw.getWidth() + Double.parseDouble(L)));
		views.get("txt_sn").vw.setLeft((int) (views.get("rd_sn").vw.getLeft() + views.get("rd_sn").vw.getWidth() + Double.parseDouble(L)));
		// The second row sits M below the bottom of rd_sb. Its four views share one top and reuse
		// the first row's four column lefts.
		views.get("lbl_deduction").vw.setTop((int) (views.get("rd_sb").vw.getTop() + views.get("rd_sb").vw.getHeight() + Double.parseDouble(M)));
		views.get("txt_deduction").vw.setTop(views.get("lbl_deduction").vw.getTop());
		views.get("lbl_interet").vw.setTop(views.get("lbl_deduction").vw.getTop());
		views.get("txt_interet").vw.setTop(views.get("lbl_deduction").vw.getTop());
		views.get("lbl_deduction").vw.setLeft(views.get("rd_sb").vw.getLeft());
		views.get("txt_deduction").vw.setLeft(views.get("txt_sb").vw.getLeft());
		views.get("lbl_interet").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("txt_interet").vw.setLeft(views.get("txt_sn").vw.getLeft());
		// pnl_data is resized to enclose the second row, plus M of padding below it.
		views.get("pnl_data").vw.setHeight((int) (views.get("lbl_deduction").vw.getTop() + views.get("lbl_deduction").vw.getHeight() + Double.parseDouble(M)));
		// This needs pnl_data's new height, so it must follow the resize above.
		views.get("pnl_resultat").vw.setTop((int) (views.get("pnl_data").vw.getTop() + views.get("pnl_data").vw.getHeight() + Double.parseDouble(S)));
		views.get("lbl_salairebrut_caption").vw.setTop((int) (Double.parseDouble(S)));
		views.get("lbl_salairebrut").vw.setTop(views.get("lbl_salairebrut_caption").vw.getTop());
		// Result rows go down in steps of L from S. With scale 1 the caption tops are 10, 60, 110,
		// 160, 210, 260 and 310. Each value label, and each rate field where there is one, shares
		// its caption's top.
		views.get("lbl_securitesociale_caption").vw.setTop((int) (views.get("lbl_salairebrut_caption").vw.getTop() + Double.parseDouble(L)));
		views.get("taux_cnss").vw.setTop(views.get("lbl_securitesociale_caption").vw.getTop());
		views.get("lbl_securitesociale").vw.setTop(views.get("lbl_securitesociale_caption").vw.getTop());
		views.get("lbl_retraite_caption").vw.setTop((int) (views.get("lbl_securitesociale_caption").vw.getTop() + Double.parseDouble(L)));
		views.get("taux_retraite").vw.setTop(views.get("lbl_retraite_caption").vw.getTop());
		views.get("lbl_retraite").vw.setTop(views.get("lbl_retraite_caption").vw.getTop());
		views.get("lbl_mutuelle_caption").vw.setTop((int) (views.get("lbl_retraite_caption").vw.getTop() + Double.parseDouble(L)));
		views.get("taux_mutuelle").vw.setTop(views.get("lbl_mutuelle_caption").vw.getTop());
		views.get("lbl_mutuelle").vw.setTop(views.get("lbl_mutuelle_caption").vw.getTop());
		views.get("lbl_autreassurance_caption").vw.setTop((int) (views.get("lbl_mutuelle_caption").vw.getTop() + Double.parseDouble(L)));
		views.get("taux_autres").vw.setTop(views.get("lbl_autreassurance_caption").vw.getTop());
		views.get("lbl_autreassurance").vw.setTop(views.get("lbl_autreassurance_caption").vw.getTop());
		views.get("lbl_impot_caption").vw.setTop((int) (views.get("lbl_autreassurance_caption").vw.getTop() + Double.parseDouble(L)));
		views.get("lbl_impot").vw.setTop(views.get("lbl_impot_caption").vw.getTop());
		views.get("lbl_salairenet_caption").vw.setTop((int) (views.get("lbl_impot_caption").vw.getTop() + Double.parseDouble(L)));
		views.get("lbl_salairenet").vw.setTop(views.get("lbl_salairenet_caption").vw.getTop());
		// pnl_resultat is sized to end S below the last caption. With scale 1 and a 40-pixel
		// caption: 310 + 40 + 10 = 360.
		views.get("pnl_resultat").vw.setHeight((int) (views.get("lbl_salairenet_caption").vw.getTop() + views.get("lbl_salairenet_caption").vw.getHeight() + Double.parseDouble(S)));
		// All rate fields take txt_deduction's column (left and width), so they line up under the
		// second-row input.
		views.get("taux_cnss").vw.setLeft(views.get("txt_deduction").vw.getLeft());
		views.get("taux_cnss").vw.setWidth(views.get("txt_deduction").vw.getWidth());
		views.get("taux_retraite").vw.setLeft(views.get("txt_deduction").vw.getLeft());
		views.get("taux_retraite").vw.setWidth(views.get("txt_deduction").vw.getWidth());
		views.get("taux_mutuelle").vw.setLeft(views.get("txt_deduction").vw.getLeft());
		views.get("taux_mutuelle").vw.setWidth(views.get("txt_deduction").vw.getWidth());
		views.get("taux_autres").vw.setLeft(views.get("txt_deduction").vw.getLeft());
		views.get("taux_autres").vw.setWidth(views.get("txt_deduction").vw.getWidth());
		// Every result value label takes rd_sn's left and width, forming one column under that
		// radio view.
		views.get("lbl_salairebrut").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("lbl_salairebrut").vw.setWidth(views.get("rd_sn").vw.getWidth());
		views.get("lbl_securitesociale").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("lbl_securitesociale").vw.setWidth(views.get("rd_sn").vw.getWidth());
		views.get("lbl_retraite").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("lbl_retraite").vw.setWidth(views.get("rd_sn").vw.getWidth());
		views.get("lbl_mutuelle").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("lbl_mutuelle").vw.setWidth(views.get("rd_sn").vw.getWidth());
		views.get("lbl_autreassurance").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("lbl_autreassurance").vw.setWidth(views.get("rd_sn").vw.getWidth());
		views.get("lbl_impot").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("lbl_impot").vw.setWidth(views.get("rd_sn").vw.getWidth());
		views.get("lbl_salairenet").vw.setLeft(views.get("rd_sn").vw.getLeft());
		views.get("lbl_salairenet").vw.setWidth(views.get("rd_sn").vw.getWidth());
		// The web view panel is placed S below pnl_resultat, which relies on the height computed
		// above.
		views.get("pnl_webview").vw.setTop((int) (views.get("pnl_resultat").vw.getTop() + views.get("pnl_resultat").vw.getHeight() + Double.parseDouble(S)));
		// The web view's height is ten times a caption's height. Its top is left unchanged, and
		// the panel below is sized from it.
		views.get("webview1").vw.setHeight(views.get("lbl_salairebrut_caption").vw.getHeight() * 10);
		views.get("pnl_webview").vw.setHeight((int) (views.get("webview1").vw.getTop() + views.get("webview1").vw.getHeight() + Double.parseDouble(S)));
		views.get("pnl_webview").vw.setVisible(anywheresoftware.b4a.keywords.Common.True == BA.parseBoolean("true"));
		// Each button is centred on the screen width parameter, not on a panel, then shifted 200
		// times scale. With width 800, 200-pixel buttons and scale 1: the centred left is 300,
		// btn_calculer moves to 100 and btn_quitter to 500.
		views.get("btn_calculer").vw.setLeft((int) (0.5 * width - (views.get("btn_calculer").vw.getWidth() / 2)));
		views.get("btn_calculer").vw.setLeft((int) (views.get("btn_calculer").vw.getLeft() - 200d * scale));
		views.get("btn_quitter").vw.setLeft((int) (0.5 * width - (views.get("btn_quitter").vw.getWidth() / 2)));
		views.get("btn_quitter").vw.setLeft((int) (views.get("btn_quitter").vw.getLeft() + 200d * scale));
		// btn_parametres is hidden, so this variant shows only the calculate and quit buttons.
		views.get("btn_parametres").vw.setVisible(BA.parseBoolean("false"));
	}
}
