/*
 * Static helpers for an Android app: checking Google Play services, a symmetric XOR transform
 * keyed by the app label, rendering a SQL query result as a styled HTML table of formatted
 * numbers, reading screen size and density, and setting text size across a view tree. Each method
 * takes the caller's BA and keeps no state between calls. _buildhtmltable formats every cell
 * through _formatnumber and takes its CSS from the shared instance's starter module.
 * _setfontforallchildren hands nested view groups to _setfontforallviews.
 */
package ma.nse.ojra_simulation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class utils {
/**
 * Shared instance whose _starter field supplies the CSS text in _buildhtmltable.
 */
private static utils mostCurrent = new utils();
public static Object getObject() {
    // Always throws, so this module cannot be handed around as an object.
    throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public starter _starter = null;
public parametre_ir _parametre_ir = null;
public sample_s_links _sample_s_links = null;
public mdl_emailing _mdl_emailing = null;
public contact _contact = null;
public ads _ads = null;
public mdl_code _mdl_code = null;
public b4xcollections _b4xcollections = null;

// Returns true when Google Play services are available, otherwise asks the user to make them available.
public static boolean  _ise_google_play_service_disponible(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _api = null;
anywheresoftware.b4j.object.JavaObject _i = null;
boolean _ise_google_play_service_disponible = false;
_api = new anywheresoftware.b4j.object.JavaObject();
// Gets the GoogleApiAvailability singleton by reflection; getInstance takes no arguments.
_api.setObject(_api.InitializeStatic("com.google.android.gms.common.GoogleApiAvailability").RunMethod("getInstance",(Object[])(Common.Null)));
_i = new anywheresoftware.b4j.object.JavaObject();
// Uses the process-level BA when the given BA has one, so the context comes from it rather than
// from the passed BA.
_i.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
// A status of 0 is ConnectionResult.SUCCESS. Any other code starts the platform's resolution flow,
// and this call still returns false even if the user resolves the problem.
if (!_api.RunMethod("isGooglePlayServicesAvailable",new Object[]{_i.getObject()}).equals(0)) { 
_api.RunMethod("makeGooglePlayServicesAvailable",new Object[]{_i.getObject()});
_ise_google_play_service_disponible = false;
 }else {
_ise_google_play_service_disponible = true;
 };
return _ise_google_play_service_disponible;
}
public static String  _process_globals() throws Exception{
return "";
}
// XORs every character with a key derived from the upper-cased application label.
public static String  _encrypt_key(anywheresoftware.b4a.BA _ba,String _str) throws Exception{
String _label = "";
String _result = "";
int _key = 0;
int _i = 0;
int _code = 0;
_label = "";
_result = "";
_key = 0;
// The key depends only on the upper-cased label, so renaming the app changes the output for the
// same input.
_label = anywheresoftware.b4a.keywords.Common.Application.getLabelName().toUpperCase();
{
final int step5 = 1;
final int limit5 = _label.length()-1;
_i = 0;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Folds every label character into one key; a label "AB" gives 65 XOR 66 = 3.
_key = Common.Bit.Xor(_key,Common.Asc(_label.charAt(_i)));
 }
};
{
final int step8 = 1;
final int limit8 = _str.length()-1;
_i = 0;
for (;_i <= limit8 ;_i = _i + step8 ) {
// Every character is XORed with the same key, so applying the method twice returns the original
// string; with key 3, 'A' (65) becomes 'B' (66).
_code = Common.Bit.Xor(_key,Common.Asc(_str.charAt(_i)));
_result = _result+BA.ObjectToString(Common.Chr(_code));
 }
};
return _result;
}
// Renders the query result as an HTML table; with addLinks every cell links to "http://col.row.stub".
public static String  _buildhtmltable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _query,String[] _substitutions,int _maxrows,boolean _addlinks) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _rows = 0;
int _row = 0;
int _col = 0;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A null substitutions array runs the query without parameters.
if (_substitutions!= null) { 
_cursor.setObject(_sql.ExecQuery2(_query,_substitutions));
 }else {
_cursor.setObject(_sql.ExecQuery(_query));
 };
