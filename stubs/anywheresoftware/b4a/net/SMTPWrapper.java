// Stand-in for the Net library's SMTP client, handing on to Angus Mail; raises <event>_MessageSent (success).
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.util.Properties;

public class SMTPWrapper {
	public static final String AUTH_LOGIN = "LOGIN";
	public String MailFrom;
	private String server, user, password, eventName, authMethod, subject, body;
	private int port;
	private boolean useSSL, startTLS, htmlBody;
	private final List to = new List();

	public void Initialize(String server, int port, String user, String password, String eventName) {
		this.server = server;
		this.port = port;
		this.user = user;
		this.password = password;
		this.eventName = eventName.toLowerCase(BA.cul);
		to.Initialize();
	}

	public void setUseSSL(boolean value) {
		useSSL = value;
	}

	public void setStartTLSMode(boolean value) {
		startTLS = value;
	}

	public void setAuthMethod(String method) {
		authMethod = method;
	}

	public List getTo() {
		return to;
	}

	public void setSubject(String value) {
		subject = value;
	}

	public void setBody(String value) {
		body = value;
	}

	public void setHtmlBody(boolean value) {
		htmlBody = value;
	}

	/** Sends the message on another thread; the result event is raised on the given BA. */
	public void Send(final BA ba) {
		// Send returns nothing in this stub, unlike the Net library's Send, which returns an
		// object that Wait For can use as the MessageSent event's sender filter.
		final Properties p = new Properties();
		p.setProperty("mail.smtp.host", server);
		p.setProperty("mail.smtp.port", String.valueOf(port));
		p.setProperty("mail.smtp.auth", "true");
		p.setProperty("mail.smtp.auth.mechanisms", authMethod == null ? AUTH_LOGIN : authMethod);
		p.setProperty("mail.smtp.ssl.enable", String.valueOf(useSSL));
		p.setProperty("mail.smtp.starttls.enable", String.valueOf(startTLS));
		final java.util.List<Object> recipients = new java.util.ArrayList<Object>(to.getObject());
		new Thread(new Runnable() {
			public void run() {
				boolean success = false;
				try {
					MimeMessage m = new MimeMessage(Session.getInstance(p));
					m.setFrom(new InternetAddress(MailFrom));
					for (Object r : recipients)
						m.addRecipient(Message.RecipientType.TO, new InternetAddress(String.valueOf(r)));
					m.setSubject(subject, "UTF-8");
					m.setText(body, "UTF-8", htmlBody ? "html" : "plain");
					Transport.send(m, user, password);
					success = true;
				} catch (Exception e) {
					ba.setLastException(e);
					BA.LogInfo("mail not sent: " + e);
				}
				ba.raiseEventFromDifferentThread(SMTPWrapper.this, null, 0, eventName + "_messagesent", false, new Object[] {success});
			}
		}).start();
	}
}
