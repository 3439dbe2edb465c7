// Stand-in for the XMLBuilder library, on org.w3c.dom and javax.xml.transform: builds an XML document node by node.
package com.jamesmurty.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class XMLBuilder {
	private final Node node;

	/** An empty builder, replaced by create() before use. */
	public XMLBuilder() {
		this(null);
	}

	private XMLBuilder(Node node) {
		this.node = node;
	}

	/** A new document whose root element has the given name. */
	public static XMLBuilder create(String rootName) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement(rootName);
		doc.appendChild(root);
		return new XMLBuilder(root);
	}

	private Document document() {
		return node instanceof Document ? (Document) node : node.getOwnerDocument();
	}

	/** A new child element; the builder returned is on it. */
	public XMLBuilder element(String name) {
		return new XMLBuilder(node.appendChild(document().createElement(name)));
	}

	public XMLBuilder attribute(String name, String value) {
		((Element) node).setAttribute(name, value);
		return this;
	}

	public XMLBuilder text(String value) {
		node.appendChild(document().createTextNode(value));
		return this;
	}

	/** The parent node's builder. */
	public XMLBuilder up() {
		return new XMLBuilder(node.getParentNode() == null ? node : node.getParentNode());
	}

	/** The whole document as text, with the given transformer output properties. */
	public String asString2(Map<?, ?> outputProperties) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		for (Map.Entry<?, ?> e : outputProperties.entrySet())
			t.setOutputProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		StringWriter out = new StringWriter();
		t.transform(new DOMSource(document()), new StreamResult(out));
		return out.toString();
	}
}