_rows = 0;
// A maxrows of zero or less renders every row; otherwise the count is capped, e.g. maxrows 10 on a
// 4-row result gives 4.
if (_maxrows>0) { 
_rows = (int) (Common.Min(_maxrows,_cursor.getRowCount()));
 }else {
_rows = _cursor.getRowCount();
 };
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("<html><body>").Append(Common.CRLF);
// The style block is inserted verbatim from the starter module's CSS string.
_sb.Append("<style type='text/css'>").Append(mostCurrent._starter._cssstyle).Append("</style>").Append(Common.CRLF);
_sb.Append("<table>").Append(Common.CRLF);
_sb.Append("<tr>").Append(Common.CRLF);
// The title row always spans four columns, whatever the query returns.
_sb.Append("<th colspan='4' style='text-align:center; ;'>").Append("Barème IR - Impôt sur le Revenu").Append("</th>");
_sb.Append("</tr>").Append(Common.CRLF);
_sb.Append("<tr>").Append(Common.CRLF);
{
final int step31 = 1;
final int limit31 = _cursor.getColumnCount()-1;
_col = 0;
for (;_col <= limit31 ;_col = _col + step31 ) {
_sb.Append("<th style='text-align:center; ;'>").Append(_cursor.GetColumnName(_col)).Append("</th>");
 }
};
_sb.Append("</tr>").Append(Common.CRLF);
{
final int step38 = 1;
final int limit38 = _rows-1;
_row = 0;
for (;_row <= limit38 ;_row = _row + step38 ) {
_cursor.setPosition(_row);
// Even rows get a plain tr and odd rows get class 'odd', so rows 1, 3, 5 are styled as stripes.
if ((_row%2==0)) { 
_sb.Append("<tr>");
 }else {
_sb.Append("<tr class='odd'>");
 };
{
final int step43 = 1;
final int limit43 = _cursor.getColumnCount()-1;
_col = 0;
for (;_col <= limit43 ;_col = _col + step43 ) {
_sb.Append("<td nowrap style='text-align:right; width:25%'>");
if (_addlinks) { 
_sb.Append("<a href='http://").Append(BA.NumberToString(_col)).Append(".");
_sb.Append(BA.NumberToString(_row));
// Every cell must parse as a double; a non-numeric or null value throws and stops the whole table.
_sb.Append(".stub'>").Append(_formatnumber(_ba,Double.parseDouble(_cursor.GetString2(_col)),Common.False)).Append("</a>");
 }else {
_sb.Append(_formatnumber(_ba,Double.parseDouble(_cursor.GetString2(_col)),Common.False));
 };
_sb.Append("</td>");
 }
};
_sb.Append("</tr>").Append(Common.CRLF);
 }
};
_cursor.Close();
_sb.Append("</table>").Append("</body></html>");
return _sb.ToString();
}
// Two decimals with spaces as thousands separators; update removes the spaces.
public static String  _formatnumber(anywheresoftware.b4a.BA _ba,double _value,boolean _update) throws Exception{
String _s = "";
// Forces exactly two decimals with grouping. 1234567.5 gives "1,234,567.50", then commas become
// spaces to give "1 234 567.50", and with update set the spaces are dropped to give "1234567.50".
_s = Common.NumberFormat2(_value,1,2,2,Common.True);
_s = _s.replace(","," ");
if (_update) { 
_s = _s.replace(" ","");
 };
return _s;
}
public static main._screenresolution  _get_screen_resolution(anywheresoftware.b4a.BA _ba) throws Exception{
main._screenresolution _sr = null;
double _width = 0;
double _height = 0;
double _scale = 0;
double _dpi = 0;
_sr = new main._screenresolution();
_width = 0;
_height = 0;
_scale = 0;
_dpi = 0;
// Reads the device layout values three times, once per field.
_width = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Width;
_height = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Height;
_scale = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Scale;
// Maps the layout scale to the standard density buckets.
if (_scale==0.75) { 
_dpi = android.util.DisplayMetrics.DENSITY_LOW;};
if (_scale==1.0) { 
_dpi = android.util.DisplayMetrics.DENSITY_MEDIUM;};
if (_scale==1.5) { 
_dpi = android.util.DisplayMetrics.DENSITY_HIGH;};
if (_scale==2.0) { 
_dpi = android.util.DisplayMetrics.DENSITY_XHIGH;};
_sr.Initialize();
// Pixel size is the layout size times the scale, e.g. 480 x 800 at scale 1.5 gives 720 x 1200.
_sr.ScreenHeight = _height*_scale;
_sr.ScreenWidth = _width*_scale;
_sr.Scale = _scale;
_sr.DPI = _dpi;
return _sr;
}
// Sets the text size of every button, label and text field anywhere inside the panel.
public static int  _setfontforallviews(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panelwrapper,int _fontsize) throws Exception{
BA.IterableList _viewslist = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvwr = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
int _i = 0;
_cvwr = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The list holds every descendant at any depth, so no recursion is needed here.
_viewslist = _panelwrapper.GetAllViewsRecursive();
{
final int step6 = 1;
final int limit6 = _viewslist.getSize()-1;
_i = 0;
for (;_i <= limit6 ;_i = _i + step6 ) {
// One wrapper is reused for each view by replacing its wrapped object.
_cvwr.setObject((android.view.View)(_viewslist.Get(_i)));
// BA.switchObjectToInt returns the index of the first argument equal to True, or -1 if none
// matches. The checks therefore run in this order, and a Button, which is also a TextView, lands
// in case 0. View groups match index 3, which has no branch here, so they are skipped while their
// children are still visited through the flat list.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_cvwr.getObjectOrNull() instanceof android.widget.Button),(_cvwr.getObjectOrNull() instanceof android.widget.TextView),(_cvwr.getObjectOrNull() instanceof android.widget.EditText),(_cvwr.getObjectOrNull() instanceof android.view.ViewGroup))) {
case 0: {
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(_cvwr.getObject()));
_button.setTextSize(_fontsize);
 break; }
case 1: {
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_cvwr.getObject()));
_label.setTextSize(_fontsize);
 break; }
