// Stand-in for the B4A runtime's ViewWrapper: a view, its place in its absolute layout and its Click event.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Wraps a view of a loaded layout; its events are raised on the BA under the given name. */
	@SuppressWarnings("unchecked")
	public void innerInitialize(final BA ba, final String eventName, View view) {
		setObject((T) view);
		this.ba = ba;
		this.eventName = eventName;
		if (ba.subExists(eventName + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	/**
	 * This stub casts to AbsoluteLayout.LayoutParams, unlike B4A, whose ViewWrapper reads
	 * BALayout.LayoutParams, so a view whose parent set other params throws ClassCastException
	 * here.
	 */
	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	private void place(int left, int top, int width, int height) {
		getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		place(left, getTop(), getWidth(), getHeight());
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		place(getLeft(), top, getWidth(), getHeight());
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		place(getLeft(), getTop(), width, getHeight());
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		place(getLeft(), getTop(), getWidth(), height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
