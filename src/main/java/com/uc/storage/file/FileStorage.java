/*
 * Stores each entry as its own file under a root folder, written as header bytes followed by body
 * bytes and read back whole. The only state is the root, fixed at construction.
 */
package com.uc.storage.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.uc.a.payload.Payload;

/**
 * Keeps each entry in its own file: <root><appId>/<userId>.
 */
public class FileStorage {

	private final String root;

	public FileStorage(String root) {
		super();
		this.root = root;
	}

	private File entry(String appId, String userId) {
		// The root and appId are joined by plain concatenation, so root "/d/" with app "x" gives
		// /d/x/<userId>; without the trailing '/' it would be /dx.
		return new File(root + appId, userId);
	}

	// the version is already in the header
	public boolean writeEntry(String appId, String userId, byte version, byte[] header, byte[] body,
			boolean sync) {
		final File file = entry(appId, userId);
		FileOutputStream os = null;
		try {
			file.getParentFile().mkdirs();
			os = new FileOutputStream(file);
			os.write(header);
			os.write(body);
			if (sync) {
				// When sync is set, the bytes are forced to the device before true is returned.
				os.getFD().sync();
			}
			return true;
		} catch (IOException e) {
			// Any I/O failure is printed and reported as false.
			e.printStackTrace();
		} finally {
			Payload.closeQuietly(os);
		}

		return false;
	}

	public byte[] readEntry(String appId, String userId) {
		final File file = entry(appId, userId);
		// A missing file gives null, the same result as a failed read.
		if (!file.isFile()) {
			return null;
		}

		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			return Payload.readAll(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			Payload.closeQuietly(is);
		}

		return null;
	}

}
