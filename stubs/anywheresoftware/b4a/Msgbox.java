// Stand-in for the B4A runtime's Msgbox: keeps the open message box so that a pausing activity can close it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	static Dialog visibleDialog;

	public static void show(Dialog dialog) {
		visibleDialog = dialog;
		dialog.show();
	}

	public static void dismiss(boolean includeAsync) {
		if (visibleDialog != null && includeAsync) {
			isDismissing = true;
			visibleDialog.dismiss();
			visibleDialog = null;
		}
	}
}
