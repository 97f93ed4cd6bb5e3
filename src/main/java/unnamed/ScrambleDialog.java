/*
 * Offers a modal scrambler for a grid size and a shift type, and on OK builds a random game and
 * puts it on the main board. The chosen type picks a set of all possible shifts and a
 * ControlScheme constant. scrambleLength random indices into that set are applied to a fresh Game
 * in SOLVER mode. The inverted moves become the solution, the board from before scrambling becomes
 * the target, and the player's moves are emptied. The select list is then reset to its placeholder
 * and the main board replaced. OK and Cancel both close the dialog.
 */
package unnamed;

import Jama.Matrix;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ScrambleDialog extends JDialog implements ActionListener {
    private JComboBox difficultyBox, typeBox;
    private JButton okButton, cancelButton;
    /**
     * Each size entry is a digit, " x " and a digit, the form the parse in actionPerformed depends
     * on.
     */
    private String[] difficulties = {"3 x 3", "4 x 2", "6 x 2", "6 x 3", "8 x 4", "9 x 3"}, shiftTypes = {"PSEUDO TORUS", "TRUE TORUS", "RADIAL"};
    TorusGame game;

    private TorusGame owner;

    public ScrambleDialog(TorusGame parent, TorusGame parent2) {
        super(parent2, "TORUS SCRAMBLER", true);
        this.owner = parent;
        this.game = parent2;

        // The dialog panel
        JPanel buttonsPanel = new JPanel();
        {
            buttonsPanel.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            {
                c.insets = new Insets(7, 7, 7, 7);
                // The difficulty label
                JLabel difficultyLabel = new JLabel("Difficulty:");
                {
                    c.fill = GridBagConstraints.HORIZONTAL;
                    c.gridx = 0;
                    c.gridy = 0;
                    buttonsPanel.add(difficultyLabel, c);
                }
                // The difficulty combo box
                this.difficultyBox = new JComboBox(this.difficulties);
                {
                    this.difficultyBox.setRenderer(new IconCellRenderer(TorusGame.sizeIcons));
                    c.gridwidth = 2;
                    c.gridx = 1;
                    c.gridy = 0;
                    buttonsPanel.add(this.difficultyBox, c);
                    // The shared constraints go back to one column so later cells do not inherit
                    // the combo box's width of 2.
                    c.gridwidth = 1;
                }
                // The shift type label
                JLabel typeLabel = new JLabel("Type:");
                {
                    c.fill = GridBagConstraints.HORIZONTAL;
                    c.gridx = 0;
                    c.gridy = 1;
                    buttonsPanel.add(typeLabel, c);
                }
                // The shift type combo box
                this.typeBox = new JComboBox(this.shiftTypes);
                {
                    c.gridwidth = 1;
                    c.gridx = 1;
                    c.gridy = 1;
                    buttonsPanel.add(this.typeBox, c);
                }
                // The OK button
                this.okButton = new JButton("OK");
                {
                    this.okButton.addActionListener(this);
                    c.fill = GridBagConstraints.HORIZONTAL;
                    c.gridwidth = 1;
                    c.gridx = 0;
                    // Row 2 is left empty; GridBagLayout gives an empty row no height, so the
                    // buttons sit directly below the type row.
                    c.gridy = 3;
                    buttonsPanel.add(this.okButton, c);
                }
                // The Cancel button
                this.cancelButton = new JButton("Cancel");
                {
                    this.cancelButton.addActionListener(this);
                    c.gridx = 1;
                    c.gridy = 3;
                    buttonsPanel.add(this.cancelButton, c);
                }
            }
            this.getContentPane().add(buttonsPanel);
        }

        this.setResizable(false);
        this.pack();
    }

    /**
     * Generates a new game based on user selections and starts it on the main
     * window.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Cancel skips this block and reaches only the dispose call at the end.
        if(e.getSource() == this.okButton) {
            // Option values
            String sizeString = (String)this.difficultyBox.getSelectedItem();
            String typeString = (String)this.typeBox.getSelectedItem();
            // Characters 0 and 4 hold the two numbers: "6 x 3" gives sizeValue 6 and levelValue 3.
            int sizeValue = Integer.valueOf(Character.toString(sizeString.charAt(0))).intValue();
            int levelValue = Integer.valueOf(Character.toString(sizeString.charAt(4))).intValue();
            // Generate the new game
            List shiftSet = new ArrayList();
            int shiftMechanic;
            // Each type listed in the combo box matches one of these branches.
            if(typeString.equals("PSEUDO TORUS")) {
                shiftSet = GameShift.generateAllPossibleShifts(sizeValue, "main + diags");
                shiftMechanic = ControlScheme.PSEUDO_TORUS;
            } else if(typeString.equals("TRUE TORUS")) {
                shiftSet = GameShift.generateAllPossibleShifts(sizeValue, "main + true diags");
                shiftMechanic = ControlScheme.TRUE_TORUS;
            } else if(typeString.equals("RADIAL")) {
                shiftSet = GameShift.generateAllPossibleShifts(sizeValue, "main + rotations");
                shiftMechanic = ControlScheme.RADIAL;
            } else
                throw new RuntimeException("ScrambleRequestListener.actionPerformed: encountered an unrecognized third shift type.");
            // Pick some moves and generate the target goal state
            Integer lowerBound = Integer.valueOf(0);
            // For a set of 12 shifts the bounds are 0 and 11.
            Integer upperBound = Integer.valueOf(shiftSet.size() - 1); // these two bounds ensure all moves are valid
            List moveIndices = new ArrayList();
            // The scramble has game.scrambleLength moves, whatever the chosen size, and the same
            // move may be drawn more than once.
            for(int x = 0; x < this.game.scrambleLength; x++) {
                // Math.random() is in [0, 1), so multiplying by (11 - 0 + 1) = 12 and truncating
                // gives an index from 0 to 11 inclusive.
                Integer value = Integer.valueOf(lowerBound.intValue() + (int)(Math.random() * ((upperBound.intValue() - lowerBound.intValue()) + 1)));
                moveIndices.add(value);
            }
            Game newGame = new Game(sizeValue, levelValue, "");
            newGame.thirdMotionType = shiftMechanic;
            // The name string holds the motion code and the size, for example 6x3 for sizes 6 and
            // 3, and ends in a backtick.
            String newGameName = new FileNameBuilder("TorusGame " + newGame.getThirdMotionCode() + " " + Integer.toString(sizeValue) + "x" + Integer.toString(levelValue) + "`", "").buildFileName();
            newGame.setGameName(newGameName);
            newGame.setDisplayName(newGameName);
            // Copied before any move is applied, so it keeps the unscrambled board that later
            // becomes the target.
            Matrix initialState = newGame.currentState.board.copy();
            newGame.replaceMode(GameMode.SOLVER);
            // Apply shifts
            for(int x = 0; x < moveIndices.size(); x++) {
                GameShift newShift = (GameShift)shiftSet.get(((Integer)moveIndices.get(x)).intValue());
                newGame.applyMove(newShift);
            }
            // Set goal values
            newGame.setSolutionMoves(Game.invertMoves((ArrayList)newGame.playerMoves));
            // Set the replay starting point
            newGame.seekStep(0);
            // After seeking step 0, the current board is stored as the initial matrix, and the
            // copy from before scrambling is stored as the target.
            newGame.setInitialMatrix(newGame.currentState.board);
            newGame.setTargetMatrix(initialState);
            // Clearing player moves after the solution is set means the scramble is not counted as
            // moves the player made.
            newGame.setPlayerMoves(new ArrayList());
            newGame.origin = FourStateFlags.ONE;
            // Change dropdown to empty selection
            JComboBox selectlist = (JComboBox)this.game.componentMap.get("Select Module;Select Game");
            // The placeholder is inserted at index 0 only if it is not already there, so repeated
            // scrambles do not stack copies of it.
            if(!((String)selectlist.getItemAt(0)).equals(TorusGame.messages.get("Choose From List"))) {
                selectlist.insertItemAt((String)TorusGame.messages.get("Choose From List"), 0);
                selectlist.setSelectedIndex(0);
            }
            // Show it to the user
            this.game.setAlert((String)TorusGame.messages.get("Now Playing Random Game") + newGameName);
            // The main board is replaced before listeners are notified, so they see the new game
            // in place.
            this.owner.replaceBoard(this.game, newGame, this.game.getGameProperName());
            newGame.notifyListeners();
        }
        this.dispose();
    }
}
