/*
 * Builds each custom panel the way the host would, then drives its Swing controls directly and
 * checks the variables the panel writes into one shared table. Text fields are filled through the
 * type helper. Check boxes are changed with setSelected, and the panels are expected to pick up
 * that change by themselves.
 */
package lorsara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextField;

import org.junit.Test;

public class PanelsTest {
	private final Map<String, Object> variables = new HashMap<String, Object>();

	/** Sets up a panel the way the host does: the static proxy first, then setupUI. */
	private <T extends CustomCodePanel> T setUp(T panel) {
		CustomCodePanel.customCodePanelProxy = new CustomCodePanelProxy(variables);
		panel.setupUI(CustomCodePanel.customCodePanelProxy);
		return panel;
	}

	private static void type(JTextField field, String sText) {
		field.setText(sText);
		for (KeyListener listener : field.getKeyListeners()) {
			// setText alone fires no key events, so each key listener's keyReleased is called by
			// hand. The key code, character, time and modifiers are made-up values that only serve
			// to deliver the event.
			listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		}
	}

	@Test
	public void installationModePanelFollowsTheChoice() {
		InstallationModePanel panel = setUp(new InstallationModePanel());
		// Online is the default choice, so $INTERNET$ is already 1 before anything is clicked.
		assertEquals("1", variables.get("$INTERNET$"));
		panel.chkPhone.setSelected(true);
		assertEquals("0", variables.get("$INTERNET$"));
	}

	@Test
	public void userInformationPanelEnablesNextOnceTheCompanyIsGiven() {
		UserInformationPanel panel = setUp(new UserInformationPanel());
		// One proxy always hands out the same GUIAccess, so this is the Next button the panel
		// switched.
		GUIAccess gui = (GUIAccess) CustomCodePanel.customCodePanelProxy.getService(GUIAccess.class);
		// The user name is filled in from the JVM's user.name property. Next stays off until the
		// company has text other than spaces.
		assertEquals(System.getProperty("user.name"), variables.get("$USER_NAME$"));
		assertFalse(gui.nextButton.isEnabled());
		type(panel.txtCompanyName, "  ");
		assertFalse(gui.nextButton.isEnabled());
		type(panel.txtCompanyName, "Acme");
		assertTrue(gui.nextButton.isEnabled());
		assertEquals("Acme", variables.get("$COMPANY_NAME$"));
	}

	@Test
	public void certifyUserPanelFollowsItsFields() {
		CertifyUserPanel panel = setUp(new CertifyUserPanel());
		// The newsletter box starts unticked.
		assertEquals("0", variables.get("$NEWSLETTER$"));
		type(panel.txtCertifyName, "Ann Lee");
		type(panel.txtEmail, "ann@example.org");
		panel.chkNewsletter.setSelected(true);
		assertEquals("Ann Lee", variables.get("$CERTIFY_NAME$"));
		assertEquals("ann@example.org", variables.get("$EMAIL$"));
		assertEquals("1", variables.get("$NEWSLETTER$"));
	}

	@Test
	public void supportInfoPanelFollowsItsBox() {
		SupportInfoPanel panel = setUp(new SupportInfoPanel());
		// The support box starts ticked.
		assertEquals("1", variables.get("$VISIT_SUPPORT$"));
		panel.chkVisitSupport.setSelected(false);
		assertEquals("0", variables.get("$VISIT_SUPPORT$"));
	}

	@Test
	public void offlineInstallationPanelShowsTheCodesAndKey() {
		variables.put("$LICENSE_KEY$", "KEY-1");
		OfflineInstallationPanel panel = setUp(new OfflineInstallationPanel());
		// The request code, ten space-separated numbers, is expected to exist as soon as setupUI
		// returns, and the key field shows $LICENSE_KEY$.
		assertTrue(((String) variables.get("$REQUEST_CODE$")).matches("\\d+( \\d+){9}"));
		assertEquals("KEY-1", panel.txtLicenseKey.getText());
		type(panel.txtResponseCode, "123");
		assertEquals("123", variables.get("$RESPONSE_CODE$"));
	}
}
