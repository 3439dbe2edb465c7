// Plain stand-in for the ad service's interstitial ad: there is no ad service here, so an ad never gets ready.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** No ad service answers: the load fails. */
		public void LoadAd() {
			ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_failedtoreceivead", false, new Object[] {"no ad service"});
		}

		public boolean getReady() {
			return false;
		}

		/** No ad is ever ready, so there is nothing to show. */
		public void Show() {
			BA.LogInfo("no interstitial ad to show");
		}
	}
}
