// Stand-in for the B4A runtime's SaxParser, on javax.xml.parsers: raises <prefix>_StartElement and <prefix>_EndElement.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayDeque;

import javax.xml.parsers.SAXParserFactory;

/**
 * This stub keeps no list of the open elements' names, unlike B4A's SaxParser, whose Parents list
 * holds them while parsing.
 */
public class SaxParser {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	/** Parses the stream; each end event gets the element's own text. */
	public void Parse(InputStream in, String eventPrefix) throws Exception {
		final String prefix = eventPrefix.toLowerCase(BA.cul);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(in, new DefaultHandler() {
			private final ArrayDeque<StringBuilderWrapper> texts = new ArrayDeque<StringBuilderWrapper>();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				StringBuilderWrapper text = new StringBuilderWrapper();
				text.Initialize();
				texts.push(text);
				AttributesWrapper atts = new AttributesWrapper();
				atts.setObject(attributes);
				ba.raiseEvent2(null, true, prefix + "_startelement", false, uri, localName, atts);
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				texts.peek().getObject().append(ch, start, length);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				ba.raiseEvent2(null, true, prefix + "_endelement", false, uri, localName, texts.pop());
			}
		});
	}

	public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
		public int getSize() {
			return getObject().getLength();
		}

		public String GetName(int index) {
			return getObject().getLocalName(index);
		}

		public String GetValue(int index) {
			return getObject().getValue(index);
		}
	}
}
