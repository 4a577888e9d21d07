package ms.bd.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ms.bd.c.b_2.a_2;

public final class HandlerRegistry {
	private static final Map<Integer, a_2> handlers = new ConcurrentHashMap<>();

	public static void register(int command, a_2 handler) {
		handlers.put(command, handler);
	}

	static a_2 get(int command) {
		return handlers.get(command);
	}
}
