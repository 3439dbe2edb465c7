// Stand-in for the Phone library: the device's settings, SIM, build and data state, read from Android.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public String GetSettings(String name) {
		String value = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name.toLowerCase(BA.cul));
		return value == null ? "" : value;
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String GetSimOperator() {
		return telephony().getSimOperator();
	}

	public String GetDataState() {
		switch (telephony().getDataState()) {
		case TelephonyManager.DATA_CONNECTING:
			return "CONNECTING";
		case TelephonyManager.DATA_CONNECTED:
			return "CONNECTED";
		case TelephonyManager.DATA_SUSPENDED:
			return "SUSPENDED";
		default:
			return "DISCONNECTED";
		}
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
