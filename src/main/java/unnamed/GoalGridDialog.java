/*
 * Shows the goal grid in a modal dialog owned by the TorusGame window. The constructor sets fixed
 * sizes and loads six goal images keyed by grid size. It lays out a BoardImageLabel across the
 * top, with a spacer, an OK button and another spacer below it, all placed through one shared
 * GridBagConstraints. OK disposes the dialog.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class GoalGridDialog extends JDialog implements ActionListener {
    private JLabel goalPanel;
    private JButton okButton;
    int width, height;
    private int spacerWidth, buttonWidth, buttonHeight;
    int offsetX, offsetY;
    TorusGame game;

    public GoalGridDialog(TorusGame parent) {
        super(parent, "GOAL GRID", true);
        this.game = parent;
        // Fixed values set once; offsetY works out to 30 - 90 = -60.
        this.width = 532;
        this.height = 500;
        this.spacerWidth = 227;
        this.buttonWidth = 60;
        this.buttonHeight = 30;
        this.offsetX = 410;
        this.offsetY = 30 - 90;
        // Icons hash
        HashMap gridIcons = new HashMap();
            // ImageIcon loads from a path relative to the working directory and does not throw
            // when the file is absent, so a missing image only shows up as an icon that paints
            // nothing.
            gridIcons.put("3x3", new ImageIcon("./images/goalb3x3.png"));
            gridIcons.put("4x2", new ImageIcon("./images/goalb4x2.png"));
            gridIcons.put("6x2", new ImageIcon("./images/goalb6x2.png"));
            gridIcons.put("6x3", new ImageIcon("./images/goalb6x3.png"));
            gridIcons.put("8x4", new ImageIcon("./images/goalb8x4.png"));
            gridIcons.put("9x3", new ImageIcon("./images/goalb9x3.png"));
        // The main panel
        JPanel mainPanel = new JPanel();
        {
            mainPanel.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            {
                c.insets = new Insets(4, 4, 4, 4);
                // The board panel
                goalPanel = new BoardImageLabel(this, gridIcons);
                {
                    Border lineBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
                    Border padding = new EmptyBorder(10, 10, 10, 10);
                    this.goalPanel.setBorder(BorderFactory.createCompoundBorder(lineBorder, padding));
                    // The label spans all three columns of row 0 and fills horizontally, so it
                    // sits over the spacer, OK, spacer row.
                    c.fill = GridBagConstraints.HORIZONTAL;
                    c.gridwidth = 3;
                    c.gridx = 0;
                    c.gridy = 0;
                    mainPanel.add(this.goalPanel, c);
                }
                // The left spacer
                JLabel spacer1 = new JLabel("          ");
                {
                    // Each spacer asks for 227 by 30 and the OK button for 60 by 30, so with
                    // 4-pixel insets on both sides of each cell the button row wants 3 x 8 + 227 +
                    // 60 + 227 = 538 pixels.
                    spacer1.setPreferredSize(new Dimension(this.spacerWidth, this.buttonHeight));
                    // The constraints object is shared, so gridwidth must go back to 1 here or the
                    // spacer would inherit the 3 set for the goal label.
                    c.gridwidth = 1;
                    c.gridx = 0;
                    c.gridy = 1;
                    mainPanel.add(spacer1, c);
                }
                // The OK button
                this.okButton = new JButton("OK");
                {
                    this.okButton.setPreferredSize(new Dimension(this.buttonWidth, this.buttonHeight));
                    this.okButton.addActionListener(this);
                    c.gridwidth = 1;
                    c.gridx = 1;
                    c.gridy = 1;
                    mainPanel.add(this.okButton, c);
                }
                // The right spacer
                JLabel spacer2 = new JLabel("          ");
                {
                    spacer2.setPreferredSize(new Dimension(this.spacerWidth, this.buttonHeight));
                    c.gridwidth = 1;
                    c.gridx = 2;
                    c.gridy = 1;
                    mainPanel.add(spacer2, c);
                }
            }
            this.getContentPane().add(mainPanel);
        }

        this.setResizable(false);
        this.pack();
    }

    /**
     * Closes the dialog.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Disposing a modal dialog also ends the blocking setVisible(true) call of whoever showed
        // it.
        this.dispose();
    }
}