case 2: {
_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_edittext.setObject((android.widget.EditText)(_cvwr.getObject()));
_edittext.setTextSize(_fontsize);
 break; }
}
;
 }
};
// Always returns 0; the result carries no information.
return 0;
}
// Sets the text size of the panel's direct children; nested view groups are handled recursively.
public static int  _setfontforallchildren(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panelwrapper,int _fontsize) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvwr = null;
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.EditTextWrapper _edittext = null;
int _i = 0;
_cvwr = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step5 = 1;
final int limit5 = _panelwrapper.getNumberOfViews()-1;
_i = 0;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Only direct children are visited here; deeper levels are reached through case 3.
_cvwr.setObject((android.view.View)(_panelwrapper.GetView(_i).getObject()));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_cvwr.getObjectOrNull() instanceof android.widget.Button),(_cvwr.getObjectOrNull() instanceof android.widget.TextView),(_cvwr.getObjectOrNull() instanceof android.widget.EditText),(_cvwr.getObjectOrNull() instanceof android.view.ViewGroup))) {
case 0: {
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(_cvwr.getObject()));
_button.setTextSize(_fontsize);
 break; }
case 1: {
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_cvwr.getObject()));
_label.setTextSize(_fontsize);
 break; }
case 2: {
_edittext = new anywheresoftware.b4a.objects.EditTextWrapper();
_edittext.setObject((android.widget.EditText)(_cvwr.getObject()));
_edittext.setTextSize(_fontsize);
 break; }
case 3: {
// Wraps the child view group as a panel and sets text size on all of its descendants in one flat
// pass.
_setfontforallviews(_ba,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_cvwr.getObject()))),_fontsize);
 break; }
}
;
 }
};
return 0;
}
}
