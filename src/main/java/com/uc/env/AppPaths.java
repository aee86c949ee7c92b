package com.uc.env;

/**
 * USER_DIR is read once, from user.dir, when the class loads.
 */
public final class AppPaths {

	/**
	 * the user's working folder
	 */
	public static final String USER_DIR = System.getProperty("user.dir");

}
