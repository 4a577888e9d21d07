package ms.bd.monitor;

import android.content.Context;

import ms.bd.c.ContextHolder;
import ms.bd.c.b_2.CommandHandler;

// Command 65537 hands in the app's Context, which the other handlers read from ContextHolder.
public final class InitHandler extends CommandHandler {
	@Override
	public Object handle(int command, int arg, long longArg, String text, Object payload) {
		ContextHolder.getInstance().setContext((Context) payload);
		return null;
	}
}
