package ms.bd.monitor;

public final class j {
	// One request as HttpRequester saw it: its url, and the answer's header and code.
	public static final class a_2 {
		public String url;
		public String header;
		public int code;
		public boolean failed;

		public void a(String url) {
			this.url = url;
		}

		public void a(String header, int code) {
			this.header = header;
			this.code = code;
		}

		public void b(String header, int code) {
			a(header, code);
			this.failed = true;
		}
	}
}
