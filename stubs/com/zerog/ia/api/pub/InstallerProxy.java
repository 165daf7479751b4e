// Stand-in for the installer host's API: the proxy through which custom code reads and writes
// the installer's variables and reaches its services. Proxies made on one table share it.
package com.zerog.ia.api.pub;

import java.util.Map;

public class InstallerProxy {
	private final Map<String, Object> variables;
	private final ConsoleUtils consoleUtils = new ConsoleUtils();
	private final GUIAccess guiAccess = new GUIAccess();

	public InstallerProxy(Map<String, Object> variables) {
		this.variables = variables;
	}

	public Object getVariable(String sName) {
		return variables.get(sName);
	}

	public void setVariable(String sName, Object value) {
		variables.put(sName, value);
	}

	public Object getService(Class<?> service) {
		if (service == ConsoleUtils.class) {
			return consoleUtils;
		}
		return service == GUIAccess.class ? guiAccess : null;
	}
}
