package com.uc.b.a.parser;

/**
 * A versioned record to save, as com.uc.a.payload.Payload holds it.
 */
public interface Request {

	/**
	 * The version byte stored alongside the data.
	 */
	byte getVersion();

	byte[] getData();

}
