package com.zerog.ia.installer.iseries.util;

/**
 * Holds the failures of remote Java calls.
 */
public class RemoteJavaCallService
{
	/**
	 * The command can't run on this platform.
	 */
	public static class InvalidPlatformException extends Exception {
		private static final long serialVersionUID = 1L;

		public InvalidPlatformException(String message) {
			super(message);
		}
	}
}
