package ma.nse.ojra_simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
		assertEquals("4.48", activity._taux_cnss.getText());
		assertEquals("0", activity._taux_retraite.getText());
		assertEquals("2.26", activity._taux_mutuelle.getText());
		assertEquals("0", activity._taux_autres.getText());
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void theTabletVariantShowsTheScaleAndHidesTheParametersButton() throws Exception {
		Host.newProcess();
		main activity = Host.launch();
		assertTrue(((android.view.View) activity._webview1.getObject().getParent()).isShown());
		assertFalse(activity._btn_parametres.getVisible());
		assertEquals(activity._rd_sb.getTop(), activity._txt_sn.getTop());
	}
}
