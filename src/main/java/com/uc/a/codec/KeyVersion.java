/*
 * Cipher identifiers; header byte 6 stores M8-M10 as 1-3 and NONE as 0.
 */
package com.uc.a.codec;

enum KeyVersion {
	NONE, M8, M9, M10
}
