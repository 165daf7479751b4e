// Stand-in for the installer host's API: a wizard panel of custom code. The host sets
// customCodePanelProxy before it calls setupUI.
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

public abstract class CustomCodePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	public static CustomCodePanelProxy customCodePanelProxy;

	public abstract boolean setupUI(CustomCodePanelProxy customCodePanelProxy);

	public abstract String getTitle();

	public void panelIsDisplayed() {
	}
}
