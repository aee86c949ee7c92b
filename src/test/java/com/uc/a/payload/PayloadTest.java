/*
 * Checks that Payload.readAll returns every byte of a 5000-byte stream, including the last, and
 * null for a null stream.
 */
package com.uc.a.payload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class PayloadTest {

	@Test
	public void readAllReadsPastItsBuffer() {
		final byte[] data = new byte[5000];
		data[4999] = 9;
		assertArrayEquals(data, Payload.readAll(new ByteArrayInputStream(data)));
		assertNull(Payload.readAll(null));
	}

}
