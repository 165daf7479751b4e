// Stand-in for the installer host's internals: the catalog of commands this platform can run.
// Every command class is available here.
package com.zerog.util.commands;

public class Catalog {
	private static final Catalog catalog = new Catalog();

	public static Catalog getInstance() {
		return catalog;
	}

	public boolean isCommandAvailable(Class<?> command) {
		return true;
	}
}
