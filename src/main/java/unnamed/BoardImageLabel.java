package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * JLabel to display a goal board image.
 */
final class BoardImageLabel extends JLabel
{
	/** Goal grid dialog hosting this label. */
	private GoalGridDialog imageDialog;
	
	/** Hashmap of images. */
	private final HashMap images;
	
	/**
	 * Constructor method.
	 * @param g Goal grid dialog managing this JLabel.
	 * @param h Hashmap of images.
	 */
	BoardImageLabel(GoalGridDialog g, HashMap h)
	{
		super();
		this.imageDialog = g;
		this.images = h;
	}
	
	/**
	 * {@inheritDoc}
	 * Retrieve preferred size from goal grid dialog.
	 */
	@Override
	public final Dimension getPreferredSize()
	{
		// Preferred, minimum and maximum sizes all match the dialog's width and height, so layouts
		// cannot stretch or shrink the label.
		return new Dimension(this.imageDialog.width, this.imageDialog.height);
	}
	
	/**
	 * {@inheritDoc}
	 * Retrieve minimum size from goal grid dialog.
	 */
	@Override
	public final Dimension getMinimumSize()
	{
		return new Dimension(this.imageDialog.width, this.imageDialog.height);
	}
	
	/**
	 * {@inheritDoc}
	 * Retrieve maximum size from goal grid dialog.
	 */
	@Override
	public final Dimension getMaximumSize()
	{
		return new Dimension(this.imageDialog.width, this.imageDialog.height);
	}
	
	/**
	 * Paint the image icon for this game.
	 * @param g Graphics object to paint image to.
	 */
	@Override
	public final void paintComponent(Graphics g)
	{	
		Game game = this.imageDialog.game.boardView.game;
		String dimensionString = Integer.toString(game.currentState.board.getColumnDimension()) + "x";
		// The key is "<columns>x<position.y>", for example 4 columns and y 3 give "4x3". The map
		// must hold an ImageIcon under that key.
		dimensionString += Integer.toString(game.currentState.position.y);
		
		g.drawImage(((ImageIcon) this.images.get(dimensionString)).getImage(), 0, 0, null);
		
		// Runs after the image is drawn, so any label text or icon is painted on top of it.
		super.paintComponent(g);
	}
}
