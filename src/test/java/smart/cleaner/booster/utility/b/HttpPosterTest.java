package smart.cleaner.booster.utility.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.AbstractList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import smart.cleaner.booster.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpPosterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() {
		StubServer.stop();
	}

	@Test
	public void nonOkAnswerFallsBackToTheNextUrl() throws Exception {
		File data = tmp.newFolder();
		// Port 0 lets the system pick a free port; start returns the port it got.
		String base = "http://127.0.0.1:" + StubServer.start(0, data, new File("stubs/smart/cleaner/booster/server/settings.json"));
		// postWithFallback shuffles the list; this one ignores writes, so the failing url (404) stays first
		String[] urls = {base + "/missing", base + "/func"};
		List<String> fixedOrder = new AbstractList<String>() {
			public String get(int i) {
				return urls[i];
			}

			// The url is not stored, so any reordering leaves the list as it was.
			public String set(int i, String url) {
				return urls[i];
			}

			public int size() {
				return urls.length;
			}
		};
		// The 404 from /missing is not what comes back; the answer is that of /func.
		assertEquals("ok", new HttpPoster().postWithFallback(fixedOrder, PayloadCodec.deflate("{\"f16\":\"1\"}")));
		// The stub server writes each post to /func into func.jsonl.
		assertTrue(new File(data, "func.jsonl").exists());
	}
}
