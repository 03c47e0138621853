package ics.uci.edu.VBoard.UI;

import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.nodes.PPath;

import ics.uci.edu.VBoard.UI.components.VBComponent;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.AddRelationship;
import ics.uci.edu.VBoard.models.actions.AddScrap;
import ics.uci.edu.VBoard.models.actions.AddStroke;
import ics.uci.edu.VBoard.models.actions.TranslateScrap;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Turns the mouse gestures on a VBCanvas into actions: a left drag draws ink, or a scrap when it closes on
 * itself, or moves the scrap it starts in; a right drag from one scrap to another relates them
 */
public class MouseInputHandler extends PBasicInputEventHandler {

	/** How near its start, in board units, a drag must end to close a scrap */
	private static final double CLOSE_DISTANCE = 10;
	private static final Color SCRAP_COLOR = new Color(255, 235, 150);

	private VBCanvas canvas;
	private ArrayList<Point2D> points;
	private boolean rightButton;
	private int scrapId;
	private PPath preview;

	public MouseInputHandler(VBCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Starts a gesture, unless the press is on a canvas component or a gesture is under way
	 */
	@Override
	public void mousePressed(PInputEvent e) {
		if (points != null || e.getPickedNode() instanceof VBComponent) {
			return;
		}
		Point2D start = e.getPosition();
		ObjectHandlerModel model = canvas.getModel();
		points = new ArrayList<Point2D>();
		points.add(start);
		rightButton = e.isRightMouseButton();
		scrapId = model.scrapAt(start);
		preview = scrapId >= 0 && !rightButton ? new PPath(model.scraps.get(scrapId).poly) : new PPath();
		canvas.getLayer().addChild(preview);
	}

	/**
	 * Shows the gesture so far
	 */
	@Override
	public void mouseDragged(PInputEvent e) {
		if (points == null) {
			return;
		}
		Point2D start = points.get(0);
		Point2D p = e.getPosition();
		points.add(p);
		if (rightButton) {
			preview.setPathToPolyline(new Point2D[] { start, p });
		} else if (scrapId >= 0) {
			preview.setOffset(p.getX() - start.getX(), p.getY() - start.getY());
		} else {
			preview.setPathToPolyline(points.toArray(new Point2D[points.size()]));
		}
	}

	/**
	 * Ends the gesture and performs its action on the canvas
	 */
	@Override
	public void mouseReleased(PInputEvent e) {
		if (points == null) {
			return;
		}
		canvas.getLayer().removeChild(preview);
		Point2D start = points.get(0);
		Point2D end = e.getPosition();
		Polygon poly = new Polygon();
		for (Point2D p : points) {
			poly.addPoint((int) Math.round(p.getX()), (int) Math.round(p.getY()));
		}
		int dx = (int) Math.round(end.getX() - start.getX());
		int dy = (int) Math.round(end.getY() - start.getY());
		ObjectHandlerModel model = canvas.getModel();
		int endScrapId = model.scrapAt(end);
		points = null;

		if (rightButton) {
			if (scrapId >= 0 && endScrapId >= 0 && endScrapId != scrapId) {
				canvas.performAction(new AddRelationship(scrapId, endScrapId, start, end));
			}
		} else if (scrapId >= 0) {
			if (dx != 0 || dy != 0) {
				canvas.performAction(new TranslateScrap(scrapId, dx, dy));
			}
		} else if (poly.getBounds().width > 0 || poly.getBounds().height > 0) {
			if (start.distance(end) <= CLOSE_DISTANCE && !new Area(poly).isEmpty()) {
				canvas.performAction(new AddScrap(model.nextScrapId(), poly, SCRAP_COLOR));
			} else {
				canvas.performAction(new AddStroke(poly));
			}
		}
	}
}
