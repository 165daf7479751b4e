// Stand-in for the installer host's API: the host's text field control.
package com.zerog.ia.api.pub.controls;

import javax.swing.JTextField;

public class IATextField extends JTextField {
	private static final long serialVersionUID = 1L;
}
