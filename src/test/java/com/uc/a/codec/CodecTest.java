/*
 * Tests the codec layer: which codec the factory returns for each cipher type, the header bytes
 * each codec writes, and Codec.decode on a plain container and on bytes without the magic.
 */
package com.uc.a.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CodecTest {

	/**
	 * Encodes version 9 with two data bytes and checks the first 8 header bytes: four magic
	 * letters, the version, a zero, then the type and key-set values.
	 */
	private static void assertHeader(Codec codec, int type, int keySet) {
		final byte[] h = codec.encode((byte) 9, new byte[] { 1, 2 }).toBytes();
		assertArrayEquals(new byte[] { 'u', 'c', 'm', 'd', 9, 0, (byte) type, (byte) keySet }, Arrays.copyOf(h, 8));
	}

	@Test
	public void factoryGivesTheCodecOfEachType() {
		assertTrue(CodecFactory.create(CipherType.NONE) instanceof PlainCodec);
		// A null cipher type falls back to the plain codec.
		assertTrue(CodecFactory.create(null) instanceof PlainCodec);
		assertTrue(CodecFactory.create(CipherType.M8) instanceof XorCipher);
	}

	@Test
	public void headerHoldsMagicVersionTypeAndKeySet() {
		assertHeader(CodecFactory.create(CipherType.NONE), 0, 0);
		assertHeader(CodecFactory.create(CipherType.M8), 1, 3);
	}

	@Test
	public void plainContainerLoadsBackWithoutItsHeader() {
		final Header h = CodecFactory.create(CipherType.NONE).encode((byte) 7, new byte[] { 5, 6 });
		// Builds a whole container by placing the two body bytes right after HEADER_SIZE header
		// bytes.
		final byte[] src = Arrays.copyOf(h.toBytes(), Header.HEADER_SIZE + 2);
		System.arraycopy(h.getBody(), 0, src, Header.HEADER_SIZE, 2);
		assertArrayEquals(new byte[] { 5, 6 }, Codec.decode(src).data);
	}

	@Test
	public void decodeHandsBackBytesWithoutMagic() {
		final byte[] src = { 1, 2, 3 };
		// Input without the magic comes back as the very same array.
		assertSame(src, Codec.decode(src).data);
	}

}
