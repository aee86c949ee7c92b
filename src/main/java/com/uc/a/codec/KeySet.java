/*
 * Key-set choices; getKeys returns XorCipher's shared arrays, or null for NONE.
 */
package com.uc.a.codec;

enum KeySet {
	NONE, COMMON, INTER, LOCAL;

	public final int[] getKeys() {
		switch (this) {
		case COMMON:
			return XorCipher.commonKey;
		case INTER:
			return XorCipher.interKey;
		case LOCAL:
			return XorCipher.localKey;
		default:
			return null;
		}
	}

}
