// Stand-in launcher: plays the installer host's part for the custom code here, and no more.
// Usage: Launcher [-i console] [-u] STEP...  where a STEP is a custom code class name or $NAME$,
// a variable the host asks the user for.
package com.zerog.ia.api.pub;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Launcher {
	private static final Map<String, Object> variables = new TreeMap<String, Object>();

	public static void main(String[] args) throws Exception {
		boolean bConsole = false;
		boolean bUninstall = false;
		InstallerProxy proxy = new InstallerProxy(variables);
		for (int i = 0; i < args.length; i++) {
			String sStep = args[i];
			if (sStep.equals("-i")) {
				bConsole = args[++i].equals("console");
			} else if (sStep.equals("-u")) {
				bUninstall = true;
			} else if (sStep.startsWith("$")) {
				String sValue = bConsole ? ask(sStep) : JOptionPane.showInputDialog(null, sStep);
				if (sValue == null) {
					stop("The installation was cancelled.");
				}
				variables.put(sStep, bConsole ? "\"" + sValue + "\"" : sValue);
			} else {
				Object step = Class.forName(sStep).newInstance();
				if (step instanceof CustomCodeRule) {
					((CustomCodeRule) step).ruleProxy = proxy;
					if (!((CustomCodeRule) step).evaluateRule()) {
						stop("The rule " + sStep + " failed: the installation ends.");
					}
				} else if (step instanceof CustomCodePanel) {
					show((CustomCodePanel) step);
				} else if (step instanceof CustomCodeAction) {
					CustomCodeAction action = (CustomCodeAction) step;
					if (bUninstall) {
						action.uninstall(new UninstallerProxy(variables));
						System.out.println(action.getUninstallStatusMessage());
					} else {
						action.install(proxy);
						System.out.println(action.getInstallStatusMessage());
					}
				} else {
					((CustomCodeConsoleAction) step).consoleProxy = proxy;
					((CustomCodeConsoleAction) step).executeConsoleAction();
				}
			}
			if (variables.containsKey("$LICENSE_ACCEPTED$") && !"1".equals(variables.get("$LICENSE_ACCEPTED$"))) {
				stop("The licence was not accepted: the installation ends.");
			}
		}
		printVariables();
		System.exit(0);
	}

	private static String ask(String sName) {
		System.out.print(sName + ": ");
		System.out.flush();
		return ConsoleUtils.readLine();
	}

	private static void show(final CustomCodePanel panel) {
		CustomCodePanel.customCodePanelProxy = new CustomCodePanelProxy(variables);
		panel.setupUI(CustomCodePanel.customCodePanelProxy);
		GUIAccess gui = (GUIAccess) CustomCodePanel.customCodePanelProxy.getService(GUIAccess.class);
		final JDialog dialog = new JDialog((Frame) null, panel.getTitle(), true);
		final boolean[] bNext = { false };
		gui.nextButton.addActionListener(e -> {
			bNext[0] = true;
			dialog.dispose();
		});
		dialog.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				panel.panelIsDisplayed();
			}
		});
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(gui.nextButton);
		dialog.add(panel, BorderLayout.CENTER);
		dialog.add(pnlButtons, BorderLayout.SOUTH);
		dialog.pack();
		dialog.pack(); // wrapped text knows its height once it has a width
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		if (!bNext[0]) {
			stop("The installation was cancelled.");
		}
	}

	private static void stop(String sMessage) {
		System.out.println(sMessage);
		printVariables();
		System.exit(1);
	}

	private static void printVariables() {
		for (Map.Entry<String, Object> variable : variables.entrySet()) {
			System.out.println(variable.getKey() + "=" + variable.getValue());
		}
	}
}
