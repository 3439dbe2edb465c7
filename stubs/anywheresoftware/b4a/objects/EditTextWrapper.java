// Stand-in for the B4A runtime's EditTextWrapper: a text field and its TextChanged (old, new) event.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, View view) {
		super.innerInitialize(ba, eventName, view);
		getObject().addTextChangedListener(new TextWatcher() {
			private String old;

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString());
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}
}
