/*
 * Installer action that checks the response code against the request code and sets
 * $LICENSE_ACCEPTED$ to "1" or "0". IsValidResponseCode builds a fixed five-entry offset table,
 * decodes the response by subtracting offsets position by position, and needs an exact match with
 * the request code. An invalid code shows a dialog; any exception is swallowed and leaves
 * $LICENSE_ACCEPTED$ unchanged.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import javax.swing.JOptionPane;

public class RegisterOfflineSoftware extends CustomCodeAction {
	@Override
	public void install(InstallerProxy ip) throws InstallException {
		try {
			String sRequestCode = (String) ip.getVariable("$REQUEST_CODE$");
			String sResponseCode = (String) ip.getVariable("$RESPONSE_CODE$");
			// Trims only the ends; the inner spaces must stay, because the request code has spaces
			// between its numbers.
			sResponseCode = sResponseCode.trim();
			
			if (!IsValidResponseCode(sRequestCode, sResponseCode)) {
				JOptionPane.showMessageDialog(null, "Invalid registration response code!");
				ip.setVariable("$LICENSE_ACCEPTED$", "0");
				return;
			}

			ip.setVariable("$LICENSE_ACCEPTED$", "1");

		} catch (Exception e) {
		}

	}

	@Override
	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	@Override
	public String getInstallStatusMessage() {
		return "Register EasyXLS";
	}

	@Override
	public String getUninstallStatusMessage() {
		return this.getInstallStatusMessage();
	}

	// Decodes the response code by shifting each digit back by a cyclic key
	// (wrapping within 0-9) and compares the result with the request code.
	public static boolean IsValidResponseCode(String sRequestCode, String sResponseCode) {
		// Each switch below tests a constant, so only one branch can run, and the table comes out
		// the same on every call.
		short[] c = new short[5];
		c[0] = 9;
		c[1] = 3;
		c[2] = 7;
		c[3] = 6;
		c[4] = 2;

		switch (8) {
		case 8:
			c[0] = 7;
			break;

		default:
			break;
		}

		switch (6) {
		case 0:
			c[1] = 3;
			break;
		case 1:
			c[1] = 9;
			break;
		case 2:
			c[1] = 2;
			break;
		case 3:
			c[1] = 1;
			break;
		case 4:
			c[1] = 7;
			break;
		case 5:
			c[1] = 5;
			break;
		case 6:
			c[1] = 6;
			break;
		case 7:
			c[1] = 8;
			break;
		case 8:
			c[1] = 0;
			break;
		case 9:
			c[1] = 4;
			break;

		default:
			break;
		}

		c[2] = 1;

		switch (2) {
		case 0:
			c[3] = 6;
			break;
		case 1:
			c[3] = 2;
			break;
		case 2:
			c[3] = 4;
			break;
		default:
			break;
		}

		switch (2) {
		case 0:
			c[4] = 8;
			break;
		case 1:
			c[4] = 3;
			break;
		case 2:
			c[4] = 2;
			break;
		case 3:
			c[4] = 4;
			break;

		default:
			break;
		}

		int nCLength = 5;

		int nLength = sResponseCode.length();

		// An empty response is rejected before decoding.
		if (nLength == 0) {
			return false;
		}

		short nNewChar = 0;
		String sNewValue = "";

		for (int i = 0; i < nLength; i++) {
			// Position i uses c[i % 5], and the cycle runs over the whole string, spaces included.
			nNewChar = (short) (sResponseCode.charAt((int) i) - c[i % nCLength]);
			// Only digits are decoded; anything else, such as a space, is copied unchanged, so
			// separators stay in line with the request code.
			if ((sResponseCode.charAt((int) i) >= '0') && (sResponseCode.charAt((int) i) <= '9')) {
				if (nNewChar < '0') {
					// Wraps within 0-9: digit '2' with offset 5 gives '0' - 3, which becomes '9' +
					// 1 - 3 = '7', the same as (2 - 5) mod 10.
					nNewChar = (short) ('9' + 1 - ('0' - nNewChar));
				}
			} else {
				nNewChar = (short) sResponseCode.charAt((int) i);
			}
			sNewValue += (char) nNewChar;
		}

		// Needs an exact match, including the spaces and the length of each number.
		return sRequestCode.equals(sNewValue);
	}

}
