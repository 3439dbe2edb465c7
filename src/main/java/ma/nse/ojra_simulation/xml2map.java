/*
 * Parses XML with a SAX parser into a tree of _xmlelement nodes, then turns that tree into nested
 * Maps and Lists. _initialize must run first: it builds the BA, reruns _class_globals to create
 * the parser and stack, and initializes the parser. _parsestream resets _elementstack and seeds it
 * with a placeholder root. The parser's events then call _parser_startelement and
 * _parser_endelement, which push and pop on that shared stack and attach each new element to the
 * current top. Finally the placeholder root is converted, so the returned Map is keyed by
 * top-level element names.
 */
package ma.nse.ojra_simulation;

import anywheresoftware.b4a.BA;

public class xml2map extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    /**
     * Static, so the method table is loaded by reflection once and shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "ma.nse.ojra_simulation.xml2map");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Reruns _class_globals on each initialization, replacing the parser and the element
        // stack.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ma.nse.ojra_simulation.xml2map.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One parsed XML node: its name, child nodes in document order, text content and attributes.
 */
public static class _xmlelement{
public boolean IsInitialized;
public String Name;
public anywheresoftware.b4a.objects.collections.List Children;
public String Text;
/**
 * Created but not initialized here; it stays uninitialized when the element has no attributes, and
 * _elementtomap relies on that.
 */
public anywheresoftware.b4a.objects.collections.Map Attributes;
public void Initialize() {
IsInitialized = true;
Name = "";
Children = new anywheresoftware.b4a.objects.collections.List();
Text = "";
Attributes = new anywheresoftware.b4a.objects.collections.Map();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.objects.SaxParser _parser = null;
/**
 * Path from the placeholder root to the element currently open; the last entry is the parent of
 * the next start tag.
 */
public anywheresoftware.b4a.objects.collections.List _elementstack = null;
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
public String  _class_globals() throws Exception{
_parser = new anywheresoftware.b4a.objects.SaxParser();
_elementstack = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public ma.nse.ojra_simulation.xml2map._xmlelement  _createelement(String _name) throws Exception{
ma.nse.ojra_simulation.xml2map._xmlelement _te = null;
_te = new ma.nse.ojra_simulation.xml2map._xmlelement();
_te.Initialize();
// Required before Add, because Initialize only creates the list wrapper.
_te.Children.Initialize();
_te.Name = _name;
return _te;
}
// Leaf elements without attributes become their text; repeated child names are collected in a list.
public Object  _elementtomap(ma.nse.ojra_simulation.xml2map._xmlelement _element) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
ma.nse.ojra_simulation.xml2map._xmlelement _subelement = null;
Object _item = null;
Object _existing = null;
anywheresoftware.b4a.objects.collections.List _l = null;
BA.IterableList group5;
int index5;
int groupLen5;
// A leaf without attributes collapses to its text string, so <b>1</b> becomes "1".
if (_element.Children.getSize()==0 && _element.Attributes.IsInitialized()==__c.False) { 
return _element.Text;
 };
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// Text is kept only for elements without children; text mixed with child elements is dropped.
if (_element.Attributes.IsInitialized()) { 
_data.Put("Attributes",_element.Attributes.getObject());};
if (_element.Children.getSize()==0) { 
_data.Put("Text",_element.Text);};
group5 = _element.Children;
index5 = 0;
groupLen5 = group5.getSize();
for (; index5 < groupLen5;index5++){
_subelement = (ma.nse.ojra_simulation.xml2map._xmlelement)(group5.Get(index5));
_item = _elementtomap(_subelement);
// Example: <a><b>1</b><b>2</b></a> gives a map {b: ["1", "2"]}. The first b is stored as a string,
// the second turns the value into a list, and later ones append to it.
if (_data.ContainsKey(_subelement.Name)) { 
_existing = _data.Get(_subelement.Name);
_l = new anywheresoftware.b4a.objects.collections.List();
// Once a name holds a list, it is wrapped and appended in place; otherwise the single earlier
// value is moved into a new list that replaces it in the map.
if (_existing instanceof java.util.List) { 
_l.setObject((java.util.List)(_existing));
 }else {
_l.Initialize();
_l.Add(_existing);
_data.Put(_subelement.Name,_l.getObject());
 };
_l.Add(_item);
 }else {
_data.Put(_subelement.Name,_item);
 };
 }
;
return _data.getObject();
}
public ma.nse.ojra_simulation.xml2map._xmlelement  _currentelement() throws Exception{
// Never empty during a parse, because each end tag pops only what its start tag pushed above the
// placeholder root.
return (ma.nse.ojra_simulation.xml2map._xmlelement)(_elementstack.Get(_elementstack.getSize()-1));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_parser.Initialize(ba);
return "";
}
public anywheresoftware.b4a.objects.collections.Map  _parsestring(String _s) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ins = null;
byte[] _b = null;
_ins = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// The XML is fed to the parser as UTF-8 bytes.
_b = _s.getBytes("UTF8");
_ins.InitializeFromBytesArray(_b,0,_b.length);
return _parsestream(_ins);
}
public anywheresoftware.b4a.objects.collections.Map  _parsestream(anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ins) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
Object _root = null;
// Re-initializing clears anything left from an earlier parse.
_elementstack.Initialize();
// A placeholder root collects the top-level elements.
_elementstack.Add(_createelement("stub"));
_parser.Parse((java.io.InputStream)(_ins.getObject()),"parser");
_m = new anywheresoftware.b4a.objects.collections.Map();
_root = _elementtomap((ma.nse.ojra_simulation.xml2map._xmlelement)(_elementstack.Get(0)));
// The placeholder root normally has children, so _elementtomap returns a map here.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root));
return _m;
}
public String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
// Stores the element's text, then pops it so its parent is current again.
_currentelement().Text = _text.ToString();
_elementstack.RemoveAt(_elementstack.getSize()-1);
return "";
}
public String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _atts) throws Exception{
ma.nse.ojra_simulation.xml2map._xmlelement _te = null;
anywheresoftware.b4a.objects.collections.Map _a = null;
int _i = 0;
_te = _createelement(_name);
// The attribute map is created only when there are attributes, so attribute-free leaves still
// collapse to plain text.
if (_atts.IsInitialized() && _atts.getSize()>0) { 
_a = new anywheresoftware.b4a.objects.collections.Map();
_a.Initialize();
{
final int step9 = 1;
final int limit9 = _atts.getSize()-1;
_i = 0;
for (;_i <= limit9 ;_i = _i + step9 ) {
_a.Put(_atts.GetName(_i),_atts.GetValue(_i));
 }
};
_te.Attributes = _a;
 };
// Links the new element to its parent before pushing it, so the tree is complete when parsing
// ends.
_currentelement().Children.Add(_te);
_elementstack.Add(_te);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender and reports SubNotFound for every name, so no sub is dispatched through this
// delegate.
return BA.SubDelegator.SubNotFound;
}
}
