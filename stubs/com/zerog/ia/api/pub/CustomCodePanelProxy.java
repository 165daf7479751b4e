// Stand-in for the installer host's API: the proxy handed to wizard panels.
package com.zerog.ia.api.pub;

import java.util.Map;

public class CustomCodePanelProxy extends InstallerProxy {
	public CustomCodePanelProxy(Map<String, Object> variables) {
		super(variables);
	}
}
