/*
 * Robolectric tests of the XML, clipboard and utility code, each run inside a freshly launched app
 * process so the modules get main's activity BA. map2xml output is checked line by line and read
 * back by xml2map into the same structure, xml2map is checked for repeated and attribute-bearing
 * elements, and the clipboard wrapper is checked against the system clipboard. The utils tests
 * cover key folding, number formatting, Play services detection, the decimal separator, screen
 * density buckets and font size spread through nested panels.
 */
package ma.nse.ojra_simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The class modules and the utils subs, called in the app's process. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
	/**
	 * Resets the process statics before launching main, so each test starts as a new process.
	 */
	private static BA launch() throws Exception {
		Host.newProcess();
		return Host.launch().activityBA;
	}

	private static Map.MyMap map(Object... keysAndValues) {
		// Takes keys and values in pairs, e.g. map("a", 1, "b", 2); an odd count throws on the
		// last key.
		Map.MyMap m = new Map.MyMap();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	private static ArrayList<Object> list(Object... items) {
		// A mutable copy, so code under test may change it.
		return new ArrayList<Object>(Arrays.asList(items));
	}

	/** A fresh document each time, as map2xml takes Attributes and Text out of the maps it writes. */
	private static Map document() {
		Map d = new Map();
		// "Attributes" maps become XML attributes, "Text" becomes element text, and a list makes
		// its key repeat as sibling elements.
		d.setObject(map("root", map("Attributes", map("id", "7"), "name", "Ali & Bé",
				"items", map("item", list("a", map("Attributes", map("k", "v"), "Text", "b"), map("sub", "1"))))));
		return d;
	}

	@Test
	public void map2xmlWritesIndentedXmlThatXml2mapReadsBack() throws Exception {
		BA ba = launch();
		map2xml writer = new map2xml();
		writer._initialize(ba);
		Map in = document();
		// Added after the root key, so the writer ignores it.
		in.Put("second", "not written: only the first key is the root");
		String xml = writer._getxmlstring(in);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n"
				+ "<root id=\"7\">\n"
				+ "    <name>Ali &amp; Bé</name>\n"
				+ "    <items>\n"
				+ "        <item>a</item>\n"
				+ "        <item k=\"v\">b</item>\n"
				+ "        <item>\n"
				+ "            <sub>1</sub>\n"
				+ "        </item>\n"
				+ "    </items>\n"
				+ "</root>\n", xml);
		xml2map reader = new xml2map();
		reader._initialize(ba);
		// Compared with a new document because writing changed the first one.
		assertEquals(document().getObject(), reader._parsestring(xml).getObject());
	}

	@Test
	public void xml2mapListsRepeatedNamesAndKeepsAttributesWithTheirText() throws Exception {
		xml2map reader = new xml2map();
		reader._initialize(launch());
		Map m = reader._parsestring("<a x=\"1\"><b>1</b><b>2</b><c>3</c><b>4</b><d y=\"2\">t</d><e/></a>");
		// The three b values form one list in document order although c sits between them,
		// attributes and text share a map, and the empty element e gives "".
		assertEquals(map("a", map("Attributes", map("x", "1"), "b", list("1", "2", "4"), "c", "3",
				"d", map("Attributes", map("y", "2"), "Text", "t"), "e", "")), m.getObject());
	}

	@Test
	public void myclipboardSetsChecksAndReadsPlainText() throws Exception {
		myclipboard clip = new myclipboard();
		clip._initialize(launch());
		// hasText is false before anything is set.
		assertFalse(clip._hastext());
		assertTrue(clip._settext("RIB 123"));
		ClipboardManager system = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("RIB 123", system.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(clip._hastext());
		assertEquals("RIB 123", clip._gettext2());
		// A clip without plain text.
		system.setPrimaryClip(ClipData.newHtmlText("html", "x", "<b>x</b>"));
		// hasText reports only plain text, so an HTML clip counts as none.
		assertFalse(clip._hastext());
	}

	@Test
	public void utilsKeyNumbersPlayServicesAndDecimalSeparator() throws Exception {
		BA ba = launch();
		// The label "OJRA Simulation" folds to the key 37: "o" (111) gives "J" (74).
		assertEquals("JOWD", utils._encrypt_key(ba, "ojra"));
		// The same function maps the result back, so it both encodes and decodes.
		assertEquals("ojra", utils._encrypt_key(ba, "JOWD"));
		assertEquals("0.50", utils._formatnumber(ba, 0.5, false));
		// Groups thousands with spaces and keeps two decimals; passing true drops the grouping.
		assertEquals("1 234 567.50", utils._formatnumber(ba, 1234567.5, false));
		assertEquals("1234567.50", utils._formatnumber(ba, 1234567.5, true));
		// Play services are not available under Robolectric; the check logs once under its own
		// tag.
		assertFalse(utils._ise_google_play_service_disponible(ba));
		assertEquals(1, ShadowLog.getLogsForTag("GoogleApiAvailability").size());
		Locale before = Locale.getDefault();
		try {
			// The French locale uses a comma; the default is restored in finally so later tests
			// keep their locale.
			Locale.setDefault(Locale.FRANCE);
			assertEquals(",", starter._getdecimalseparator());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void screenResolutionMapsTheScaleToItsDpiBucket() throws Exception {
		BA ba = launch();
		// At hdpi the scale is 1.5, which the code maps to 240 DPI.
		RuntimeEnvironment.setQualifiers("+hdpi");
		main._screenresolution sr = utils._get_screen_resolution(ba);
		assertEquals(1.5, sr.Scale, 0);
		assertEquals(240, sr.DPI, 0);
		// The layout width, 480 at this scale, times the scale.
		assertEquals(720, sr.ScreenWidth, 0);
		RuntimeEnvironment.setQualifiers("+xxhdpi");
		// A scale outside the buckets the code maps yields a DPI of 0.
		assertEquals(0, utils._get_screen_resolution(ba).DPI, 0);
	}

	@Test
	public void setFontReachesTheViewsOfNestedPanels() throws Exception {
		BA ba = launch();
		// The first pass tests _setfontforallviews and the second _setfontforallchildren on a new
		// tree of the same shape.
		for (int sub = 0; sub < 2; sub++) {
			// Three levels of panels check that the font reaches views two panels deep.
			BALayout panel = new BALayout(ba.context), nested = new BALayout(ba.context), deeper = new BALayout(ba.context);
			TextView[] views = { new Button(ba.context), new TextView(ba.context), new EditText(ba.context),
					new TextView(ba.context), new TextView(ba.context) };
			panel.addView(views[0]);
			panel.addView(views[1]);
			panel.addView(views[2]);
			panel.addView(nested);
			nested.addView(views[3]);
			nested.addView(deeper);
			deeper.addView(views[4]);
			PanelWrapper wrapper = new PanelWrapper();
			wrapper.setObject(panel);
			if (sub == 0)
				utils._setfontforallviews(ba, wrapper, 23);
			else // the nested panel goes through _setfontforallviews
				utils._setfontforallchildren(ba, wrapper, 23);
			// All five views, buttons and edit texts included, must end with size 23.
			for (TextView v : views)
				assertEquals(23, v.getTextSize(), 0);
		}
	}
}
