/*
 * Builds the main window of a torus sliding puzzle and drives its panels from a name-keyed
 * component map inherited from ConfigFrame. The constructor checks a license game file against a
 * game scrambled from the machine's hardware address. It then locates the board panel and disables
 * most modules until a game is chosen. loadChosenGame picks or builds a Game, and replaceBoard
 * swaps in a fresh BoardPanel. replaceBoard then wires the progress, replay and button updaters
 * through setupModules and re-enables the modules. The undo, redo, reset and clip buttons follow
 * the game's currentStep against its recorded moves.
 */
package unnamed;

import Jama.Matrix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

public class TorusGame extends ConfigFrame {

    /**
     * Mirrors boardView.game; replaceBoard reassigns both together so they refer to the same Game.
     */
    Game currentGame;
    BoardPanel boardView;
    ElapsedTimer elapsedTimer;
    /**
     * Set only by setupModules; replaceBoard calls its update() right after setupModules, so it is
     * null until the first board replacement.
     */
    private GameAction progressTracker;
    ActionListener actionListener;

    int scrambleLength = 100;
    /**
     * Alert texts shown by setAlert; the "NOW PLAYING" style entries end with a space because a
     * game name is appended, e.g. "NOW PLAYING  ▶ ▶ " + "Chaos".
     */
    static HashMap messages = new HashMap();
    /**
     * Maps puzzle names to the file names of their stored solutions.
     */
    private static HashMap solutionFiles = new HashMap();

    static {
        messages.put("Enabled Replay Message",  "NOW REPLAYING \u25B6 \u25B6 ");
        messages.put("End Of Replay Message", "REPLAY MODE: You've reached the end of replay.");
        messages.put("Start Of Replay Message", "REPLAY MODE: You've reached the start of the replay.");
        messages.put("Game Already Loaded", "SELECT GAME: This game has already been loaded.");
        messages.put("Choose From List", "Choose ...");
        messages.put("Now Playing Random Game", "NOW PLAYING  \u25B6 \u25B6 ");
        messages.put("Now Playing Selected Game", "NOW PLAYING  \u25B6 \u25B6 ");
        messages.put("You Have Just Completed", "YOU SOLVED  \u25B6 \u25B6 ");
        messages.put("Now Playing Chosen Game", "NOW PLAYING  \u25B6 \u25B6 ");
        messages.put("Now Designing Game", "NOW DESIGNING  \u25B6 \u25B6 ");
        messages.put("Congrats", "CONGRATULATIONS! ");
        messages.put("Welcome", "LOAD OR SCRAMBLE A NEW GAME");
        messages.put("Short Empty", "---");

        solutionFiles.put("Walk In The Park", "WalkInThePark_Solution25.tsg");
        solutionFiles.put("A Modicum Of Order", "SamsSquare_6_3_2016_07_14-07_06_36_MySolution.tsg");
        solutionFiles.put("Chaos", "SamsSquare_6_3_2016_07_09-08_05_54");
    }

    /**
     * Pixel width and height every icon in the maps below is scaled to, so each ends up a 20 x 20
     * image.
     */
    static private int iconSize = 20;

    /**
     * Keyed by dimension labels such as "6 x 3", each holding the animal image for that board
     * size; the pairs match the size-to-image choice in replaceBoard.
     */
    static HashMap sizeIcons = new HashMap();

