/*
 * Launches the app twice, each time in a new process with params.map and ojra.db as its storage.
 * The first launch must leave a params.map holding the default CNSS ceiling, six rows in IR_Bareme
 * and Monitoring entries for the use count and the last use time. The test then rewrites
 * params.map with new values and relaunches. It checks that the starter's static fields and main's
 * rate fields take those values and that the use count rises by one.
 */
package ma.nse.ojra_simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	/**
	 * Reads F_Value from the first Monitoring row with the given name. The cursor has to be moved
	 * to row 0 before GetString2 can read it.
	 */
	private static String monitoring(String name) {
		SQL.CursorWrapper c = new SQL.CursorWrapper();
		c.setObject(starter._database.ExecQuery2("select F_Value from Monitoring where F_Name = ?", new String[] {name}));
		c.setPosition(0);
		return c.GetString2(0);
	}

	@Test
	public void firstRunCreatesTheStorageAndLaterRunsReadTheSavedParameters() throws Exception {
		// Taken before the launch so that Last_Date_of_Use, stored as milliseconds, can be checked
		// to be no older than this run.
		long before = System.currentTimeMillis();
		Host.newProcess();
		Host.storage("params.map", "ojra.db");
		Host.launch();
		File params = new File(RuntimeEnvironment.getApplication().getFilesDir(), "params.map");
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream(params)) {
			saved.load(in);
		}
		assertEquals("6000", saved.getProperty("Plafond_CNSS"));
		SQL.CursorWrapper scale = new SQL.CursorWrapper();
		scale.setObject(starter._database.ExecQuery("select * from IR_Bareme"));
		assertEquals(6, scale.getRowCount());
		// After this launch the count reads 2, and the second launch below must make it 3.
		assertEquals("2", monitoring("Nb_of_Use"));
		assertTrue(Long.parseLong(monitoring("Last_Date_of_Use")) >= before);

		Properties edited = new Properties();
		edited.setProperty("Plafond_CNSS", "5000");
		edited.setProperty("Tx_RETRAITE", "1.5");
		edited.setProperty("Tx_AUTREASS", "0.5");
		edited.setProperty("Plafond_FP", "3000");
		edited.setProperty("Deduction_CF", "400");
		// Properties.store replaces the whole file, so only these five keys remain in it.
		try (FileOutputStream out = new FileOutputStream(params)) {
			edited.store(out, null);
		}
		Host.newProcess();
		Host.storage("params.map", "ojra.db");
		main app = Host.launch();
		assertEquals(5000, starter._g_txt_plafondcnss, 0);
		assertEquals(3000, starter._g_txt_plafondfp, 0);
		assertEquals(400, starter._g_txt_valdeduction, 0);
		assertEquals("1.5", app._taux_retraite.getText());
		assertEquals("0.5", app._taux_autres.getText());
		// The rewritten file has no CNSS rate entry, yet the field still shows 4.48.
		assertEquals("4.48", app._taux_cnss.getText());
		assertEquals("3", monitoring("Nb_of_Use"));
	}
}
