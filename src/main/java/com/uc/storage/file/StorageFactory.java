/*
 * Turns a StorageRequest into storage: the single-file type gives a FileStorage rooted at the
 * request name, and any other type gives null.
 */
package com.uc.storage.file;

public final class StorageFactory {

	public static FileStorage createStorage(StorageRequest request) {
		switch (request.getType()) {
			case SINGLE_FILE_ACCESS_DAO:
				return new FileStorage(request.getName());
			default:
				return null;
		}
	}

}
