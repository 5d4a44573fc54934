package smart.cleaner.booster.utility.b;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

import smart.cleaner.booster.utility.a.FeatureFlags;

public class PayloadCodec {

	static String logTag = "NetworkSecurity";



	public static byte[] buildPacket(String payload, int key) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);
		int noise = (int) Math.round(Math.random() * 60000.0D + 1000.0D);
		byte[] xored = deflateXor(payload.trim(), key);

		try {
			dos.write(key);

			dos.write(1);

			dos.writeShort(xored.length & 0xFFFF);

			dos.writeShort(noise & 0xFFFF);

			dos.write(xored);
			dos.flush();
			dos.close();
		} catch (Exception e) {
		}
		byte[] packet = byteArrayOutputStream.toByteArray();
		if (FeatureFlags.initialized) {
			Log.d(logTag, "Request body = " + packet.length);
		}
		return packet;
	}

	public static String inflateXor(String payload, int key) {
		String response = inflate(payload.substring(1));
		byte[] xored = response.getBytes();
		byte[] body = new byte[xored.length];
		for (int i = 0; i < xored.length; i++) {
			body[i] = ((byte) ((xored[i] & 0xFF ^ key)));
		}
		String textBody = "";
		try {
			textBody = new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			textBody = new String(body);
		}
		return textBody;
	}

	public static byte[] deflateXor(String body, int key) {
		byte[] deflated = deflate(body);
		byte[] xored = new byte[deflated.length];
		for (int i = 0; i < deflated.length; i++) {
			xored[i] = ((byte) ((deflated[i] & 0xFF ^ key)));
		}
		return xored;
	}

	public static byte[] deflate(String input) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);

		DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(
				byteArrayOutputStream, deflater);
		input = input.trim();

		byte[] bytesToBeWritten = input.getBytes();
		try {
			deflaterOutputStream.write(bytesToBeWritten);
		} catch (Exception e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}
		}
		try {
			deflaterOutputStream.finish();
			deflaterOutputStream.flush();
			deflaterOutputStream.close();
		} catch (IOException e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}
		}
		bytesToBeWritten = byteArrayOutputStream.toByteArray();
		if (FeatureFlags.initialized) {
			Log.d(logTag, "Before compress: " + input.length());
			Log.d(logTag, "Compress result: " + bytesToBeWritten.length);
		}
		return bytesToBeWritten;
	}

	public static String inflate(String data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Inflater inf = new Inflater(true);

		InflaterOutputStream inputOutputStream = new InflaterOutputStream(out,
				inf);
		data = data.trim();
		try {
			inputOutputStream.write(Base64.decode(data, Base64.DEFAULT));
		} catch (Exception e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}
		}
		try {
			inputOutputStream.finish();
			inputOutputStream.flush();
			inputOutputStream.close();
		} catch (IOException e) {
			if (FeatureFlags.initialized) {
				e.printStackTrace();
			}
		}
		return out.toString();
	}

	public static int randomKey() {
		return (int) Math.round(Math.random() * 126.0 + 1.0);
	}
}
