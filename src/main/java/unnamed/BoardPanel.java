/*
 * A Swing panel that paints an n-by-n puzzle board held in a Game and turns button clicks and
 * mouse drags into moves on it. The constructor reads layout values from an XML file, keeping the
 * field defaults when reading fails, and then creates the Game. In mode TwoStateFlags.ONE it lays
 * out rows of image buttons around the grid, each with a listener that is given a row or column
 * index; in any other mode it shows an animal icon and a title label instead. paintComponent picks
 * a palette by board size and calls drawBoard. mousePressed records where a drag starts, and
 * mouseReleased classifies the drag, builds a GameShift and hands it to game.branchWithMove. Mouse
 * input is ignored while inputLocked is true, and it starts out true.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * All layout values below are in pixels, measured from the panel's top-left corner. The fields are
 * assigned in textual order before any constructor body runs, so the values that loadConfig reads
 * in the constructor override these defaults.
 */
public final class BoardPanel extends JPanel implements MouseListener
{
	// External GUI parameters (GUI coordinates: vertical distances are measured from the top):
	// overall coordinates:
	private int gridPadH;
	/**
	 * gridPadH and gridPadV are the left/right and top/bottom margins between the panel edge and
	 * the grid. They default to 0 and are set only by the "grid offsets" config group, so without
	 * that group the grid starts at the panel's edge.
	 */
	private int gridPadV;
	/**
	 * drawBoard draws each colored border strip this far outside the grid edge, and lengthens the
	 * first and last strip on each side by the same amount so the strips meet at the corners.
	 */
	private int borderPad = 9;            // for colored borders
	private float coloredBorderWidth = 4;
	private float standardLineWidth = 1;
	private Color gridLineColor = Color.black;
	/**
	 * The fill of each cell is shifted this many pixels right and down from its outline, so the
	 * grid line stays visible.
	 */
	private int cellInset = 2;                // for colored borders
	// auxiliary GUI parameters:
	private int iconWidth = 30;
	/**
	 * iconWidth and iconHeight are the scaled size of the top and bottom buttons. Side and ring
	 * buttons add horizontalH and horizontalV to them; with the defaults that gives 30+10 = 40
	 * wide and 40-8 = 32 high.
	 */
	private int iconHeight = 40;
	// positioning parameters of the directional buttons:
	private int diagonalH = 8;
	private int diagonalV = -5;
	/**
	 * Width and height offsets for side and ring button icons, loaded from the "icon parameters"
	 * config group.
	 */
	private int horizontalH = 10;
	private int horizontalV = -8;
	/**
	 * The four position values divide the free gap between the grid and the panel edge. A larger
	 * divisor puts the button closer to the edge. For example, with gridPadV 100 and iconHeight
	 * 40, the top button's y is (100-40)/1.2 = 50.
	 */
	private double topPosition = 1.2;
	private double bottomPosition = 1.2;
	private double leftPosition = 1.2;
	private double rightPosition = 1.2;
	/**
	 * The ring divisors are larger than the plain side divisors (2.1 against 1.2), so ring buttons
	 * sit further out than the plain left and right buttons.
	 */
	private double ringLeftPosition = 2.1;
	private double ringRightPosition = 2.1;
	/**
	 * Relative image paths are resolved against the process working directory, not the classpath.
	 */
	private String topButtonImage = "./images/HandN.png";
	private String bottomButtonImage = "./images/HandS.png";
	private String leftButtonImage = "./images/HandW.png";
	private String rightButtonImage = "./images/HandE.png";
	private String leftRingTopImage = "./images/HandNE.png";
	private String leftRingBottomImage = "./images/HandSE.png";
	private String rightRingTopImage = "./images/HandNW.png";
	private String rightRingBottomImage = "./images/HandSW.png";
	// images of an animal to be used as icons for difficulty levels:
	public static String duckIcon       = "./images/icons8duck48black.png";
	public static String butterflyIcon  = "./images/icons8butterfly48.png";
	public static String koalaIcon      = "./images/icons8koala50.png";
	public static String pandaIcon      = "./images/icons8panda50.png";
	public static String leopardIcon    = "./images/icons8leopard50.png";
	public static String tigerIcon      = "./images/icons8tiger50.png";
	public static String dinosaurIcon   = "./images/icons8dinosaur50.png";

	// icon:
	public JLabel iconLabel;
	/**
	 * Side length in pixels of the square bounds given to the animal icon label.
	 */
	private int iconSize = 50;
	// Title label:
	public JLabel titleLabel;
	/**
	 * Fixed bounds of the title label, which is centered horizontally in the top margin.
	 */
	private int titleWidth = 220;
	private int titleHeight = 30;
	// puzzle mode: selects whether the directional buttons or the icon and title labels are displayed:
	private int mode;

	// color palettes, for each board size:
	private static final HashMap colorSchemes = new HashMap();
	static {
		// NOTE: each palette needs at least p * p colors, indexed by the cell values 0,1,2,...
		Color[] scheme3x3 = {new Color(0.85f, 0.85f, 0.85f), Color.yellow, Color.red, Color.pink, Color.green, new Color(0.30f, 0.30f, 1.0f), Color.cyan, Color.magenta, Color.gray};
		// The keys have the form "n x p" with no spaces, for example "3x3". The map is raw, so
		// paintComponent casts each value back to Color[]. Each array holds exactly p*p colors (9,
		// 4, 4, 4, 9, 9 and 16 in order). That keeps paintComponent's copy of the first p*p
		// entries in bounds and satisfies drawBoard's size check.
		colorSchemes.put("3x3", scheme3x3);
		Color[] scheme4x2 = {new Color(0.85f, 0.85f, 0.85f), Color.green, Color.red, new Color(0.30f, 0.30f, 1.0f)};
		colorSchemes.put("4x2", scheme4x2);
		Color[] scheme6x2 = {new Color(0.85f, 0.85f, 0.85f), Color.green, Color.red, new Color(0.30f, 0.30f, 1.0f)};
		colorSchemes.put("6x2", scheme6x2);
		Color[] scheme8x2 = {new Color(0.85f, 0.85f, 0.85f), Color.green, Color.red, new Color(0.30f, 0.30f, 1.0f)};
		colorSchemes.put("8x2", scheme8x2);
		Color[] scheme6x3 = {new Color(0.85f, 0.85f, 0.85f), Color.yellow, Color.red, Color.pink, Color.green, new Color(0.30f, 0.30f, 1.0f), Color.cyan, Color.magenta, Color.gray};
		colorSchemes.put("6x3", scheme6x3);
		Color[] scheme9x3 = {new Color(0.85f, 0.85f, 0.85f), Color.yellow, Color.red, Color.pink, Color.green, new Color(0.30f, 0.30f, 1.0f), Color.cyan, Color.magenta, Color.gray};
		colorSchemes.put("9x3", scheme9x3);
		// This is the only palette with 16 entries, matching p = 4.
		Color[] scheme8x4 = {new Color(0.85f, 0.85f, 0.85f), Color.yellow, Color.red, new Color(0.5019f, 0.0f, 0.0f), Color.pink, Color.green, new Color(0.30f, 0.30f, 1.0f), new Color(0.09803f, 0.09803f, 0.43921f), Color.cyan, Color.magenta, Color.gray, new Color(0.282325f, 0.23921f, 0.54509f), new Color(0.86274f, 0.078431f, 0.235294f), new Color(0.18431f, 0.3098f, 0.3098f), new Color(0.14902f, 0.270588f, 0.0039215f), Color.black };
		colorSchemes.put("8x4", scheme8x4);
	}

