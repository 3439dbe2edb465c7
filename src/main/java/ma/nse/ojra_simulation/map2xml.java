package ma.nse.ojra_simulation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import com.jamesmurty.utils.XMLBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class map2xml extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/** Converts a Map (as produced by an XML reader) to an indented XML string.
	* In a node map the "Attributes" map becomes the node's attributes and the "Text" entry its text;
	* every other key becomes a child node. A List value repeats the node once per item.
	*/
	private static HashMap<String, Method> htSubs;

	/**
	 * The BA is created once per instance, but the static htSubs map is loaded once per class and
	 * then shared. Each call re-runs class_globals, which replaces _xmlbuilder.
	 */
	private void innerInitialize(BA _ba) throws Exception {
	    if (ba == null) {
	        ba = new BA(_ba, this, htSubs, "ma.nse.ojra_simulation.map2xml");
	        if (htSubs == null) {
	            ba.loadHtSubs(this.getClass());
	            htSubs = ba.htSubs;
	        }
	    }
	    if (BA.isShellModeRuntimeCheck(ba)) {
	        this.getClass().getMethod("_class_globals", map2xml.class).invoke(this, new Object[] {null});
	    } else {
	        ba.raiseEvent2(null, true, "class_globals", false);
	    }
	}

public Common __c;
	public XMLBuilder _xmlbuilder = null;
	public String  _class_globals() throws Exception{
_xmlbuilder = new com.jamesmurty.utils.XMLBuilder();
return "";
}

public main _main = null;
public starter _starter = null;
public utils _utils = null;
public parametre_ir _parametre_ir = null;
public sample_s_links _sample_s_links = null;
public mdl_emailing _mdl_emailing = null;
public contact _contact = null;
public ads _ads = null;
public mdl_code _mdl_code = null;
public b4xcollections _b4xcollections = null;
/**
 * A Map opens one element around its entries, a List writes one sibling element per item under the
 * same name, and any other value becomes a leaf element, or under the empty name the open element's
 * text. After each call the builder is back at the level it started on.
 */
public String  _writenode(String _nodename,Object _nodevalue) throws Exception{
Map _map1 = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
if (_nodevalue instanceof Map.MyMap){
// An empty name means the element is already open: _getxmlstring passes "" because create() has
// made the root.
if ((_nodename).equals("") == false) { 
_xmlbuilder = _xmlbuilder.element(_nodename);};
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _nodevalue);
_writemap(_map1);
// Must match the element() call above, or later siblings nest one level too deep.
if ((_nodename).equals("") == false) { 
_xmlbuilder = _xmlbuilder.up();};
 }else if(_nodevalue instanceof List){
_list1 = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (List) _nodevalue);
_writelist(_nodename,_list1);
 }else if((_nodename).equals("")) {
// A root that holds a plain value: the value is the open root element's text.
_xmlbuilder = _xmlbuilder.text(BA.ObjectToString(_nodevalue));
 }else {
// For example, key "id" with value 5 writes <id>5</id>.
_xmlbuilder = _xmlbuilder.element(_nodename).text(BA.ObjectToString(_nodevalue));
_xmlbuilder = _xmlbuilder.up();
 };
return "";
}
/**
 * For an empty list the limit is -1, the loop never runs and no element is written.
 */
public String  _writelist(String _nodename,anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _list1.getSize()-1;
_i = 0;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = _i + step2) {
_writenode(_nodename,_list1.Get(_i));
 }
};
return "";
}
/**
 * This mutates the caller's map: once Attributes are present, its "Attributes" and "Text" entries
 * are removed.
 */
public String  _writemap(Map _map1) throws Exception{
Map _attributes = null;
String _key = "";
anywheresoftware.b4a.BA.IterableList _keys = null;
int _i = 0;
String _childname = "";
_attributes = new Map();
// With no "Attributes" key the wrapped object is null and IsInitialized is false, so the whole
// block is skipped.
_attributes.setObject((Map.MyMap)(_map1.Get("Attributes")));
if (_attributes.IsInitialized()) { 
{
final anywheresoftware.b4a.BA.IterableList group15 = _attributes.Keys();
final int groupLen15 = group15.getSize();
for (int index15 = 0;index15 < groupLen15;index15++){
_key = BA.ObjectToString(group15.Get(index15));
// Attributes and text go onto the element opened by the caller, before any child is added.
_xmlbuilder.attribute(_key,BA.ObjectToString(_attributes.Get(_key)));
 }
};
if (_map1.ContainsKey("Text")) { 
_xmlbuilder.text(BA.ObjectToString(_map1.Get("Text")));};
_map1.Remove("Attributes");
_map1.Remove("Text");
 };
// Keys are read after the removals, so "Attributes" and "Text" are not written again as child
// elements.
_keys = _map1.Keys();
{
final int step23 = 1;
final int limit23 = _keys.getSize()-1;
_i = 0;
for (;(step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23) ;_i = _i + step23) {
_childname = BA.ObjectToString(_keys.Get(_i));
_writenode(_childname,_map1.Get(_childname));
 }
};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _getxmlstring(Map _map1) throws Exception{
anywheresoftware.b4a.BA.IterableList _keys = null;
String _key = "";
Map _options = null;
_keys = _map1.Keys();
// only the first key is used, as the document root
if (_keys.getSize() > 0) {
_key = BA.ObjectToString(_keys.Get(0));
_xmlbuilder = XMLBuilder.create(_key);
// The empty name keeps _writenode from opening a second element with the root's name.
_writenode("",_map1.Get(_key));
 }else {
// An empty map holds no document.
return "";
 }
_xmlbuilder = _xmlbuilder.up();
_options = new Map();
_options.Initialize();
// Xalan output property: each nesting level is indented four spaces.
_options.Put("{http://xml.apache.org/xslt}indent-amount","4");
_options.Put("indent","yes");
return _xmlbuilder.asString2((java.util.Map) _options.getObject());
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
