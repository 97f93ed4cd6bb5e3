package unnamed;

import java.awt.Color;

import javax.swing.JLabel;

/**
 * Sets the text passed in upon construction on a status label, shown in
 * grey while the elapsed time of the timer is zero and in yellow otherwise.
 * 
 * @see ElapsedTimer
 */
final class StatusLabelRunnable implements Runnable {
    private ElapsedTimer owner;
    private final JLabel label;
    private final String text;

    StatusLabelRunnable(ElapsedTimer owner, JLabel label, String text) {
        this.owner = owner;
        this.label = label;
        this.text = text;
    }

    /**
     * The text is always set. The colour is grey (166,166,166) only when getElapsed() is exactly 0
     * and yellow for any other value, negatives included.
     */
    @Override
    public final void run() {
        label.setText(text);

        if (owner.getElapsed() == 0)
            label.setForeground(new Color(166, 166, 166));
        else
            label.setForeground(Color.yellow);
    }
}