	/**
	 * Finds the first element named tag anywhere below elem and collects the text of every <item>
	 * beneath it. The first three items are read as red, green and blue floats, which Color(float,
	 * float, float) requires to lie in 0.0 to 1.0. Fewer than three items, non-numeric text or
	 * out-of-range values throw. loadConfig's handler for the group turns that into a
	 * RuntimeException.
	 */
	private static Color parseColor(Element elem, String tag)
	{
		NodeList nList = elem.getElementsByTagName(tag);
		if(nList == null) return null;
		Node node = nList.item(0);
		List list = null;
		// When the tag is absent this returns null, and loadConfig stores that null directly into
		// the color field it is filling.
		if(node == null) return null;
		NodeList elements = ((Element) node).getElementsByTagName("item");
		if(elements != null) {
			list = new ArrayList();
			for(int i = 0; i < elements.getLength(); i++)
				list.add(elements.item(i).getTextContent());
		}
		if(list == null) return null;
		float red = Float.valueOf((String) list.get(0));
		float green = Float.valueOf((String) list.get(1));
		float blue = Float.valueOf((String) list.get(2));
		
		return new Color(red, green, blue);
	}

	// Reads the panel parameters from the XML configuration file:
	private void loadConfig(String fileName) throws IOException, ParserConfigurationException, SAXException {
		// The file path is resolved against the working directory. A missing or malformed file
		// makes parse throw, and the constructor catches that.
		File configFile = new File(fileName);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Turning off external general and parameter entities keeps the parser from reading other
		// files or URLs named in the document's DTD.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(configFile);
		// normalize merges adjacent text nodes, so each getTextContent call below returns a whole
		// value.
		doc.getDocumentElement().normalize();
		// Each ParameterGroup is told apart by its <name> child. Names that match none of the six
		// checks below are ignored. If a name appears twice, the later group overwrites the
		// earlier values.
		NodeList nList = doc.getElementsByTagName("ParameterGroup");
		
		for(int i = 0; i < nList.getLength(); i++) {
			Node theNode = nList.item(i);
			if(theNode.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element eElement = (Element) theNode;
			// A group without a <name> child makes item(0) null and throws outside the per-group
			// try blocks. The exception leaves loadConfig, and fields set from earlier groups keep
			// their new values.
			String name = eElement.getElementsByTagName("name").item(0).getTextContent();
			// Inside each group, fields are assigned one at a time. A failure partway through
			// leaves that group's earlier fields updated, and the RuntimeException stops all later
			// groups from being read.
			if(name.equals("grid offsets")) {
				try {
					gridPadH = Integer.valueOf(eElement.getElementsByTagName("gridPadH").item(0).getTextContent());
					gridPadV = Integer.valueOf(eElement.getElementsByTagName("gridPadV").item(0).getTextContent());
				} catch(Exception ex) {
					throw new RuntimeException("GuiPanel.parseConfigurationParameters: Failed to read the \"" + name + "\" segment of the configuration file " + fileName + "(" + ex.getMessage() + ").");
				}
			}

			if(name.equals("border drawing specs")) {
				try {
					borderPad = Integer.valueOf(eElement.getElementsByTagName("borderPad").item(0).getTextContent());
					coloredBorderWidth = Float.valueOf(eElement.getElementsByTagName("coloredBorderWidth").item(0).getTextContent());
					standardLineWidth = Float.valueOf(eElement.getElementsByTagName("standardLineWidth").item(0).getTextContent());
					gridLineColor = parseColor(eElement, "gridLineColor");
				} catch(Exception ex) {
					throw new RuntimeException("GuiPanel.parseConfigurationParameters: Failed to read the \"" + name + "\" segment of the configuration file " + fileName + "(" + ex.getMessage() + ").");
				}
			}

			if(name.equals("icon parameters")) {
				try {
					iconWidth  = Integer.valueOf(eElement.getElementsByTagName("ICON_W").item(0).getTextContent());
					iconHeight = Integer.valueOf(eElement.getElementsByTagName("ICON_H").item(0).getTextContent());
					diagonalH  = Integer.valueOf(eElement.getElementsByTagName("DIAG_H").item(0).getTextContent());
					diagonalV  = Integer.valueOf(eElement.getElementsByTagName("DIAG_V").item(0).getTextContent());
					horizontalH  = Integer.valueOf(eElement.getElementsByTagName("HORIZ_H").item(0).getTextContent());
					horizontalV  = Integer.valueOf(eElement.getElementsByTagName("HORIZ_V").item(0).getTextContent());
				} catch(Exception ex) {
					throw new RuntimeException("GuiPanel.parseConfigurationParameters: Failed to read the \"" + name + "\" segment of the configuration file " + fileName + "(" + ex.getMessage() + ").");
				}
			}

			if(name.equals("directional button positions")) {
				try {
					topPosition = Double.valueOf(eElement.getElementsByTagName("top_p").item(0).getTextContent());
					bottomPosition = Double.valueOf(eElement.getElementsByTagName("bottom_p").item(0).getTextContent());
					leftPosition = Double.valueOf(eElement.getElementsByTagName("left_p").item(0).getTextContent());
					rightPosition = Double.valueOf(eElement.getElementsByTagName("right_p").item(0).getTextContent());
					ringRightPosition = Double.valueOf(eElement.getElementsByTagName("r_right_p").item(0).getTextContent());
					ringLeftPosition = Double.valueOf(eElement.getElementsByTagName("r_left_p").item(0).getTextContent());
				} catch(Exception ex) {
					throw new RuntimeException("GuiPanel.parseConfigurationParameters: Failed to read the \"" + name + "\" segment of the configuration file " + fileName + "(" + ex.getMessage() + ").");
				}
			}

			if(name.equals("divider line parameters")) {
				try {
					// These fields are declared further down. Their initializers still run before
					// the constructor calls loadConfig, so the values read here are not replaced
					// afterward.
					leftSegLineColor = parseColor(eElement, "left_seg_line_color");
					rightSegLineColor = parseColor(eElement, "right_seg_line_color");
					// The divider width is parsed as an integer, so fractional text such as "2.5"
					// fails the whole group.
					segLineWidth = Integer.valueOf(eElement.getElementsByTagName("seg_line_th").item(0).getTextContent());
				} catch(Exception ex) {
					throw new RuntimeException("GuiPanel.parseConfigurationParameters: Failed to read the \"" + name + "\" segment of the configuration file " + fileName + "(" + ex.getMessage() + ").");
				}
			}

			if(name.equals("icon images")) {
				try {
					topButtonImage = eElement.getElementsByTagName("topButtonImage").item(0).getTextContent();
					bottomButtonImage = eElement.getElementsByTagName("bottomButtonImage").item(0).getTextContent();
					leftButtonImage = eElement.getElementsByTagName("leftButtonImage").item(0).getTextContent();
					rightButtonImage = eElement.getElementsByTagName("rightButtonImage").item(0).getTextContent();
					leftRingTopImage = eElement.getElementsByTagName("leftRingTopImage").item(0).getTextContent();
					leftRingBottomImage = eElement.getElementsByTagName("leftRingBottomImage").item(0).getTextContent();
					rightRingTopImage = eElement.getElementsByTagName("rightRingTopImage").item(0).getTextContent();
					rightRingBottomImage = eElement.getElementsByTagName("rightRingBottomImage").item(0).getTextContent();
				} catch(Exception ex) {
					throw new RuntimeException("GuiPanel.parseConfigurationParameters: Failed to read the \"" + name + "\" segment of the configuration file " + fileName + "(" + ex.getMessage() + ").");
				}
			}
		}
	}

	// Segment division line parameters:
	private Color leftSegLineColor = new Color(0.98f, 0.98f, 0.98f);
	/**
	 * drawBoard draws each segment boundary as two parallel lines: a leftSegLineColor line just
	 * above or left of the boundary, and a rightSegLineColor line just below or right of it.
	 */
	private Color rightSegLineColor  = new Color(0.20f, 0.20f, 0.20f);
	private int segLineWidth = 2;

	// The game is stored in this board panel component:
	public Game game;

	// Swipe (mouse drag) parameters:
	private float pressX;
	/**
	 * mousePressed sets these and mouseReleased reads them. A release with no press since the last
	 * one uses the previous values, which start at (0, 0).
	 */
	private float pressY;
	/**
	 * A straight swipe needs more than this many pixels of movement along its main axis.
	 */
	private int swipeThresholdX = 30;
	private int swipeThresholdY = 30;
	/**
	 * Target ratios for diagonal drags. With tolerance 0.7, a ratio of 1 accepts anything strictly
	 * between 0.3 and 1.7. For example, a drag of dx 40, dy 30 gives a ratio of 0.75, which
	 * passes.
	 */
	private double forwardSlope = 1;
	private double backSlope = -1;
	private double altForwardSlope = 1;
	private double altBackSlope = -1;
	private double slopeTolerance = 0.7;

	// When true, mouse input is ignored:
	public boolean inputLocked = true;

	/**
	 * Delegates all layout to the byte overload and then registers the panel as its own mouse
	 * listener. A panel built directly through the byte overload gets no listener, so drags on it
	 * do nothing.
	 */
	public BoardPanel(int nBasic, int nExtend, int width, int height, Insets insets, int mode) {
		this(nBasic, nExtend, width, height, insets, mode, (byte) 0);
		addMouseListener(this);
	}

	public BoardPanel(int nBasic, int nExtend, int width, int height, Insets insets, int mode, byte b) {
		// The mode is stored before any widgets are created, because the branch below and
		// setEnabledRecursive both read it.
		this.mode = mode;

		// configure panel parameters from the external XML file:
		try {
			// The catch also takes the RuntimeExceptions that loadConfig raises for a bad group.
			// Construction continues with the defaults plus any values read before the failure.
			loadConfig("./Config/GamePanel.xml");
		} catch(Exception ex) {
			// In case exception occurs, leave the defaults in place:
			System.err.println("GamePanel.GamePanel: Configuration parsing failure: " + ex.getMessage());
		}

		// Button positions use this inset-reduced size once, at construction. drawBoard uses the
		// live getWidth and getHeight instead.
		int widthAvailable = width - (insets.left + insets.right);
		int heightAvailable = height - (insets.top + insets.bottom);

		String title = "TorusGame_" + Integer.toString(nBasic) + "_" + Integer.toString(nExtend);
		game = new Game(nBasic, nExtend, title);

		// Each translational button row has one button per row or column of the board, so its
		// length is nBasic.
		int size = nBasic;

		// With no layout manager, every child must be given explicit bounds. Those bounds are not
		// recomputed when the panel is resized.
		setLayout(null);

		if(this.mode == TwoStateFlags.ONE)
		{
			// Top vertical translational shift panel:
			List topButtonIcons = new ArrayList();
			// Each button gets its own ImageIcon, so the image file is loaded and scaled once for
			// each index.
			for(int i = 0; i < size; i++) {
				Image img = new ImageIcon(topButtonImage).getImage();
				Image newImg = img.getScaledInstance(iconWidth, iconHeight, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				topButtonIcons.add(theIcon);
			}

			List topButtons = new ArrayList();
			for(int i = 0; i < size; i++) {
				// Integer division can leave spare pixels at the right of the board. Example:
				// widthAvailable 600, gridPadH 60, size 6 gives 480 / 6 = 80 per cell. Button 2
				// then sits at x = 60 + 160 + 40 - 15 = 245, centered over column 2.
				int fullBoardDX = widthAvailable - (2 * gridPadH);
				int cellWidth = fullBoardDX / size;
				JButton topButton = new JButton((Icon) topButtonIcons.get(i));
				topButton.setBorder(BorderFactory.createEmptyBorder());
				topButton.setContentAreaFilled(false);
				double y = (gridPadV - iconHeight) / this.topPosition;
				// The 2-pixel margin on the bounds keeps the scaled icon from being clipped by the
				// borderless button.
				topButton.setBounds(gridPadH + i * cellWidth + cellWidth / 2 - iconWidth / 2, (int) y, iconWidth + 2, iconHeight + 2);
				topButtons.add(topButton);
				add(topButton);
			}

			// Listeners are attached in a separate pass, each given its column index i.
			for(int i = 0; i < size; i++)
				((JButton) topButtons.get(i)).addActionListener(new AddNMoveListener(this, i));

			// Bottom vertical translational shift panel:
			List bottomButtonIcons = new ArrayList();
			for(int i = 0; i < size; i++) {
				Image img = new ImageIcon(bottomButtonImage).getImage();
				Image newImg = img.getScaledInstance(iconWidth, iconHeight, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				bottomButtonIcons.add(theIcon);
			}

			List bottomButtons = new ArrayList();
			for(int i = 0; i < size; i++) {
				int fullBoardDX = widthAvailable - (2 * gridPadH);
				int cellWidth = fullBoardDX / size;
				JButton bottomButton = new JButton((Icon) bottomButtonIcons.get(i));
				bottomButton.setBorder(BorderFactory.createEmptyBorder());
				bottomButton.setContentAreaFilled(false);
				double y = (gridPadV - iconHeight) / this.bottomPosition;
				// Mirrors the top row: the same gap is measured up from the bottom of the
				// available area, less the icon height.
				bottomButton.setBounds(gridPadH + i * cellWidth + cellWidth / 2 - iconWidth / 2, heightAvailable - (int) y - iconHeight, iconWidth + 2, iconHeight + 2);
				bottomButtons.add(bottomButton);
				add(bottomButton);
			}

			for(int i = 0; i < size; i++)
				((JButton) bottomButtons.get(i)).addActionListener(new BottomButtonListener(this, i));

			// Left horizontal translational shift panel:
			int leftIconWidth = iconWidth + horizontalH;
			int leftIconHeight = iconHeight + horizontalV;
			List leftButtonIcons = new ArrayList();
			for(int i = 0; i < size; i++) {
				Image img = new ImageIcon(leftButtonImage).getImage();
				Image newImg = img.getScaledInstance(leftIconWidth, leftIconHeight, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				leftButtonIcons.add(theIcon);
			}

			List leftButtons = new ArrayList();
			for(int i = 0; i < size; i++) {
				int fullBoardDX = widthAvailable - 2 * gridPadH;
				int cellWidth = fullBoardDX / size;
				int fullBoardDY = heightAvailable - 2 * gridPadV;
				int cellHeight = fullBoardDY / size;
				JButton leftButton = new JButton((Icon) leftButtonIcons.get(i));
				leftButton.setBorder(BorderFactory.createEmptyBorder());
				leftButton.setContentAreaFilled(false);
				// x is the horizontal space left after fitting size whole cells, and half of it
				// approximates the left margin. Example: 600 - 80*6 = 120, so 120/2 = 60, and (60
				// - 40)/1.2 = 16.67, which truncates to 16.
				int x = widthAvailable - (cellWidth * size);
				double iX = ((x / 2) - leftIconWidth) / leftPosition;
				// Each left button is centered vertically on row i.
				leftButton.setBounds((int) iX, gridPadV + i * cellHeight + cellHeight / 2 - leftIconHeight / 2, leftIconWidth + 2, leftIconHeight + 2);
				leftButtons.add(leftButton);
				add(leftButton);
			}

			// Each left button's listener receives its row index i.
			for(int i = 0; i < size; i++)
				((JButton) leftButtons.get(i)).addActionListener(new ShiftLineActionListener(this, i));

			// Right horizontal translational shift panel:
			int rightIconWidth = iconWidth + horizontalH;
			int rightIconHeight = iconHeight + horizontalV;
			List rightButtonIcons = new ArrayList();
			for(int i = 0; i < size; i++) {
				Image img = new ImageIcon(rightButtonImage).getImage();
				Image newImg = img.getScaledInstance(rightIconWidth, rightIconHeight, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				rightButtonIcons.add(theIcon);
			}

			List rightButtons = new ArrayList();
			for(int i = 0; i < size; i++) {
				int fullBoardDX = widthAvailable - 2 * gridPadH;
				int cellWidth = fullBoardDX / size;
				int fullBoardDY = heightAvailable - 2 * gridPadV;
				int cellHeight = fullBoardDY / size;
				JButton rightButton = new JButton((Icon) rightButtonIcons.get(i));
				rightButton.setBorder(BorderFactory.createEmptyBorder());
				rightButton.setContentAreaFilled(false);
				int x = widthAvailable - (cellWidth * size);
				// leftIconWidth has the same value as rightIconWidth, since both are iconWidth +
				// horizontalH.
				double iX = ((x / 2) - leftIconWidth) / rightPosition;
				// The right edge of the button sits iX pixels in from the right of the available
				// area.
				rightButton.setBounds(widthAvailable - (int) iX - rightIconWidth, gridPadV + i * cellHeight + cellHeight / 2 - rightIconHeight / 2, rightIconWidth + 2, rightIconHeight + 2);
				rightButtons.add(rightButton);
				add(rightButton);
			}

			for(int i = 0; i < size; i++)
				((JButton) rightButtons.get(i)).addActionListener(new ShiftCellAction(this, i));

			// Left side ring buttons:
			int leftCcwRings = (int) Math.floor((double) size / 2);
			int leftRingsIconWidth = iconWidth + horizontalH;
			int leftRingsIconHeight = iconHeight + horizontalV;

			List leftRingButtonTops = new ArrayList();
			for(int i = 0; i < leftCcwRings; i++) {
				Image img = new ImageIcon(this.leftRingTopImage).getImage();
				Image newImg = img.getScaledInstance(iconWidth + horizontalH, iconHeight + horizontalV, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				leftRingButtonTops.add(theIcon);
			}

			List leftRingTopButtons = new ArrayList();
			// Top ring buttons line up with rows 0 to leftCcwRings-1.
			for(int i = 0; i < leftCcwRings; i++) {
				int fullBoardDX = widthAvailable - 2 * gridPadH;
				int cellWidth = fullBoardDX / size;
				int fullBoardDY = heightAvailable - 2 * gridPadV;
				int cellHeight = fullBoardDY / size;
				JButton ringButton = new JButton((Icon) leftRingButtonTops.get(i));
				ringButton.setBorder(BorderFactory.createEmptyBorder());
				ringButton.setContentAreaFilled(false);
				int x = widthAvailable - (cellWidth * size);
				// Dividing by ringLeftPosition (2.1) moves these further left than the plain left
				// buttons. With the earlier numbers, (60 - 40)/2.1 truncates to 9.
				double iX = ((x / 2) - leftIconWidth) / ringLeftPosition;
				ringButton.setBounds((int) iX, gridPadV + i * cellHeight + cellHeight / 2 - leftRingsIconHeight / 2, leftRingsIconWidth + 2, leftRingsIconHeight + 2);
				leftRingTopButtons.add(ringButton);
				add(ringButton);
			}

			// Each top ring listener receives the ring index, which equals its row.
			for(int i = 0; i < leftCcwRings; i++)
				((JButton) leftRingTopButtons.get(i)).addActionListener(new AddRcwMoveListener(this, i));

			List leftRingButtonBottoms = new ArrayList();
			for(int i = 0; i < leftCcwRings; i++) {
				Image img = new ImageIcon(this.leftRingBottomImage).getImage();
				Image newImg = img.getScaledInstance(iconWidth + horizontalH, iconHeight + horizontalV, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				leftRingButtonBottoms.add(theIcon);
			}

			List leftRingBottomButtons = new ArrayList();
			// Bottom ring buttons line up with the last leftCcwRings rows; with size 6 those are
			// rows 3, 4 and 5. The expression i - (size - leftCcwRings) maps each row back to
			// index 0, 1, 2 in the icon list.
			for(int i = size - leftCcwRings; i < size; i++) {
				int fullBoardDX = widthAvailable - 2 * gridPadH;
				int cellWidth = fullBoardDX / size;
				int fullBoardDY = heightAvailable - 2 * gridPadV;
				int cellHeight = fullBoardDY / size;
				JButton ringButton = new JButton((Icon) leftRingButtonBottoms.get(i - (size - leftCcwRings)));
				ringButton.setBorder(BorderFactory.createEmptyBorder());
				ringButton.setContentAreaFilled(false);
				int x = widthAvailable - (cellWidth * size);
				double iX = ((x / 2) - leftIconWidth) / ringLeftPosition;
				ringButton.setBounds((int) iX, gridPadV + i * cellHeight + cellHeight / 2 - leftRingsIconHeight / 2, leftRingsIconWidth + 2, leftRingsIconHeight + 2);
				leftRingBottomButtons.add(ringButton);
				add(ringButton);
			}

			for(int i = size - leftCcwRings; i < size; i++)
				((JButton) leftRingBottomButtons.get(i - (size - leftCcwRings))).addActionListener(new RotateListener(this, i));

			// Right side ring buttons:
			int rightCwRings = (int) Math.floor((double) size / 2);
			List rightRingButtonTops = new ArrayList();
			for(int i = 0; i < rightCwRings; i++) {
				Image img = new ImageIcon(this.rightRingTopImage).getImage();
				Image newImg = img.getScaledInstance(iconWidth + horizontalH, iconHeight + horizontalV, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				rightRingButtonTops.add(theIcon);
			}

			int rightRingsIconWidth = iconWidth + horizontalH;
			int rightRingsIconHeight = iconHeight + horizontalV;

			List rightRingTopButtons = new ArrayList();
			for(int i = 0; i < rightCwRings; i++) {
				int fullBoardDX = widthAvailable - 2 * gridPadH;
				int cellWidth = fullBoardDX / size;
				int fullBoardDY = heightAvailable - 2 * gridPadV;
				int cellHeight = fullBoardDY / size;
				JButton ringButton = new JButton((Icon) rightRingButtonTops.get(i));
				ringButton.setBorder(BorderFactory.createEmptyBorder());
				ringButton.setContentAreaFilled(false);
				int x = widthAvailable - (cellWidth * size);
				// Right ring buttons use ringRightPosition and are measured in from the right
				// edge, mirroring the left rings.
				double iX = ((x / 2) - leftIconWidth) / ringRightPosition;
				ringButton.setBounds(widthAvailable - (int) iX - rightRingsIconWidth, gridPadV + i * cellHeight + cellHeight / 2 - rightRingsIconHeight / 2, rightRingsIconWidth + 2, rightRingsIconHeight + 2);
				rightRingTopButtons.add(ringButton);
				add(ringButton);
			}

			for(int i = 0; i < rightCwRings; i++)
				((JButton) rightRingTopButtons.get(i)).addActionListener(new RotateCcwListener(this, i));

			List rightRingButtonBottoms = new ArrayList();
			for(int i = 0; i < rightCwRings; i++) {
				Image img = new ImageIcon(this.rightRingBottomImage).getImage();
				Image newImg = img.getScaledInstance(iconWidth + horizontalH, iconHeight + horizontalV, Image.SCALE_SMOOTH);
				ImageIcon theIcon = new ImageIcon(newImg);
				rightRingButtonBottoms.add(theIcon);
			}

			List rightRingBottomButtons = new ArrayList();
			for(int i = size - rightCwRings; i < size; i++) {
				int fullBoardDX = widthAvailable - 2 * gridPadH;
				int cellWidth = fullBoardDX / size;
				int fullBoardDY = heightAvailable - 2 * gridPadV;
				int cellHeight = fullBoardDY / size;
				JButton ringButton = new JButton((Icon) rightRingButtonBottoms.get(i - (size - rightCwRings)));
				ringButton.setBorder(BorderFactory.createEmptyBorder());
				ringButton.setContentAreaFilled(false);
				int x = widthAvailable - (cellWidth * size);
				double iX = ((x / 2) - leftIconWidth) / ringRightPosition;
				ringButton.setBounds(widthAvailable - (int) iX - rightRingsIconWidth, gridPadV + i * cellHeight + cellHeight / 2 - rightRingsIconHeight / 2, rightRingsIconWidth + 2, rightRingsIconHeight + 2);
				rightRingBottomButtons.add(ringButton);
				add(ringButton);
			}

			// As on the left, each bottom ring listener receives the board row, not a ring index.
			for(int i = size - rightCwRings; i < size; i++)
				((JButton) rightRingBottomButtons.get(i - (size - rightCwRings))).addActionListener(new RotateRingActionListener(this, i));

		}
		else
		{
			// Add image:
			ImageIcon animalIcon = new ImageIcon();
			// A pair outside these seven keeps the empty ImageIcon, and the label shows no
			// picture.
			if(nBasic == 4 && nExtend == 2)
				animalIcon = new ImageIcon(duckIcon);
			else if(nBasic == 3 && nExtend == 3)
				animalIcon = new ImageIcon(butterflyIcon);
			else if(nBasic == 6 && nExtend == 2)
				animalIcon = new ImageIcon(koalaIcon);
			else if(nBasic == 8 && nExtend == 2)
				animalIcon = new ImageIcon(pandaIcon);
			else if(nBasic == 6 && nExtend == 3)
				animalIcon = new ImageIcon(leopardIcon);
			else if(nBasic == 8 && nExtend == 4)
				animalIcon = new ImageIcon(tigerIcon);
			else if(nBasic == 9 && nExtend == 3)
				animalIcon = new ImageIcon(dinosaurIcon);

			iconLabel = new JLabel(animalIcon);
			// Centers the icon horizontally and vertically within the bottom margin, half of
			// gridPadV above the bottom.
			iconLabel.setBounds(widthAvailable / 2 - iconSize / 2, heightAvailable - gridPadV / 2 - iconSize / 2, iconSize, iconSize);
			add(iconLabel);

			// The title combines the game's third-motion name with the board size, for example
			// "<name> 6x3".
			String labelText = game.getThirdMotionName() + " " + Integer.toString(nBasic) + "x" + Integer.toString(nExtend);
			titleLabel = new JLabel(labelText, SwingConstants.CENTER);
			titleLabel.setText(labelText);
			titleLabel.setBounds(widthAvailable / 2 - titleWidth / 2, (gridPadV - titleHeight) / 2, titleWidth, titleHeight);
			// set font:
			String fontName = "Franklin Gothic Medium";
			// If this font family is not installed, AWT substitutes a default font of the same
			// style and size.
			titleLabel.setFont(new Font(fontName, Font.PLAIN, 18));
			// set title panel background:
			titleLabel.setOpaque(true);
			titleLabel.setBackground(new Color(0xFF, 0xF8, 0xDC));
			titleLabel.setForeground(new Color(0xB0, 0x30, 0x60));
			Border titleBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
			titleLabel.setBorder(titleBorder);

			add(titleLabel);
		}

		setOpaque(true);
		setBackground(Color.WHITE);
	}

	// Draws the current board state using the given list of colors:
	private void drawBoard(Graphics pen, BoardShifter shifter, List colorList)
	{
		// n is the board's side length and p the number of color segments along each side, taken
		// from position.y. Each segment covers n/p cells on a side, so n must be a multiple of p
		// for the segment arithmetic below to line up.
		int n = shifter.board.getRowDimension();
		int p = shifter.position.y;
		String puzzleLabel = Integer.toString(n) + "x" + Integer.toString(p);

		// Colors are looked up by the cell values, so the list must hold exactly p*p entries.
		if(colorList.size() != p * p)
			throw new RuntimeException("MyJPanel.drawOscarsSquare: The provided list of colors has incorrect size.");

		// Current panel dimensions:
		int width = getWidth(), height = getHeight();
		// Cell sizes come from the current panel size with integer division, so the grid follows
		// resizing and may leave up to n-1 spare pixels at the right and bottom.
		int cellWidth = (width - 2 * gridPadH) / n;
		int cellHeight = (height - 2 * gridPadV) / n;
		// Draw grid squares:
		for(int i = 0; i < n; i++)
			for(int j = 0; j < n; j++)
			{
				Graphics2D pen2D = (Graphics2D) pen;
				pen2D.setStroke(new BasicStroke(standardLineWidth));
				// get takes the row (j) first, while i runs along x. The value indexes
				// colorList, so it must lie in 0..p*p-1.
				int value = (int) shifter.board.get(j, i);
				pen.setColor(gridLineColor);
				pen.drawRect(gridPadH + (i * cellWidth), gridPadV + (j * cellHeight), cellWidth, cellHeight);
				pen.setColor((Color) colorList.get(value));
				// The fill starts cellInset pixels right and down from the outline and ends one
				// pixel short of its far edge, so the grid line stays visible around each colored
				// cell.
				pen.fillRect(gridPadH + (i * cellWidth) + cellInset, gridPadV + (j * cellHeight) + cellInset, cellWidth - cellInset, cellHeight - cellInset);
			}

		// Draw thick colored border lines:
		Graphics2D pen2D = (Graphics2D) pen;
		// The border strips show which color belongs on each edge, assuming the segment in
		// segment-row r and segment-column c has palette index r*p+c.
		pen2D.setStroke(new BasicStroke(this.coloredBorderWidth));
		for(int j = 0; j < n; j++)
			for(int i = 0; i < n; i++)
			{
				int deltaY, deltaX;
				// top borders:
				if(j == 0) {
					// Only the first and last strip on each side are lengthened by borderPad, so
					// consecutive strips join into one line that reaches the corners.
					deltaX = deltaY = 0;
					if(i == 0)
						deltaY = -borderPad;
					else if(i == n - 1)
						deltaX = borderPad;
					// Top strips use segment-row 0. Example n=6, p=3: n/p is 2, so columns 0-1
					// take color 0, columns 2-3 color 1 and columns 4-5 color 2.
					Color lineColor = (Color) colorList.get(i / (n / p));
					// A pure white entry would vanish against the panel's white background, so it
					// is drawn light gray instead.
					if(lineColor.equals(Color.white)) lineColor = Color.lightGray;
					pen2D.setColor(lineColor);
					pen2D.drawLine(gridPadH + (i * cellWidth) + deltaY, gridPadV - borderPad, gridPadH + ((i + 1) * cellWidth) + deltaX, gridPadV - borderPad);
				}
				// bottom borders:
				if(j == n - 1) {
					deltaX = deltaY = 0;
					if(i == 0)
						deltaY = -borderPad;
					else if(i == n - 1)
						deltaX = borderPad;
					// Bottom strips use the last segment row, indices (p-1)*p onward; for p=3 that
					// is 6, 7 and 8.
					Color lineColor = (Color) colorList.get(i / (n / p) + (p - 1) * p);
					if(lineColor.equals(Color.white)) lineColor = Color.lightGray;
					pen2D.setColor(lineColor);
					pen2D.drawLine(gridPadH + (i * cellWidth) + deltaY, gridPadV + (n * cellHeight) + borderPad, gridPadH + ((i + 1) * cellWidth) + deltaX, gridPadV + (n * cellHeight) + borderPad);
				}
				// left borders:
				if(i == 0) {
					deltaX = deltaY = 0;
					if(j == 0)
						deltaX = -borderPad;
					else if(j == n - 1)
						deltaY = borderPad;
					// Left strips use the first segment column, indices 0, p, 2p and so on; for
					// p=3 that is 0, 3 and 6.
					Color lineColor = (Color) colorList.get(j / (n / p) * p);
					if(lineColor.equals(Color.white)) lineColor = Color.lightGray;
					pen2D.setColor(lineColor);
					pen2D.drawLine(gridPadH - borderPad, gridPadV + (j * cellHeight) + deltaX, gridPadH - borderPad, gridPadV + ((j + 1) * cellHeight) + deltaY);
				}
				// right borders:
				if(i == n - 1) {
					deltaX = deltaY = 0;
					if(j == 0)
						deltaX = -borderPad;
					else if(j == n - 1)
						deltaY = borderPad;
					// Right strips use the last segment column; for p=3 that is 2, 5 and 8.
					Color lineColor = (Color) colorList.get(j / (n / p) * p + (p - 1));
					if(lineColor.equals(Color.white)) lineColor = Color.lightGray;
					pen2D.setColor(lineColor);
					pen2D.drawLine(gridPadH + (n * cellWidth) + borderPad, gridPadV + (j * cellHeight) + deltaX, gridPadH + (n * cellWidth) + borderPad, gridPadV + ((j + 1) * cellHeight) + deltaY);
				}
			}

		// Draw the segment division line:
		pen2D.setStroke(new BasicStroke(segLineWidth));
		// Cells per segment side. Example n=8, p=4 gives 2, so dividers fall after columns and
		// rows 2, 4 and 6.
		int subSize = n / p;
		// vertical lines:
		for(int i = 1; i < p; i++) {
			Color lineColor = rightSegLineColor;
			pen2D.setColor(lineColor);
			// The dark half of each vertical divider sits one pixel right of the segment boundary.
			pen2D.drawLine(gridPadH + (i * subSize) * cellWidth + 1, gridPadV, gridPadH + (i * subSize) * cellWidth + 1, gridPadV + (p * subSize) * cellHeight);
		}

		// horizontal lines:
		for(int i = 1; i < p; i++) {
			Color lineColor = leftSegLineColor;
			pen2D.setColor(lineColor);
			// The light horizontal line sits segLineWidth-1 pixels above the boundary and the dark
			// one 1 pixel below. With width 2 that puts them at boundary-1 and boundary+1, giving
			// a two-tone edge.
			pen2D.drawLine(gridPadH, gridPadV + (i * subSize) * cellHeight - segLineWidth + 1, gridPadH + (p * subSize) * cellWidth, gridPadV + (i * subSize) * cellHeight - segLineWidth + 1);
			lineColor = rightSegLineColor;
			pen2D.setColor(lineColor);
			pen2D.drawLine(gridPadH, gridPadV + (i * subSize) * cellHeight + 1, gridPadH + (p * subSize) * cellWidth, gridPadV + (i * subSize) * cellHeight + 1);
		}

		// vertical lines:
		for(int i = 1; i < p; i++) {
			Color lineColor = leftSegLineColor;
			pen2D.setColor(lineColor);
			// The light vertical line sits segLineWidth pixels left of the boundary, pairing with
			// the dark line drawn in the first loop.
			pen2D.drawLine(gridPadH + (i * subSize) * cellWidth - segLineWidth, gridPadV + 1, gridPadH + (i * subSize) * cellWidth - segLineWidth, gridPadV + (p * subSize) * cellHeight + 1);
		}

		// Reset stroke width to default:
		pen2D.setStroke(new BasicStroke(standardLineWidth));
	}

    @Override
    public final void paintComponent(Graphics g)
	{
		// The panel is opaque, so the superclass fills it with the white background before the
		// board is drawn.
		super.paintComponent(g);

		int n = game.currentState.board.getRowDimension();
		int p = game.currentState.position.y;
		// Only these seven (n, p) pairs are accepted. Any other board makes painting throw a
		// RuntimeException.
		if((n == 3 && p == 3) || (n == 4 && p == 2) || (n == 6 && p == 2) || (n == 8 && p == 2) || (n == 6 && p == 3) || (n == 9 && p == 3) || (n == 8 && p == 4)) {
			Color[] tmpColors = new Color[0];
			if(n == 4 && p == 2)
				tmpColors = (Color[]) colorSchemes.get("4x2");
			else if(n == 6 && p == 2)
				tmpColors = (Color[]) colorSchemes.get("6x2");
			else if(n == 8 && p == 2)
				tmpColors = (Color[]) colorSchemes.get("8x2");
			else if(n == 6 && p == 3)
				tmpColors = (Color[]) colorSchemes.get("6x3");
			else if(n == 9 && p == 3)
				tmpColors = (Color[]) colorSchemes.get("9x3");
			else if(n == 8 && p == 4)
				tmpColors = (Color[]) colorSchemes.get("8x4");
			else
				tmpColors = (Color[]) colorSchemes.get("3x3");

			List pColors = new ArrayList();
			// Every palette holds exactly p*p colors, so this copies the whole palette.
			for(int i = 0; i < p * p; i++) {
				pColors.add(tmpColors[i]);
			}
			drawBoard(g, game.currentState, pColors);
		}
		else {
			throw new RuntimeException("GamePanel.paintComponent: Only three levels of difficulty are allowed 4x2, 6x2 and 6x3.");
		}
	}

	/**
	 * Does nothing in mode TwoStateFlags.TWO. In any other mode it walks all descendants of c and
	 * enables and shows every JButton, or disables and hides it. JButton is itself a Container, so
	 * buttons are searched too. A null b fails when it is unboxed.
	 */
	public final void setEnabledRecursive(Container c, Boolean b) {
		if(this.mode == TwoStateFlags.TWO)
			return;

		for(Component child : c.getComponents()) {
			if(child instanceof JButton) {
				child.setEnabled(b);
				child.setVisible(b);
			}

			if(child instanceof Container)
				setEnabledRecursive((Container) child, b);
		}
	}


	@Override
	public final void mousePressed(MouseEvent e) {
		if(inputLocked) return;
		// Takes keyboard focus on each press while input is unlocked.
		requestFocus();
		float x = e.getX();
		float y = e.getY();
		this.pressX = x;
		this.pressY = y;
	}

	@Override
	public final void mouseReleased(MouseEvent e) {
		if(inputLocked) return;
		float x = e.getX();
		float y = e.getY();

		// Classify the drag as a straight swipe:
		float dx = x - pressX;
		float dy = y - pressY;
		int direction;
		// A straight swipe must move more than the threshold along one axis and more than three
		// times as far as along the other. Example: dx 50, dy 10 gives RIGHT. With dx 50, dy 20 no
		// direction passes (20 is under 30), so the result is NONE and the diagonal handling below
		// applies.
		if(dx > swipeThresholdX && Math.abs(dx) > 3 * Math.abs(dy))
			direction = SwipeDirection.RIGHT;
		else if(dx < -swipeThresholdX && Math.abs(dx) > 3 * Math.abs(dy))
			direction = SwipeDirection.LEFT;
		else if(dy > swipeThresholdY && Math.abs(dy) > 3 * Math.abs(dx))
			direction = SwipeDirection.DOWN;
		else if(dy < -swipeThresholdY && Math.abs(dy) > 3 * Math.abs(dx))
			direction = SwipeDirection.UP;
		else
			direction = SwipeDirection.NONE;
		// gesture recognised for the third motion type (not used further):
		int gesture = SwipeDirection.NONE;

		if(direction == SwipeDirection.UP) {
			if(!inputLocked) {
				int width = getWidth();
				int height = getHeight();
				// The press point must lie strictly inside the grid margins, or the swipe is
				// dropped.
				if(!(pressX <= gridPadH || pressX >= width - gridPadH || pressY <= gridPadV || pressY >= gridPadV + (height - 2 * gridPadV) || pressY >= height - gridPadV)) {
					int n = game.currentState.board.getRowDimension();
					int cellWidth = (width - 2 * gridPadH) / n;
					// The column comes from the release point's x. The cast applies before the
					// division. Example: x 250, gridPadH 60, cellWidth 80 gives 190 / 80 = 2.
					int column = (int) (x - gridPadH) / cellWidth;
					GameShift move = new GameShift(n);
					// fromCompassRose turns a direction and a row or column index into a move
					// code. setMask stores that code on the move, and the move is then passed to
					// game.branchWithMove.
					int moveCode = move.fromCompassRose("N", column);
					move.setMask(moveCode);
					game.branchWithMove(move);
					repaint();
				}
			}
		}
		else if(direction == SwipeDirection.DOWN) {
			if(!inputLocked) {
				int width = getWidth();
				int height = getHeight();
				if(!(pressX <= gridPadH || pressX >= width - gridPadH || pressY <= gridPadV || pressY >= gridPadV + (height - 2 * gridPadV) || pressY >= height - gridPadV)) {
					int n = game.currentState.board.getRowDimension();
					int cellWidth = (width - 2 * gridPadH) / n;
					int column = (int) (x - gridPadH) / cellWidth;
					GameShift move = new GameShift(n);
					int moveCode = move.fromCompassRose("S", column);
					move.setMask(moveCode);
					game.branchWithMove(move);
					repaint();
				}
			}
		}
		else if(direction == SwipeDirection.LEFT) {
			if(!inputLocked) {
				int width = getWidth();
				int height = getHeight();
				if(!(pressX <= gridPadH || pressX >= width - gridPadH || pressY <= gridPadV || pressY >= gridPadV + (height - 2 * gridPadV) || pressY >= height - gridPadV)) {
					int n = game.currentState.board.getRowDimension();
					int cellHeight = (height - 2 * gridPadV) / n;
					// Horizontal swipes pick the row from the release point's y, the same way the
					// vertical swipes pick a column.
					int row = (int) (y - gridPadV) / cellHeight;
					GameShift move = new GameShift(n);
					int moveCode = move.fromCompassRose("W", row);
					move.setMask(moveCode);
					game.branchWithMove(move);
					repaint();
				}
			}
		}
		else if(direction == SwipeDirection.RIGHT) {
			if(!inputLocked) {
				int width = getWidth();
				int height = getHeight();
				if(!(pressX <= gridPadH || pressX >= width - gridPadH || pressY <= gridPadV || pressY >= gridPadV + (height - 2 * gridPadV) || pressY >= height - gridPadV)) {
					int n = game.currentState.board.getRowDimension();
					int cellHeight = (height - 2 * gridPadV) / n;
					int row = (int) (y - gridPadV) / cellHeight;
					GameShift move = new GameShift(n);
					int moveCode = move.fromCompassRose("E", row);
					move.setMask(moveCode);
					game.branchWithMove(move);
					repaint();
				}
			}
		}
		else if(this.game.thirdMotionType == ControlScheme.PSEUDO_TORUS) {
			if(!inputLocked) {
				int width = getWidth();
				int height = getHeight();
				if(!(pressX <= gridPadH || pressX >= width - gridPadH || pressY <= gridPadV || pressY >= gridPadV + (height - 2 * gridPadV) || pressY >= height - gridPadV)) {
					int n = game.currentState.board.getRowDimension();
					int cellWidth = (width - 2 * gridPadH) / n;
					int cellHeight = (height - 2 * gridPadV) / n;
					int column = (int) (x - gridPadH) / cellWidth;
					int row = (int) (y - gridPadV) / cellHeight;
					// The signs of dx and dy pick the quadrant, so a drag with zero dx or dy
					// matches none of the four branches. The ratio test then needs |dy/dx| within
					// the tolerance of forwardSlope.
					if(dy > 0 && dx < 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							if(!(row == 0 && column == 0 || row == n - 1 && column == n - 1)) {
								GameShift move = new GameShift(n);
								// row + column numbers the anti-diagonal running from top-right to
								// bottom-left, from 0 to 2n-2. Example n=6, row 2, column 3 gives
								// 5. The corners (0,0) and (n-1,n-1) are the only cells on their
								// anti-diagonals and are refused.
								int moveCode = move.fromCompassRose("SW", row + column);
								move.setMask(moveCode);
								game.branchWithMove(move);
								// invalidate does not repaint by itself. The repaint at the end of
								// the method redraws the board.
								invalidate();
								gesture = SwipeDirection.ROTATE_CCW;
							}
						}
					}
					else if(dy > 0 && dx > 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							if(!(row == n - 1 && column == 0 || row == 0 && column == n - 1)) {
								GameShift move = new GameShift(n);
								// n-1-row+column numbers the diagonal running from top-left to
								// bottom-right. Example n=6, row 2, column 3 gives 6. The corners
								// (n-1,0) and (0,n-1) are the only cells on their diagonals and
								// are refused.
								int moveCode = move.fromCompassRose("SE", n - 1 - row + column);
								move.setMask(moveCode);
								game.branchWithMove(move);
								invalidate();
							}
						}
					}
					else if(dy < 0 && dx > 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							if(!(row == 0 && column == 0 || row == n - 1 && column == n - 1)) {
								GameShift move = new GameShift(n);
								int moveCode = move.fromCompassRose("NE", row + column);
								move.setMask(moveCode);
								game.branchWithMove(move);
								invalidate();
							}
						}
					}
					else if(dy < 0 && dx < 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							if(!(row == n - 1 && column == 0 || row == 0 && column == n - 1)) {
								GameShift move = new GameShift(n);
								int moveCode = move.fromCompassRose("NW", n - 1 - row + column);
								move.setMask(moveCode);
								game.branchWithMove(move);
								invalidate();
							}
						}
					}
				}
			}
		}
		else if(this.game.thirdMotionType == ControlScheme.TRUE_TORUS) {
			if(!inputLocked) {
				int width = getWidth();
				int height = getHeight();
				if(!(pressX <= gridPadH || pressX >= width - gridPadH || pressY <= gridPadV || pressY >= gridPadV + (height - 2 * gridPadV) || pressY >= height - gridPadV)) {
					int n = game.currentState.board.getRowDimension();
					int cellWidth = (width - 2 * gridPadH) / n;
					int cellHeight = (height - 2 * gridPadV) / n;
					int column = (int) (x - gridPadH) / cellWidth;
					int row = (int) (y - gridPadV) / cellHeight;
					// Uses the same quadrant and index rules as the pseudo-torus case, with
					// T-prefixed directions and no corner cells refused.
					if(dy > 0 && dx < 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("TSW", row + column);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ROTATE_CCW;
						}
					}
					else if(dy > 0 && dx > 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("TSE", n - 1 - row + column);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
						}
					}
					else if(dy < 0 && dx > 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("TNE", row + column);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
						}
					}
					else if(dy < 0 && dx < 0) {
						if(Math.abs(Math.abs(dy / dx) - forwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("TNW", n - 1 - row + column);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
						}
					}
				}
			}
		}
		else if(this.game.thirdMotionType == ControlScheme.RADIAL) {
			if(!inputLocked) {
				int width = getWidth();
				int height = getHeight();
				// the cell is taken at the middle of the drag:
				float midX = (x + pressX) / 2.0f;
				float midY = (y + pressY) / 2.0f;
				int n = game.currentState.board.getRowDimension();
				int cellWidth = (width - 2 * gridPadH) / n;
				int cellHeight = (height - 2 * gridPadV) / n;
				int column = (int) (midX - gridPadH) / cellWidth;
				int row = (int) (midY - gridPadV) / cellHeight;
				// When the press was outside the grid and the midpoint cell is not a corner, this
				// empty branch ends the drag without a move.
				if((row != 0 || column != 0) && (row != 0 || column != n - 1) && (row != n - 1 || column != 0) && (row != n - 1 || column != n - 1)
						&& (pressX <= gridPadH || pressX >= width - gridPadH || pressY <= gridPadV || pressY >= gridPadV + (height - 2 * gridPadV))) {
					// pressed outside the grid and not on a corner cell: no move
				}
				else if((row == column || n - 1 - row == column) && (row != column || row != n / 2 || n % 2 != 1)) {
					if(row == column) {
						// A purely horizontal or vertical drag has no slope to test.
						if(dx == 0 || dy == 0) {
							// no slope: no move
						}
						else if(row < n / 2 && dy < 0 && Math.abs(-dy / dx - forwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCW", row);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ROTATE_CW;
						}
						else if(row < n / 2 && dy > 0 && Math.abs(-dy / dx - altForwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCCW", row);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ROTATE_CCW;
						}
						else if(row >= n / 2.0 && dy < 0 && Math.abs(-dy / dx - forwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCCW", n - 1 - row);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ROTATE_CW;
						}
						else if(row >= n / 2.0 && dy > 0 && Math.abs(-dy / dx - altForwardSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCW", n - 1 - row);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ROTATE_CCW;
						}
					}
					else if(row == n - 1 - column) {
						// On the anti-diagonal, backSlope -1 with dy < 0 matches a drag up and to
						// the left. A zero dx gives an infinite ratio, which fails the tolerance
						// test.
						if(row < n / 2 && dy < 0 && Math.abs(-dy / dx - backSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCCW", row);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ALT_ROTATE_CCW;
						}
						else if(row < n / 2 && dy > 0 && Math.abs(-dy / dx - altBackSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCW", row);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ALT_ROTATE_CW;
						}
						else if(row >= n / 2.0 && dy < 0 && Math.abs(-dy / dx - backSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCW", n - 1 - row);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ALT_ROTATE_CCW;
						}
						else if(row >= n / 2.0 && dy > 0 && Math.abs(-dy / dx - altBackSlope) < slopeTolerance) {
							GameShift move = new GameShift(n);
							int moveCode = move.fromCompassRose("RCCW", n - row - 1);
							move.setMask(moveCode);
							game.branchWithMove(move);
							invalidate();
							gesture = SwipeDirection.ALT_ROTATE_CW;
						}
					}
				}
			}
		}

		// Listeners are notified and the panel repainted after every unlocked release, including
		// ones that produced no move.
		this.game.notifyListeners();
		this.repaint();
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Clicks, enters and exits do nothing beyond the lock check. Moves come only from press
		// and release.
		if(inputLocked) return;
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
		if(inputLocked) return;
	}

	@Override
	public final void mouseExited(MouseEvent e) {
		if(inputLocked) return;
	}
}
