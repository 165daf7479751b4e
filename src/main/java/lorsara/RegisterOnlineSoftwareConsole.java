/*
 * Runs the console-mode form of the online license check, printing progress through the
 * ConsoleUtils service. It reads the license key, user name and company from installer variables
 * and strips one pair of surrounding quotes from each. It then sends the same HTTPS query as the
 * graphical action, with the certify name taken from the user name, an empty email and a
 * newsletter flag of 0. The status,event reply sets the same installer variables with the same
 * codes, and any exception sets $LICENSE_ACCEPTED$ to 100.
 */
package lorsara;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

@SuppressWarnings({"rawtypes"})
public class RegisterOnlineSoftwareConsole extends CustomCodeConsoleAction
{

    @SuppressWarnings("deprecation")
	public void executeConsoleAction() throws PreviousRequestException
    {
    	//get the console utilities service
        ConsoleUtils cu = (ConsoleUtils)consoleProxy.getService(ConsoleUtils.class);
        // Printed before the request, so it appears even when validation then fails.
        cu.wprintln("Registering online EasyXLS...");
        
        String sLicenseKey = (String)consoleProxy.getVariable("$LICENSE_KEY$");
        sLicenseKey = sLicenseKey.trim();
        // When the value begins with a quote, both the first and the last character are dropped:
        // "\"ABC-123\"" becomes "ABC-123".
        if (sLicenseKey.startsWith("\"")) {
        	sLicenseKey = sLicenseKey.substring(1);
        	sLicenseKey = sLicenseKey.substring(0,sLicenseKey.length()-1);
        }
        String sUserName = (String)consoleProxy.getVariable("$USER_NAME$");
        if (sUserName.startsWith("\"")) {
        	sUserName = sUserName.substring(1);
        	sUserName = sUserName.substring(0,sUserName.length()-1);
        }
        String sCompany = (String)consoleProxy.getVariable("$COMPANY_NAME$");
        if (sCompany.startsWith("\"")) {
        	sCompany = sCompany.substring(1);
        	sCompany = sCompany.substring(0,sCompany.length()-1);
        }
        // These three values are fixed here rather than read from installer variables.
        String sCertify = sUserName;
        String sEmail = "";
        String sNewsletters = "0";
        String sOS = System.getProperty("os.name") + " ver." + System.getProperty("os.version");
        String sCPU = System.getProperty("os.arch");
        
        try 
   		{
   			URL server =
   			new URL("https://www.vendor.example/OnlineValidation/Validate.aspx?license="+URLEncoder.encode(sLicenseKey,"UTF-8")+"&username="+
   					URLEncoder.encode(sUserName,"UTF-8")+"&company="+URLEncoder.encode(sCompany,"UTF-8")+"&certify="+
   					URLEncoder.encode(sCertify,"UTF-8")+"&email="+URLEncoder.encode(sEmail,"UTF-8")+"&nl="+sNewsletters +
   					"&os="+URLEncoder.encode(sOS,"UTF-8")+"&cpu="+URLEncoder.encode(sCPU,"UTF-8") + "&major="+VersionConfig.nMajorVersion+"&minor="+
   					VersionConfig.nMinorVersion+"&java="+VersionConfig.nJavaVersion + "&serdevtrial="+VersionConfig.nSerDevTrial + "&readwriteprof="+
   					VersionConfig.nReadWriteProfExpress);
   			InputStream readData = (InputStream)server.getContent();
   			int nByte = 0;
   			String sReturn = "";
   			//read the response up to the first carriage return or the end of the stream
   			while ((nByte=readData.read())!=13 && nByte != -1) {
   				// Each byte becomes one char, so the reply is read as single-byte text.
   				sReturn += (char)nByte;
   			}
        readData.close();
        //sereturn = 0-invalid key, 1 - valid key, 2 - contact company by phone
        int nValid = Integer.parseInt(sReturn.substring(0,sReturn.indexOf(",")));
        int nInstallEvent = Integer.parseInt(sReturn.substring(sReturn.indexOf(",")+1));
        if (nValid==0) { //invalid key
        	// Status 0 returns without writing $INSTALL_EVENT$.
        	consoleProxy.setVariable("$LICENSE_ACCEPTED$","0");
           cu.wprintln("Invalid license key!");
           consoleProxy.setVariable("$INTERNET$","1");
           
           return;
        } else if (nValid ==2) {
        	cu.wprintln("There is a problem with your serial number.\n Please contact us by phone.");
        	// Status 2 sets $INTERNET$ to 0, unlike the other two outcomes.
        	consoleProxy.setVariable("$INTERNET$","0");
            consoleProxy.setVariable("$LICENSE_ACCEPTED$","2");
        } else  { 
           // Any other status is treated as an accepted key.
           consoleProxy.setVariable("$LICENSE_ACCEPTED$","1");
           consoleProxy.setVariable("$INTERNET$","1");
        }
        consoleProxy.setVariable("$INSTALL_EVENT$",""+nInstallEvent);
        
      } catch (Exception e) 
	  {
        //error accessing the server
    	consoleProxy.setVariable("$LICENSE_ACCEPTED$","100");
      }
    }
    
}
