// Stand-in for the installer host's API: the host's label control.
package com.zerog.ia.api.pub.controls;

import javax.swing.JLabel;

public class IALabel extends JLabel {
	private static final long serialVersionUID = 1L;
}
