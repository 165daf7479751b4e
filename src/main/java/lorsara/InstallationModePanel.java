/*
 * Runs an installer panel that offers two mutually exclusive installation modes and copies the
 * choice into the installer variable $INTERNET$: "1" for the Internet option and "0" otherwise.
 * setupUI calls init, which builds the components only once; on later calls chkInternet is already
 * set, so construction is skipped. The Internet button starts selected, and the variable is set to
 * "1" at the same moment, so it matches the screen even if the user never clicks. One item
 * listener, on the Internet button only, keeps the variable in sync, because the button group
 * makes both buttons change together.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class InstallationModePanel extends CustomCodePanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Created on the first init call; a non-null value marks the panel as already built.
	 */
	JRadioButton chkInternet;
	JRadioButton chkPhone;

	@Override
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
		this.init();
		return true;
	}

	private void init() {
		// Guard that stops a repeated setupUI call from adding a second set of components to this
		// panel.
		if (chkInternet == null) {
			this.setLayout(new BorderLayout());

			JTextArea txtInfo = new JTextArea();
			txtInfo.setText("Choose the installation mode.");
			// With line wrapping on, the fixed 390-pixel preferred width sets where the text
			// wraps.
			txtInfo.setPreferredSize(new Dimension(390, 70));
			txtInfo.setBorder(BorderFactory.createEmptyBorder());
			txtInfo.setEditable(false);
			txtInfo.setWrapStyleWord(true);
			txtInfo.setLineWrap(true);
			txtInfo.setFont(new Font("Dialog", Font.PLAIN, 12));

			this.add(txtInfo, BorderLayout.NORTH);

			JPanel pnlSouth = new JPanel();
			pnlSouth.setOpaque(false);
			// Grid rows: 0 is the Internet button, 1 its description, 2 the Phone/Email button and
			// 3 its description.
			pnlSouth.setLayout(new GridBagLayout());
			this.add(pnlSouth, BorderLayout.CENTER);

			chkInternet = new JRadioButton();
			chkInternet.setFont(new Font("Dialog", Font.PLAIN, 12));
			chkInternet.setOpaque(false);
			chkInternet.setText("Internet");
			chkInternet.setSelected(true);
			// Matches the variable to the default selection; without this line $INTERNET$ stays
			// unset until the selection changes.
			customCodePanelProxy.setVariable("$INTERNET$", "1");
			chkInternet.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					chkInternet_itemStateChanged(e);
				}
			});
			// The left inset is 20 for buttons and 50 for descriptions, so each description sits
			// indented under its button; the ipady of 15 adds height to the row.
			pnlSouth.add(chkInternet, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 15));

			JLabel lblInternet = new JLabel();

			// The image is looked up through the class loader from the classpath root, so it must
			// be packaged under lorsara/.
			ImageIcon imgInternet = new ImageIcon(getClass().getClassLoader().getResource("lorsara/globNou.gif"));
			lblInternet.setIcon(imgInternet);
			lblInternet.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblInternet.setHorizontalAlignment(SwingConstants.LEFT);
			lblInternet.setHorizontalTextPosition(SwingConstants.TRAILING);
			lblInternet.setText("Default internet connection will be used.");
			pnlSouth.add(lblInternet, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 50, 0, 0), 0, 30));

			chkPhone = new JRadioButton();
			chkPhone.setFont(new Font("Dialog", Font.PLAIN, 12));
			chkPhone.setOpaque(false);
			chkPhone.setText("Phone/Email");
			pnlSouth.add(chkPhone, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 15));

			JLabel lblPhone = new JLabel();

			ImageIcon imgPhone = new ImageIcon(getClass().getClassLoader().getResource("lorsara/telefonNou.gif"));
			lblPhone.setIcon(imgPhone);
			lblPhone.setFont(new Font("Dialog", Font.PLAIN, 12));
			lblPhone.setHorizontalAlignment(SwingConstants.LEFT);
			lblPhone.setHorizontalTextPosition(SwingConstants.TRAILING);
			lblPhone.setText("Follow the calling instructions.");
			// The 120-pixel bottom inset on the last row pushes the rows upward and leaves empty
			// space below them.
			pnlSouth.add(lblPhone, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 50, 120, 0), 0, 30));

			// The group makes the buttons exclusive: selecting Phone/Email deselects Internet, and
			// that fires the Internet listener with a deselection event.
			ButtonGroup btnGroupInstallationMode = new ButtonGroup();
			btnGroupInstallationMode.add(chkInternet);
			btnGroupInstallationMode.add(chkPhone);
		}

	}

	@Override
	public String getTitle() {
		return "Installation Mode";
	}

	/**
	 * Reads the current selection instead of the event type, so both the select and the deselect
	 * event write the right value, for example "0" after Phone/Email is picked.
	 */
	void chkInternet_itemStateChanged(ItemEvent e) {
		if (chkInternet.isSelected()) {
			customCodePanelProxy.setVariable("$INTERNET$", "1");
		} else {
			customCodePanelProxy.setVariable("$INTERNET$", "0");
		}
	}
}
