// Stand-in for the installer host's API: a console step of custom code.
package com.zerog.ia.api.pub;

public abstract class CustomCodeConsoleAction {
	public InstallerProxy consoleProxy;

	public abstract void executeConsoleAction() throws PreviousRequestException;
}
