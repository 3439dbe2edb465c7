/*
 * Checks that a launch of main comes up with its rate fields filled. It also checks that, on a
 * tablet-size screen, every visible view lies within its parent, the scale's web view and both
 * main buttons are shown, the settings button is hidden and the four panels do not overlap.
 */
package ma.nse.ojra_simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void mainComesUpThroughTheStarterWithItsRates() throws Exception {
		Host.newProcess();
		main activity = Host.launch();
		assertTrue(activity._txt_sb.IsInitialized());
		// Rates show as text. 4.48 and 2.26 are the CNSS and mutual insurance rates behind the
		// numbers in SimulationTest.
		assertEquals("4.48", activity._taux_cnss.getText());
		assertEquals("0", activity._taux_retraite.getText());
		assertEquals("2.26", activity._taux_mutuelle.getText());
		assertEquals("0", activity._taux_autres.getText());
	}

	/**
	 * The qualifiers give an 800 by 1280 dp screen for this test only.
	 */
	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void theTabletVariantLaysEveryViewInsideItsPanelAndShowsTheScale() throws Exception {
		Host.newProcess();
		main activity = Host.launch();
		assertTrue(((View) activity._webview1.getObject().getParent()).isShown());
		assertTrue(activity._btn_calculer.getObject().isShown());
		assertTrue(activity._btn_quitter.getObject().isShown());
		assertFalse(activity._btn_parametres.getVisible());
		// The gross radio button and the net field share one row.
		assertEquals(activity._rd_sb.getTop(), activity._txt_sn.getTop());
		assertInside(activity.layout);
		String[] panels = {"pnl_data", "pnl_resultat", "pnl_webview", "pnl_buttons"};
		// j starts at i + 1, so each of the six pairs of the four panels is checked once.
		// Rect.intersects does not count panels that only touch at an edge.
		for (int i = 0; i < panels.length; i++) {
			for (int j = i + 1; j < panels.length; j++)
				assertFalse(panels[i] + " overlaps " + panels[j], Rect.intersects(bounds(activity.layout.findViewWithTag(panels[i])), bounds(activity.layout.findViewWithTag(panels[j]))));
		}
	}

	/** Each visible named view lies inside its parent; the content view is the screen below the title. */
	private static void assertInside(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Hidden or gone views are skipped together with all their children.
			if (child.getVisibility() != View.VISIBLE)
				continue;
			// Child bounds are in the parent's coordinates, so they are tested against a rectangle
			// at 0, 0 with the parent's size.
			assertTrue(child.getTag() + " at " + bounds(child), new Rect(0, 0, parent.getWidth(), parent.getHeight()).contains(bounds(child)));
			if (child instanceof ViewGroup)
				assertInside((ViewGroup) child);
		}
	}

	private static Rect bounds(View view) {
		return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}
}
