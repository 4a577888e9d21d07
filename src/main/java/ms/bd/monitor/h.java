package ms.bd.monitor;

import ms.bd.c.b_2.a_2;

// The dispatcher: hands a command to the handler HandlerRegistry holds for it; null where none is registered.
public final class h {
	public static Object a(int command, int arg, long longArg, String s, Object payload) {
		a_2 handler = HandlerRegistry.get(command);
		if (handler == null) {
			return null;
		}
		try {
			return handler.a(command, arg, longArg, s, payload);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
