/*
 * Drives the payroll simulator's main activity through its widgets under Robolectric and checks
 * what the screen shows. Most tests type into input fields, click through the click helper, which
 * lets queued main-looper work run via Host.idle, and then read the seven result labels, the info
 * label, the latest alert dialog, the HTML loaded into the web view or the B4A log. Before each
 * test a new process and the storage files are set up ahead of a fresh Host.launch, so every test
 * works on its own activity instance. payrollRules leaves the screen aside and calls the static
 * calculation main._simulation_calcul_paie directly.
 */
package ma.nse.ojra_simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import anywheresoftware.b4a.objects.TextViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SimulationTest {
	/**
	 * The activity under test, replaced by a new launch before each test.
	 */
	main app;

	@Before
	public void launch() throws Exception {
		// Host.storage comes before Host.launch, the step in which, as StarterTest checks, the
		// starter reads params.map.
		Host.newProcess();
		Host.storage("params.map", "ojra.db");
		app = Host.launch();
	}

	/**
	 * performClick only runs the listener; Host.idle then runs what it left queued on the main
	 * looper, such as events the BA stub posts through its handler, so the asserts see the
	 * finished state.
	 */
	private void click(TextViewWrapper<?> button) {
		button.getObject().performClick();
		Host.idle();
	}

	/**
	 * Gross, CNSS, pension, mutual insurance, other insurance, tax and net, in the order the
	 * asserts spell them out.
	 */
	private String[] results() {
		return new String[] {app._lbl_salairebrut.getText(), app._lbl_securitesociale.getText(), app._lbl_retraite.getText(),
				app._lbl_mutuelle.getText(), app._lbl_autreassurance.getText(), app._lbl_impot.getText(), app._lbl_salairenet.getText()};
	}

	@Test
	public void grossToNet() {
		// Deductions show as negatives with space grouping and two decimals. 10000 gross gives a
		// net of 10000 - 268.80 - 226.00 - 1118.438 = 8386.762, shown as 8 386.76.
		app._txt_sb.setText("10000");
		click(app._btn_calculer);
		// CNSS capped at 6000 x 4.48%; expenses 2000; taxable 7505.20 in the 34% bracket less 1433.33
		assertEquals("[10 000.00, -268.80, -0.00, -226.00, -0.00, -1 118.44, 8 386.76]", java.util.Arrays.toString(results()));
		// After a finished calculation the info label is back to its ready text.
		assertEquals("Prêt.", app._lbl_info.getText());
	}

	@Test
	public void netToGrossRunsStepByStep() {
		click(app._rd_sn);
		app._txt_sn.setText("8386.76");
		// No Host.idle here, so the work the click queued stays waiting. runOneTask runs just the
		// first task, and the info label then shows the progress line of simulation 001 before the
		// rest runs.
		app._btn_calculer.getObject().performClick();
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(app._lbl_info.getText(), app._lbl_info.getText().startsWith("Simulation N° : 001 --> "));
		Host.idle();
		assertEquals("Prêt.", app._lbl_info.getText());
		assertEquals("8 386.76", app._lbl_salairenet.getText());
		// The gross found by the reverse calculation lies within 0.05 of 10000, the gross that
		// grossToNet turns into 8 386.76.
		assertEquals(10000, Double.parseDouble(app._txt_sb.getText()), 0.05);
	}

	@Test
	public void invalidInputIsRefusedAndEmptyExtrasBecomeZero() {
		app._txt_sb.setText("abc");
		// Empty deduction and interest fields are turned into 0 even though the salary is refused
		// in the same click.
		app._txt_deduction.setText("");
		app._txt_interet.setText("");
		click(app._btn_calculer);
		// The error comes as an AlertDialog titled Erreur, and no result label gets written.
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Salaire de base non valide !", shadowOf(box).getMessage());
		assertEquals("Erreur", shadowOf(box).getTitle());
		assertEquals("", app._lbl_salairenet.getText());
		assertEquals("0", app._txt_deduction.getText());
		assertEquals("0", app._txt_interet.getText());

		// In net mode an empty net field is refused with its own message.
		click(app._rd_sn);
		app._txt_sn.setText("");
		click(app._btn_calculer);
		assertEquals("Salaire net non valide!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", app._lbl_salairenet.getText());
	}

	@Test
	public void aRateThatIsNoNumberIsRefusedInBothDirections() {
		// A CNSS rate that is no number stops the calculation before it starts, so the info label
		// keeps its ready text.
		app._taux_cnss.setText("abc");
		app._txt_sb.setText("10000");
		click(app._btn_calculer);
		assertEquals("Taux non valide !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", app._lbl_salairenet.getText());
		assertEquals("Prêt.", app._lbl_info.getText());

		click(app._rd_sn);
		app._txt_sn.setText("8386.76");
		// Clearing the record of the first dialog means the next assert can only see a dialog
		// raised by the second click.
		ShadowAlertDialog.reset();
		click(app._btn_calculer);
		assertEquals("Taux non valide !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", app._lbl_salairenet.getText());
		assertEquals("Prêt.", app._lbl_info.getText());
	}

	@Test
	public void radioButtonsSwitchTheFieldAndTypingClearsTheResults() {
		assertTrue(app._txt_sb.getVisible());
		click(app._rd_sn);
		// Checking one radio button unchecks the other, and each mode shows only its own input
		// field.
		assertFalse(app._rd_sb.getChecked());
		assertTrue(app._txt_sn.getVisible());
		assertFalse(app._txt_sb.getVisible());
		click(app._rd_sb);
		assertTrue(app._txt_sb.getVisible());
		assertFalse(app._txt_sn.getVisible());

		app._txt_sb.setText("5000");
		click(app._btn_calculer);
		assertFalse(app._lbl_salairenet.getText().isEmpty());
		// Changing the gross text, with no click, empties all seven result labels.
		app._txt_sb.setText("50001");
		assertEquals("[, , , , , , ]", java.util.Arrays.toString(results()));
	}

	@Test
	public void theIrScaleShowsInTheWebView() {
		// The HTML comes from the activity's last loadDataWithBaseURL call. The asserts look for
		// the table style, the SNI DU header, an odd row starting at 2 500.01 and a row ending in
		// 1 433.33, the deduction that grossToNet applies in the 34% bracket.
		String html = shadowOf(app._webview1.getObject()).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<style type='text/css'>table {width: 100%;"));
		assertTrue(html.contains("<th style='text-align:center; ;'>SNI DU</th>"));
		assertTrue(html.contains("<tr class='odd'><td nowrap style='text-align:right; width:25%'>2 500.01</td>"));
		assertTrue(html.contains(">1 433.33</td></tr>"));
	}

	@Test
	public void quitEndsTheAppAfterTwoSecondsAndAdsAreOnlyLogged() {
		// A click on the layout raises Activity_Click, which the log check below looks for.
		app.layout.performClick();
		click(app._btn_quitter);
		// Right after the quit click the activity is not yet finishing. Advancing the looper clock
		// by two seconds runs the delayed task, which the Common stub's Sleep posts with
		// postDelayed, and ExitApplication in that stub kills the process.
		assertFalse(app.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(app.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		String log = ShadowLog.getLogsForTag("B4A").toString();
		assertTrue(log.contains("Activity_Click"));
		// The AdViewWrapper stub's LoadAd always raises failedtoreceivead with "no ad service",
		// and this text reaches the B4A log.
		assertTrue(log.contains("Failed : no ad service"));
	}

	/**
	 * Zero is passed for the six trailing arguments of the calculation.
	 */
	private main._bulletin pay(double gross, int dependants, double interest) throws Exception {
		return main._simulation_calcul_paie(gross, dependants, interest, 0, 0, 0, 0, 0, 0);
	}

	@Test
	public void payrollRules() throws Exception {
		// CNSS: 4.48% of the gross up to the 6000 ceiling
		assertEquals(224.0, pay(5000, 0, 0).Lbl_SecuriteSociale, 1e-9);
		// Worked traces for the tax lines below. For 20000: 20000 - 2500 - 268.8 - 452 = 16779.2,
		// times 38% is 6376.096, less 2033.33 gives 4342.766. For 5000: 5000 - 1000 - 224 - 113 =
		// 3663, times 10% is 366.3, less 250 gives 116.3. With interest: 7505.20 - 750.52 =
		// 6754.68, times 34% is 2296.5912, less 1433.33 gives 863.2612.
		assertEquals(268.8, pay(10000, 0, 0).Lbl_SecuriteSociale, 1e-9);
		// Professional expenses: 20% capped at 2500, so 20000 is taxed on 20000-2500-268.8-452 at 38% less 2033.33
		assertEquals(4342.766, pay(20000, 0, 0).Lbl_impot, 1e-6);
		// The bracket the scale picks: 5000 gross leaves 3663 taxable, taxed at 10% less 250
		assertEquals(116.3, pay(5000, 0, 0).Lbl_impot, 1e-6);
		// Interest is capped at a tenth of the base: 5000 counts as 750.52
		assertEquals(863.2612, pay(10000, 0, 5000).Lbl_impot, 1e-6);
		// Each dependant takes 360 / 12 a month off the tax
		assertEquals(1118.438 - 60, pay(10000, 2, 0).Lbl_impot, 1e-6);
		// The tax never goes below 0
		main._bulletin low = pay(3000, 5, 0);
		// With no tax taken, the net of 3000 is 3000 - 134.40 CNSS - 67.80 mutual insurance =
		// 2797.80.
		assertEquals(0, low.Lbl_impot, 0);
		assertEquals(2797.8, low.Lbl_SalaireNet, 1e-9);
	}
}
