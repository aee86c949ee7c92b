package com.uc.storage.file;

/**
 * The only type; StorageFactory builds a FileStorage for it.
 */
public enum AccessType {
	SINGLE_FILE_ACCESS_DAO // a file per entry
}
