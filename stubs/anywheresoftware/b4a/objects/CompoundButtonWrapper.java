// Stand-in for the B4A runtime's CompoundButtonWrapper: radio buttons and their CheckedChange event.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	/** A radio button; checking it unchecks the other radio buttons of its parent. */
	public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
		@Override
		public void innerInitialize(final BA ba, final String eventName, View view) {
			super.innerInitialize(ba, eventName, view);
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton button, boolean checked) {
					ViewGroup parent = (ViewGroup) button.getParent();
					for (int i = 0; checked && i < parent.getChildCount(); i++) {
						if (parent.getChildAt(i) != button && parent.getChildAt(i) instanceof RadioButton)
							((RadioButton) parent.getChildAt(i)).setChecked(false);
					}
					ba.raiseEvent(button, eventName + "_checkedchange", checked);
				}
			});
		}

		public boolean getChecked() {
			return getObject().isChecked();
		}

		public void setChecked(boolean checked) {
			getObject().setChecked(checked);
		}
	}
}
