/*
 * Shows the license text as a modal dialog that the user must answer. HTML in a scrolling editor
 * pane sits above a row holding a spacer, "I AGREE", "I DO NOT AGREE" and a second spacer, laid
 * out with GridBagLayout. The window's close control does nothing, so only the two buttons end the
 * dialog. Agreeing creates a seeded game through TorusGame and then disposes the dialog, while
 * declining exits the program. showDialog centers the dialog over the game window and displays it,
 * and the first focus gain scrolls the text back to its top.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class LicenseDialog extends JDialog implements ActionListener, WindowFocusListener
{
  private JEditorPane editorPane;
  private JScrollPane scrollPane;
  private JButton agreeButton;
  private JButton disagreeButton;  
  int bodyWidth;
  int bodyHeight;
  private int labelWidth;
  private int agreeWidth;
  private int agreeHeight;
  private int disagreeWidth;
  private int disagreeHeight;
  private int imageWidth;
  private int imageHeight;
  int panelWidth;
  int panelHeight;
  private TorusGame game;
  private int focusShown;
  
  public LicenseDialog(TorusGame game) throws IOException
  {
    super(game, "TORUS BOARDS END-USER LICENSE AGREEMENT", true);
    // Ignoring the window's close control forces an answer through one of the two buttons.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    
    this.game = game;
    focusShown = 0;
    addWindowFocusListener(this);
    
    bodyWidth = 432;
    bodyHeight = 985;
    panelWidth = 432;
    panelHeight = 600;
    imageWidth = 250;
    imageHeight = 250;
    // Two 168-pixel spacers around two 90-pixel buttons center the pair: 168 + 90 + 90 + 168 = 516
    // pixels before insets.
    labelWidth = 168;
    agreeWidth = 90;
    agreeHeight = 40;
    disagreeWidth = 90;
    disagreeHeight = 40;
    
    // Non-breaking spaces that indent the footer image.
    String spacer40 = "&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
    String bodyText = "<html>\n"+
      "<body>\n"
      +"<img hspace = 100 width="+Integer.toString(imageWidth)+"  height="+Integer.toString(imageHeight)
      +" src=\"file:./images/Torus256_Slant.png\" align = \"center\"></img>"
      +"<br><u><strong>END-USER LICENSE AGREEMENT</strong></u><br><br>"
      +"By clicking the \"I Agree\" button, downloading or using the Torus Boards application, you are agreeing to be bound by the terms and conditions of this Agreement. "
      +"If you do not agree to the terms of this Agreement, "
      +"do not click on the \"I Agree\" button and do not download or use Torus Boards."
      +"<br><br><strong><u>LICENSE</u></strong>"
      +"<br>The author of this application, Alex Morgan, grants you a revocable, non-exclusive, non-transferable, limited license to download,"
      +" install and use the Application solely for your personal,"
      +" non-commercial purposes strictly in accordance with the terms of this Agreement."
      +"<br><br><strong><u>RESTRICTIONS</u></strong>"
      +"<br>You agree not to:"
      +"<br><strong>"+"a)"+"</strong>"+" license, sell, rent, lease, assign, distribute, transmit, host, outsource, disclose or "+
      "otherwise commercially exploit the Application or make the Application available to any third party."
      +"<br><strong>"+"b)"+"</strong>"+" decompile, reverse engineer, disassemble, attempt to derive the source code of, or decrypt the Application;"
      +"<br><strong>"+"c)"+"</strong>"+" make any modification, adaptation, improvement, enhancement, translation or derivative work from the Application;"
      +"<br><strong>"+"d)"+"</strong>"+" violate any applicable laws, rules or regulations in connection with Your access or use of this Application;"
      +"<br><br><strong><u>LIMITATION OF LIABILITY</u></Strong>"
      +"<br>This version of the application is provided for free on an \"as is\" basis and the author disclaims any warranties about the application's operation. "
      +"THE AUTHOR IS NOT LIABLE TO YOU FOR ANY DAMAGES, INCLUDING COMPENSATORY, SPECIAL, INCIDENTAL, EXEMPLARY, PUNITIVE, OR CONSEQUENTIAL DAMAGES, "
      +"CONNECTED WITH OR RESULTING FROM YOUR USE OF THIS SOFTWARE OR THIS LICENSE AGREEMENT."
      +"<br>"
      +"<br>"
      +spacer40
      +"&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;"
      +"<img hspace = 100 src = \"file:./images/Torek70.png\"></img>"
      +"</body>\n"  ;

    final JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    // The bottom inset is one pixel larger than the others, adding a little room below each cell.
    c.insets = new Insets(4,4,5,4);
    
    editorPane = new LicenseDialogEditorPane(this, "text/html", bodyText);
    
    // Read-only keeps the license text fixed, and JEditorPane only fires hyperlink events to the
    // listener below when it is not editable.
    editorPane.setEditable(false);
    editorPane.setOpaque(false);
    editorPane.addHyperlinkListener(new BrowserLinkListener());
    editorPane.setBackground(new Color(255, 255, 234));
    // Opacity ends as true, which is what lets the cream background paint.
    editorPane.setOpaque(true);  
    BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    EmptyBorder emptyBorder = new EmptyBorder(13, 13, 13, 13);
    editorPane.setBorder(emptyBorder);
    scrollPane = new LicenseDialogScrollPane(this, editorPane);

    c.fill = GridBagConstraints.HORIZONTAL;
    // Four columns match the spacer, the two buttons and the second spacer in the row below.
    c.gridwidth = 4;
    c.gridx = 0;
    c.gridy = 0;
    panel.add(scrollPane, c);
    
    JLabel space = new JLabel("          ");
    space.setPreferredSize(new Dimension(labelWidth, agreeHeight));
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 1;
    panel.add(space, c);

    agreeButton = new JButton("I AGREE");
    // Both buttons share a small plain font so that their labels fit the fixed 90 by 40 size.
    agreeButton.setFont(new Font("Tahoma", Font.PLAIN, 10));
    agreeButton.setPreferredSize(new Dimension(agreeWidth, agreeHeight));
    agreeButton.addActionListener(this);
    c.gridwidth = 1;
    c.gridx = 1;
    c.gridy = 1;
    panel.add(agreeButton, c);
    
    // HTML in the label splits the text over two lines so that it fits the 90 by 40 button.
    disagreeButton = new JButton("<html>I DO NOT<br>&nbsp;&nbsp;AGREE</html>");
    disagreeButton.setFont(new Font("Tahoma", Font.PLAIN, 10));
    disagreeButton.setPreferredSize(new Dimension(disagreeWidth, disagreeHeight));
    disagreeButton.addActionListener(this);
    c.gridwidth = 1;
    c.gridx = 2;
    c.gridy = 1;
    panel.add(disagreeButton, c);
    
    JLabel space2 = new JLabel("          ");
    space2.setPreferredSize(new Dimension(labelWidth, agreeHeight));
    c.gridwidth = 1;
    c.gridx = 3;
    c.gridy = 1;
    panel.add(space2, c);
    
    getContentPane().add(panel);

    setResizable(false);
    pack();

  }
  
  // Declining the agreement quits the application
  final public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == agreeButton) 
    {
      // Agreeing calls TorusGame.createSeededGame(true) while the modal dialog is still open; the
      // dialog is disposed only afterwards.
      TorusGame.createSeededGame(true);
    }
    else
    {
      // System.exit ends the JVM, so the dispose below is reached only after agreeing.
      System.exit(0);
    }
    dispose();
  }
  
  // Scrolls the text back to the top the first time the dialog gains focus
  final public void windowGainedFocus(WindowEvent e)
  {
    if(focusShown == 0) scrollPane.getViewport().setViewPosition( new Point(0,0) );
    // Set after the first reset so that later focus gains keep the reader's scroll position.
    focusShown = 1;
  }

  public final void windowLostFocus(WindowEvent e){}  
  
  /**
   * Centers the dialog over the game window and shows it; because the dialog is modal, setVisible
   * returns only after a button disposes it, so the setResizable call runs after the answer.
   */
  public final void showDialog()
  {
    this.setLocationRelativeTo(game);
    this.setVisible(true);
    this.setResizable(false);
  }

}
