/*
 * Mutable settings read by StorageFactory: the type picks the storage and the name becomes its
 * root folder. Both start as null.
 */
package com.uc.storage.file;

public class StorageRequest {

	private AccessType type = null;

	/**
	 * root folder of the storage, ending in '/'
	 */
	private String name = null;

	public AccessType getType() {
		return type;
	}

	public void setType(AccessType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
