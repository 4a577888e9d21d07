package ms.bd.monitor;

import android.content.Context;

// Command 65537 hands in the app's Context, which the other handlers read from ms.bd.c.a_2.
public final class InitHandler extends ms.bd.c.b_2.a_2 {
	@Override
	public Object a(int command, int arg, long longArg, String s, Object payload) {
		ms.bd.c.a_2.b().a((Context) payload);
		return null;
	}
}
