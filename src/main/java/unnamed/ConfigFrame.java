/*
 * Builds a fixed-size Swing window and its child widgets from an XML file in the Config folder
 * named after the constructor argument. The constructor parses the file, keeps the DOM in a field,
 * and sizes, titles and styles the frame from its own section. addComponents then turns each
 * component section into a widget through createComponent, styles it and attaches it either to the
 * frame or to a parent looked up in componentMap, the shared name-to-widget registry.
 * redrawComponentAttributes re-reads the same DOM to reapply text, colours and borders to a widget
 * already built. The constructor must run first, and a parent's section must come before its
 * children's.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ConfigFrame extends JFrame
{
    /**
     * Base name of the config file: the constructor builds the path from it, addComponents skips
     * the section carrying this name, and error messages quote it.
     */
    private String _configFileName;
    /**
     * Registry of created widgets keyed by name. The frame itself is stored under the config name,
     * children are also stored under "parent;child", and radio buttons under
     * "group;ButtonGroup(firstItem):item". It is a raw map, so callers cast on every read.
     */
    public HashMap componentMap;
    /**
     * The parsed and copied configuration. addComponents, the redraw methods and getGameProperName
     * all search it by tag name rather than reopening the file.
     */
    private Document xmlRootNode;

    /**
     * Maps each ASCII letter, in either case, to its KeyEvent virtual key code. Radio buttons take
     * their mnemonic from the first character of their text, and characters absent from this map
     * get none.
     */
    private static HashMap _mnemonicKeys;
    /**
     * The eight type names createComponent accepts; any other type in the XML is rejected before a
     * widget is made.
     */
    private static HashSet _supportedTypes;

    static{
        // Both cases map to the same key code, so "e" and "E" yield the same mnemonic.
        _mnemonicKeys = new HashMap();
        _mnemonicKeys.put("a", KeyEvent.VK_A);
        _mnemonicKeys.put("A", KeyEvent.VK_A);
        _mnemonicKeys.put("b", KeyEvent.VK_B);
        _mnemonicKeys.put("B", KeyEvent.VK_B);
        _mnemonicKeys.put("c", KeyEvent.VK_C);
        _mnemonicKeys.put("C", KeyEvent.VK_C);
        _mnemonicKeys.put("d", KeyEvent.VK_D);
        _mnemonicKeys.put("D", KeyEvent.VK_D);
        _mnemonicKeys.put("e", KeyEvent.VK_E);
        _mnemonicKeys.put("E", KeyEvent.VK_E);
        _mnemonicKeys.put("f", KeyEvent.VK_F);
        _mnemonicKeys.put("F", KeyEvent.VK_F);
        _mnemonicKeys.put("g", KeyEvent.VK_G);
        _mnemonicKeys.put("G", KeyEvent.VK_G);
        _mnemonicKeys.put("h", KeyEvent.VK_H);
        _mnemonicKeys.put("H", KeyEvent.VK_H);
        _mnemonicKeys.put("i", KeyEvent.VK_I);
        _mnemonicKeys.put("I", KeyEvent.VK_I);
        _mnemonicKeys.put("j", KeyEvent.VK_J);
        _mnemonicKeys.put("J", KeyEvent.VK_J);
        _mnemonicKeys.put("k", KeyEvent.VK_K);
        _mnemonicKeys.put("K", KeyEvent.VK_K);
        _mnemonicKeys.put("l", KeyEvent.VK_L);
        _mnemonicKeys.put("L", KeyEvent.VK_L);
        _mnemonicKeys.put("m", KeyEvent.VK_M);
        _mnemonicKeys.put("M", KeyEvent.VK_M);
        _mnemonicKeys.put("n", KeyEvent.VK_N);
        _mnemonicKeys.put("N", KeyEvent.VK_N);
        _mnemonicKeys.put("o", KeyEvent.VK_O);
        _mnemonicKeys.put("O", KeyEvent.VK_O);
        _mnemonicKeys.put("p", KeyEvent.VK_P);
        _mnemonicKeys.put("P", KeyEvent.VK_P);
        _mnemonicKeys.put("q", KeyEvent.VK_Q);
        _mnemonicKeys.put("Q", KeyEvent.VK_Q);
        _mnemonicKeys.put("r", KeyEvent.VK_R);
        _mnemonicKeys.put("R", KeyEvent.VK_R);
        _mnemonicKeys.put("s", KeyEvent.VK_S);
        _mnemonicKeys.put("S", KeyEvent.VK_S);
        _mnemonicKeys.put("t", KeyEvent.VK_T);
        _mnemonicKeys.put("T", KeyEvent.VK_T);
        _mnemonicKeys.put("u", KeyEvent.VK_U);
        _mnemonicKeys.put("U", KeyEvent.VK_U);
        _mnemonicKeys.put("v", KeyEvent.VK_V);
        _mnemonicKeys.put("V", KeyEvent.VK_V);
        _mnemonicKeys.put("w", KeyEvent.VK_W);
        _mnemonicKeys.put("W", KeyEvent.VK_W);
        _mnemonicKeys.put("x", KeyEvent.VK_X);
        _mnemonicKeys.put("X", KeyEvent.VK_X);
        _mnemonicKeys.put("y", KeyEvent.VK_Y);
        _mnemonicKeys.put("Y", KeyEvent.VK_Y);
        _mnemonicKeys.put("z", KeyEvent.VK_Z);
        _mnemonicKeys.put("Z", KeyEvent.VK_Z);

        _supportedTypes = new HashSet();
        _supportedTypes.add("JButton");
        _supportedTypes.add("JLabel");
        _supportedTypes.add("JComboBox");
        _supportedTypes.add("JCheckBox");
        _supportedTypes.add("ButtonGroupH");
        _supportedTypes.add("ButtonGroupV");
        _supportedTypes.add("JPanel");
        _supportedTypes.add("GamePanel");

    }

    /**
     * Loads "./Config/<configName>.xml" and applies the frame's own section. Unreadable or
     * malformed XML raises the checked IO, parser and transform exceptions. A RuntimeException
     * follows when no matching section supplies the bounds or when a title position is unknown.
     * The section must hold name, x, y, width, height and a content element with at least one
     * item, since each is read directly with item(0) or get(0).
     */
    public ConfigFrame(String configName) throws IOException, ParserConfigurationException, TransformerException, SAXException
    {
        _configFileName = configName;
        componentMap = new HashMap();
        // The frame is registered under the config name, so a lookup by that name returns the
        // window itself.
        componentMap.put(configName, this);

        //Attempting to create xml document refering to the config file that was passed with the function argument
        String configFilePath = "./" + "Config" + "/" + _configFileName + ".xml";
        // The path is relative to the process working directory, so a name such as "main" resolves
        // to ./Config/main.xml.
        File configFile = new File(configFilePath);

        // Do not resolve external entities or DTDs referenced by the config file
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        documentBuilderFactory.setExpandEntityReferences(false);

        //Copy the parsed file into a new Document through an identity transform
        Document tempDocument = documentBuilderFactory.newDocumentBuilder().parse(configFile);
        Source source = new DOMSource(tempDocument);
        DOMResult result = new DOMResult();
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.transform(source, result);
        // The transformer wrote into an empty DOMResult, so getNode returns the new Document it
        // created; tempDocument is not read after this.
        this.xmlRootNode = (Document) result.getNode();
        // Merges adjacent text nodes under the root element before any tag lookups run.
        this.xmlRootNode.getDocumentElement().normalize();

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setResizable(false);
        // With a null layout, every child is placed only by the explicit bounds set in
        // addComponents, and nothing repositions it afterwards.
        setLayout(null);
        // The frame reads "components" sections while addComponents reads "component" sections, so
        // the window's own settings live under a different tag from its children's.
        NodeList nList = xmlRootNode.getElementsByTagName("components");
        int foundNode = -1;

        for(int i = 0; i < nList.getLength(); i++){
            Node node = nList.item(i);
            if(node.getNodeType() == Node.ELEMENT_NODE){
                Element element = (Element) node;
                // The loop stops at the first element section whose first name descendant differs
                // from configName. Only a leading run of matching sections is applied, and the
                // last of them wins. If the first section does not match, foundNode stays at -1.
                if(!element.getElementsByTagName("name").item(0).getTextContent().equals(configName))
                    break;
                // foundNode receives the parsed x coordinate, so it no longer holds its -1 start
                // value once a matching section has been read.
                foundNode = Integer.valueOf(element.getElementsByTagName("x").item(0).getTextContent());
                // getElementsByTagName searches all descendants, so x, y, width and height are the
                // first such tags anywhere inside the section. They are parsed as ints for the
                // absolute window bounds, and non-numeric text throws NumberFormatException.
                this.setBounds(Integer.valueOf(element.getElementsByTagName("x").item(0).getTextContent()),
                        Integer.valueOf(element.getElementsByTagName("y").item(0).getTextContent()),
                        Integer.valueOf(element.getElementsByTagName("width").item(0).getTextContent()),
                        Integer.valueOf(element.getElementsByTagName("height").item(0).getTextContent())
                );
                // The title is the text of the first item in the first content element; for
                // example, <content><item>Settings</item></content> titles the window "Settings".
                this.setTitle(getItemTexts((Element)(element.getElementsByTagName("content").item(0))).get(0));

                // Apply properties:
                //     -) title (of the outter window border)
                //     -) titled border
                //     -) background color
                List<String> titledBorderAttributes;
                // titledborder items are read as a title text followed by an optional position. A
                // missing tag yields null and a tag without items yields an empty list; both skip
                // the border.
                if((titledBorderAttributes = getTagItems(element, "titledborder")) != null && (titledBorderAttributes.size() != 0))  {
                    String titledBorderText = titledBorderAttributes.get(0);
                    TitledBorder titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), titledBorderText);

                    //Set the position of the title
                    if(titledBorderAttributes.size() > 1){
                        String titlePosition = titledBorderAttributes.get(1);
                        if(titlePosition.equals("left"))
                            titledBorder.setTitleJustification(TitledBorder.LEFT);
                        else if(titlePosition.equals("center"))
                            titledBorder.setTitleJustification(TitledBorder.CENTER);
                        else if(titlePosition.equals("right"))
                            titledBorder.setTitleJustification(TitledBorder.RIGHT);
                        else
                            throw new RuntimeException("GuiModule.GuiModule: Wrong title postion specified in the " + _configFileName + ".xml file.");
                    }
                    // The titled border is set on the root pane, so it surrounds the whole window
                    // content rather than a single widget.
                    this.getRootPane().setBorder(titledBorder);
                }
                Color bgColor;
                // background takes three float items in 0..1; for example, 0, 0, 1 paints the
                // content pane pure blue.
                if((bgColor = getColorAttribute(element, "background")) != null){
                    this.getContentPane().setBackground(bgColor);
                }
            }
        }
        if(foundNode == -1) throw new RuntimeException("GuiModule.GuiModule: Failed to obtain size information for the main window. One of the possible reasons: the file "+configName+" does not contain a <component> segment with the same name.");
    }


    /**
     * This builds one component from its config values and registers it in componentMap under
     * componentName. A width or height of -1 means "preferred size", which only text items
     * support.
     */
    private JComponent createComponent(String componentName, String componentType, String[] componentItems, 
        int xpos, int ypos, int width, int height){

        // Figure out whether specific component type is supported:
        if( !_supportedTypes.contains(componentType)    ) 
            throw new RuntimeException("GuiModlue.instantiateComponentFromString: Unsupported component type of \"" + componentType+"\" received. Check the configuration file " + _configFileName + ".xml .");
        
        // Parse items. Figure out if any item (in case of multiple items) or the item (in case only 1 item, ex: JLabel) represents an image (and so a file path)
        Map<Object,String> items = new LinkedHashMap<Object,String>(); // LinkedHashMap guarantes that the elements will be returned in the same order as are inserted.

        // Each item is tagged by kind, in insertion order. Text shorter than four characters, or
        // text without a lowercase ".png" or ".jpg" ending, stays a String. An image path is
        // loaded into an ImageIcon key instead. Duplicate text items share one key, so the map can
        // hold fewer entries than componentItems.
        for (String item: componentItems){
            if (item.length() < 4) // Too short to end in an image extension
                 items.put(item, "String");
            else {
                String itemsEnd = item.substring(item.length()-4);
                // Image paths are loaded as file names, so relative paths resolve from the working
                // directory.
                if(itemsEnd.equals(".png") || itemsEnd.equals(".jpg"))items.put(new ImageIcon(item), "ImageIcon");
                else
                    items.put(item, "String");
            }
        }

        Iterator<Map.Entry<Object,String>> iterator = items.entrySet().iterator();

        // The first item's kind picks the text or image branch for every type below. An empty
        // componentItems makes next() throw NoSuchElementException, so even JPanel and GamePanel
        // need one content item.
        Map.Entry<Object, String> firstItem = iterator.next();

        if(componentType.equals("JButton")){
            if(firstItem.getValue().equals("String")){
                JButton button = new JButton((String) firstItem.getKey());
                // Only an axis given as -1 takes the preferred size; an explicit value on the
                // other axis is kept. For example, width -1 with height 30 gives the text's width
                // by 30 pixels.
                if (width  == -1) width  = button.getPreferredSize().width;
                if (height == -1) height = button.getPreferredSize().height; 
                button.setBounds(xpos, ypos, width, height);
                componentMap.put(componentName, button);
                return button;
            } else {
                if(height == -1 || width == -1)
                    throw new RuntimeException("GuiModule.instantiateComponentFromString: Received request for JButton with width or height -1. Defalut sizes are not supported for components containing images.");

                // The button shows the image at its file size. Unlike the label, check box and
                // group branches, it is not scaled to the bounds.
                ImageIcon icon = (ImageIcon)firstItem.getKey();
                JButton button = new JButton(icon);
                button.setBounds(xpos, ypos, width, height);
                componentMap.put(componentName, button);
                return button;
            }
        } else if (componentType.equals("JLabel")) {

            if(firstItem.getValue().equals("String")){
                JComponent label = new JLabel( (String) firstItem.getKey() );
                if (width  == -1) width  = label.getPreferredSize().width;
                if (height == -1) height = label.getPreferredSize().height;
                label.setBounds(xpos, ypos, width, height);
                componentMap.put(componentName, label);
                return label;
            } else {
                if(height == -1 || width == -1)
                    throw new RuntimeException("GuiModule.instantiateComponentFromString: Received request for JLabel with width or height -1. Defalut sizes are not supported for components containing images.");

                // The image is scaled to 80 percent of the bounds, so a 100 by 50 label gets an 80
                // by 40 icon. The int casts truncate, so 0.8 times 33 gives 26.
                ImageIcon icon = scaleIcon((ImageIcon)firstItem.getKey(), (int)(0.8*width), (int)(0.8*height));
                JLabel label = new JLabel(icon);
                label.setBounds(xpos, ypos, width, height);
                componentMap.put(componentName, label);
                return label;
            }
        } else if (componentType.equals("JComboBox")){
            if(firstItem.getValue().equals("String")){
                // The combo box is filled from componentItems rather than from the map. Duplicate
                // entries therefore remain, and any image paths after a text first item show as
                // plain text.
                JComboBox combo = new JComboBox(componentItems);
                if (width  == -1) width  = combo.getPreferredSize().width;
                if (height == -1) height = combo.getPreferredSize().height;
                combo.setBounds(xpos, ypos, width, height);
                componentMap.put(componentName, combo);
                return combo;
            }
            else {
                if(height == -1 || width == -1)
                    throw new RuntimeException("GuiModule.instantiateComponentFromString: Received request for JComboBox with width or height -1. Defalut sizes are not supported for components containing images.");

                // Collect and combine resized images 
                List<ImageIcon> resizedIconList = new ArrayList<ImageIcon>();
                // Every remaining item is cast to ImageIcon. Once the first item is an image, all
                // the others must be image paths too, or a ClassCastException follows.
                resizedIconList.add(scaleIcon((ImageIcon)firstItem.getKey(), (int)(0.8*width), (int)(0.8*height)));
                while(iterator.hasNext())resizedIconList.add(scaleIcon( (ImageIcon)iterator.next().getKey(), (int)(0.8*width), (int)(0.8*height)));

                // Convert List to Array
                ImageIcon[] resizedIconArray = new ImageIcon[resizedIconList.size()];
                for(int i=0; i<resizedIconArray.length; i++) resizedIconArray[i] = resizedIconList.get(i);

                JComboBox combo = new JComboBox(resizedIconArray);
                combo.setBounds(xpos,ypos,width, height);
                componentMap.put(componentName, combo);
                return combo;
            }

        } else if(componentType.equals("JPanel")){
            // The panel uses its width and height exactly as given; a -1 from "default" is not
            // replaced here. Its content items are not used, and it gets a null layout in
            // addComponents once a child names it as parent.
            JPanel panel = new JPanel();
            panel.setBounds(xpos, ypos, width, height);
            componentMap.put(componentName, panel);
            return panel;
        } else if(componentType.equals("JCheckBox")){
            if( firstItem.getValue().equals("String") ){
                JCheckBox checkBox = new JCheckBox((String)firstItem.getKey());
                if (width  == -1) width  = checkBox.getPreferredSize().width;
                if (height == -1) height = checkBox.getPreferredSize().height;
                checkBox.setBounds(xpos,ypos,width, height);
                componentMap.put(componentName, checkBox);
                return checkBox;
            } else {
                if(height == -1 || width == -1)
                    throw new RuntimeException("GuiModule.instantiateComponentFromString: Received request for JPanel with width or height -1. Defalut sizes are not supported for components containing images.");

                ImageIcon icon = scaleIcon((ImageIcon)firstItem.getKey(), (int)(0.8*width), (int)(0.8*height));
                JCheckBox checkBox = new JCheckBox(icon);
                checkBox.setBounds(xpos, ypos, width, height);
                componentMap.put(componentName, checkBox);
                return checkBox;
            }

        } else if (componentType.equals("ButtonGroupV") || componentType.equals("ButtonGroupH")){
            JPanel containerPanel = new JPanel();
            // The grid has one cell per item: N rows by one column for the vertical group, and one
            // row by N columns for the horizontal one.
            if(componentType.equals("ButtonGroupV")) containerPanel.setLayout(new GridLayout(componentItems.length, 1));
            else containerPanel.setLayout(new GridLayout(1, componentItems.length));
            ButtonGroup group = new ButtonGroup();

            Boolean firstRadioButton = true;

            if( firstItem.getValue().equals("String") ){
                for ( String itemText : componentItems ){
                    JRadioButton radio = new JRadioButton(itemText);
    
                    // When the first character of an item is a letter, it sets the mnemonic; for
                    // example, "Hard" gets the H key. An empty item text makes charAt throw.
                    String firstCharacter = Character.toString(itemText.charAt(0));
                    if(_mnemonicKeys.containsKey(firstCharacter))
                        radio.setMnemonic( ((Integer)_mnemonicKeys.get(firstCharacter)).intValue());
    
                    // Because the action command equals the text,
                    // ButtonGroup.getSelection().getActionCommand() returns the chosen item's
                    // text.
                    radio.setActionCommand(itemText);
                    // Only the first radio button is preselected, so the group starts with exactly
                    // one selection.
                    if ( firstRadioButton ) {
                        radio.setSelected(firstRadioButton);
                        firstRadioButton = false;
                    }
                    group.add(radio);
                    // Each radio button is registered under a composite key. For example, name
                    // "mode" with items Easy and Hard stores "mode;ButtonGroup(Easy):Easy" and
                    // "mode;ButtonGroup(Easy):Hard".
                    componentMap.put(componentName + ";ButtonGroup(" + componentItems[0] + "):" + itemText, radio);
                    containerPanel.add(radio);
                } 
 
                // The preferred size comes from the GridLayout over all the added radio buttons,
                // so it must be read after the loop.
                if (width  == -1) width  = containerPanel.getPreferredSize().width;
                if (height == -1) height = containerPanel.getPreferredSize().height; 
                containerPanel.setBounds(xpos, ypos, width, height);
                componentMap.put(componentName, containerPanel);
                return containerPanel;
            } else {
                if(height == -1 || width == -1)
                    throw new RuntimeException("GuiModule.instantiateComponentFromString: Received request for ButtonGroup with width or height -1. Defalut sizes are not supported for components containing images.");

                // Collect and combine resized images 
                List<ImageIcon> resizedIconList = new ArrayList<ImageIcon>();
                resizedIconList.add(scaleIcon((ImageIcon)firstItem.getKey(), (int)(0.8*width), (int)(0.8*height)));
                while(iterator.hasNext())resizedIconList.add(scaleIcon( (ImageIcon)iterator.next().getKey(), (int)(0.8*width), (int)(0.8*height)));


                // Icon radio buttons get no mnemonic or action command. Their keys use the path
                // text at the same index, for example "mode;ButtonGroup(a.png):b.png".
                for (int i = 0; i < resizedIconList.size(); i++){
                    JRadioButton radio = new JRadioButton( (Icon)resizedIconList.get(i) );
                    if ( firstRadioButton ){
                        radio.setSelected(firstRadioButton);
                        firstRadioButton = false;
                    }
                    group.add(radio);
                    componentMap.put(componentName + ";ButtonGroup(" + componentItems[0] + "):" + componentItems[i], radio);
                    containerPanel.add(radio);
                }
                containerPanel.setBounds(xpos, ypos, width, height);
            
                componentMap.put(componentName, containerPanel);
                return containerPanel;
            }
  
        } else if(componentType.equals("GamePanel")){

            // Get number of row and number of columns out of component's name
            String bordersTags = componentName.substring( componentName.length()-3 );
            // The last three characters of the name give the grid size as digit, separator, digit;
            // for example, "GameProper3x4" yields 3 rows and 4 columns. Only single digits fit,
            // and the middle character is not checked.
            int rows, columns;

            try{
                // A non-digit in either position throws inside the try and is rethrown as a
                // RuntimeException carrying the original message.
                rows = Integer.valueOf(Character.toString(bordersTags.charAt(0)));
                columns = Integer.valueOf(Character.toString(bordersTags.charAt(2)));
            }catch(Exception e){
                throw new RuntimeException("GuiModule.instantiateComponentFromString: Failed to read the dimensions of GamePanel from its name in the XML configuration file. The error was: " + e.getMessage());
            }


            Insets margins = new Insets(0,0,0,0);

            // The board receives the full requested width and height with zero margins; a -1
            // "default" size is passed through unchanged.
            BoardPanel boardPanel = new BoardPanel(rows, columns, width, height, margins, TwoStateFlags.TWO, (byte)0);
            boardPanel.setBounds(xpos, ypos, width, height);

            componentMap.put(componentName, boardPanel);
            return boardPanel;
        } else{
            return null;
        }
}

    /**
     * Returns a new icon built from a smoothly scaled instance of the image, leaving the source
     * icon as it was.
     */
    private static ImageIcon scaleIcon(ImageIcon icon, int width, int height){
        Image image = icon.getImage();
        Image resized = image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
        return new ImageIcon(resized);
    }

    // -------------------- PROCESS XML METHODS --------------------------
    private static List<String> getItemTexts(Node node){
        // Collects the text of every item descendant of node, in document order. It returns null
        // for a null node and an empty list when no item exists, so callers that call get(0) need
        // at least one item.
        if(node == null) return null;
        List<String> texts = new ArrayList<String>();
        NodeList items;
        if( (items = ((Element)node).getElementsByTagName("item")) == null)
            return null;
        for (int i = 0; i < items.getLength(); i++){
            texts.add(items.item(i).getTextContent());
        }
        return texts;
    }

    /**
     * Reads the first element named attribute and turns its first three items into a Color with
     * float channels in 0..1, returning null when the tag is missing. Values outside that range
     * make the Color constructor throw IllegalArgumentException, and fewer than three items fail
     * on get. Extra items, such as a border's thickness, are ignored here.
     */
    private static Color getColorAttribute(Element el, String attribute){
        NodeList nList;
        if((nList = el.getElementsByTagName(attribute)) == null) return null;
        List<String> colorItems = null;
        if((colorItems = getItemTexts(nList.item(0))) == null) return null;
        // For example, items 1, 0.5, 0 give full red, about half green and no blue.
        float r = Float.valueOf(colorItems.get(0));
        float g = Float.valueOf(colorItems.get(1));
        float b = Float.valueOf(colorItems.get(2));
        Color color = new Color(r, g, b);
        return color;
    }

    /**
     * Returns the item texts of the first element named tag, or null when no such element exists,
     * because item(0) is then null.
     */
    private static List<String> getTagItems(Element el, String tag){
        NodeList nList;
        if( (nList = el.getElementsByTagName(tag)) == null ) return null;
        return getItemTexts(nList.item(0));
    }

    // --------------------- REDRAW METHODS ----------------------

    //Creates every component described in the config file and adds it either to its parent or to this window.
    public final void addComponents(){
        // Sections are read in document order. A parent must already be in componentMap when its
        // child is reached, so parents must come first in the file.
        NodeList nList = xmlRootNode.getElementsByTagName("component");

        for(int i = 0; i < nList.getLength(); i++){
            Node node = nList.item(i);
            if(node.getNodeType() == Node.ELEMENT_NODE){
                Element element = (Element) node;

                String currComponName = element.getElementsByTagName("name").item(0).getTextContent();  // Should be at least unique to the config file
                // The frame's own name is skipped so that the window is not built again as a
                // child.
                if ( currComponName.equals(_configFileName) )    continue;
                String componentType = element.getElementsByTagName("type").item(0).getTextContent();
                // px and py are divisors of the spare space, not percentages: the offset is
                // (container size minus component size) / p. A value of 2 centres the component
                // and 1 puts it flush right or bottom. For example, a 400 wide pane with a 100
                // wide button and px 2 gives x 150.
                double xPercOfSpare = Double.valueOf(element.getElementsByTagName("px").item(0).getTextContent());
                double yPercOfSpare = Double.valueOf(element.getElementsByTagName("py").item(0).getTextContent());
                int componentWidth = -1; int componentHeight = -1;
                String s;
                // The literal "default" becomes -1, which createComponent replaces with the
                // preferred size for text items.
                s = element.getElementsByTagName("width").item(0).getTextContent();
                if (s.equals("default")) componentWidth  = -1;
                else componentWidth  = Integer.valueOf(s);
                s = element.getElementsByTagName("height").item(0).getTextContent();
                if (s.equals("default")) componentHeight = -1;
                else componentHeight = Integer.valueOf(s);

                Dimension windowSize = this.getContentPane().getSize();

                // This position is provisional. Both branches below recompute it from the created
                // component's real size, which matters when -1 was used here for a default size.
                int xpos = (int)((windowSize.width-componentWidth)/xPercOfSpare);
                int ypos = (int)((windowSize.height-componentHeight)/yPercOfSpare);

                NodeList nodeList = element.getElementsByTagName("content");
                Element contentElement = (Element)nodeList.item(0);
                // A section without content makes contentStringList null and toArray throw, so
                // every section needs a content element, even for panels.
                List<String> contentStringList = getItemTexts(contentElement);
                String[] contentStringArray = contentStringList.toArray(new String[0]);
 

                JComponent component;
                // A null result raises an error that names the section and its type.
                if( (component = createComponent(currComponName, componentType, contentStringArray, xpos, ypos, componentWidth, componentHeight)) == null){
                    throw new RuntimeException("GuiModule.addComponents(): Failed to construct a sub-component with name \"" + currComponName + "\" and type " +componentType +". Check XML configuration file for that component.");
                }

                //Apply the visual characteristics to the component:
                Color fgColor;
                // color not being nul means that it was spoecified, and so it woll not be def color, obviously
                if((fgColor = getColorAttribute(element, "foreground")) != null) component.setForeground(fgColor);
                Color bgColor;
                if((bgColor = getColorAttribute(element, "background")) != null){
                    // Setting opaque lets widgets that are transparent by default, such as labels,
                    // actually paint the background colour.
                    component.setOpaque(true);
                    component.setBackground(bgColor);
                }

                // Figure out if component is a label and apply the horizontal justification
                NodeList justificationNodeList = element.getElementsByTagName("justification");
                // Justification applies only to a JLabel; other types ignore the tag, and an empty
                // value leaves the label's alignment as it was.
                if(componentType.equals("JLabel") && justificationNodeList != null && justificationNodeList.getLength()!= 0){
                    JLabel label = ((JLabel)component);
                    String horizontalAlignment = justificationNodeList.item(0).getTextContent();

                    if(horizontalAlignment != null && !horizontalAlignment.isEmpty()){
                        if(horizontalAlignment.equals("left"))
                           label.setHorizontalAlignment(SwingConstants.LEFT);
                        else if (horizontalAlignment.equals("center"))
                           label.setHorizontalAlignment(SwingConstants.CENTER);
                        else if(horizontalAlignment.equals("right"))
                           label.setHorizontalAlignment(SwingConstants.RIGHT);
                        else throw new RuntimeException("GuiModule.addComponents: Wrong horizontal alignment value used.");
                    }

                }

                Color borderColor;
                // The one-pixel line border is set first and replaced when a fourth thickness item
                // exists. A titledborder below replaces either one, because setBorder keeps only
                // the last border.
                if((borderColor = getColorAttribute(element, "border")) != null){
                    // This does not support transparency.
                    Border lineBorder = BorderFactory.createLineBorder(borderColor);
                    component.setBorder(lineBorder);

                    // The optional fourth border item is the thickness in pixels
                    List<String> borderItems = getTagItems(element, "border");
                    // For example, items 0, 0, 0, 3 give a black border three pixels thick; with
                    // only three items, the one-pixel border above stays.
                    String borderThicknessInPixels = borderItems.size() > 3 ? borderItems.get(3) : null;

                    if(borderThicknessInPixels != null){
                        component.setBorder(BorderFactory.createLineBorder(borderColor, Integer.valueOf(borderThicknessInPixels)));
                    }
                }
                List<String> titledBorderAttributes;
                if( (titledBorderAttributes = getTagItems(element, "titledborder")) != null && titledBorderAttributes.size() != 0)  {
                    String titleText = titledBorderAttributes.get(0);
                    TitledBorder titledBorder = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), titleText);

                    //Set the position of the title
                    if(titledBorderAttributes.size() > 1){
                        String titlePosition = titledBorderAttributes.get(1);
                        if(titlePosition.equals("left"))
                            titledBorder.setTitleJustification(TitledBorder.LEFT);
                        else if(titlePosition.equals("center"))
                            titledBorder.setTitleJustification(TitledBorder.CENTER);
                        else if(titlePosition.equals("right"))
                            titledBorder.setTitleJustification(TitledBorder.RIGHT);
                        else throw new RuntimeException("GuiModule.GuiModule: Wrong title postion specified in the " + _configFileName + ".xml file.");
                    }

                    component.setBorder(titledBorder);
                }

                //If the component has a parent associated with it, add it to the parent, otherwise add it to the main frame:
                NodeList parentNodeList;
                // A child is placed inside its parent by the same px and py rule, using the
                // parent's current size instead of the window's.
                if((parentNodeList = element.getElementsByTagName("parent")) != null && parentNodeList.getLength() != 0 ){

                    String parentInfoNameAttribute = parentNodeList.item(0).getTextContent();
                    JComponent parent;
                    if( (parent = (JComponent)componentMap.get(parentInfoNameAttribute)) == null)
                        throw new RuntimeException("GuiModule.addComponents: Unable to add the component " + currComponName + " to the parent " + parentInfoNameAttribute + ".");
                    // The null layout stops the parent's layout manager from overriding the
                    // child's explicit bounds.
                    parent.setLayout(null);
                    windowSize = parent.getSize();
                    Dimension componentSize = component.getSize();
                    // The size is the one createComponent already fixed, so only the location
                    // changes. For example, a 200 by 100 parent, a 50 by 20 child and px, py of 2
                    // give position 75, 40.
                    component.setBounds((int)((windowSize.width - componentSize.width)/xPercOfSpare), (int)((windowSize.height - componentSize.height)/yPercOfSpare), componentSize.width, componentSize.height);
                    parent.add(component);
                    // The child is also kept under a composite key, for example "menu;ok" for
                    // child "ok" in parent "menu", alongside its plain name from createComponent.
                    componentMap.put(parentInfoNameAttribute + ";" + currComponName, component); //Stored under the parent's name followed by the component's name
                } else {
                    // A default width or height is known only now, from the created component.
                    component.setLocation((int)((windowSize.width - component.getWidth())/xPercOfSpare), (int)((windowSize.height - component.getHeight())/yPercOfSpare));
                    // Top-level components go into the frame's content pane, whose null layout
                    // keeps the location set just above.
                    add(component);
                }
            }

        }

        // revalidate and repaint make components added after the frame became visible appear on
        // screen.
        this.revalidate();
        this.repaint();

        }
        /**
         * Looks the widget up by its componentMap key, throws a RuntimeException when it is
         * absent, and then reapplies its configured attributes.
         */
        public final void redrawComponent(String componentName){
            Component tmpComp;
            // The name must be a key of componentMap, including composite keys like
            // "parent;child".
            if ( (tmpComp = (Component)componentMap.get(componentName)) == null )
                throw new RuntimeException("GuiComponent.redrawIndependentVisualAttributes(String configName): The component whose attributes are to be redrawn  is not present in the componentMap.");
            redrawComponentAttributes(componentName, tmpComp);
        }

        /**
         * Returns the name of the first component section whose name begins with "GameProper",
         * such as "GameProper3x4", or null if no such section exists.
         */
        public final String getGameProperName(){
            // Find the first component whose name starts with "GameProper"
            Element foundGameNameElement = null;
            NodeList nList = xmlRootNode.getElementsByTagName("component");
            for (int i = 0; i < nList.getLength(); i++){
                Node node = nList.item(i);
                if (node.getNodeType() != Node.ELEMENT_NODE) continue;
                Element element = (Element)node;

                Node nameNode = element.getElementsByTagName("name").item(0);
                String curr = nameNode.getTextContent();
                if ( curr.startsWith("GameProper") ) {
                    foundGameNameElement = element;
                    break;
                }
            }

            if ( foundGameNameElement == null)  return null;
            String gameProperName;
            if ( (gameProperName = foundGameNameElement.getElementsByTagName("name").item(0).getTextContent()) == null )
                return null;
            return gameProperName;
        }

        /**
         * Finds the config section for component by the last ";" segment of searchName and
         * reapplies its content text, colours, justification and borders. Size and position are
         * left unchanged.
         */
        public final void redrawComponentAttributes(String searchName, Component component) {

            // For example, "menu;ok" searches for "ok". A radio key such as
            // "mode;ButtonGroup(Easy):Hard" leaves "ButtonGroup(Easy):Hard", which matches no
            // section name and ends in the exception below.
            String[] splitSearcName = searchName.split(";");
            String contentAndName = splitSearcName[splitSearcName.length - 1];
            Element foundElement = null;
            NodeList nList = xmlRootNode.getElementsByTagName("component");
            for (int i = 0; i < nList.getLength(); i++) {
                Node node = nList.item(i);
                if (node.getNodeType() != Node.ELEMENT_NODE) continue;
                Element element = (Element) node;

                String componentName = element.getElementsByTagName("name").item(0).getTextContent();

                // The loop does not stop at a match, so the last matching section wins. Any
                // "GameProper" name matches any "GameProper" section, whatever its size suffix.
                if (componentName.equals(contentAndName) || (componentName.startsWith("GameProper") && contentAndName.startsWith("GameProper"))) {
                    foundElement = element;
                }

            }

            if (foundElement == null)
                throw new RuntimeException("GameModule.redrawIndependentVisualAttributes(String configName, Component comp): Failed to find a configuration section for the component " + contentAndName + " in the config file " + _configFileName + ".xml");


            String componentType = foundElement.getElementsByTagName("type").item(0).getTextContent();

            NodeList nodeList = foundElement.getElementsByTagName("content");
            Element contentElement = (Element) nodeList.item(0);
            // Only labels, buttons and combo boxes get their content refreshed. The label and
            // button take the first item as text, even if it is an image path. The combo box is
            // cleared and refilled with every item as a string. Other types keep their current
            // content.
            List<String> contentStringList = getItemTexts(contentElement);


            // Find the right visual aspects change to do:

            if (componentType.equals("JLabel")) ((JLabel) component).setText(contentStringList.get(0));
            else if (componentType.equals("JButton")) ((JButton) component).setText(contentStringList.get(0));
            else if (componentType.equals("JComboBox")) {
                ((JComboBox) component).removeAllItems();
                for (String item : contentStringList) ((JComboBox) component).addItem(item);
            }


            Color fgColor;
            // color not being nul means that it was spoecified, and so it woll not be def color, obviously
            if ((fgColor = getColorAttribute(foundElement, "foreground")) != null) component.setForeground(fgColor);
            Color bgColor;
            // As in addComponents, a background makes the widget opaque; the cast requires
            // component to be a Swing JComponent.
            if ((bgColor = getColorAttribute(foundElement, "background")) != null) {
                ((JComponent) component).setOpaque(true);
                component.setBackground(bgColor);
            }

            // Figure out if component is a label and apply the horizontal justification
            NodeList justificationNodeList = foundElement.getElementsByTagName("justification");
            if (componentType.equals("JLabel") && justificationNodeList != null && justificationNodeList.getLength() != 0) {
                JLabel label = ((JLabel) component);
                String horizontalAlignment = justificationNodeList.item(0).getTextContent();

                if (horizontalAlignment != null && !horizontalAlignment.isEmpty()) {
                    if (horizontalAlignment.equals("left"))
                        label.setHorizontalAlignment(SwingConstants.LEFT);
                    else if (horizontalAlignment.equals("center"))
                        label.setHorizontalAlignment(SwingConstants.CENTER);
                    else if (horizontalAlignment.equals("right"))
                        label.setHorizontalAlignment(SwingConstants.RIGHT);
                    else
                        throw new RuntimeException("GuiModule.addComponents: Wrong horizontal alignment value used.");
                }

            }

            Color borderColor;
            // Borders follow the same order as in addComponents: a line border, then a thicker one
            // if a fourth item exists, then a titled border that overrides both.
            if ((borderColor = getColorAttribute(foundElement, "border")) != null) {
                // This does not support transparency.
                Border lineBorder = BorderFactory.createLineBorder(borderColor);
                ((JComponent) component).setBorder(lineBorder);

                // The optional fourth border item is the thickness in pixels
                List<String> borderItems = getTagItems(foundElement, "border");
                String borderThicknessInPixels = borderItems.size() > 3 ? borderItems.get(3) : null;

                if (borderThicknessInPixels != null) {
                    Border border = BorderFactory.createLineBorder(borderColor, Integer.valueOf(borderThicknessInPixels));
                    ((JComponent) component).setBorder(border);
                }
            }

            List<String> titledBorderAttributes;
            if ((titledBorderAttributes = getTagItems(foundElement, "titledborder")) != null && titledBorderAttributes.size() != 0) {
                String titleText = titledBorderAttributes.get(0);
                Border border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
                TitledBorder titledBorder = BorderFactory.createTitledBorder(border, titleText);

                //Set the position of the title
                if (titledBorderAttributes.size() > 1) {
                    String titlePosition = titledBorderAttributes.get(1);
                    if (titlePosition.equals("left"))
                        titledBorder.setTitleJustification(TitledBorder.LEFT);
                    else if (titlePosition.equals("center"))
                        titledBorder.setTitleJustification(TitledBorder.CENTER);
                    else if (titlePosition.equals("right"))
                        titledBorder.setTitleJustification(TitledBorder.RIGHT);
                    else
                        throw new RuntimeException("GuiModule.GuiModule: Wrong title postion specified in the " + _configFileName + ".xml file.");
                }

                ((JComponent )component).setBorder(titledBorder);
            }
        }



    /**
     * Starts the program by queueing a DashboardLauncher on the event dispatch thread, where Swing
     * work is expected to run; this frame is not created here.
     */
    public static void main(String args[]){

        EventQueue.invokeLater(new DashboardLauncher());
    }
}
