/*
 * Holds one method, _process_globals, which does no work and returns an empty string.
 */
package ma.nse.ojra_simulation;

public class ads {
public static String  _process_globals() throws Exception{
return "";
}
}
