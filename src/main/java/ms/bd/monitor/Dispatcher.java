package ms.bd.monitor;

import ms.bd.c.b_2.CommandHandler;

// The dispatcher: hands a command to the handler HandlerRegistry holds for it; null where none is registered.
public final class Dispatcher {
	public static Object dispatch(int command, int arg, long longArg, String text, Object payload) {
		CommandHandler handler = HandlerRegistry.get(command);
		if (handler == null) {
			return null;
		}
		try {
			return handler.handle(command, arg, longArg, text, payload);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
