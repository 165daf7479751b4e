/*
 * Compile-time version and edition numbers, sent as query parameters by both online registration
 * actions.
 */
package lorsara;

public class VersionConfig {
	public static final int nMajorVersion = 8;
	public static final int nMinorVersion = 6;
	public static final String sProductH = "ATJ0806"; //name here in uppercase
	public static final int nJavaVersion = 1;
	public static final int nSerDevTrial = 2;
    public static final int nReadWriteProfExpress = 2;
}
