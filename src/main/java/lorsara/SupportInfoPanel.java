/*
 * Shows a support-information panel with a thank-you text, a list of support offerings and a
 * checkbox for opening the online user guide. setupUI builds the components once through init. The
 * checkbox state is mirrored into the $VISIT_SUPPORT$ installer variable as "1" or "0" through the
 * shared static panel proxy, starting at "1" to match the checked default.
 */
package lorsara;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

public class SupportInfoPanel extends CustomCodePanel
{
  private static final long serialVersionUID = 1L;
  JCheckBox chkVisitSupport;
  JCheckBox chkKnowledgeBase;

  public boolean setupUI(CustomCodePanelProxy customCodePanelProxy)
  {
    init();
    return true;
  }
  
  private void init()
  {
    // A non-null checkbox means the components already exist, so repeated setupUI calls do not add
    // a second copy.
    if (this.chkVisitSupport == null)
    {
      VerticalFlowLayout layoutMain = new VerticalFlowLayout();
      // Zero vertical gap keeps the text area and the checkbox row tight together.
      layoutMain.setVgap(0);
      setLayout(layoutMain);
      
      JTextArea txtInfo = new JTextArea();
      txtInfo.setText("Thank you for choosing EasyXLS!\n\nPlease review and consider our support options.\nWe provide:\n - Yearly Support Contracts\n - Upgrade Subscriptions\n - Developer Assistance By The Hour." +
    		  "\n\n\n\nTo get the most of our EasyXLS experience we suggest you check our online User Guide");
      // Fixed preferred size of 390 by 200 pixels; wrapping at word boundaries fits the text to
      // that width.
      txtInfo.setPreferredSize(new Dimension(390,200));
      txtInfo.setBorder(BorderFactory.createEmptyBorder()); 
      txtInfo.setEditable(false);
      txtInfo.setWrapStyleWord(true);
      txtInfo.setLineWrap(true);
      txtInfo.setFont(new Font("Dialog", Font.PLAIN, 12));
      add(txtInfo,null);
     
      JPanel pnlVisitSupport = new JPanel();
      pnlVisitSupport.setOpaque(false);
      FlowLayout layoutVisitSupport = new FlowLayout();
      layoutVisitSupport.setHgap(0);
      layoutVisitSupport.setAlignment(FlowLayout.LEFT);
      pnlVisitSupport.setLayout(layoutVisitSupport);
      add(pnlVisitSupport,null);
 
      
      this.chkVisitSupport = new JCheckBox();
      this.chkVisitSupport.setText("Go to User Guide on ");
      this.chkVisitSupport.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.chkVisitSupport.setOpaque(false);
      this.chkVisitSupport.setSelected(true);
      // The listener fires only on a change, so without this line the checked default would not
      // reach the variable until the user toggled the box.
      customCodePanelProxy.setVariable("$VISIT_SUPPORT$","1");
      this.chkVisitSupport.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e)
        {
          // Reads the current selection rather than the event, so the variable follows the box on
          // every change.
          if (SupportInfoPanel.this.chkVisitSupport.isSelected()) {
             SupportInfoPanel.customCodePanelProxy.setVariable("$VISIT_SUPPORT$","1");
          } else {
             SupportInfoPanel.customCodePanelProxy.setVariable("$VISIT_SUPPORT$","0");
          }
        }
      });
      pnlVisitSupport.add(this.chkVisitSupport, null);
      
      // Display-only HTML pane placed after the checkbox in the same left-aligned row, showing the
      // underlined address.
      JTextPane txtVisitSupport = new JTextPane();
      txtVisitSupport.setEditable(false);
      txtVisitSupport.setContentType("text/html");
      txtVisitSupport.setFont(new Font("Dialog", Font.PLAIN, 12));
      txtVisitSupport.setText("<u>www.vendor.example/manual</u>");
      pnlVisitSupport.add(txtVisitSupport,null);
    }
  }
  
  public String getTitle()
  {
    return "Support Information";
  }
}
