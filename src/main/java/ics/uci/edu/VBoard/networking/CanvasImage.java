package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.VBCanvas;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A snapshot of a canvas, which stands in the server's grid while the canvas itself is out in the Expanded View
 */
class CanvasImage extends JLabel {

	private static final long serialVersionUID = 1L;

	/**
	 * @param canvas the canvas to take the snapshot of
	 */
	CanvasImage(VBCanvas canvas) {
		super(new ImageIcon(canvas.getCamera().toImage(110, 110, Color.white)));
	}
}
