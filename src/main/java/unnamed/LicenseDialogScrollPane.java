/*
 * A scroll pane fixed to the owning license dialog's panel width and height, reported the same way
 * for preferred, minimum and maximum size.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

final class LicenseDialogScrollPane extends JScrollPane{
    private LicenseDialog owner;

    LicenseDialogScrollPane(LicenseDialog owner, Component c){
        super(c);
        this.owner = owner;
    }

    @Override
    public final Dimension getPreferredSize(){
        // A new Dimension is built from the owner's current fields on every call, so nothing is
        // cached here.
        return new Dimension(owner.panelWidth, owner.panelHeight);
    }

    @Override
    public final Dimension getMinimumSize(){
        return new Dimension(owner.panelWidth, owner.panelHeight);
    }

    @Override
    public final Dimension getMaximumSize(){
        return new Dimension(owner.panelWidth, owner.panelHeight);
    }
}
