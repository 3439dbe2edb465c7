/*
 * Robolectric tests that walk main, the parameters screen and the contact screen, sending mail to
 * a local GreenMail SMTP server. Before each test the server starts, Host resets the process
 * statics, and the app's storage file names are set to test ones; after each test the server
 * stops. Screens are reached by clicking views found by tag and launching each activity the app
 * asked to start. The tests cover navigation and quitting, the content of a sent message, and
 * rejection of an invalid address.
 */
package ma.nse.ojra_simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	private final GreenMail mail = new GreenMail(new ServerSetup(587, "127.0.0.1", "smtp"))
			.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

	@Before
	public void start() throws Exception {
		mail.start();
		// newProcess must run before storage, which initializes the process globals and then
		// overrides the two file names.
		Host.newProcess();
		Host.storage("contact.map", "contact.db");
	}

	@After
	public void stop() {
		mail.stop();
	}

	private static void click(Activity activity, String name) {
		// Relies on the loaded layout tagging its views with these names; an unknown tag gives
		// null and a NullPointerException.
		activity.getWindow().getDecorView().findViewWithTag(name).performClick();
	}

	/** Launches the activity that the app started, after checking that it is the one expected. */
	private static <T extends Activity> T next(Class<T> cls) {
		// Peeks so the intent stays queued for Host.next, which takes it and launches the
		// activity.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return Host.next(cls);
	}

	/** Main's Paramètres button, then the parameters screen's Contact button. */
	private static parametre_ir openParameters() {
		Host.launch()._btn_parametres.getObject().performClick();
		return next(parametre_ir.class);
	}

	private static void write(String email, String message) {
		// Reaches the contact screen through main and the parameters screen, fills both fields and
		// presses send.
		click(openParameters(), "btn_contact");
		contact screen = next(contact.class);
		screen._txt_email.setText(email);
		screen._txt_message.setText(message);
		click(screen, "btn_envoyer");
	}

	@Test
	public void parametresLeadsToContactAndEachQuitterClosesItsScreen() {
		parametre_ir parameters = openParameters();
		click(parameters, "btn_contact");
		contact screen = next(contact.class);
		click(screen, "btn_quitter");
		assertTrue(screen.isFinishing());
		// Quitting the contact screen leaves the parameters screen open; its own quit button then
		// closes it.
		assertFalse(parameters.isFinishing());
		click(parameters, "btn_quitter");
		assertTrue(parameters.isFinishing());
	}

	@Test
	public void aValidMessageArrivesAsHtmlAtBothRecipients() throws Exception {
		write("user@example.org", "Bonjour OJRA");
		// GreenMail counts one delivery per SMTP transaction, however many recipients it has.
		assertTrue(mail.waitForIncomingEmail(15000, 1));
		MimeMessage[] got = mail.getReceivedMessages();
		// Two stored messages for one SMTP transaction, one per recipient.
		assertEquals(2, got.length);
		MimeMessage m = got[0];
		assertEquals("sender@mail.example", m.getFrom()[0].toString());
		assertEquals("recipient@company.example, recipient@mail.example", m.getHeader("To", ", "));
		assertEquals("OJRA Simulation 1.0", m.getSubject());
		assertTrue(m.getContentType().startsWith("text/html"));
		String body = GreenMailUtil.getBody(m);
		// The body starts with the address, then the message, then the phone info, each separated
		// by "<br/>".
		assertTrue(body, body.startsWith("user@example.org<br/>Bonjour OJRA<br/>GetSettings [ANDROID_ID] :"));
		assertTrue(body, body.contains("<br/>SDK version : " + Build.VERSION.SDK_INT + "<br/>"));
		// The sending thread posts MySMTP_MessageSent once the server has answered.
		for (int i = 0; i < 50 && !sentLogged(); i++) {
			Thread.sleep(100);
			Host.idle();
		}
		assertTrue(sentLogged());
	}

	private static boolean sentLogged() {
		// _mysmtp_messagesent logs its flag as text under the "B4A" tag, so a "true" line means
		// the send succeeded.
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("true"));
	}

	@Test
	public void anInvalidAddressIsToldAndNothingIsSent() throws Exception {
		write("pas-une-adresse", "Bonjour");
		assertEquals("Email non valide", ShadowToast.getTextOfLatestToast());
		// Waits 2 seconds and expects no delivery.
		assertFalse(mail.waitForIncomingEmail(2000, 1));
	}
}
