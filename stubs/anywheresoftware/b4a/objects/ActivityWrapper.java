// Stand-in for the B4A runtime's ActivityWrapper: an activity's root layout, its layouts and its Click event.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName, ba.vg);
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		LayoutBuilder.loadLayout(name, ba, getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}
}
