/*
 * Drives the offline registration steps, console and GUI, against one shared variable table. The
 * run helper puts a single Enter on standard input and collects what the step prints through
 * Shown. The tests check how the mode choice maps to 1 or 0, the request code of ten numbers, and
 * the refusal of a response code that is wrong or empty.
 */
package lorsara;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class OfflineRegistrationTest {
	private final Map<String, Object> variables = new HashMap<String, Object>();
	private final InstallerProxy proxy = new InstallerProxy(variables);

	private String run(CustomCodeConsoleAction console) throws Exception {
		// A fresh stream is needed on each run, because the previous one has been read up.
		System.setIn(new ByteArrayInputStream("\n".getBytes()));
		console.consoleProxy = proxy;
		try (Shown shown = new Shown()) {
			console.executeConsoleAction();
			return shown.printed();
		}
	}

	@Test
	public void installationModeConsoleTellsOnlineFromTheRest() throws Exception {
		variables.put("$INTERNET$", "\"Online\"");
		run(new InstallationModeConsole());
		// Console values arrive quoted, as the launcher stores them in console mode. The step is
		// expected to store a bare 1 for Online and 0 for anything else.
		assertEquals("1", variables.get("$INTERNET$"));
		variables.put("$INTERNET$", "\"Phone/Email\"");
		run(new InstallationModeConsole());
		assertEquals("0", variables.get("$INTERNET$"));
	}

	@Test
	public void offlineInstallationConsolePrintsTheRequestCode() throws Exception {
		run(new OfflineInstallationConsole());
		String sCode = (String) variables.get("$REQUEST_CODE$");
		assertTrue(sCode.matches("\\d+( \\d+){9}"));
		// The second run must show the code from the first and leave the variable unchanged, so
		// the code is made once and then kept.
		assertTrue(run(new OfflineInstallationConsole()).contains("Registration Request Code: " + sCode));
		assertEquals(sCode, variables.get("$REQUEST_CODE$"));
	}

	@Test
	public void registerOfflineSoftwareRefusesAWrongOrEmptyResponseCode() throws Exception {
		variables.put("$REQUEST_CODE$", "12345 67890");
		// Echoing the request code back as the response counts as wrong, and so does an empty
		// string. Each must set $LICENSE_ACCEPTED$ to 0 and show exactly one error dialog.
		for (String sResponse : asList("12345 67890", "")) {
			variables.put("$RESPONSE_CODE$", sResponse);
			variables.put("$LICENSE_ACCEPTED$", "");
			try (Shown shown = new Shown()) {
				// Shown closes the modal dialog, so install returns here instead of blocking.
				new RegisterOfflineSoftware().install(proxy);
				assertEquals(asList("Invalid registration response code!"), shown.dialogs);
			}
			assertEquals("0", variables.get("$LICENSE_ACCEPTED$"));
		}
	}

	@Test
	public void registerOfflineSoftwareConsoleRefusesAWrongOrEmptyResponseCode() throws Exception {
		variables.put("$REQUEST_CODE$", "12345 67890");
		for (String sResponse : asList("\"12345 67890\"", "\"\"")) {
			variables.put("$RESPONSE_CODE$", sResponse);
			variables.put("$LICENSE_ACCEPTED$", "");
			assertTrue(run(new RegisterOfflineSoftwareConsole()).contains("Invalid registration response code!"));
			assertEquals("0", variables.get("$LICENSE_ACCEPTED$"));
		}
	}
}
