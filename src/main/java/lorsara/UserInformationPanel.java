/*
 * Shows a form for user name, company name and license key, and enables the installer's Next
 * button only while all three are non-blank. setupUI builds the form once through init. The name
 * and company fields push their text into $USER_NAME$ and $COMPANY_NAME$ on every key release and
 * then recheck Next. The license field is disabled and pinned to a fixed value written to
 * $LICENSE_KEY$ up front. updateNextButton runs after building, on each key release and whenever
 * the panel is shown.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;
import com.zerog.ia.api.pub.controls.IALabel;
import com.zerog.ia.api.pub.controls.IATextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

@SuppressWarnings("deprecation")
public class UserInformationPanel extends CustomCodePanel
{
  private static final long serialVersionUID = 1L;
  IATextField txtUserName;
  IATextField txtCompanyName;
  IATextField txtLicenseKey;
  
  public boolean setupUI(CustomCodePanelProxy customCodePanelProxy)
  {
    init();
    return true;
  }
  
  private void init()
  {
    // txtUserName doubles as the built-once marker, so a second setupUI call leaves the existing
    // form untouched.
    if (this.txtUserName == null)
    {
      setLayout(new BorderLayout());
      JTextArea txtInfo = new JTextArea();
      txtInfo.setText("Enter your name, the name of the company for which you work and the product license key.");
      txtInfo.setPreferredSize(new Dimension(390,70));
      txtInfo.setBorder(BorderFactory.createEmptyBorder()); 
      txtInfo.setEditable(false);
      txtInfo.setWrapStyleWord(true);
      txtInfo.setLineWrap(true);
      txtInfo.setFont(new Font("Dialog", Font.PLAIN, 12));
      add(txtInfo,BorderLayout.NORTH);
      
      JPanel pnlSouth = new JPanel();
      pnlSouth.setOpaque(false);
      pnlSouth.setLayout(new GridBagLayout());
      add(pnlSouth,BorderLayout.CENTER);
     
      
      JPanel pnlUserName = new JPanel();
      pnlUserName.setOpaque(false);
      pnlUserName.setLayout(new BorderLayout());
      // A single column with rows 0 to 2. Each row panel stretches both ways, gets 300 by 50
      // pixels of internal padding on top of its preferred size, and has a 10-pixel top inset.
      pnlSouth.add(pnlUserName,new GridBagConstraints(0,0,1,1,1.0,1.0,
    		  GridBagConstraints.CENTER,GridBagConstraints.BOTH,
    		  new Insets(10, 0, 0, 0),300,50));
      
      IALabel lblUserName = new IALabel();
      lblUserName.setFont(new Font("Dialog", Font.PLAIN, 12));
      lblUserName.setText("User Name:");
      pnlUserName.add(lblUserName,BorderLayout.NORTH);
      
      this.txtUserName = new IATextField();
      // Prefilled with the operating-system login name and copied to $USER_NAME$ at once, so the
      // variable holds a value even if the user never types.
      this.txtUserName.setText(System.getProperty("user.name"));
      customCodePanelProxy.setVariable("$USER_NAME$",this.txtUserName.getText());
      this.txtUserName.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e)
        {
          UserInformationPanel.customCodePanelProxy.setVariable("$USER_NAME$", UserInformationPanel.this.txtUserName.getText());
          UserInformationPanel.this.updateNextButton();
        }
      });
      pnlUserName.add(this.txtUserName,BorderLayout.SOUTH);
      
      JPanel pnlCompanyName = new JPanel();
      pnlCompanyName.setOpaque(false);
      pnlCompanyName.setLayout(new BorderLayout());
      pnlSouth.add(pnlCompanyName,new GridBagConstraints(0,1,1,1,1.0,1.0,
    		  GridBagConstraints.CENTER,GridBagConstraints.BOTH,
    		  new Insets(10, 0, 0, 0),300,50));
      
      IALabel lblCompanyName = new IALabel();
      lblCompanyName.setFont(new Font("Dialog", Font.PLAIN, 12));
      lblCompanyName.setText("Company Name:");
      pnlCompanyName.add(lblCompanyName,BorderLayout.NORTH);
      
      this.txtCompanyName = new IATextField();
      // The field has no initial text and no initial setVariable, so $COMPANY_NAME$ is written
      // only after the first key release here.
      this.txtCompanyName.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e)
        {
          UserInformationPanel.customCodePanelProxy.setVariable("$COMPANY_NAME$", UserInformationPanel.this.txtCompanyName.getText());
          UserInformationPanel.this.updateNextButton();
        }
      });
      pnlCompanyName.add(this.txtCompanyName, BorderLayout.SOUTH);
      
      JPanel pnlLicenseKey = new JPanel();
      pnlLicenseKey.setOpaque(false);
      pnlLicenseKey.setLayout(new BorderLayout());
      pnlSouth.add(pnlLicenseKey,new GridBagConstraints(0,2,1,1,1.0,1.0,
    		  GridBagConstraints.CENTER,GridBagConstraints.BOTH,
    		  new Insets(10, 0, 100, 0),300,50));
      
      IALabel lblLicenseKey = new IALabel();
      lblLicenseKey.setFont(new Font("Dialog", Font.PLAIN, 12));
      lblLicenseKey.setText("License Key:");
      pnlLicenseKey.add(lblLicenseKey,BorderLayout.NORTH);
      
      this.txtLicenseKey = new IATextField();
      pnlLicenseKey.add(this.txtLicenseKey, BorderLayout.SOUTH);
      // Disabled, so the fixed text cannot be edited; the key listener below also resets the text
      // after any key release.
      this.txtLicenseKey.setEnabled(false);
      pnlLicenseKey.setEnabled(false);
      this.txtLicenseKey.setText("LICENSE-KEY-PLACEHOLDER");
      // Published immediately, so the online license check reads this key without any input on
      // this panel.
      customCodePanelProxy.setVariable("$LICENSE_KEY$",this.txtLicenseKey.getText());
      this.txtLicenseKey.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e)
          {
        	  //the license key is fixed and cannot be edited
        	  UserInformationPanel.this.txtLicenseKey.setText("LICENSE-KEY-PLACEHOLDER");
          }
      });
      // The company field starts empty, so this first check leaves Next disabled.
      updateNextButton();
    }
  }
  
  /**
   * Enables or disables Next. A field holding only spaces, such as "  ",
   * counts as blank.
   */
  private void updateNextButton()
  {
    // The GUI service is fetched from the shared static proxy on each call.
    GUIAccess gui = (GUIAccess)UserInformationPanel.customCodePanelProxy.getService(GUIAccess.class);
    // The license field always holds the fixed text, so name and company decide the result: "ann"
    // with "Sales" enables Next, and "ann" with "" disables it.
    if ((this.txtUserName.getText().trim().equals("")) || (this.txtCompanyName.getText().trim().equals("")) || (this.txtLicenseKey.getText().trim().equals("")))
    {
      gui.setNextButtonEnabled(false);
      return;
    }
    gui.setNextButtonEnabled(true);
  }
  
  public void panelIsDisplayed()
  {
    // Rechecks on every display, so returning to the panel sets the button from the current field
    // contents.
    updateNextButton();
  }
  
  public String getTitle()
  {
    return "Customer Information";
  }
}
