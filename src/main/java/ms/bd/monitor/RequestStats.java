package ms.bd.monitor;

public final class RequestStats {
	// One request as HttpRequester saw it: its url, and the answer's header and code.
	public static final class Sample {
		public String url;
		public String header;
		public int code;
		public boolean failed;

		public void setUrl(String url) {
			this.url = url;
		}

		public void setResponse(String header, int code) {
			this.header = header;
			this.code = code;
		}

		public void setFailure(String header, int code) {
			setResponse(header, code);
			this.failed = true;
		}
	}
}
