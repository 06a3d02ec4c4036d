/*
 * Checks the theme package through the same Resources lookups a launcher makes: resource names,
 * label and icon, icon-pack naming, dock wrappers, drawer selectors, parallel arrays, clock assets
 * and the wallpaper. The load step runs before each test and fills the shared Resources field that
 * the helpers id, shows and inStep read.
 */
package dralatia.sltheme.weed;

import static android.R.attr.*;
import static dralatia.sltheme.weed.R.array.*;
import static dralatia.sltheme.weed.R.drawable.*;
import static org.junit.Assert.*;

import android.content.pm.*;
import android.content.res.*;
import android.graphics.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The jobs of shared/JOBS.md, read as the launcher reads them. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
	static final String P = "dralatia.sltheme.weed";
	PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
	Resources res;

	@Before
	public void load() throws Exception {
		res = pm.getResourcesForApplication(P);
	}

	/**
	 * Returns zero for an absent drawable, so any comparison with an R constant then fails.
	 */
	int id(String name) {
		return res.getIdentifier(name, "drawable", P);
	}

	/**
	 * An empty state set checks the selector's default item; the match is on the resource the
	 * chosen drawable was created from.
	 */
	void shows(int selector, int drawable, int... state) {
		var s = res.getDrawable(selector, null);
		s.setState(state);
		assertEquals(drawable, Shadows.shadowOf(s.getCurrent()).getCreatedFromResId());
	}

	/**
	 * Fails unless every array has as many items as the first, and returns that count.
	 */
	int inStep(int... arrays) {
		int n = res.obtainTypedArray(arrays[0]).length();
		for (int a : arrays)
			assertEquals(n, res.obtainTypedArray(a).length());
		return n;
	}

	@Test
	public void build() throws Exception {
		// Each generated id must resolve back to "package:type/name", so R and the packaged
		// resources agree.
		for (Class<?> c : R.class.getClasses())
			for (var f : c.getFields())
				assertEquals(P + ":" + c.getSimpleName() + "/" + f.getName(), res.getResourceName(f.getInt(null)));
	}

	@Test
	public void identity() throws Exception {
		var a = pm.getApplicationInfo(P, 0);
		assertEquals("Weed", pm.getApplicationLabel(a));
		assertEquals(ic_launcher, a.icon);
		assertTrue(res.getInteger(R.integer.min_version) > 0);
	}

	@Test
	public void iconPack() {
		assertEquals(com_whatsapp_main, id("com.whatsapp.Main".toLowerCase().replace('.', '_')));
	}

	@Test
	public void dock() throws Exception {
		for (String n : "act_drawer act_drawer_pressed act_widget act_widget_pressed".split(" ")) {
			// Skips to the first start tag, whose first attribute must point at the matching
			// "_png" drawable.
			XmlResourceParser x = res.getXml(id(n));
			while (x.next() != x.START_TAG);
			assertEquals(id(n + "_png"), x.getAttributeResourceValue(0, 0));
		}
	}

	@Test
	public void drawer() {
		shows(cat_selector, cat_selected, state_selected);
		shows(cat_selector, cat_normal);
		// A selector picks its first matching item, so the pressed item must come before the
		// focused one.
		shows(grid_selector, grid_pressed, state_pressed, state_focused);
		shows(grid_selector, grid_focused, state_focused);
	}

	@Test
	public void bubbles() {
		assertTrue(inStep(bubblenames, bubbleresources, bubblecolors, bubblepaddings) > 0);
	}

	@Test
	public void clocks() {
		String[] fonts = res.getStringArray(clockfonts), shadows = res.getStringArray(clockshadows);
		// Counts down from the shared length to zero; each font must load as an asset and each
		// shadow must parse as a colour, or the test throws.
		for (int i = inStep(clocknames, clockpreviews, clockfonts, clockshadows); i-- > 0;) {
			Typeface.createFromAsset(res.getAssets(), fonts[i]);
			Color.parseColor(shadows[i]);
		}
	}

	@Test
	public void wallpaper() {
		assertNotNull(res.getDrawable(wall0, null));
	}
}
