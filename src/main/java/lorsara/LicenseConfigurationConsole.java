/*
 * Console version of LicenseConfiguration: it writes the same five-line ATJ0806.ini, with the same
 * dcl2 encoding of the first two values. It reads variables through consoleProxy and reports
 * progress and errors through ConsoleUtils, not a dialog. Unlike the GUI action, it also strips
 * surrounding quotes from the install directory and install event values.
 */
package lorsara;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class LicenseConfigurationConsole extends CustomCodeConsoleAction {
	public LicenseConfigurationConsole() {
	}

	public void executeConsoleAction() throws PreviousRequestException {
		// ConsoleUtils is fetched before the try so that the catch block can print the error with
		// it.
		ConsoleUtils cu = (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);
		cu.wprintln("License configuration...");
		
		try {
			String sUserPath = System.getProperty("user.home");
			String sSeparator = System.getProperty("file.separator");

			File fFolder = new File(sUserPath + sSeparator + "ATJ0806");

			if (!fFolder.exists()) {
				fFolder.mkdir();
			}

			BufferedWriter fOut = null;

			// Overwrites any existing file with the same name.
			fOut = new BufferedWriter(new FileWriter(
					sUserPath + sSeparator + "ATJ0806" + sSeparator + "ATJ0806" + ".ini"));

			String sValue = consoleProxy.getVariable("$USER_INSTALL_DIR$").toString();
			// Console values may arrive quoted; "\"dir\"" becomes "dir" before encoding.
			if (sValue.startsWith("\"")) {
				sValue = sValue.substring(1);
				sValue = sValue.substring(0, sValue.length() - 1);
			}
			sValue = LicenseConfiguration.dcl2(sValue);

			fOut.write(sValue);
			fOut.newLine();

			sValue = consoleProxy.getVariable("$LICENSE_KEY$").toString();
			if (sValue.startsWith("\"")) {
				sValue = sValue.substring(1);
				sValue = sValue.substring(0, sValue.length() - 1);
			}
			sValue = LicenseConfiguration.dcl2(sValue);
			fOut.write(sValue);
			fOut.newLine();
			fOut.write("0");
			fOut.newLine();
			if (consoleProxy.getVariable("$INSTALL_EVENT$") != null) {
				sValue = consoleProxy.getVariable("$INSTALL_EVENT$").toString();
			} else {
				sValue = "0";
			}
			if (sValue.startsWith("\"")) {
				sValue = sValue.substring(1);
				sValue = sValue.substring(0, sValue.length() - 1);
			}
			fOut.write(sValue);
			fOut.newLine();

			// Written last with no newline after it, so the file does not end with a line break.
			sValue = consoleProxy.getVariable("$VARIABLE_DATE$").toString();
			fOut.write(sValue);
			fOut.flush();
			fOut.close();
		} catch (Exception x) {
			cu.wprintln("Error on setting configuration files: " + x.toString());
		}
	}
}
