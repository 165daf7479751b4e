/*
 * Tests the licence ini file at ATJ0806/ATJ0806.ini under user.home: CheckVersion reads it and
 * both LicenseConfiguration actions write it. Each test points user.home at a fresh temporary
 * folder, so the file starts absent. The actions share one variable table through an
 * InstallerProxy. The file is expected to hold five lines: the install directory and the key, both
 * passed through dcl2, two numbers, and the saved day number.
 */
package lorsara;

import static java.util.Arrays.asList;
import static lorsara.LicenseConfiguration.dcl2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Map<String, Object> variables = new HashMap<String, Object>();
	private final InstallerProxy proxy = new InstallerProxy(variables);
	private File ini;

	@Before
	public void setUp() throws Exception {
		// Setting user.home before each test puts the ini path below in the temporary folder; the
		// tests expect the code under test to use the same place.
		System.setProperty("user.home", tmp.newFolder("home").getPath());
		ini = new File(tmp.getRoot(), "home/ATJ0806/ATJ0806.ini");
	}

	private boolean checkVersion() {
		CheckVersion rule = new CheckVersion();
		rule.ruleProxy = proxy;
		return rule.evaluateRule();
	}

	private void saveIni(String... lines) throws Exception {
		ini.getParentFile().mkdirs();
		Files.write(ini.toPath(), asList(lines));
	}

	@Test
	public void checkVersionPassesUntilThirtyDaysAfterTheSavedDate() throws Exception {
		GregorianCalendar dDate = new GregorianCalendar();
		// This is the day number the rule is expected to store: 365 per year since 2005, plus the
		// day of the year, plus 666, with leap days not counted. On day 40 of 2025 it is
		// 20*365+40+666 = 8006.
		int nToday = (dDate.get(Calendar.YEAR) - 2005) * 365 + dDate.get(Calendar.DAY_OF_YEAR) + 666;
		// With no ini file yet, the rule passes and stores today's number.
		assertTrue(checkVersion());
		assertEquals("" + nToday, variables.get("$VARIABLE_DATE$"));
		// A date 31 days back fails and one 5 days back passes, so the thirty-day limit lies
		// between them.
		saveIni("dir", "key", "0", "0", "" + (nToday - 31));
		assertFalse(checkVersion());
		saveIni("dir", "key", "0", "0", "" + (nToday - 5));
		assertTrue(checkVersion());
		assertEquals("" + (nToday - 5), variables.get("$VARIABLE_DATE$"));
		// A file with only two lines fails the rule.
		saveIni("dir", "key");
		assertFalse(checkVersion());
	}

	@Test
	public void licenseConfigurationWritesTheIniFile() throws Exception {
		variables.put("$USER_INSTALL_DIR$", "/opt/easy");
		// The key is given quoted and expected unquoted; the directory has no quotes in this test.
		variables.put("$LICENSE_KEY$", "\"KEY-1\"");
		variables.put("$VARIABLE_DATE$", "8000");
		new LicenseConfiguration().install(proxy);
		assertEquals(asList(dcl2("/opt/easy"), dcl2("KEY-1"), "0", "0", "8000"), Files.readAllLines(ini.toPath()));
	}

	@Test
	public void licenseConfigurationConsoleWritesTheIniFileWithoutQuotes() throws Exception {
		// In the console variant every text value, the directory too, arrives quoted. The fourth
		// line takes $INSTALL_EVENT$, where the test above, with no event set, got 0.
		variables.put("$USER_INSTALL_DIR$", "\"/opt/easy\"");
		variables.put("$LICENSE_KEY$", "\"KEY-1\"");
		variables.put("$INSTALL_EVENT$", "\"17\"");
		variables.put("$VARIABLE_DATE$", "8000");
		LicenseConfigurationConsole console = new LicenseConfigurationConsole();
		console.consoleProxy = proxy;
		console.executeConsoleAction();
		assertEquals(asList(dcl2("/opt/easy"), dcl2("KEY-1"), "0", "17", "8000"), Files.readAllLines(ini.toPath()));
	}
}