    static {
        Image img = new ImageIcon(BoardPanel.duckIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        sizeIcons.put("4 x 2", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.butterflyIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        sizeIcons.put("3 x 3", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.koalaIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        sizeIcons.put("6 x 2", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.pandaIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        sizeIcons.put("8 x 2", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.leopardIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        sizeIcons.put("6 x 3", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.tigerIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        sizeIcons.put("8 x 4", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.dinosaurIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        sizeIcons.put("9 x 3", icon);
    }

    /**
     * Keyed by puzzle name; each name gets the animal image of one board size, e.g. "Evil" the
     * leopard used for "6 x 3".
     */
    static HashMap nameIcons = new HashMap();

    static {
        Image img = new ImageIcon(BoardPanel.duckIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Four L's", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.duckIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Friendly Game", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.duckIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Square In The Middle", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.duckIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Two Diagonals", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.butterflyIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Butterfly", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.butterflyIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Butterfly II", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.butterflyIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Confusion", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.koalaIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Breeze", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.koalaIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Rectangular Thoughts", icon);
    }

    static {
        Image img = new ImageIcon(BoardPanel.koalaIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Chaos", icon);
    }

    static {
        Image img =  new ImageIcon(BoardPanel.leopardIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("A Modicum Of Order", icon);
    }

    static {
        Image img =  new ImageIcon(BoardPanel.leopardIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Anti Simplicity", icon);
    }

    static {
        Image img =  new ImageIcon(BoardPanel.leopardIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Evil", icon);
    }

    static {
        Image img =  new ImageIcon(BoardPanel.tigerIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Tiger Has Spoken", icon);
    }

    static {
        Image img =  new ImageIcon(BoardPanel.dinosaurIcon).getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        Icon icon = new ImageIcon(newimg);
        nameIcons.put("Calling All The Heroes", icon);
    }

    static Icon thumbIcon;
    static {
        // The relative path is resolved against the working directory, as are the other ./images
        // and ./Games paths in this class.
        Image img =  new ImageIcon("./images/ic_thumb_up_outline_black_48dp.png").getImage();
        Image newimg = img.getScaledInstance( iconSize, iconSize,  java.awt.Image.SCALE_SMOOTH ) ;
        thumbIcon = new ImageIcon(newimg);
    }

    Boolean licensed;

    // the license game is scrambled with shifts derived from the machine's hardware address
    public static Game createSeededGame(boolean saveToFile){
        // Fixed puzzle shape for the license game: 6 shifts on a torus of 6 / 2 = 3.
        int napfabet_size = 6;
        int nshifts = 6;
        int torus_size = nshifts / 2;
        String AutomorphismMode = "main + true diags";

        int adjust = 2;

        // The pool that hardware-address digits index into; its size is checked below against the
        // multiplier.
        List shiftList = GameShift.generateAllPossibleShifts(napfabet_size, AutomorphismMode);

        // Twelve hex digits, two per byte of a six-byte hardware address; if no address is read
        // the array keeps its initial contents.
        int[] hex = new int[12];
        try {
            int[] h = new int[12];
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface ni = en.nextElement();
                byte[] hardwareAddress = ni.getHardwareAddress();
                if (hardwareAddress != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < hardwareAddress.length; i++) {
                        // Formats each byte as two uppercase hex characters (negative bytes print
                        // unsigned, e.g. -1 gives "FF"), so the switch below only needs 0-9 and
                        // A-F.
                        sb.append(String.format("%02X%s", hardwareAddress[i], ""));
                    }
                    String hex_string = sb.toString();
                    for (int i = 0; i < hex_string.length(); i++) {
                        char ch = hex_string.charAt(i);
                        int hex_digit;
                        switch (ch) {
                            case '0':
                                hex_digit = 0;
                                break;
                            case '1':
                                hex_digit = 1;
                                break;
                            case '2':
                                hex_digit = 2;
                                break;
                            case '3':
                                hex_digit = 3;
                                break;
                            case '4':
                                hex_digit = 4;
                                break;
                            case '5':
                                hex_digit = 5;
                                break;
                            case '6':
                                hex_digit = 6;
                                break;
                            case '7':
                                hex_digit = 7;
                                break;
                            case '8':
                                hex_digit = 8;
                                break;
                            case '9':
                                hex_digit = 9;
                                break;
                            case 'A':
                                hex_digit = 10;
                                break;
                            case 'B':
                                hex_digit = 11;
                                break;
                            case 'C':
                                hex_digit = 12;
                                break;
                            case 'D':
                                hex_digit = 13;
                                break;
                            case 'E':
                                hex_digit = 14;
                                break;
                            case 'F':
                                hex_digit = 15;
                                break;
                            default:
                                throw new RuntimeException("GameShift.cvtHexDigit: incorrect hex digit.");
                        }
                        h[i] = hex_digit;

                    }
                    hex = h;
                    // Only the first interface with a non-null hardware address is used; the order
                    // comes from NetworkInterface enumeration.
                    break;
                }
            }
        } catch (SocketException e) {
            System.err.println("TorusBoards: no hardware addresses found. Oh, well ...");
        }

        List suffledShiftList = new ArrayList();

        for (int i=0; i<hex.length; i++){
            int shift_code = hex[i];
            List l = shiftList;
            if (shift_code >= 16 || shift_code < 0){
                throw new RuntimeException("GameShift.cvtHexToShift: hex digit out of range."); }

            int len = l.size();

            if (len < 16){
                throw new RuntimeException("GameShift.cvtHexToShift: too small list of choices."); }

            // The multiplier must not divide the list size, or several digits would land on the
            // same few indices; 11 is tried first, then 13, and the method throws if both divide
            // it.
            int multiplier = 11;
            if ((len % multiplier) == 0){
                multiplier = 13;
                if ((len % multiplier) == 0){
                    throw new RuntimeException("GameShift.cvtHexToShift: internal error -- the size of the list and the multiplier are incompatible.");
                }
            }

            // Example: with 22 shifts, 11 divides 22 so the multiplier is 13; a digit of 3 gives
            // ((3 + 2) * 13) % 22 = 65 % 22 = 21.
            int which = ((shift_code + adjust) * multiplier) % len;
            GameShift sh = (GameShift) l.get(which);
            suffledShiftList.add(sh);
        }

        // The game starts unscrambled, so the board copied into solution below is the target
        // state.
        Game g = new Game(nshifts, torus_size, "");
        int controlScheme = ControlScheme.TRUE_TORUS;
        int third_type = 2;
        g.thirdMotionType = third_type;
        String name = licenseName;
        g.setGameName(name);
        g.setDisplayName(name);
        Matrix solution = g.currentState.board.copy();

        // SOLVER mode is set before the scramble so the applied shifts are recorded in
        // playerMoves, which are then inverted into the solution.
        g.replaceMode(GameMode.SOLVER);

        for (int i=0; i<suffledShiftList.size(); i++){
            GameShift sh = (GameShift) suffledShiftList.get(i);
            g.applyMove(sh);
        }
        List invertedMoves = Game.invertMoves((ArrayList) g.playerMoves);
        g.setSolutionMoves((ArrayList) invertedMoves);
        // The initial matrix is taken from the board after seekStep(0), and the target is the copy
        // taken before scrambling; the constructor later compares this initial matrix.
        g.seekStep(0);
        g.setInitialMatrix(g.currentState.board);
        g.setTargetMatrix(solution);

        //  "erase" all moves
        ArrayList playerMoves = new ArrayList();
        // Clears the recorded moves so the game opens with nothing to undo or redo.
        g.setPlayerMoves(playerMoves);
        int descriptor = FourStateFlags.ONE;
        g.origin = 1;

        if (saveToFile) {
            // Games/<licenseName>.tsg is the same file the constructor reads through licensePath.
            String fileName = "Games/" + name + ".tsg";
            g.saveGame2(fileName, GameMode.SOLVER);
        }

        return g;
    }

    private static String licenseName = "license_do_not_remove";
    private static String licensePath = "./Games/" + licenseName + ".tsg";

    /**
     * Order matters here: the component map is read after addComponents, and the license check
     * runs before the board lookup.
     */
    public TorusGame(String xml_filename) throws IOException, ParserConfigurationException,
            TransformerException, SAXException {
        super(xml_filename);
        this.setIconImage(Toolkit.getDefaultToolkit().getImage("./images/Torek70b.png"));
        super.setVisible(true);
        super.addComponents();

        // Sets tooltip colour and font through UIManager, which affects tooltips application-wide.
        javax.swing.plaf.ColorUIResource colorRes = new javax.swing.plaf.ColorUIResource(new Color(255, 248, 220));
        UIManager.put("ToolTip.background", colorRes);
        FontUIResource fontRes = new FontUIResource(
                "Calibri", Font.PLAIN, 18);
        UIManager.put("ToolTip.font", fontRes);

        //  checking the license file

        licensed = false;
        // If the file exists, its initial matrix must equal that of a freshly seeded game,
        // flattened row by row; otherwise the file is deleted and the license dialog opens. If no
        // file exists, the dialog opens directly.
        File f = new File(licensePath);
        if(f.exists() && !f.isDirectory()) {
            boolean failed = false;
            Game g2 = new Game();
            try {
                g2 = Game.loadGame(licensePath, GameMode.SOLVER, true);
            } catch (Exception e) {
                // An unreadable license file is deleted and flagged as failed, so a blank array of
                // the right length stands in for its matrix in the comparison below.
                f.delete();
                failed = true;
                String msg = "TorusGame.TorusGame: failed to read the license file.";
                System.err.println(msg);
            }

            Game g = createSeededGame(false);

            double[] linear1 = g.initialMatrix.getRowPackedCopy();

            double[] linear2 = new double[linear1.length];
            if (!failed)
                linear2 = g2.initialMatrix.getRowPackedCopy();

            boolean ans = java.util.Arrays.equals(linear1, linear2);
            if (!ans) {
                f.delete();
                try {
                    LicenseDialog dial = new LicenseDialog(this);
                    dial.showDialog();
                } catch (IOException e) {
                    System.err.println("TorusGame.TorusGame: caught IOException when launching license dialog: " + e.getMessage());
                }
            }
        } else {
            try {
                LicenseDialog dial = new LicenseDialog(this);
                dial.showDialog();
            } catch (IOException e) {
                System.err.println("TorusGame.TorusGame: caught IOException when launching license dialog: " + e.getMessage());
            }
        }

        elapsedTimer = new ElapsedTimer(this);

        String gamePanelName = "";
        // Takes the key starting with "GameProper"; if several match, the one seen last in key
        // iteration wins.
        for (Object o : componentMap.keySet()) {
            String nam = (String) o;
            if (nam.startsWith("GameProper")) {
                gamePanelName = nam;
            }
        }

        if (gamePanelName.isEmpty()) {
            String message = "TorusGame.TorusGame: The application's GUI component map does not contain an entry under the name \"GameProper?x?\". Miscongured " + xml_filename + ".xml file?";
            throw new RuntimeException(message);
        }

        // The panel built from the configuration supplies the first Game; the modules stay
        // disabled until loadChosenGame calls replaceBoard.
        boardView = (BoardPanel) componentMap.get(gamePanelName);
        currentGame = boardView.game;
        currentGame.replaceMode(GameMode.SOLVER);

        JCheckBox checkBox = (JCheckBox) componentMap.get("Progress Module;Enable Progress Tracking");
        checkBox.setEnabled(true);
        // Progress tracking stays enabled but hidden; replaceBoard also keeps it selected and
        // hidden.
        checkBox.setVisible(false);

        Container c = (Container) componentMap.get("Replay Module");
        setEnabledRecursive(c, false);
        // Only this startup panel is disabled; replaceBoard puts a new BoardPanel in its place.
        boardView.setEnabledRecursive(boardView, Boolean.FALSE);

        c = (Container) componentMap.get("Play Module");
        setEnabledRecursive(c, false);

        setBuildModuleEnabled(this, false); // the option can be enabled via a checkbox
        ((Component) componentMap.get("Build Your Own;Build Your Own Checkbox")).setEnabled(true);

    }

    /**
     * Builds one updater per label or button, each given this form, the game and, where needed,
     * its label. Only the all-moves progress updater is kept, as progressTracker.
     */
    public final void setupModules(Game game){
        String key = "Progress Module;Move Value";
        JLabel c = (JLabel) componentMap.get(key);
        redrawComponent(key); // repaint
        GameAction ag = new MoveCountLabelUpdater2(this, game, c, this);

        key = "Progress Module;Move Descr. Value";
        c = (JLabel) componentMap.get(key);
        ag = new ProgressLabelUpdater(this, game, c, this);
        redrawComponent(key); // repaint

        key = "Progress Module;All Moves Value";
        c = (JLabel) componentMap.get(key);
        progressTracker = new MoveProgressLabelUpdater(this, game, c, this);
        redrawComponent(key); // repaint

        key = "Replay Module;All Moves Value";
        c = (JLabel) componentMap.get(key);
        ag = new ReplayCountUpdater(this, game, c, this);
        redrawComponent(key); // repaint

        ag = new SaveButtonUpdater(this, game, this);

        ag = new GameResetAction(this, game, this);

        ag = new WinCongratsAction(this, game, this);
    }

    /**
     * The board size comes from the matrix's row count and the torus size from
     * currentState.position.y; both go into the new panel and its "GameProper<size>x<torus>" map
     * key.
     */
    final void replaceBoard(TorusGame form, Game game, String moduleName){
        int nshifts = game.currentState.board.getRowDimension();
        int torus_size = game.currentState.position.y;

        String boardViewName = "TorusGame";
        JFrame jframe = (JFrame) form.componentMap.get(boardViewName);
        // The old panel is removed first, and its bounds are reused so the new panel takes the
        // same place in the frame.
        jframe.remove(boardView);

        Rectangle r = boardView.getBounds();
        Insets insets = new Insets(0, 0, 0, 0);

        boardView = new BoardPanel(nshifts, torus_size, r.width, r.height, insets, TwoStateFlags.TWO);
        boardView.game = game;

        String boardNameBase = "GameProper";
        String motionName = boardView.game.getThirdMotionName();
        int boardSize = boardView.game.currentState.board.getRowDimension();
        int torus = boardView.game.currentState.position.y;
        // Panel title, e.g. the motion name followed by " 6x3" for a 6-row board on a torus of 3.
        String gamePanelName = motionName + " " + Integer.toString(boardSize) + "x" + Integer.toString(torus);
        ImageIcon icon = new ImageIcon();
        // Sizes other than the seven listed get an empty ImageIcon, so the icon label shows
        // nothing.
        if (boardSize == 4 && torus == 2){
            icon = new ImageIcon(BoardPanel.duckIcon);
        } else if (boardSize == 3 && torus == 3){
            icon = new ImageIcon(BoardPanel.butterflyIcon);
        } else if (boardSize == 6 && torus == 2){
            icon = new ImageIcon(BoardPanel.koalaIcon);
        } else if (boardSize == 8 && torus == 2){
            icon = new ImageIcon(BoardPanel.pandaIcon);
        } else if (boardSize == 6 && torus == 3){
            icon = new ImageIcon(BoardPanel.leopardIcon);
        } else if (boardSize == 8 && torus == 4){
            icon = new ImageIcon(BoardPanel.tigerIcon);
        } else if (boardSize == 9 && torus == 3){
            icon = new ImageIcon(BoardPanel.dinosaurIcon);
        }

        boardView.iconLabel.setIcon(icon);
        boardView.titleLabel.setText(gamePanelName);

        currentGame = boardView.game;

        boardView.setBounds(r.x, r.y, r.width, r.height);
        boardView.inputLocked = false;
        // loadChosenGame removes the previous GameProper key before calling this, so the map keeps
        // a single board entry.
        String key = boardNameBase + Integer.toString(nshifts) + "x" + Integer.toString(torus_size);
        form.componentMap.put(key, boardView);
        form.redrawComponentAttributes(moduleName, boardView);
        jframe.add(boardView);

        // setupModules must run before progressTracker.update(), because it creates
        // progressTracker for the new game.
        form.setupModules(currentGame);
        String mn = "Play Module";
        Container c = (Container) componentMap.get(mn);
        form.setEnabledRecursive(c, true);
        form.updateButtons(form);

        key = "Progress Module";
        c = (Container) form.componentMap.get(key);
        form.setEnabledRecursive(c, true);
        JCheckBox checkBox = (JCheckBox) form.componentMap.get("Progress Module;Enable Progress Tracking");
        checkBox.setEnabled(true);
        checkBox = (JCheckBox) form.componentMap.get("Progress Module;Enable Progress Tracking");
        checkBox.setSelected(true);
        checkBox.setVisible(false);
        progressTracker.update();

        form.redrawComponent("Progress Module;Move Value");

        key = "Replay Module";
        c = (Container) form.componentMap.get(key);
        // Replay is disabled for a freshly placed board, but its Enable Replay checkbox is
        // re-enabled and cleared so the player can switch replay on.
        form.setEnabledRecursive(c, false);
        checkBox = (JCheckBox) form.componentMap.get("Replay Module;Enable Replay");
        checkBox.setEnabled(true);
        checkBox = (JCheckBox) form.componentMap.get("Replay Module;Enable Replay");
        checkBox.setSelected(false);
        form.redrawComponent("Replay Module;Move Value");
        form.redrawComponent("Replay Module;Move Description String");

        jframe.revalidate();
        jframe.repaint();
    }

    void setAlert(String text, Icon icon) {
        JLabel c = (JLabel) componentMap.get("Alert Value");
        c.setText(text);
        // Puts the text to the left of the icon; a null icon clears any icon shown before.
        c.setHorizontalTextPosition(SwingConstants.LEFT);
        c.setIcon(icon);
        c.repaint();
    }

    void setAlert(String text) {
        setAlert(text, null);
    }

    /**
     * Walks the children depth-first, setting each one's enabled state; c itself is left
     * unchanged. Swing components are Containers, so every nested descendant is reached.
     */
    void setEnabledRecursive(Container c, boolean mode) {
        for (Component component : c.getComponents()) {
            component.setEnabled(mode);
            if (component instanceof Container) {
                setEnabledRecursive((Container) component, mode);
            }

        }
    }

    public static void setReplayModuleEnabled(TorusGame g, Boolean mode) {
        String key = "Replay Module";
        Container c = (Container) g.componentMap.get(key);
        g.setEnabledRecursive(c, mode);

        JCheckBox checkBox = (JCheckBox) g.componentMap.get("Replay Module;Enable Replay");
        // Replay is left deselected whether the module is enabled or disabled.
        checkBox.setSelected(false);

        g.redrawComponent("Replay Module;Move Value");
        g.redrawComponent("Replay Module;Move Description String");
    }

    public static void setProgressModuleEnabled(TorusGame g, Boolean mode) {
        String key = "Progress Module";
        Container c = (Container) g.componentMap.get(key);
        g.setEnabledRecursive(c, mode);

        JCheckBox checkBox = (JCheckBox) g.componentMap.get("Progress Module;Enable Progress Tracking");
        // Unlike the replay toggle, the tracking checkbox's selection follows mode.
        checkBox.setSelected(mode);
    }

    public static void setPlayModuleEnabled(TorusGame g, Boolean mode) {
        String key = "Play Module";
        Container c = (Container) g.componentMap.get(key);
        g.setEnabledRecursive(c, mode);
    }

    public static void setSelectModuleEnabled(TorusGame g, Boolean mode) {
        String key = "Select Module";
        Container c = (Container) g.componentMap.get(key);
        g.setEnabledRecursive(c, mode);
    }

    public static void setBuildModuleEnabled(TorusGame g, Boolean mode) {
        String key = "Build Your Own";
        Container c = (Container) g.componentMap.get(key);
        g.setEnabledRecursive(c, mode);
    }

    private void updateRedoButton(TorusGame form) {

        Game game = boardView.game;
        String key = "Play Module;Redo Button";
        JButton redoButton = (JButton) form.componentMap.get(key);

        // Redo is possible while there are recorded moves past currentStep; e.g. with 5 moves,
        // step 3 enables it and step 5 disables it.
        if (game.currentStep < game.playerMoves.size()) {
            redoButton.setEnabled(true);
        } else {
            redoButton.setEnabled(false);
        }
    }

    private void updateUndoButton(TorusGame form) {
        Game game = boardView.game;
        String key = "Play Module;Undo Button";
        JButton undoButton = (JButton) form.componentMap.get(key);
        if (game.currentStep == 0) {
            undoButton.setEnabled(false);
        } else {
            undoButton.setEnabled(true);
        }
    }

    private void updateClipButton(TorusGame form) {
        Game game = boardView.game;
        String key = "Play Module;Clip Button";
        JButton clipButton = (JButton) form.componentMap.get(key);
        // Clip is disabled only when the game sits at its last recorded move, e.g. step 5 of 5; at
        // any earlier step it is enabled.
        if (game.currentStep == game.playerMoves.size()) {
            clipButton.setEnabled(false);
        } else {
            clipButton.setEnabled(true);
        }
    }

    private void updateResetButton(TorusGame form) {
        Game game = boardView.game;
        String key = "Play Module;Reset Button";
        JButton resetButton = (JButton) form.componentMap.get(key);
        if (game.currentStep == 0) {
            resetButton.setEnabled(false);
        } else {
            resetButton.setEnabled(true);
        }
    }

    /**
     * Call after any change to currentStep or playerMoves; each button is derived only from those
     * two values.
     */
    public final void updateButtons(TorusGame form){
        updateUndoButton(form);
        updateRedoButton(form);
        updateResetButton(form);
        updateClipButton(form);
    }

    public static void main(String[] args) {
        try {
            // If the system look and feel can't be set, the default one stays in use.
            javax.swing.UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            // ignore
        }
        // Window creation runs on the Swing event thread through GameSetup.
        EventQueue.invokeLater(new GameSetup());
    }

    // replaces the current board with a game loaded from file, a new design or a fresh start
    void loadChosenGame(String fileName, TorusGame form, Boolean fromStart) {
        // A key starting with "GameProper" must exist, or iterator().next() throws; it is removed
        // so replaceBoard can register the new board under a fresh key.
        String oldKey = (String) ((Set) form.componentMap.keySet().stream()
                .filter(name -> ((String) name).startsWith("GameProper"))
                .collect(Collectors.toSet())).iterator().next();
        form.componentMap.remove(oldKey);
        // Default 9x3 game, used as is by the STARTING_ANEW branch and replaced by the other two.
        Game game = new Game(9, 3, "");
        if (fileName != null && !fileName.isEmpty() && !fileName.equals("STARTING_ANEW")) {
            // fromStart loads the file and rewinds to step 0 (origin TWO); otherwise all recorded
            // moves are replayed so the board shows the saved position (origin THREE).
            if (fromStart) {
                game = Game.loadGame("Games/".concat(String.valueOf(fileName)), GameMode.SOLVER, Boolean.TRUE);
                game.seekStep(0);
                game.origin = FourStateFlags.TWO;
            } else {
                game = Game.loadGame("Games/".concat(String.valueOf(fileName)), GameMode.SOLVER, Boolean.FALSE);
                int moveCount = game.playerMoves.size();
                game.replay(moveCount, Boolean.FALSE);
                // Prints the replayed board to standard output, each entry three characters wide
                // with no decimals.
                game.currentState.board.print(new PrintWriter(System.out, true), 3, 0);
                game.origin = FourStateFlags.THREE;
            }
            int boardSize = game.currentState.board.getRowDimension();
            int torus = game.currentState.position.y;
            game.setDisplayName(new FileNameBuilder("TorusGame " + game.getThirdMotionCode() + " " + Integer.toString(boardSize)
                    + "x" + Integer.toString(torus) + "`", "").buildFileName());
            form.setAlert((String) messages.get("Now Playing Chosen Game") + game.getGameName(), null);
        } else if (fileName.equals("")) {
            JPanel panel = (JPanel) form.componentMap.get("Build Your Own;Dimension Group");
            String dimension = null;
            List components = Arrays.asList(panel.getComponents());
            for (int i = 0; i < components.size(); i++) {
                Component component = (Component) components.get(i);
                if (component instanceof JRadioButton && ((JRadioButton) component).isSelected()) {
                    dimension = ((JRadioButton) component).getText();
                }
            }
            // Only single-digit sizes parse: the first and last characters of the label give the
            // numbers, so "6 x 3" becomes board size 6 and torus 3.
            int boardSize = Integer.valueOf(String.valueOf(dimension.charAt(0)));
            int torus = Integer.valueOf(String.valueOf(dimension.charAt(dimension.length() - 1)));
            String shiftType = (String) ((JComboBox) componentMap.get("Build Your Own;Select Shift Type"))
                    .getSelectedItem();
            // Any shift type other than "TRUE TORUS" or "RADIAL" falls back to PSEUDO_TORUS.
            int controlScheme = ControlScheme.PSEUDO_TORUS;
            if (shiftType.equals("TRUE TORUS")) {
                controlScheme = ControlScheme.TRUE_TORUS;
            } else if (shiftType.equals("RADIAL")) {
                controlScheme = ControlScheme.RADIAL;
            }
            game = new Game(boardSize, torus, "");
            game.thirdMotionType = controlScheme;
            game.setGameName(new FileNameBuilder("TorusGame " + game.getThirdMotionCode() + " " + Integer.toString(boardSize)
                    + "x" + Integer.toString(torus) + "`", "").buildFileName());
        } else if (fileName.equals("STARTING_ANEW")) {
            // Uses the default 9x3 game created above, with the pseudo torus motion.
            game.thirdMotionType = ControlScheme.PSEUDO_TORUS;
            game.replaceMode(GameMode.SOLVER);
            form.setAlert((String) messages.get("Welcome"), null);
            game.notifyListeners();
        }
        // Every branch ends here, so the chosen game always replaces the current board and then
        // notifies its listeners.
        replaceBoard(form, game, getGameProperName());
        game.notifyListeners();
    }
}
