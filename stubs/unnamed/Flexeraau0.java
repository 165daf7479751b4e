// Stand-in for the installer host's internals: its log. an() says whether debug output is on
// (system property lax.debug.all=true); ag writes a debug line, ai a warning, aj an error.
package unnamed;

public class Flexeraau0 {
	public static boolean an() {
		return Boolean.getBoolean("lax.debug.all");
	}

	public static void ag(String sText) {
		if (an()) {
			System.out.println(sText);
		}
	}

	public static void ai(String sText) {
		System.err.println("Warning: " + sText);
	}

	public static void aj(String sText) {
		System.err.println("Error: " + sText);
	}
}
