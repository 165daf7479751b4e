// Stand-in for the installer host's internals: platform flags.
package com.zerog.util;

public class ZGUtil {
	public static final boolean UNIX_OS400 = "OS/400".equals(System.getProperty("os.name"));
}
