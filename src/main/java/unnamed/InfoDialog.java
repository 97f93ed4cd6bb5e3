/*
 * Builds a modal information dialog owned by the game window. An HTML help text with images sits
 * in a scrolling editor pane above a centered OK button flanked by two spacer labels, laid out
 * with GridBagLayout. OK disposes the dialog. The dialog listens to its own focus so that the
 * first time it gains focus the text is scrolled back to the top, and focusShown records that this
 * has happened.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public final class InfoDialog extends JDialog implements ActionListener, WindowFocusListener
{
  private JEditorPane editorPane;
  private JScrollPane scrollPane;
  private JButton okButton;  
  int bodyWidth;
  int bodyHeight;
  private int labelWidth;
  private int buttonWidth;
  private int buttonHeight;
  private int imageWidth;
  private int imageHeight;
  int panelWidth;
  int panelHeight;
  TorusGame game;
  private int focusShown;
  
  public InfoDialog(final TorusGame game) throws IOException
  {
    // Passing true makes the dialog modal, blocking input to the game window while it is shown.
    super(game, "TORUS BOARDS INFO", true);
    
    this.game = game;
    focusShown = 0;
    addWindowFocusListener(this);
    
    // Of these sizes, this class reads only the image, label and button sizes; the body and panel
    // sizes are just stored.
    bodyWidth = 432;
    bodyHeight = 895;
    panelWidth = 432;
    panelHeight = 600;
    imageWidth = 250;
    imageHeight = 250;
    labelWidth = 227;
    buttonWidth = 60;
    buttonHeight = 30;
    
    // Runs of non-breaking spaces that indent the diamond mark and the footer image in the HTML.
    String spacer40 = "&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
    // Images use relative file: URLs, so they resolve against the process's working directory
    // rather than the class path.
    String bodyText = "<html>\n"+
      "<body>\n"
      +"<img hspace = 100 width="+Integer.toString(imageWidth)+"  height="+Integer.toString(imageHeight)
      +" src=\"file:./images/Torus256_Slant.png\" align = \"center\"></img>"
      +"<br><u><strong>REMARKS.</strong></u><br><br>"
      +"1) \tAfter scrambling the grid, click on a column, row, or a diagonal and drag it in one of the following directions: N(orth), S, E, W, NE, SE, SW, or NE. "
      +"Perform such shifts until you have arrived at the the goal grid.  You can see the goal grid by pressing the \"grid\' button. "
      +"Additionally, the colors of the goal grid are indicated on the game\'s border.<br><br>"
      +"2) The first number in the size pair, say, \"9 x 3\" is the number of rows (or columns) in the grid; the second - the number of sub-segments the square is divided into.<br><br>"
      +"3) The easiest variant to play is the \"4 x 2\" grid (marked by the \"duck\"). The games of size \"6 x 3\", \"8 x 4\", and \"9 x 3\" (accompanied by the most dangerous predators) are probably the most difficult.<br><br>"
      +"4) This implementation supports three different game types or \"third shifts\". As explained on the "
      +"author\'s <a href=\"http://www.author.example/TorusBoards/Torus4.html\">website</a>, the game\'s geometric origin "
      +"naturally calls for row and column shifts. As for the \"third shift\", three types of motions are implemented here: the \"pseudo torus\", \"true torus\", and \"radial\".  "
      +"Change the shift type in the \"Scramble\" dialog and see the grid\'s behavior when performing diagonal swipes. "
      +"The \"true torus\" shift results from a diagonal motion on a <a href=\"http://www.author.example/TorusBoards/Torus4.html\">torus</a>. "
      +"The other two shifts are two-timensional in nature.<br><br>"
      +spacer40+spacer40
      +"&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp"
      +"&diams;<br><br>Created, designed, and coded by <a href=\"http://www.author.example\">Alex Morgan</a> (you'll find animations related to this game on Alex\'s website). "
      +"The icons have been obtained from <a href=\"http://www.icons8.com\">www.icons8.com</a>.<br><br>"
      +spacer40
      +"&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;"
      +"<img hspace = 100 src = \"file:./images/Torek70.png\"></img>"
      +"</body>\n"  ;

    final JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    // One constraints object is reused for every cell, so each add resets gridx, gridy and
    // gridwidth, while insets and fill carry over.
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(4,4,4,4);
    
    editorPane = new TextViewerEditorPane(this, "text/html", bodyText);
    
    // Editing is turned off to keep the text read-only, and also because JEditorPane fires
    // hyperlink events to the listener below only when the pane is not editable.
    editorPane.setEditable(false);
    editorPane.setOpaque(false);
    editorPane.addHyperlinkListener(new BrowserLinkListener());
    editorPane.setBackground(new Color(255, 255, 234));
    // Only this last opacity setting counts: an opaque pane paints the cream background set above.
    editorPane.setOpaque(true);  
    EmptyBorder emptyBorder = new EmptyBorder(13, 13, 13, 13);
    editorPane.setBorder(emptyBorder);
    scrollPane = new TextViewerScrollPane(this, editorPane);

    c.fill = GridBagConstraints.HORIZONTAL;
    // Spanning the three columns of the row below lets the scroll pane stretch over the spacer,
    // the button and the second spacer.
    c.gridwidth = 3;
    c.gridx = 0;
    c.gridy = 0;
    panel.add(scrollPane, c);
    
    JLabel space = new JLabel("          ");
    // Equal 227-pixel spacers on both sides keep the 60-pixel OK button centered in the row.
    space.setPreferredSize(new Dimension(labelWidth, buttonHeight));
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 1;
    panel.add(space, c);

    okButton = new JButton("OK");
    okButton.setPreferredSize(new Dimension(buttonWidth, buttonHeight));
    okButton.addActionListener(this);
    c.gridwidth = 1;
    c.gridx = 1;
    c.gridy = 1;
    panel.add(okButton, c);
    
    JLabel space2 = new JLabel("          ");
    space2.setPreferredSize(new Dimension(labelWidth, buttonHeight));
    c.gridwidth = 1;
    c.gridx = 2;
    c.gridy = 1;
    panel.add(space2, c);
    
    getContentPane().add(panel);

    setResizable(false);
    // pack sizes the dialog to its components' preferred sizes; with resizing off, that size stays
    // fixed.
    pack();

  }
  
  public final void actionPerformed(ActionEvent e)
  {
    // OK is the only component wired to this listener, so any action simply disposes the modal
    // dialog and returns control to its caller.
    dispose();
  }

  // Scrolls the text back to the top the first time the dialog gains focus
  public final void windowGainedFocus(WindowEvent e)
  {
    if(focusShown == 0) scrollPane.getViewport().setViewPosition( new Point(0,0) );
    // Set after the first reset so that later focus gains leave the reader's scroll position
    // alone.
    focusShown = 1;
  }

  public final void windowLostFocus(WindowEvent e){}
  

}
