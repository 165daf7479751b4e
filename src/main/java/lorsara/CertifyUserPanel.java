/*
 * Builds an installer panel that asks for a name, an email address and a newsletter choice, and
 * stores each value in an installer variable as soon as it changes. setupUI() calls init(), which
 * builds the controls only on the first call, using the null check on txtCertifyName as its guard.
 * On that first build, $CERTIFY_NAME$ and $EMAIL$ are set to empty and $NEWSLETTER$ to "0", so all
 * three are defined even if the user changes nothing. Key and item listeners then keep the
 * variables in step with the controls. A button opens the default browser.
 */
package lorsara;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.controls.IALabel;
import com.zerog.ia.api.pub.controls.IATextField;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class CertifyUserPanel extends CustomCodePanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are kept so the listeners can read the controls; txtCertifyName also marks
	 * whether the panel is already built.
	 */
	IATextField txtCertifyName;
	IATextField txtEmail;
	JCheckBox chkNewsletter;

	@Override
	public String getTitle() {
		return "Certify Yourself";
	}

	private void init() {
		if (txtCertifyName == null) {
		//Custom Panel
		VerticalFlowLayout layoutMain = new VerticalFlowLayout();		
		// A vertical gap of zero stacks the sections directly under one another.
		layoutMain.setVgap(0);
		setLayout(layoutMain);
	
		// narrative
		JTextArea txtInfo = new JTextArea();
		txtInfo.setText("This software is licensed on a per computer basis. Please enter your name and email address below to certify to the best of your knowledge that this EasyXLS product key code is being used only for this computer.");
		// A fixed preferred size of 390x70 gives the wrapped text a set area in the vertical
		// layout.
		txtInfo.setPreferredSize(new Dimension(390, 70));
		txtInfo.setBorder(BorderFactory.createEmptyBorder());
		txtInfo.setEditable(false);
		txtInfo.setWrapStyleWord(true);
		txtInfo.setLineWrap(true);
		txtInfo.setFont(new Font("Dialog", Font.PLAIN, 12));
		add(txtInfo, null);
		
		
		//Certified Name
        JPanel pnlCertifiedName = new JPanel();
        pnlCertifiedName.setOpaque(false);
		VerticalFlowLayout layoutCertifiedName = new VerticalFlowLayout();
        layoutCertifiedName.setHgap(0);
        pnlCertifiedName.setLayout(layoutCertifiedName);
        add(pnlCertifiedName, null);
                
        IALabel lblCertifiedName = new IALabel();
        lblCertifiedName.setFont(new Font("Dialog", Font.PLAIN, 12));
        lblCertifiedName.setText("Certified Name:");
        pnlCertifiedName.add(lblCertifiedName, null);

        txtCertifyName = new IATextField();
        // Resets the variable when the panel is built, so a value from an earlier run does not
        // carry over.
        customCodePanelProxy.setVariable("$CERTIFY_NAME$", "");
        // The variable holds the field's text as of the last key release.
        txtCertifyName.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                customCodePanelProxy.setVariable("$CERTIFY_NAME$", txtCertifyName.getText());
            }	
        });
        pnlCertifiedName.add(txtCertifyName, null);
        
        // Email
        JPanel pnlEmail = new JPanel();
        pnlEmail.setOpaque(false);
		VerticalFlowLayout layoutEmail = new VerticalFlowLayout();
		layoutEmail.setHgap(0);
		pnlEmail.setLayout(layoutEmail);
		add(pnlEmail, null);
		
		IALabel lblEmail = new IALabel();
		lblEmail.setFont(new Font("Dialog", Font.PLAIN, 12));
		lblEmail.setText("Email:");
		pnlEmail.add(lblEmail, null);

		txtEmail = new IATextField();
		customCodePanelProxy.setVariable("$EMAIL$","");
		txtEmail.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
            	customCodePanelProxy.setVariable("$EMAIL$",txtEmail.getText());
            }
         });
		pnlEmail.add(txtEmail, null);
		
		// Newsletter  
        chkNewsletter = new JCheckBox();
        chkNewsletter.setText("I would like to receive information on EasyXLS software products");
        chkNewsletter.setFont(new Font("Dialog", Font.PLAIN, 12));
        chkNewsletter.setOpaque(false);
        // "0" matches the initially unchecked box.
        customCodePanelProxy.setVariable("$NEWSLETTER$","0");
        // Maps the checked state to "1" and the unchecked state to "0" on each state change.
        chkNewsletter.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	if (chkNewsletter.isSelected()) {
            		customCodePanelProxy.setVariable("$NEWSLETTER$","1");
            	}
            	else {
            		customCodePanelProxy.setVariable("$NEWSLETTER$","0");
            	}
            }
        });
        // Added to the email panel, so the checkbox appears directly under the email field.
        pnlEmail.add(chkNewsletter, null);
        
        // More info
		JTextArea txtMoreInfo = new JTextArea();
		txtMoreInfo.setText("We greatly appreciate your support and consideration in helping ensure that this installation of EasyXLS has the proper lisensing.\nIf you have any questions or concerns, please do not hesitate to contact us.");
		txtMoreInfo.setBorder(BorderFactory.createEmptyBorder());
		txtMoreInfo.setEditable(false);
		txtMoreInfo.setWrapStyleWord(true);
		txtMoreInfo.setLineWrap(true);
		txtMoreInfo.setFont(new Font("Dialog", Font.PLAIN, 12));
		add(txtMoreInfo, null);
        
		// Piracy information
		JPanel pnlPiracy = new JPanel();
        pnlPiracy.setOpaque(false);
		VerticalFlowLayout layoutPiracy = new VerticalFlowLayout();
        layoutPiracy.setHgap(0);
        pnlPiracy.setLayout(layoutPiracy);
        add(pnlPiracy, null);
                
		JTextArea txtPiracy = new JTextArea();
		txtPiracy.setText("To report Piracy of EasyXLS please visit www.vendor.example");
		txtPiracy.setBorder(BorderFactory.createEmptyBorder());
		txtPiracy.setEditable(false);
		txtPiracy.setWrapStyleWord(true);
		txtPiracy.setLineWrap(true);
		txtPiracy.setFont(new Font("Dialog", Font.PLAIN, 12));		
		pnlPiracy.add(txtPiracy, null);
		
		// The button gets its own panel inside the piracy section, so it sits below that text.
		JPanel pnlButton = new JPanel();
		pnlButton.setOpaque(false);
		
		// Report now button
		JButton btnReport = new JButton();	
		btnReport.setText("Report now");
        btnReport.setOpaque(false);        
        // A fixed size of 90x20 with zero margins keeps the label within the small button.
        btnReport.setPreferredSize(new Dimension(90, 20));
        btnReport.setMargin(new Insets( 0, 0, 0, 0));
	        
        // Opens the address in the default browser; any exception is shown to the user in a
        // message dialog.
        btnReport.addActionListener(new ActionListener(){
	        public void actionPerformed(ActionEvent e) {    
	        	try
	        	{
	        		//Assume default browsers
	    			BrowserLauncher browser = new BrowserLauncher();
	    			browser.openURLinBrowser("https://www.vendor.example");
	        	}
	        	 catch (Exception ex)
				 {
					 JOptionPane.showMessageDialog(null, ex.toString());	        		 
				 }
	        }});
			pnlButton.add(btnReport, null);
			pnlPiracy.add(pnlButton, null);

		}
	}

	/**
	 * init() uses the panel's inherited proxy field, not this parameter; repeated calls reuse the
	 * controls already built.
	 */
	@Override
	public boolean setupUI(CustomCodePanelProxy customCodePanelProxy) {
		init();
		return true;
	}

}
