package ics.uci.edu.VBoard.UI.components;

import edu.umd.cs.piccolo.PCamera;
import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.util.PBounds;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A zoom component at the top right corner: its upper "+" part zooms the board view in, its lower "-" part zooms it out
 */
public class Zoom extends VBComponent {

	private static final long serialVersionUID = 1L;
	private static final int SIZE = 40;
	private static final double STEP = 1.25;

	/**
	 * Default setup of a zoom component
	 */
	public Zoom() {
		addInputEventListener(new PBasicInputEventHandler() {
			@Override
			public void mousePressed(PInputEvent e) {
				double scale = e.getCanvasPosition().getY() < getY() + SIZE ? STEP : 1 / STEP;
				PCamera camera = e.getCamera();
				PBounds view = camera.getViewBounds();
				camera.scaleViewAboutPoint(scale, view.getCenterX(), view.getCenterY());
			}
		});
	}

	@Override
	public boolean updateBounds(int canvasWidth, int canvasHeight) {
		return setBounds(canvasWidth - SIZE, 0, SIZE, 2 * SIZE);
	}

	/**
	 * Paints a gray bar with a "+" above a "-"
	 */
	@Override
	public void paint(PPaintContext context) {
		Graphics2D g2 = context.getGraphics();
		int x = (int) getX();
		g2.setPaint(Color.gray);
		g2.fillRect(x, 0, SIZE, 2 * SIZE);
		g2.setPaint(Color.white);
		g2.setStroke(new BasicStroke(4));
		g2.drawLine(x + 10, SIZE / 2, x + SIZE - 10, SIZE / 2);
		g2.drawLine(x + SIZE / 2, 10, x + SIZE / 2, SIZE - 10);
		g2.drawLine(x + 10, SIZE + SIZE / 2, x + SIZE - 10, SIZE + SIZE / 2);
	}
}
