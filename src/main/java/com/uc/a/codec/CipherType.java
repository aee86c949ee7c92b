package com.uc.a.codec;

/**
 * Chooses the codec that CodecFactory builds.
 */
public enum CipherType {
	NONE, // NONE Cipher
	M8  // XOR Cipher
}
