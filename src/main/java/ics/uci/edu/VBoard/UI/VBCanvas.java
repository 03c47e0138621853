package ics.uci.edu.VBoard.UI;

import edu.umd.cs.piccolo.PCanvas;
import edu.umd.cs.piccolo.PNode;
import edu.umd.cs.piccolo.util.PPaintContext;

import ics.uci.edu.VBoard.UI.components.VBComponent;
import ics.uci.edu.VBoard.models.BGElementModel;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.AddRelationship;
import ics.uci.edu.VBoard.models.actions.VBAction;
import ics.uci.edu.VBoard.models.actions.VBActionEvent;
import ics.uci.edu.VBoard.models.actions.VBActionListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;

/**
 * A zoomable board that shows an ObjectHandlerModel and tells its listeners of every action performed on it
 */
public class VBCanvas extends PCanvas {

	private static final long serialVersionUID = 1L;
	private static final double BOARD_SIZE = 1000000;

	private ObjectHandlerModel model = new ObjectHandlerModel();
	private ArrayList<VBActionListener> listeners = new ArrayList<VBActionListener>();

	/**
	 * Sets up an empty board, painted in the layer so that the camera's zoom and pan apply
	 */
	public VBCanvas() {
		PNode board = new PNode() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paint(PPaintContext context) {
				paintModel(context.getGraphics());
			}
		};
		board.setBounds(-BOARD_SIZE, -BOARD_SIZE, 2 * BOARD_SIZE, 2 * BOARD_SIZE);
		board.setPickable(false);
		getLayer().addChild(board);
	}

	/**
	 * Paints the scraps, then the relationships, then the ink
	 */
	private void paintModel(Graphics2D g2) {
		for (BGElementModel scrap : model.scraps.values()) {
			g2.setPaint(scrap.color);
			g2.fill(scrap.poly);
			g2.setPaint(Color.gray);
			g2.draw(scrap.poly);
		}
		g2.setPaint(Color.blue);
		for (AddRelationship r : model.relationships) {
			g2.draw(new Line2D.Double(r.point1, r.point2));
		}
		for (BGElementModel stroke : model.strokes) {
			g2.setPaint(stroke.color);
			g2.drawPolyline(stroke.poly.xpoints, stroke.poly.ypoints, stroke.poly.npoints);
		}
	}

	/**
	 * @return a snapshot copy of the board's model
	 */
	public ObjectHandlerModel getModel() {
		return model.copy();
	}

	/**
	 * Shows a copy of the given model, without telling the listeners
	 * @param newModel the model to show, or <code>null</code> for an empty board
	 */
	public void changeModel(ObjectHandlerModel newModel) {
		model = newModel == null ? new ObjectHandlerModel() : newModel.copy();
		repaint();
	}

	/**
	 * Applies an action to the board and tells every listener of it
	 * @param action the action to perform
	 */
	public void performAction(VBAction action) {
		action.apply(model);
		repaint();
		VBActionEvent event = new VBActionEvent(this, action);
		for (VBActionListener listener : new ArrayList<VBActionListener>(listeners)) {
			listener.fireVBListener(event);
		}
	}

	public void addVBActionListener(VBActionListener listener) {
		listeners.add(listener);
	}

	/**
	 * Puts a component on the camera, so that it stays put while the board zooms and pans
	 * @param component the component to add
	 */
	public void addComponent(VBComponent component) {
		getCamera().addChild(component);
		component.registerCanvas(this);
		component.updateBounds(getWidth(), getHeight());
	}

	/**
	 * Lays the components out again whenever the canvas is resized
	 */
	@Override
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		for (Object component : getCamera().getChildrenReference()) {
			((VBComponent) component).updateBounds(w, h);
		}
	}
}
