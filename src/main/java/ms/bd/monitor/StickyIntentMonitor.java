/*
 * Reads integer extras from a sticky broadcast and keeps a short history of packed samples.
 * getInstance hands out one shared monitor bound to the first context passed; later contexts are
 * ignored. Each reading calls registerReceiver with a null receiver, which returns the current
 * sticky intent without registering anything, and yields -1 when no such intent exists.
 * recordSample appends packed status and level values that getRecentSamples returns as an int
 * array.
 */
package ms.bd.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Keep;

import com.bytedance.JProtect;

import java.util.ArrayList;
import java.util.List;

@JProtect
@Keep
public class StickyIntentMonitor {
	private static StickyIntentMonitor instance;
	private Context context = null;
	private List<Integer> samples = new ArrayList<>();

	private StickyIntentMonitor(Context context) {
		this.context = context;
	}

	public static StickyIntentMonitor getInstance(Context context) {
		if (instance == null) {
			synchronized (StickyIntentMonitor.class) {
				if (instance == null) {
					instance = new StickyIntentMonitor(context);
				}
			}
		}
		return instance;
	}

	public String getLevelText() {
		int level = -1;
		try {
			synchronized (this) {
				level = getLevel();
			}
		} catch (Exception e) {
		}
		return level + "";
	}

	public int getLevel() {
		Intent intent = this.context.registerReceiver(null, new IntentFilter((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})));
		if (intent == null) {
			return -1;
		}
		int current = intent.getIntExtra((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}), -1);
		int total = intent.getIntExtra((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}), -1);
		// Gives a whole-number percentage, truncated: current 57 of total 100 gives 570 after
		// rounding, then 57; 1 of 3 gives 333, then 33.
		return Math.round((float) current / total * 100.0f * 10.0f) / 10;
	}

	public int getActiveFlag() {
		Intent intent = this.context.registerReceiver(null, new IntentFilter((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})));
		if (intent == null) {
			return -1;
		}
		int state = intent.getIntExtra((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}), -1);
		if (state == 5 || state == 2) {
			return 1;
		}
		return 0;
	}

	public int getStatus() {
		Intent intent = this.context.registerReceiver(null, new IntentFilter((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{})));
		if (intent == null) {
			return -1;
		}
		return intent.getIntExtra((String) Dispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}), -1);
	}

	// Packs status and level into one value: status * 10000 + level.
	@SuppressLint({"DefaultLocale"})
	public Integer sample() {
		// -10001 is also what status -1 and level -1 pack to, so a failed read looks the same as a
		// missing intent.
		Integer result = -10001;
		Integer status = -1;
		try {
			synchronized (this) {
				status = getStatus();
				// Example: status 2 and level 57 give 20057.
				result = status * 10000 + getLevel();
			}
		} catch (Exception e) {
			result = -10001;
		}
		return result;
	}

	public void recordSample() {
		Integer value = sample();
		if (value != null) {
			this.samples.add(value);
			try {
				value = this.samples.size();
				// Once more than 20 are stored, keep only the last 10.
				if (value > 20) {
					// After the 21st add the size is 21, so indices 11 to 20 are kept, ten values;
					// the copy is needed because subList is a view of the list that is cleared
					// next.
					List<Integer> recent = new ArrayList<>(this.samples.subList(value - 10, value));
					this.samples.clear();
					this.samples = recent;
				}
			} catch (Throwable error) {
			}
		}
	}

	public synchronized int[] getRecentSamples() {
		int size = this.samples.size();
		if (size <= 0) {
			return new int[0];
		}
		if (size == 1) {
			return new int[]{this.samples.get(0).intValue()};
		}
		List<Integer> list = this.samples;
		// Returns at most the last ten entries: with 15 stored, from is 5 and ten values come
		// back.
		int from = size - 10;
		if (from <= 0) {
			from = 0;
		}
		try {
			list = list.subList(from, size);
			int[] result = new int[list.size()];
			int index = 0;
			while (index < list.size()) {
				result[index] = list.get(index).intValue();
				index++;
			}
			return result;
		} catch (Throwable error) {
			return new int[0];
		}
	}
}
