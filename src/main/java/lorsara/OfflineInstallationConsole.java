/*
 * Console step that prints the contact instructions and the registration request code, then waits
 * for Enter. The code is generated only when $REQUEST_CODE$ is unset, and it is stored there so
 * the later validation step checks against the same value; coming back to this step shows the same
 * code again.
 */
package lorsara;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class OfflineInstallationConsole extends CustomCodeConsoleAction {
	public OfflineInstallationConsole() {
	}

	public void executeConsoleAction() throws PreviousRequestException {
		ConsoleUtils cu = (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);
		cu.wprintln("Offline Installation");
		cu.wprintln("--------------------\n");
		cu.wprintln(
				"Please contact us with the Registration Request Code using the contact information displayed.\nPhone: 1-555-555-0100   or   Email: support@vendor.example\n\n");

		String sRegistrationRequestCode = (String) consoleProxy.getVariable("$REQUEST_CODE$");
		if (sRegistrationRequestCode == null) {
			// Uses the same generator as the GUI panel, so codes from both paths have the same
			// format.
			sRegistrationRequestCode = OfflineInstallationPanel.GetRandom();
			consoleProxy.setVariable("$REQUEST_CODE$", sRegistrationRequestCode);
		}

		cu.wprintln("Registration Request Code: " + sRegistrationRequestCode + "\n\n");

		cu.wprintln("Go to https://www.vendor.example/get-response-code\n\n");

		cu.enterToContinue();

	}
}
