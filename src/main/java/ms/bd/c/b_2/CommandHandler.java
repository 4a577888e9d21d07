package ms.bd.c.b_2;

import android.content.pm.PackageManager;

import org.json.JSONException;

// A command handler: answers null for a command it does not handle.
public abstract class CommandHandler {
	public Object handle(int command, int arg, long longArg, String text, Object payload)
			throws PackageManager.NameNotFoundException, ClassNotFoundException, JSONException {
		return null;
	}
}
