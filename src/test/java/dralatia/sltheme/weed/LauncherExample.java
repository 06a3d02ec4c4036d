/*
 * Prints, under Robolectric, what a launcher would find in the theme package: its label, which
 * components get their own icon drawable, and the values of named resources. Both lists come from
 * comma-separated system properties, so both properties must be set before the run.
 */
package dralatia.sltheme.weed;

import android.content.ComponentName;
import android.content.res.TypedArray;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Not a test: it plays the launcher (see README). */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
	@Test
	public void run() throws Exception {
		String p = "dralatia.sltheme.weed";
		var pm = RuntimeEnvironment.getApplication().getPackageManager();
		var res = pm.getResourcesForApplication(p);
		System.out.println("label: " + pm.getApplicationLabel(pm.getApplicationInfo(p, 0)));
		for (String c : System.getProperty("components").split(",")) {
			// A component's class name becomes a drawable name by lowercasing it and turning dots
			// into underscores, e.g. "x.y/x.y.Main" gives "x_y_main".
			String n = ComponentName.unflattenFromString(c).getClassName().toLowerCase().replace('.', '_');
			System.out.println(c + ": " + (res.getIdentifier(n, "drawable", p) == 0 ? "none, the app keeps its own" : n));
		}
		for (String r : System.getProperty("resources").split(",")) {
			// With a null type, the name must carry its type, as "string/name"; zero means the
			// resource is not there.
			int id = res.getIdentifier(r, null, p);
			System.out.println(r + ": " + (id == 0 ? "none" : switch (r.split("/")[0]) {
				case "string" -> res.getString(id);
				// Both specifiers reuse the one argument, so 255 prints as "255 #000000FF".
				case "integer" -> String.format("%1$d #%1$08X", res.getInteger(id));
				case "drawable" -> res.getDrawable(id, null).getClass().getSimpleName();
				// Any other type, such as an array, is read as a typed array of strings.
				default -> {
					TypedArray a = res.obtainTypedArray(id);
					yield IntStream.range(0, a.length()).mapToObj(a::getString).toList();
				}
			}));
		}
	}
}
