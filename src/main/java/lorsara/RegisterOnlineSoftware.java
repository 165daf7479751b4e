/*
 * Validates the license online during a graphical install. install reads customer details from
 * installer variables and sends them, with OS, CPU and VersionConfig numbers, as query parameters
 * in one HTTPS GET. It then parses a reply of the form status,event and writes the outcome into
 * $LICENSE_ACCEPTED$, $INTERNET$ and $INSTALL_EVENT$. A message box appears for the rejected and
 * phone-contact cases. uninstall does nothing.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.JOptionPane;

public class RegisterOnlineSoftware extends CustomCodeAction
{

    public RegisterOnlineSoftware()
    {
   }

    @SuppressWarnings("deprecation")
	public void install(InstallerProxy ip) throws InstallException
    {
        // Only the key and the email are trimmed before encoding; the other fields are sent as
        // stored.
        String sLicenseKey = (String)ip.getVariable("$LICENSE_KEY$");
        sLicenseKey = sLicenseKey.trim();
        String sUserName = (String)ip.getVariable("$USER_NAME$");
        String sCompany = (String)ip.getVariable("$COMPANY_NAME$");
        String sCertify = (String)ip.getVariable("$CERTIFY_NAME$");
        String sEmail = (String)ip.getVariable("$EMAIL$");
        sEmail = sEmail.trim();
        String sNewsletters = (String)ip.getVariable("$NEWSLETTER$");
        // Gives a value such as "Linux ver.5.15" for the os parameter.
        String sOS = System.getProperty("os.name") + " ver." + System.getProperty("os.version");
        String sCPU = System.getProperty("os.arch");
        
        try 
   		{
   			// Each free-text value is URL-encoded as UTF-8, and the version numbers are appended
   			// as plain integers. Any exception from here on sets $LICENSE_ACCEPTED$ to 100 and
   			// leaves $INTERNET$ and $INSTALL_EVENT$ untouched, whether it comes from the network
   			// or from an unparsable reply.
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
   				sReturn += (char)nByte;
   			}
       readData.close();
       //sereturn = 0-invalid key, 1 - valid key, 2 - contact company by phone
       int nValid = Integer.parseInt(sReturn.substring(0,sReturn.indexOf(",")));
       int nInstallEvent = Integer.parseInt(sReturn.substring(sReturn.indexOf(",")+1));
       // Status 0 returns before $INSTALL_EVENT$ is written, so that variable is set only for the
       // other statuses.
       if (nValid==0) { //invalid key
        JOptionPane.showMessageDialog(null,"Invalid license key!");
        ip.setVariable("$LICENSE_ACCEPTED$","0");
        ip.setVariable("$INTERNET$","1");
        return;
       } else if (nValid ==2) {
          JOptionPane.showMessageDialog(null,"There is a problem with your serial number.\n Please contact us by phone.");
          ip.setVariable("$INTERNET$","0");
          ip.setVariable("$LICENSE_ACCEPTED$","2");
       } else  { 
          ip.setVariable("$LICENSE_ACCEPTED$","1");
          ip.setVariable("$INTERNET$","1");
       }
       ip.setVariable("$INSTALL_EVENT$",""+nInstallEvent);
     } catch (Exception e) 
	  {
        //error accessing the server
    	ip.setVariable("$LICENSE_ACCEPTED$","100");
      }
    }
    
    /**
     * Nothing to undo on uninstall.
     */
    public void uninstall(UninstallerProxy up) throws InstallException
    {
    }

    public String getInstallStatusMessage()
    {
        return "Register EasyXLS";
    }

    public String getUninstallStatusMessage()
    {
        // Uninstall shows the same status text as install.
        return getInstallStatusMessage();
    }
}
