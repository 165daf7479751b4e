/*
 * Converts $INTERNET$ to "1" if its value contains "Online" and to "0" otherwise.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class InstallationModeConsole extends CustomCodeConsoleAction {

	public void executeConsoleAction() throws PreviousRequestException {
	    	String sInstallationMode = (String) consoleProxy.getVariable("$INTERNET$");
	    	
	    	// The match is case-sensitive: "Online mode" gives "1", but "online" gives "0".
	    	if (sInstallationMode.contains("Online")) {
	    		consoleProxy.setVariable("$INTERNET$", "1");	    		
	    	}
	    	else {
	    		consoleProxy.setVariable("$INTERNET$", "0");
	    		
	    	}
	}
}
