/*
 * Runs the online registration steps and the uninstall confirmation against a local
 * OnlineValidationServer, which each test starts and stops. The server records each raw query, so
 * the tests check the form data sent as well as how the steps react to a refused key or to no
 * server at all. setUp stores its values quoted, the way console input is kept; the GUI test
 * overrides the key with a bare one.
 */
package lorsara;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vendor.OnlineValidationServer;

public class OnlineRegistrationTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Map<String, Object> variables = new HashMap<String, Object>();
	private OnlineValidationServer server;

	@Before
	public void setUp() throws Exception {
		server = new OnlineValidationServer();
		variables.put("$LICENSE_KEY$", "\"KEY-1\"");
		variables.put("$USER_NAME$", "\"Ann Lee\"");
		variables.put("$COMPANY_NAME$", "\"Acme\"");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registerOnlineSoftwareConsoleSendsTheDataUnquotedAndTakesTheRefusal() throws Exception {
		RegisterOnlineSoftwareConsole console = new RegisterOnlineSoftwareConsole();
		console.consoleProxy = new InstallerProxy(variables);
		try (Shown shown = new Shown()) {
			console.executeConsoleAction();
			assertTrue(shown.printed().contains("Invalid license key!"));
		}
		// License, user name and company are expected to go out URL-encoded and without their
		// quotes, with the space as +. The version follows as major 8 and minor 6.
		String sQuery = server.received.get(0);
		assertTrue(sQuery, sQuery.startsWith("license=KEY-1&username=Ann+Lee&company=Acme&"));
		assertTrue(sQuery, sQuery.contains("&major=8&minor=6&"));
		// A refusal sets acceptance to 0 and $INTERNET$ to 1, but stores no install event.
		assertEquals("0", variables.get("$LICENSE_ACCEPTED$"));
		assertEquals("1", variables.get("$INTERNET$"));
		assertFalse(variables.containsKey("$INSTALL_EVENT$"));
	}

	@Test
	public void registerOnlineSoftwareTakesTheRefusalOrAMissingServer() throws Exception {
		variables.put("$LICENSE_KEY$", "KEY-1");
		variables.put("$CERTIFY_NAME$", "Ann Lee");
		variables.put("$EMAIL$", "ann@example.org");
		variables.put("$NEWSLETTER$", "0");
		InstallerProxy proxy = new InstallerProxy(variables);
		try (Shown shown = new Shown()) {
			new RegisterOnlineSoftware().install(proxy);
			assertEquals(asList("Invalid license key!"), shown.dialogs);
		}
		assertEquals("0", variables.get("$LICENSE_ACCEPTED$"));
		assertFalse(variables.containsKey("$INSTALL_EVENT$"));
		// With the server stopped, the same action gets no reply and is expected to set
		// $LICENSE_ACCEPTED$ to 100 rather than 0.
		server.stop();
		new RegisterOnlineSoftware().install(proxy);
		assertEquals("100", variables.get("$LICENSE_ACCEPTED$"));
	}

	@Test
	public void confirmUninstallationSendsTheSavedInstallEvent() throws Exception {
		// The ini holds install event 17 and day 8000 on its fourth and fifth lines. Uninstalling
		// is expected to read both into variables and send event 17 with status 2 as its only
		// request.
		System.setProperty("user.home", tmp.getRoot().getPath());
		File ini = new File(tmp.newFolder("ATJ0806"), "ATJ0806.ini");
		Files.write(ini.toPath(), asList("dir", "key", "0", "17", "8000"));
		new ConfirmUninstallation().uninstall(new UninstallerProxy(variables));
		assertEquals("17", variables.get("$INSTALL_EVENT$"));
		assertEquals("8000", variables.get("$VARIABLE_DATE$"));
		assertEquals(asList("installevent=17&status=2"), server.received);
	}
}
