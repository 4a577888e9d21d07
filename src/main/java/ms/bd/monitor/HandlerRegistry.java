/*
 * Maps each command number to one CommandHandler in a static concurrent map that Dispatcher reads;
 * registering a command again replaces its handler.
 */
package ms.bd.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ms.bd.c.b_2.CommandHandler;

public final class HandlerRegistry {
	private static final Map<Integer, CommandHandler> handlers = new ConcurrentHashMap<>();

	public static void register(int command, CommandHandler handler) {
		handlers.put(command, handler);
	}

	static CommandHandler get(int command) {
		return handlers.get(command);
	}
}
