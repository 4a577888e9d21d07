package ms.bd.monitor;

// Battery sampling: 0x20001 records a sample, 0x20002 answers the recent ones.
public abstract class Sampler extends ms.bd.c.b_2.a_2 {
	private static Sampler instance;

	static void setInstance(Sampler sampler) {
		instance = sampler;
	}

	@Override
	public Object a(int command, int arg, long longArg, String s, Object payload) {
		StickyIntentMonitor monitor = StickyIntentMonitor.getInstance(ms.bd.c.a_2.b().a());
		if (command == 0x20001) {
			monitor.recordSample();
			return null;
		}
		return command == 0x20002 ? monitor.getRecentSamples() : null;
	}
}
