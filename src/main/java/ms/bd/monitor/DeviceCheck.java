/*
 * Compares the running API level with Lollipop and with Oreo, answering whether it reaches each.
 */
package ms.bd.monitor;

import android.os.Build;

final class DeviceCheck {
	static boolean isSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	static boolean isModern() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}
}
