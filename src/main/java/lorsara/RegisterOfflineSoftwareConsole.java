/*
 * Console version of RegisterOfflineSoftware: it runs the same static check and sets
 * $LICENSE_ACCEPTED$, printing the result to the console. An exception is printed instead of
 * silently ignored, and the variable is left unchanged.
 */
package lorsara;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class RegisterOfflineSoftwareConsole extends CustomCodeConsoleAction {
	public RegisterOfflineSoftwareConsole() {
	}

	public void executeConsoleAction() throws PreviousRequestException {
		ConsoleUtils cu = (ConsoleUtils) consoleProxy.getService(ConsoleUtils.class);
		cu.wprintln("Validating response code...");

		try {
			String sRequestCode = (String) consoleProxy.getVariable("$REQUEST_CODE$");
			String sResponseCode = (String) consoleProxy.getVariable("$RESPONSE_CODE$");
			// Drops the first and last characters before trimming, so console input such as "\"1
			// 2\"" becomes "1 2".
			sResponseCode = sResponseCode.substring(1, sResponseCode.length() - 1);
			sResponseCode = sResponseCode.trim();

			if (!RegisterOfflineSoftware.IsValidResponseCode(sRequestCode, sResponseCode)) {
				cu.wprintln("Invalid registration response code!");
				consoleProxy.setVariable("$LICENSE_ACCEPTED$", "0");
				return;
			}

			consoleProxy.setVariable("$LICENSE_ACCEPTED$", "1");

		} catch (Exception e) {
			cu.wprintln("error:" + e.getMessage());
		}
	}
}
