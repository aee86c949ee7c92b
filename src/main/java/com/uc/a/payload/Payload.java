/*
 * Holds a version byte and a data array. Because it is a Request, a loaded entry can be passed
 * straight back into Client.save. The static stream helpers close streams quietly, printing and
 * swallowing failures, and drain a stream into a byte array.
 */
package com.uc.a.payload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.uc.b.a.parser.Request;

public class Payload implements Request {

	/**
	 * data version
	 */
	public byte version = 0;
	public byte[] data = null;

	public Payload(byte version, byte[] data) {
		super();
		this.version = version;
		this.data = data;
	}

	/**
	 * Leaves version at 0 and data null.
	 */
	public Payload() {
		super();
	}

	public byte getVersion() {
		return version;
	}

	public byte[] getData() {
		return data;
	}

	public static void closeQuietly(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeQuietly(OutputStream os) {
		if (os != null) {
			try {
				os.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static byte[] readAll(InputStream is) {

		if (is == null)
			return null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);

		try {
			byte[] buffer = new byte[2048];

			int len = 0;

			// Loops until read returns -1; a zero-length read just repeats. Only the in-memory
			// buffer is closed here, not the input stream.
			while ((len = is.read(buffer, 0, buffer.length)) >= 0) {
				baos.write(buffer, 0, len);
			}

			return baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(baos);
		}
		return null;
	}

}
