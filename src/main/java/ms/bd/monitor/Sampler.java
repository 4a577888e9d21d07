package ms.bd.monitor;

import ms.bd.c.ContextHolder;
import ms.bd.c.b_2.CommandHandler;

// Battery sampling: 0x20001 records a sample, 0x20002 answers the recent ones.
public abstract class Sampler extends CommandHandler {
	private static Sampler instance;

	static void setInstance(Sampler sampler) {
		instance = sampler;
	}

	@Override
	public Object handle(int command, int arg, long longArg, String text, Object payload) {
		// The monitor comes from the Context that InitHandler stored in ContextHolder, and it is
		// fetched before the command is checked, so even an unhandled command builds it.
		StickyIntentMonitor monitor = StickyIntentMonitor.getInstance(ContextHolder.getInstance().getContext());
		if (command == 0x20001) {
			monitor.recordSample();
			return null;
		}
		// Any other command answers null, like the base handler.
		return command == 0x20002 ? monitor.getRecentSamples() : null;
	}
}
