// Stand-in for the installer host's API: access to the wizard's Next button, which the host
// shows under the panel.
package com.zerog.ia.api.pub;

import javax.swing.JButton;

public class GUIAccess {
	public final JButton nextButton = new JButton("Next");

	public void setNextButtonEnabled(boolean bEnabled) {
		nextButton.setEnabled(bEnabled);
	}
}
