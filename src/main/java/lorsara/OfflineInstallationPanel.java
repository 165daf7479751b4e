/*
 * Builds the GUI offline-registration panel: the contact text, the license key from $LICENSE_KEY$,
 * a newly generated request code and a field for the response code. The request code goes into
 * $REQUEST_CODE$, and every key release in the response field copies its text into $RESPONSE_CODE$
 * for the validation action to compare. Components are built once, guarded by txtResponseCode,
 * while the license key text is refreshed on every setupUI call. The "..." button opens the
 * response-code web page through BrowserLauncher and shows any failure in a dialog.
 */
package lorsara;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.controls.IALabel;
import com.zerog.ia.api.pub.controls.IATextField;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class OfflineInstallationPanel extends CustomCodePanel {
	private static final long serialVersionUID = 1L;
	/**
	 * A non-null value marks the panel as already built.
	 */
	IATextField txtResponseCode;
	/**
	 * Refilled at the end of every init call, not only on the first build.
	 */
	JTextArea txtLicenseKey;

	@Override
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
		init();
		return true;
	}

	private void init() {
		if (txtResponseCode == null) {
			VerticalFlowLayout layoutMain = new VerticalFlowLayout();
			// A vertical gap of 0 stacks the sections with no space between them.
			layoutMain.setVgap(0);
			this.setLayout(layoutMain);

			JTextArea txtInfo = new JTextArea();
			txtInfo.setText(
					"Please contact us with the Registration Request Code using the contact information displayed.\n\nPhone: 1-555-555-0100   or   Email: support@vendor.example");
			txtInfo.setPreferredSize(new Dimension(390, 70));
			txtInfo.setBorder(BorderFactory.createEmptyBorder());
			txtInfo.setEditable(false);
			txtInfo.setWrapStyleWord(true);
			txtInfo.setLineWrap(true);
			txtInfo.setFont(new Font("Dialog", Font.PLAIN, 12));

			this.add(txtInfo, null);

			JPanel pnlLicenseKey = new JPanel();
			pnlLicenseKey.setOpaque(false);
			VerticalFlowLayout layoutLicenseKey = new VerticalFlowLayout();
			layoutLicenseKey.setHgap(0);
			pnlLicenseKey.setLayout(layoutLicenseKey);

			this.add(pnlLicenseKey, null);

			IALabel lblLicenseKey = new IALabel();
			lblLicenseKey.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblLicenseKey.setText("License Key:");
			pnlLicenseKey.add(lblLicenseKey, null);

			txtLicenseKey = new JTextArea();
			txtLicenseKey.setPreferredSize(new Dimension(390, 50));
			txtLicenseKey.setBorder(BorderFactory.createEmptyBorder());
			txtLicenseKey.setEditable(false);
			txtLicenseKey.setWrapStyleWord(true);
			txtLicenseKey.setLineWrap(true);
			txtLicenseKey.setFont(new Font("Dialog", Font.PLAIN, 12));

			pnlLicenseKey.add(txtLicenseKey, null);

			JPanel pnlRequestCode = new JPanel();
			pnlRequestCode.setOpaque(false);
			VerticalFlowLayout layoutRequestCode = new VerticalFlowLayout();
			layoutRequestCode.setHgap(0);
			pnlRequestCode.setLayout(layoutRequestCode);

			this.add(pnlRequestCode, null);

			IALabel lblRequestCode = new IALabel();
			lblRequestCode.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblRequestCode.setText("Registration Request Code:");
			pnlRequestCode.add(lblRequestCode, null);

			JTextArea txtRequestCode = new JTextArea();
			txtRequestCode.setBorder(BorderFactory.createEmptyBorder());
			txtRequestCode.setEditable(false);
			txtRequestCode.setFont(new Font("Dialog", Font.BOLD, 12));

			// Generated only during the first build, so the code shown stays fixed while this
			// panel instance exists; unlike the console step, it overwrites any $REQUEST_CODE$
			// already set.
			txtRequestCode.setText(GetRandom());

			// Taken from the text area so that the stored variable and the displayed code are the
			// same string.
			customCodePanelProxy.setVariable("$REQUEST_CODE$", txtRequestCode.getText());

			pnlRequestCode.add(txtRequestCode, null);

			JPanel pnlResponseCode = new JPanel();
			pnlResponseCode.setOpaque(false);
			VerticalFlowLayout layoutResponseCode = new VerticalFlowLayout();
			layoutResponseCode.setHgap(0);
			pnlResponseCode.setLayout(layoutResponseCode);

			this.add(pnlResponseCode, null);

			IALabel lblResponseCode = new IALabel();
			lblResponseCode.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblResponseCode.setText("Registration Response Code:");
			pnlResponseCode.add(lblResponseCode, null);

			JPanel pnlResponseCodeButton = new JPanel();
			pnlResponseCodeButton.setOpaque(false);
			pnlResponseCodeButton.setLayout(new BorderLayout());
			pnlResponseCode.add(pnlResponseCodeButton, null);

			txtResponseCode = new IATextField();
			// Starts as an empty string so validation sees "" rather than an unset value when
			// nothing is typed; IsValidResponseCode returns false for an empty code.
			customCodePanelProxy.setVariable("$RESPONSE_CODE$", "");

			txtResponseCode.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					// Uses keyReleased so that getText already contains the character just typed.
					customCodePanelProxy.setVariable("$RESPONSE_CODE$", txtResponseCode.getText());
				}
			});
			pnlResponseCodeButton.add(txtResponseCode, BorderLayout.CENTER);
			JButton btnResponseCode = new JButton("...");
			btnResponseCode.setOpaque(false);
			btnResponseCode.setMargin(new Insets(0, 0, 0, 0));
			btnResponseCode.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						BrowserLauncher browser = new BrowserLauncher();
						browser.openURLinBrowser("https://www.vendor.example/get-response-code");
					} catch (Exception ex) {
						JOptionPane.showMessageDialog(null, ex.toString());
					}
				}
			});
			pnlResponseCodeButton.add(btnResponseCode, BorderLayout.EAST);
		}

		// Runs outside the guard, so the displayed key follows the current $LICENSE_KEY$ each time
		// the panel is set up.
		txtLicenseKey.setText((String) customCodePanelProxy.getVariable("$LICENSE_KEY$"));
	}

	@Override
	public String getTitle() {
		return "Offline Installation";
	}

	/**
	 * Returns ten numbers separated by single spaces, each from nextInt(99999) and so in 0 to
	 * 99998. They are not zero-padded, so lengths vary, for example "7 40213 955 …". The seed is
	 * the current time in milliseconds, so two calls in the same millisecond give the same code.
	 */
	public static String GetRandom() {
		String sRandom = "";

		Random random = new Random(new Date().getTime());

		for (int i = 0; i < 10; i++) {
			sRandom += Math.abs(random.nextInt(99999));
			// No space follows the tenth number.
			if (i != 9) {
				sRandom += " ";
			}
		}

		return sRandom;
	}
}
