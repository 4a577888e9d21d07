/*
 * Registers handler objects under numeric keys in HandlerRegistry and copies bundled assets to the
 * file system. registerHandlers picks a sampler by DeviceCheck.isModern, installs it as the shared
 * Sampler before registering it, and shares one HttpRequester object across three keys. copyAssets
 * walks an asset path recursively.
 */
package ms.bd.monitor;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.net.http.HttpRequestBase;
import app.net.http.HttpRequester;

public final class AssetInstaller {
	public static void registerHandlers() {
		HandlerRegistry.register(65537, new InitHandler());
		HandlerRegistry.register(65538, new ReportHandler());
		HandlerRegistry.register(65539, new ConfigHandler());
		HandlerRegistry.register(65540, new StatusHandler());
		HttpRequestBase requester;
		if (DeviceCheck.isSupported()) {
			requester = new HttpRequester();
		} else {
			requester = new HttpRequester();
		}
		HandlerRegistry.register(0x30001, requester);
		HandlerRegistry.register(0x30002, requester);
		HandlerRegistry.register(0x30003, requester);
		Sampler sampler;
		if (DeviceCheck.isModern()) {
			sampler = new ModernSampler();
		} else {
			sampler = new LegacySampler();
		}
		Sampler.setInstance(sampler);
		HandlerRegistry.register(0x20001, sampler);
		HandlerRegistry.register(0x20002, sampler);
	}

	static boolean copyAssets(Context context, String fromPath, String toPath) {
		boolean success = true;
		try {
			String[] list = context.getAssets().list(fromPath);
			// AssetManager.list gives an empty array for a plain file, so an empty list means
			// fromPath is copied as one file in 1024-byte chunks; a non-empty list makes it a
			// directory.
			if (list.length <= 0) {
				try (InputStream input = context.getAssets().open(fromPath);
						FileOutputStream fileOutputStream = new FileOutputStream(new File(toPath))) {
					byte[] bytes = new byte[1024];
					while (true) {
						int length = input.read(bytes);
						if (length == -1) {
							break;
						}
						fileOutputStream.write(bytes, 0, length);
					}
					fileOutputStream.flush();
				}
				return success;
			}
			new File(toPath).mkdirs();
			for (String child : list) {
				// Results are combined with AND, so one failed child makes the whole result false
				// while the remaining children are still copied.
				success &= copyAssets(context, fromPath + Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}) + child, toPath + Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}) + child);
			}
		} catch (Exception e) {
			Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});
			success = false;
		}
		return success;
	}
}
