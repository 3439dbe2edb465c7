package ma.nse.ojra_simulation;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

public class mdl_emailing {
    private static mdl_emailing mostCurrent = new mdl_emailing();
    public static SMTPWrapper _smtpwrapper = null;
    public static Phone _phone = null;
    public Common __c = null;
    public main _main = null;
    public starter _starter = null;
    public utils _utils = null;
    public parametre_ir _parametre_ir = null;
    public sample_s_links _sample_s_links = null;
    public contact _contact = null;
    public ads _ads = null;
    public mdl_code _mdl_code = null;
    public b4xcollections _b4xcollections = null;
    
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Each value is upper-cased and the lines are joined with <br/>, since the text is sent as an HTML
 * body. A row of asterisks closes the block.
 */
public static String  _get_phoneinfo(BA _ba) throws Exception{
String _data = "";
// This replaces the process-global _phone with a fresh instance on every call.
_phone = new anywheresoftware.b4a.phone.Phone();
_data = "";
_data = _data+"GetSettings ["+"ANDROID_ID"+"] :"+_phone.GetSettings("ANDROID_ID").toUpperCase();
_data = _data+"<br/>Sim Operator : "+_phone.GetSimOperator().toUpperCase();
_data = _data+"<br/>Manufacturer "+_phone.getManufacturer().toUpperCase();
_data = _data+"<br/>Model : "+_phone.getModel().toUpperCase();
_data = _data+"<br/>Product : "+_phone.getProduct().toUpperCase();
_data = _data+"<br/>SDK version : "+BA.NumberToString(_phone.getSdkVersion());
_data = _data+"<br/>GetDataState : "+_phone.GetDataState().toUpperCase();
_data = _data+"<br/>*****************************************************";
return _data;
}
public static String  _process_globals() throws Exception{
_smtpwrapper = new anywheresoftware.b4a.net.SMTPWrapper();
_phone = new anywheresoftware.b4a.phone.Phone();
return "";
}
public static boolean  _isvalidemail(BA _ba,String _em) throws Exception{
Regex.MatcherWrapper _matcher = null;
boolean _valid = false;
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher(("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$"),_em);
_valid = true;
if (_matcher.Find()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("18192003",_matcher.getMatch(),0);
 } else {
// An invalid address also shows a toast to the user, so this check has a visible side effect.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Email non valide"),anywheresoftware.b4a.keywords.Common.True);
_valid = anywheresoftware.b4a.keywords.Common.False;
 };
return _valid;
}
public static String  _send_email(BA _ba,String _appver,String _strip) throws Exception{
StringBuilderWrapper _username = null;
StringBuilderWrapper _password = null;
String _x = "";
SQL.CursorWrapper _k = null;
_username = new StringBuilderWrapper();
_password = new StringBuilderWrapper();
_x = "";
_k = new SQL.CursorWrapper();
_username.Initialize();
_password.Initialize();
try { 
_username.Append("sender@mail.example");
// the password is assembled from five stored parts
_k.setObject(starter._database.ExecQuery("SELECT * from Monitoring where (F_Name = 'Value91') "));
if (_k.getRowCount()==1) { 
_k.setPosition(0);
_x = _k.GetString2(1);
_x = utils._encrypt_key(_ba,_x);
 };
_k.Close();
_password.Append(_x);
_k.setObject(starter._database.ExecQuery("SELECT * from Monitoring where (F_Name = 'Value92') "));
if (_k.getRowCount()==1) { 
_k.setPosition(0);
_x = _k.GetString2(1);
_x = utils._encrypt_key(_ba,_x);
 };
_k.Close();
_password.Append(_x);
_k.setObject(starter._database.ExecQuery("SELECT * from Monitoring where (F_Name = 'Value93') "));
if (_k.getRowCount()==1) { 
_k.setPosition(0);
_x = _k.GetString2(1);
_x = utils._encrypt_key(_ba,_x);
 };
_k.Close();
_password.Append(_x);
_k.setObject(starter._database.ExecQuery("SELECT * from Monitoring where (F_Name = 'Value94') "));
if (_k.getRowCount()==1) { 
_k.setPosition(0);
_x = _k.GetString2(1);
_x = utils._encrypt_key(_ba,_x);
 };
_k.Close();
_password.Append(_x);
_k.setObject(starter._database.ExecQuery("SELECT * from Monitoring where (F_Name = 'Value95') "));
if (_k.getRowCount()==1) { 
_k.setPosition(0);
_x = _k.GetString2(1);
_x = utils._encrypt_key(_ba,_x);
 };
_k.Close();
_password.Append(_x);
// Send results are raised as events with the "MySMTP" prefix.
_smtpwrapper.Initialize("mail.company.example",587,BA.ObjectToString(_username),BA.ObjectToString(_password),"MySMTP");
// On port 587 the connection starts in plain text and is upgraded through STARTTLS, so SSL stays
// off.
_smtpwrapper.setUseSSL(anywheresoftware.b4a.keywords.Common.False);
_smtpwrapper.setStartTLSMode(anywheresoftware.b4a.keywords.Common.True);
_smtpwrapper.setAuthMethod(SMTPWrapper.AUTH_LOGIN);
_smtpwrapper.getTo().Add("recipient@company.example");
_smtpwrapper.getTo().Add("recipient@mail.example");
_smtpwrapper.setSubject(_appver);
_smtpwrapper.setBody(_strip);
_smtpwrapper.setHtmlBody(anywheresoftware.b4a.keywords.Common.True);
_smtpwrapper.MailFrom = BA.ObjectToString(_username);
// Send does not return the outcome. It arrives later in the MySMTP event, raised on the process BA
// when one exists.
_smtpwrapper.Send(_ba.processBA == null ? _ba : _ba.processBA);
 } 
       catch (Exception e21) {
if (_k.IsInitialized()) { 
_k.Close();};
			((BA)(_ba.processBA == null ? _ba : _ba.processBA)).setLastException(e21);anywheresoftware.b4a.keywords.Common.LogImpl("18126543",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
}
