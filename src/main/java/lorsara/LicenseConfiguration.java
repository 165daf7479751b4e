/*
 * Installer action that writes a five-line settings file, ATJ0806.ini, into an ATJ0806 folder
 * under the user's home directory, one value per line: the install directory, the license key, a
 * fixed "0", the install event (default "0") and the date variable. The first two values go
 * through dcl2 before they are written. Any exception, including a missing variable, is shown in a
 * message dialog and not rethrown, so installation continues. Uninstall does nothing, so the file
 * stays behind.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

public class LicenseConfiguration extends CustomCodeAction {
	@Override
	public void install(InstallerProxy ip) throws InstallException {
		try {
			String sUserPath = System.getProperty("user.home");
			String sSeparator = System.getProperty("file.separator");

			File fFolder = new File(sUserPath + sSeparator + "ATJ0806");

			if (!fFolder.exists()) {
				// mkdir creates only the last folder level, so the home directory must already
				// exist.
				fFolder.mkdir();
			}

			BufferedWriter fOut = null;

			// FileWriter replaces any existing file, so each install overwrites the previous
			// contents.
			fOut = new BufferedWriter(new FileWriter(
					sUserPath + sSeparator + "ATJ0806" + sSeparator + "ATJ0806" + ".ini"));

			// If the variable is missing, toString throws NullPointerException, which goes to the
			// catch below and shows the error dialog.
			String sValue = ip.getVariable("$USER_INSTALL_DIR$").toString();
			sValue = dcl2(sValue);

			fOut.write(sValue);
			fOut.newLine();

			sValue = ip.getVariable("$LICENSE_KEY$").toString();
			// Drops the first and the last character when the value starts with a quote, for
			// example "\"ABC\"" becomes "ABC"; this assumes the closing quote is the final
			// character.
			if (sValue.startsWith("\"")) {
				sValue = sValue.substring(1);
				sValue = sValue.substring(0, sValue.length() - 1);
			}
			sValue = dcl2(sValue);
			fOut.write(sValue);
			fOut.newLine();
			fOut.write("0");
			fOut.newLine();
			// Only this variable is null-checked; a missing $INSTALL_EVENT$ writes "0".
			if (ip.getVariable("$INSTALL_EVENT$") != null) {
				sValue = ip.getVariable("$INSTALL_EVENT$").toString();
			} else {
				sValue = "0";
			}
			fOut.write(sValue);
			fOut.newLine();
			sValue = ip.getVariable("$VARIABLE_DATE$").toString();
			fOut.write(sValue);
			fOut.flush();
			fOut.close();
		} catch (Exception x) {
			JOptionPane.showMessageDialog(null, "Error on setting configuration files: " + x.toString());
		}

	}

	@Override
	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	/**
	 * Adds one to every character code, for example "abc" becomes "bcd".
	 */
	private static String shiftCharsUp(String input) {
		String sOut = "";

		for (int i = 0; i < input.length(); i++) {
			sOut += (char) ((short) (input.toCharArray()[i] + 1));
		}

		return sOut;
	}

	// Shifts every character up by one, then by a cyclic key offset.
	public static String dcl2(String input) {
		String sOut1 = shiftCharsUp(input);
		String sOut2 = "";
		int[] cod = new int[] { 0, 0, 0, 0, 0 };

		for (int i = 0; i < sOut1.length(); i++) {
			// Character i gets offset cod[i % 5], so the offsets repeat every five characters.
			sOut2 += (char) ((short) (sOut1.toCharArray()[i] + cod[i % cod.length]));
		}

		return sOut2;
	}

	@Override
	public String getInstallStatusMessage() {
		return "EasyXLS installation";
	}

	@Override
	public String getUninstallStatusMessage() {
		return this.getInstallStatusMessage();
	}
}
