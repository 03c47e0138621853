package ics.uci.edu.VBoard.UI.components;

import edu.umd.cs.piccolo.event.PBasicInputEventHandler;
import edu.umd.cs.piccolo.event.PInputEvent;
import edu.umd.cs.piccolo.util.PPaintContext;

import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.VBActionEvent;
import ics.uci.edu.VBoard.models.actions.VBActionListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * An undo component that uses vbchange listeners to track changes on the board and allow the user to undo/redo those changes
 *
 */
public class Undo extends VBComponent implements VBActionListener {

	public int maxUndo = 5;
	private Area triangle;
	private int undoIndex = 0;
	private ArrayList<ObjectHandlerModel> modelHistory;
	private VBCanvas canvas;

	/**
	 * Default setup of an undo component
	 */
	public Undo() {
		modelHistory = new ArrayList<ObjectHandlerModel>();
		modelHistory.add(new ObjectHandlerModel());
		addInputEventListener(new UndoEventListener());
	}

	/**
	 * Size of the undo component
	 */
	@Override
	public boolean updateBounds(int canvasWidth, int canvasHeight) {
		if (setBounds(0.0, 0, 50, 50)) {
			return true;
		}
		return false;
	}

	/**
	 * Custom bounds shaping the undo component
	 */
	public boolean setBounds(double x, int y, int w, int h) {

		Polygon t = new Polygon();
		t.addPoint((int) x, y);
		t.addPoint((int) (x + w), y);
		t.addPoint((int) x, y + h);

		Arc2D arc = new Arc2D.Double(x, y, w * 2, h * 2, 90, 90, Arc2D.PIE);

		triangle = new Area(t);

		Area ar = new Area(arc);
		triangle.subtract(ar);

		if (super.setBounds(x, y, w, h)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Custom paint on the undo component (a triangle)
	 */
	@Override
	public void paint(PPaintContext context) {
		Graphics2D g2 = context.getGraphics();
		g2.setPaint(Color.gray);
		g2.fill(triangle);
	}

	/**
	 * Undo a change
	 * @return <code>false</code> on failure, <code>true</code> on success
	 */
	public boolean undo() {

		if (undoIndex < maxUndo && (undoIndex + 1) < modelHistory.size()) {
			canvas.changeModel(modelHistory.get(undoIndex + 1));
			undoIndex++;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Redo a change
	 * @return <code>false</code> on failure, <code>true</code> on success
	 */
	public boolean redo() {
		if (undoIndex > 0) {
			canvas.changeModel(modelHistory.get(undoIndex - 1));
			undoIndex--;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Custom undo listener that performs the undo based on the component's click
	 * 
	 *
	 */
	private class UndoEventListener extends PBasicInputEventHandler {
		@Override
		public void mousePressed(PInputEvent e) {
			if (triangle.contains(e.getCanvasPosition())) {
				if (!undo()) {
					JOptionPane.showMessageDialog(null, "I can undo no more.");
				}
			}
		}
	}

	/**
	 * Connects the undo component to the VBCanvas
	 */
	@Override
	public void registerCanvas(VBCanvas c) {
		canvas = c;
		// the board as it is now is the first step back
		modelHistory.set(0, canvas.getModel());
		// catch changes so we can act accordingly
		canvas.addVBActionListener(this);
	}

	/**
	 * Fired when an action is performed
	 * 
	 * Every change we perform an undo on, we pull it out of the history because
	 * it becomes impossible to redo after a peformed action
	 */
	@Override
	public void fireVBListener(VBActionEvent vbe) {

		// If we're going to undo it, don't add it .. unless they undo'd
		// something
		if (undoIndex > 0) {
			// We've done an undo so remove these changes
			for (int i = 0; i < undoIndex; i++) {
				modelHistory.remove(0);
			}
		}
		undoIndex = 0;
		modelHistory.add(0, vbe.getEventSource().getModel());

		if (modelHistory.size() > maxUndo) {
			modelHistory.remove(modelHistory.size() - 1);
		}

	}

}
