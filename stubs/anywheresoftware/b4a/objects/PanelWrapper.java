// Stand-in for the B4A runtime's PanelWrapper: a view group and its child views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper view = new ConcreteViewWrapper();
		view.setObject(getObject().getChildAt(index));
		return view;
	}

	/** Every view below the panel, at any depth, parents before their children. */
	public BA.IterableList GetAllViewsRecursive() {
		List views = new List();
		views.Initialize();
		addAll(getObject(), views);
		return views;
	}

	private static void addAll(ViewGroup group, List views) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			views.Add(child);
			if (child instanceof ViewGroup)
				addAll((ViewGroup) child, views);
		}
	}
}
