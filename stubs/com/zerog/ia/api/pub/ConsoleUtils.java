// Stand-in for the installer host's API: console output and input of console steps.
package com.zerog.ia.api.pub;

import java.io.IOException;

public class ConsoleUtils {
	public void wprintln(String sText) {
		System.out.println(sText);
	}

	public void enterToContinue() {
		System.out.println("PRESS <ENTER> TO CONTINUE:");
		readLine();
	}

	/** One line of standard input, unbuffered so that later reads miss nothing; null at its end. */
	static String readLine() {
		StringBuilder sLine = new StringBuilder();
		try {
			for (int nByte = System.in.read(); nByte != '\n'; nByte = System.in.read()) {
				if (nByte == -1) {
					return sLine.length() == 0 ? null : sLine.toString();
				}
				sLine.append((char) nByte);
			}
		} catch (IOException x) {
			return null;
		}
		return sLine.toString().replace("\r", "");
	}
}
