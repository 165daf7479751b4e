// Stand-in for the installer host's API: a rule of custom code.
package com.zerog.ia.api.pub;

public abstract class CustomCodeRule {
	public InstallerProxy ruleProxy;

	public abstract boolean evaluateRule();
}
