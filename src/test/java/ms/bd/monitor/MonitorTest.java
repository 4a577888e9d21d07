/*
 * Covers the monitor package: command dispatch through the handlers AssetInstaller registers, the
 * battery sample history StickyIntentMonitor keeps, and asset copying. The monitor singleton is
 * cleared by reflection before each test, so samples recorded in one test do not carry into the
 * next.
 */
package ms.bd.monitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import ms.bd.c.ContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static Field field(String name) throws Exception {
		Field f = StickyIntentMonitor.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Before
	public void freshMonitor() throws Exception {
		field("instance").set(null, null);
	}

	@Test
	public void registeredCommandsReachTheirHandlers() {
		// Handlers must be registered before any dispatch, or Dispatcher answers null for every
		// command.
		AssetInstaller.registerHandlers();
		// The Context goes in first, since the requester and sampler commands that follow read it
		// from ContextHolder.
		Dispatcher.dispatch(65537, 0, 0L, "", app);
		assertSame(app, ContextHolder.getInstance().getContext());
		// The requester checks one permission whose name is hidden (null): grant that one.
		shadowOf(app).grantPermissions((String) null);
		// 0x30001 gets a two-element array, the other two commands a string; all three answer code
		// -1 and no body.
		Object[] payloads = {new Object[]{new byte[0], ""}, "", ""};
		for (int i = 0; i < 3; i++) {
			assertArrayEquals(new Object[]{"-1", null}, (Object[]) Dispatcher.dispatch(0x30001 + i, 0, 0L, "", payloads[i]));
		}
		assertNull(Dispatcher.dispatch(0x20001, 0, 0L, "", null));
		// 0x20002 answers the single sample that 0x20001 just recorded.
		assertArrayEquals(new int[]{-10001}, (int[]) Dispatcher.dispatch(0x20002, 0, 0L, "", null));
		// 0x20003 and 16777217 both answer null.
		assertNull(Dispatcher.dispatch(0x20003, 0, 0L, "", null));
		assertNull(Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
	}

	@Test
	public void batterySamplesKeepTheLastTen() throws Exception {
		StickyIntentMonitor monitor = StickyIntentMonitor.getInstance(app);
		// The battery intent's action is hidden (null): no intent is read and the sample is -10001.
		assertEquals(-10001, (int) monitor.sample());
		for (int i = 0; i < 20; i++) {
			monitor.recordSample();
		}
		// All twenty records are still held at this point.
		assertEquals(20, ((List<?>) field("samples").get(monitor)).size());
		int[] ten = new int[10];
		Arrays.fill(ten, -10001);
		// getRecentSamples answers only the last ten, each -10001.
		assertArrayEquals(ten, monitor.getRecentSamples());
		monitor.recordSample();
		// After that read and one more record, the list holds ten.
		assertEquals(10, ((List<?>) field("samples").get(monitor)).size());
	}

	@Test
	public void copiesAssets() throws Exception {
		File file = new File(app.getFilesDir(), "copy.json");
		// copyAssets answers true, and the copy matches the asset byte for byte.
		assertTrue(AssetInstaller.copyAssets(app, "placement_strategy.json", file.getPath()));
		assertArrayEquals(app.getAssets().open("placement_strategy.json").readAllBytes(), Files.readAllBytes(file.toPath()));
		// A missing asset answers false.
		assertFalse(AssetInstaller.copyAssets(app, "missing.json", file.getPath() + "2"));
		// The path separator is hidden (null): children are looked up as "null" + name, so none is
		// copied, and the folder copy reports that failure.
		File dir = new File(app.getFilesDir(), "copy");
		assertFalse(AssetInstaller.copyAssets(app, "", dir.getPath()));
		// An empty list, rather than null, shows the folder itself was created.
		assertArrayEquals(new String[0], dir.list());
	}
}
