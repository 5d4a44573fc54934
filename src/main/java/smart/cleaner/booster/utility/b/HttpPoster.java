package smart.cleaner.booster.utility.b;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import smart.cleaner.booster.utility.a.FeatureFlags;

public class HttpPoster {

	private static final String METHOD_POST = "POST";
	private String logTag = getClass().getName();

	private final String PREFIX = "--";
	private final String LINE_END = "\r\n";
	private final String CONTENT_TYPE = "multipart/form-data";

	private int timeout = 50000;
	private String charset = "utf-8";
	private int maxRetry = 2;

	

	public String post(String url, byte[] content) throws IOException,
			ResponseCodeException {
		HttpURLConnection connection = null;
		OutputStream out = null;
		BufferedReader bufferReader = null;
		InputStream in = null;
		InputStreamReader inReader = null;
		StringBuffer res = new StringBuffer();

		try {
			URL requestUrl = new URL(url);
			connection = (HttpURLConnection) requestUrl.openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod(METHOD_POST);
			connection.setRequestProperty("Accept-Charset", charset);
			connection.setRequestProperty("Content-Type",
					"application/octet-stream");
			connection.setRequestProperty("Connection", "close");
			connection.setRequestProperty("Content-Length",
					String.valueOf(content.length));

			out = connection.getOutputStream();
			out.write(content);
			out.flush();

			int responseCode = connection.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new ResponseCodeException(
						"HTTP Request is not success, Response code is "
								+ responseCode);
			} else {
				in = connection.getInputStream();
				inReader = new InputStreamReader(in);
				bufferReader = new BufferedReader(inReader);

				String tmpString = "";
				while ((tmpString = bufferReader.readLine()) != null) {
					res.append(tmpString);
				}
			}

		} finally {

			if (null != out) {
				out.close();
			}

			if (null != bufferReader) {
				bufferReader.close();
			}

			if (null != inReader) {
				inReader.close();
			}

			if (null != in) {
				in.close();
			}

		}

		return res.toString();
	}



	
	public String postWithFallback(List addresses, byte[] payload)
			throws IOException, ResponseCodeException {

		if ((addresses == null) || (addresses.isEmpty()))
			return "";

		int attemptLimit = this.maxRetry;

		int size = addresses.size();

		if (size < attemptLimit) {
			attemptLimit = size;
		}

		Collections.shuffle(addresses);
		for (int index = 0; index < attemptLimit; index++) {

			String url = (String) addresses.get(index);
			if (FeatureFlags.initialized) {
				Log.d(logTag, "Url is: " + url);
			}
			try {
				return post(url, payload);
			} catch (Exception e) {
				if ((e instanceof ResponseCodeException)) {

					continue;
				}
				throw e;
			}
		}

		return "";
	}



	public String upload(File file, String requestUrl, int timeout)
			throws ResponseCodeException {
		int responseCode = 0;
		String result = null;
		String boundary = UUID.randomUUID().toString();
		DataOutputStream dos = null;
		URL url = null;
		HttpURLConnection conn = null;

		FileInputStream fis = null;

		int bytes = 0;
		byte[] bufferOut = new byte[1024];

		try {
			url = new URL(requestUrl);
			conn = (HttpURLConnection) url.openConnection();

			String content_type = CONTENT_TYPE + ";boundary=" + boundary;
			conn.setReadTimeout(timeout);
			conn.setConnectTimeout(timeout);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod(METHOD_POST);
			conn.setRequestProperty("Charset", charset);
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", content_type);

			if (file == null) {
				return null;
			}
			dos = new DataOutputStream(conn.getOutputStream());
			StringBuffer sbContent = new StringBuffer();
			sbContent.append(PREFIX).append(boundary).append(LINE_END);
			sbContent
					.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\""
							+ file.getName() + "\"" + LINE_END);
			sbContent
					.append("Content-Type: application/octet-stream; charset="
							+ charset + LINE_END);
			sbContent.append(LINE_END);
			dos.write(sbContent.toString().getBytes());

			fis = new FileInputStream(file);
			while ((bytes = fis.read(bufferOut)) != -1) {
				dos.write(bufferOut, 0, bytes);
			}
			fis.close();
			dos.write(LINE_END.getBytes());

			byte[] byteEndBuffer = (PREFIX + boundary + PREFIX + LINE_END)
					.getBytes();

			dos.write(byteEndBuffer);
			dos.flush();

			responseCode = conn.getResponseCode();
			if (FeatureFlags.initialized) {
				Log.e(logTag, "response code:" + responseCode);
			}
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStreamReader input = new InputStreamReader(conn.getInputStream(), charset);
				StringBuffer response = new StringBuffer();
				int ch;
				while ((ch = input.read()) != -1) {
					response.append((char) ch);
				}
				input.close();
				result = response.toString();

			} else {
				throw new ResponseCodeException(
						"HTTP Request is not success, Response code is " + responseCode);
			}

		} catch (MalformedURLException e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}
		} catch (OutOfMemoryError e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}

		} finally {
			try {
				if (fis != null) {
					fis.close();
				}

			} catch (IOException e) {

			}
			try {

				if (dos != null) {
					dos.close();

				}
			} catch (IOException e) {

			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}
}
