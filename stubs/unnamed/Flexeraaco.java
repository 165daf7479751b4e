// Stand-in for the installer host's internals: desktop flags from os.name. ag is an X11 desktop
// (neither Windows nor Mac), ae is Windows.
package unnamed;

public class Flexeraaco {
	private static final String sOs = System.getProperty("os.name").toLowerCase();
	public static final boolean ae = sOs.startsWith("windows");
	public static final boolean ag = !ae && !sOs.startsWith("mac");
}
