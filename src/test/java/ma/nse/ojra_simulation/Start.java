/*
 * Walks the view tree under the activity's layout, printing each tagged view and, for text views,
 * its text. It then draws the whole window into an ARGB bitmap the size of the decor view and
 * writes it to target/main.png at full quality. The native graphics mode makes the draw produce
 * real pixels.
 */
package ma.nse.ojra_simulation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/** The README's start: runs the app under Robolectric as its host, prints the main screen and saves its picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Android log lines go to the console next to the printed tree.
		ShadowLog.stream = System.out;
		Host.newProcess();
		main activity = Host.launch();
		View screen = activity.getWindow().getDecorView();
		print(activity.layout);
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/main.png");
	}

	private static void print(View view) {
		// An untagged view prints nothing, but its children are still visited.
		if (view.getTag() != null)
			System.out.println(view.getTag() + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
