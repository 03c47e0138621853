/*
 * Opens a 700 by 700 window holding a VBoard canvas that shows a given model, with the default
 * zoom and pan handlers swapped for the board's own mouse handler.
 */
package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.MouseInputHandler;
import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Class for the clientPremadeCanvasEditor
 */
public class ClientPremadeCanvasEditor extends JFrame {

	private static final long serialVersionUID = 1L;
	private ObjectHandlerModel premadeCanvas;
	private VBCanvas canvas;

	ClientPremadeCanvasEditor(ObjectHandlerModel premadeCanvas) {

		// Stored before drawFrame runs, because drawFrame reads this field when loading the model
		// into the canvas.
		this.premadeCanvas = premadeCanvas;
		drawFrame();
		setPreferredSize(new Dimension(700, 700));
		setTitle("Client Premade Canvas Editor");
		setVisible(true);
		pack();
	}

	ClientPremadeCanvasEditor() {
		drawFrame();
		setPreferredSize(new Dimension(700, 700));
		setVisible(true);
		pack();
	}

	private void drawFrame() {
		canvas = new VBCanvas();
		canvas.setVisible(true);
		// Zoom and pan are removed first so that only MouseInputHandler reacts to mouse input on
		// this canvas.
		canvas.removeInputEventListener(canvas.getZoomEventHandler());
		canvas.removeInputEventListener(canvas.getPanEventHandler());
		canvas.addInputEventListener(new MouseInputHandler(canvas));
		canvas.changeModel(premadeCanvas);
		add(canvas);
	}

	public static void main(String[] args) {
		new ClientPremadeCanvasEditor();
	}

}
