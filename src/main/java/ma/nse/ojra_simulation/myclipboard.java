package ma.nse.ojra_simulation;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class myclipboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/** Gets and sets plain text on the system clipboard. */
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
	    if (ba == null) {
	        ba = new BA(_ba, this, htSubs, "ma.nse.ojra_simulation.myclipboard");
	        if (htSubs == null) {
	            ba.loadHtSubs(this.getClass());
	            htSubs = ba.htSubs;
	        }
	    }
	    if (BA.isShellModeRuntimeCheck(ba)) {
	        this.getClass().getMethod("_class_globals", myclipboard.class).invoke(this, new Object[] {null});
	    } else {
	        ba.raiseEvent2(null, true, "class_globals", false);
	    }
	}

public Common __c;
public String  _class_globals() throws Exception{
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
public boolean  _hastext() throws Exception{
JavaObject _jo = null;
Reflection _reflector = null;
_jo = new JavaObject();
_reflector = new Reflection();
_jo.setObject(this);
// HasTextCopied is looked up by name at run time, so renaming it breaks this call without a
// compile error.
return BA.ObjectToBoolean(_jo.RunMethod("HasTextCopied",new Object[]{_reflector.GetContext(ba)}));
}
public String  _gettext2() throws Exception{
Reflection _reflector = null;
JavaObject _jo = null;
_reflector = new Reflection();
_jo = new JavaObject();
_jo.setObject(this);
return BA.ObjectToString(_jo.RunMethod("GetTextFromClipboard",new Object[]{_reflector.GetContext(ba)}));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public boolean  _settext(String _txt) throws Exception{
Reflection _reflector = null;
JavaObject _jo = null;
_reflector = new Reflection();
_jo = new JavaObject();
_jo.setObject(this);
// Returns false when setting the clip threw.
return BA.ObjectToBoolean(_jo.RunMethod("SetTextToClipboard",new Object[]{_txt,_reflector.GetContext(ba)}));
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// The methods below are called by name through JavaObject.RunMethod.
public Boolean SetTextToClipboard(Object text, Object context) {
Boolean result;
try {
String text1 = (String) text;
((ClipboardManager) ((Context) context).getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("text", text1));
result = true;
} catch (Exception e) {
result = false;
}
return result;
}

public String GetTextFromClipboard(Object context) {
// This throws when there is no primary clip or the first item has no text, so call _hastext before
// reading.
return ((ClipboardManager) ((Context) context).getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText()
        .toString();
}

public Boolean HasTextCopied(Object context) {
ClipboardManager clipboard = (ClipboardManager) ((Context) context).getSystemService(Context.CLIPBOARD_SERVICE);
// Returns true only when a primary clip exists and its description includes text/plain.
return clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
}
}
