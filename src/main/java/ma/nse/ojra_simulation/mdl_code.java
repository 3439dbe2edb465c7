package ma.nse.ojra_simulation;

/**
 * This code module has no subs of its own. It only holds references to the other modules.
 */
public class mdl_code {
    private static mdl_code mostCurrent = new mdl_code();
    
/**
 * A code module has no instance, so there is no object to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
public anywheresoftware.b4a.keywords.Common __c = null;
public ma.nse.ojra_simulation.main _main = null;
public ma.nse.ojra_simulation.starter _starter = null;
public ma.nse.ojra_simulation.utils _utils = null;
public ma.nse.ojra_simulation.parametre_ir _parametre_ir = null;
public ma.nse.ojra_simulation.sample_s_links _sample_s_links = null;
public ma.nse.ojra_simulation.mdl_emailing _mdl_emailing = null;
public ma.nse.ojra_simulation.contact _contact = null;
public ma.nse.ojra_simulation.ads _ads = null;
public ma.nse.ojra_simulation.b4xcollections _b4xcollections = null;
}
