/*
 * Checks HttpRequester against a local JDK HttpServer, recording each request line the server
 * receives. It also checks that its command handler answers null when the app lacks the permission
 * it checks.
 */
package app.net.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ms.bd.c.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
	@Test
	public void requestsReachTheServer() throws Exception {
		List<String> seen = new CopyOnWriteArrayList<>();
		// Port 0 lets the system pick a free port, read back through getAddress when building the
		// url.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			// Content length 2 matches the "ok" body written next.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
			File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download");
			HttpRequester requester = new HttpRequester();
			// The header names are hidden (null): setting them fails, and the failure path's header
			// lookup sends a plain GET; each call answers code -1 and no body.
			Object[] failed = {"-1", null};
			assertArrayEquals(failed, requester.post(url, "body".getBytes(), "h"));
			assertArrayEquals(failed, requester.getWithHeader(url, "h"));
			assertArrayEquals(failed, requester.download(url, out.getPath()));
			// A failed download leaves no file behind at the target path.
			assertFalse(out.exists());
			// Three identical GET lines show that each of the three calls reached the server once.
			assertEquals(Arrays.asList("GET /r", "GET /r", "GET /r"), seen);
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void refusesWithoutThePermission() throws Exception {
		// The handler finds its Context through ContextHolder; the test application has not been
		// granted the permission, so command 0x30002 answers null.
		ContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
		assertNull(new HttpRequester().handle(0x30002, 0, 0L, "", ""));
	}
}
