package ics.uci.edu.VBoard.UI.components;

import edu.umd.cs.piccolo.PNode;

import ics.uci.edu.VBoard.UI.VBCanvas;

/**
 * A control on the canvas's camera, which stays put on screen while the board zooms and pans
 */
public abstract class VBComponent extends PNode {

	private static final long serialVersionUID = 1L;

	/**
	 * Places the component for the canvas's size
	 * @return <code>true</code> when the bounds changed
	 */
	public abstract boolean updateBounds(int canvasWidth, int canvasHeight);

	/**
	 * Called when the component is added to a canvas
	 * @param c the canvas
	 */
	public void registerCanvas(VBCanvas c) {
	}
}
