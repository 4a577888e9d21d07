package ms.bd.c;

import android.content.Context;

// Holds the app's Context for the command handlers.
public final class ContextHolder {
	private static final ContextHolder instance = new ContextHolder();
	private Context context;

	public static ContextHolder getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
