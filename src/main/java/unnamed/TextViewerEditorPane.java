/*
 * An editor pane whose preferred, minimum and maximum sizes all come from the owning info dialog's
 * body width and height. Layout managers therefore cannot resize it.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JEditorPane;

final class TextViewerEditorPane extends JEditorPane{
    private InfoDialog owner;

    TextViewerEditorPane(InfoDialog owner, String type, String text){
        super(type, text);
        this.owner = owner;
    }

    @Override
    public final Dimension getPreferredSize(){
        // Read from the owner on every call, so later changes to its body fields apply at the next
        // layout.
        return new Dimension(owner.bodyWidth, owner.bodyHeight);
    }

    @Override
    public final Dimension getMinimumSize(){
        return new Dimension(owner.bodyWidth, owner.bodyHeight);
    }

    @Override
    public final Dimension getMaximumSize(){
        return new Dimension(owner.bodyWidth, owner.bodyHeight);
    }
}
