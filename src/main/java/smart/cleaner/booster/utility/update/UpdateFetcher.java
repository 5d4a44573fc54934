/*
 * Deflates the RequestInfo JSON, posts it to the update URLs through HttpPoster.postWithFallback,
 * and then inflates and parses the reply.
 */
package smart.cleaner.booster.utility.update;

import java.util.List;

import smart.cleaner.booster.utility.b.HttpPoster;
import smart.cleaner.booster.utility.b.PayloadCodec;

public class UpdateFetcher {

	private static String logTag = UpdateFetcher.class.getName();

	public static UpdateInfo fetchUpdate(List updateUrls,
			RequestInfo requestInfo) {
		HttpPoster client = new HttpPoster();
		byte[] body = PayloadCodec.deflate(requestInfo.toJson());
		UpdateInfo updateInfo = null;
		try {
			// Any exception while posting, inflating or parsing is swallowed and yields null,
			// which checkForUpdate treats as a failed check.
			String data = client.postWithFallback(updateUrls, body);
			String response = PayloadCodec.inflate(data);
			updateInfo = UpdateInfo.parse(response);
		} catch (Exception e) {
		}
		return updateInfo;
	}

}
