package ics.uci.edu.VBoard.UI.components;

import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.util.PPaintContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Point2D;

/**
 * A navigation component at the bottom right corner: a press on its upper, lower, left or right part pans the board view that way
 */
public class Navigator extends VBComponent {

	private static final long serialVersionUID = 1L;
	private static final int SIZE = 60;
	private static final int STEP = 50;

	/**
	 * Default setup of a navigator component
	 */
	public Navigator() {
		addInputEventListener(new PBasicInputEventHandler() {
			@Override
			public void mousePressed(PInputEvent e) {
				Point2D p = e.getCanvasPosition();
				double dx = p.getX() - getBounds().getCenterX();
				double dy = p.getY() - getBounds().getCenterY();
				if (Math.abs(dx) > Math.abs(dy)) {
					e.getCamera().translateView(dx > 0 ? -STEP : STEP, 0);
				} else {
					e.getCamera().translateView(0, dy > 0 ? -STEP : STEP);
				}
			}
		});
	}

	@Override
	public boolean updateBounds(int canvasWidth, int canvasHeight) {
		return setBounds(canvasWidth - SIZE, canvasHeight - SIZE, SIZE, SIZE);
	}

	/**
	 * Paints a gray square with an arrow pointing each way
	 */
	@Override
	public void paint(PPaintContext context) {
		Graphics2D g2 = context.getGraphics();
		int x = (int) getX();
		int y = (int) getY();
		int c = SIZE / 2;
		g2.setPaint(Color.gray);
		g2.fillRect(x, y, SIZE, SIZE);
		g2.setPaint(Color.white);
		g2.fill(new Polygon(new int[] { x + c, x + c - 8, x + c + 8 }, new int[] { y + 4, y + 16, y + 16 }, 3));
		g2.fill(new Polygon(new int[] { x + c, x + c - 8, x + c + 8 }, new int[] { y + SIZE - 4, y + SIZE - 16, y + SIZE - 16 }, 3));
		g2.fill(new Polygon(new int[] { x + 4, x + 16, x + 16 }, new int[] { y + c, y + c - 8, y + c + 8 }, 3));
		g2.fill(new Polygon(new int[] { x + SIZE - 4, x + SIZE - 16, x + SIZE - 16 }, new int[] { y + c, y + c - 8, y + c + 8 }, 3));
	}
}
