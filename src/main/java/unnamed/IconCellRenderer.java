/*
 * Renders list entries with an icon looked up in the supplied map by the entry's value, plus empty
 * padding on the top, left and bottom.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

final class IconCellRenderer extends DefaultListCellRenderer {
  private static int verticalPadding = 2;
  private static int horizontalPadding = 2;
  private HashMap icons = null;

  public IconCellRenderer (HashMap h) {
    this.icons = h;
  }

  @Override
  public final Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
    JLabel renderer = (JLabel)super.getListCellRendererComponent (list, value, index, isSelected, hasFocus);
    renderer.setIcon ((Icon)this.icons.get (value));

    // Wraps the border the superclass call just set for this row, leaving the right side unpadded.
    setBorder (BorderFactory.createCompoundBorder (getBorder (), BorderFactory.createEmptyBorder (verticalPadding, horizontalPadding, verticalPadding, 0)));
    return renderer;
  }
}
