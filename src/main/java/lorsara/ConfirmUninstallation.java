/*
 * At uninstall, copies the fourth and fifth lines of ATJ0806/ATJ0806.ini in the user's home folder
 * into $INSTALL_EVENT$ and $VARIABLE_DATE$. It then requests a web page with that install event
 * and status=2, discarding the response. Failures in either step are ignored, so uninstallation
 * always continues; install() does nothing.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

public class ConfirmUninstallation extends CustomCodeAction {

	@Override
	public void install(InstallerProxy ip) throws InstallException {}
	

	public void uninstall(UninstallerProxy up) throws InstallException {				
		try {   		    		
    		String sUserPath = System.getProperty("user.home");
    		String sSeparator = System.getProperty("file.separator");    		    		
    		    		
    		File fFile = new File(sUserPath + sSeparator + "ATJ0806" + sSeparator + "ATJ0806" + ".ini");    		
    		BufferedReader fin = new BufferedReader(new FileReader(fFile));    		  		
    		// Skips three lines; the fourth line becomes the install event and the fifth the saved
    		// date.
    		fin.readLine(); fin.readLine(); fin.readLine();
    		up.setVariable("$INSTALL_EVENT$",fin.readLine());
    		up.setVariable("$VARIABLE_DATE$",fin.readLine());
    		fin.close();    		    		
		} catch (Exception e) {			
		}
		    	
		// Website
		try
		{
    		// Any exception in this block, including from an unset variable, silently skips the
    		// request.
    		String sInstallEvent = up.getVariable("$INSTALL_EVENT$").toString(); 
    		// The event is URL-encoded in UTF-8 so it is a valid query value.
    		URL server = new URL("https://www.vendor.example/OnlineValidation/ConfirmInstallation.aspx?installevent=" + URLEncoder.encode(sInstallEvent, "UTF-8") + "&status=2");   	 	    	 	   
    	 	// getContent() opens the connection and performs the request; the body is never read,
    	 	// only closed.
    	 	InputStream readData = (InputStream) server.getContent();
    	 	readData.close();	    			    	
		} catch (Exception x) {}
		
    }
	
	public String getInstallStatusMessage() {
		return "Confirm EasyXLS uninstallation";
}
	
	public String getUninstallStatusMessage() {
		// Uninstall progress shows the same text as install.
		return getInstallStatusMessage();
	}
}
