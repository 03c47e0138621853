package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.MouseInputHandler;
import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.UI.components.Navigator;
import ics.uci.edu.VBoard.UI.components.Undo;
import ics.uci.edu.VBoard.UI.components.Zoom;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Window for one client's canvas: it works on the canvas taken from cInstance and hands that
 * canvas back to cInstance when it closes.
 */
public class ExpandedFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private CanvasInstance cInstance;
	private Vector<CanvasInstance> activeServersList;
	private VBCanvas canvas;
	private JButton sendToAll;
	private MouseInputHandler drawingHandler;

	/**
	 * This is the enlarged entity which the server can manipulate
	 * @param cInstance
	 */
	public ExpandedFrame(CanvasInstance cInstance, Vector<CanvasInstance> activeServersList) {
		this.cInstance = cInstance;
		this.activeServersList = activeServersList;
		canvas = cInstance.getCanvas();
		drawingHandler = new MouseInputHandler(canvas);
		drawFrame();
	}

	/*
	 * Sets up the frame itself
	 */
	private void drawFrame() {
		this.setBackground(Color.DARK_GRAY);
		this.setTitle("Expanded View");
		this.setPreferredSize(new Dimension(600, 600));

		sendToAll = new JButton("Send");
		sendToAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				sendToAll();
			}
		});

		// Called before drawCanvas changes the camera scale and the input listeners.
		cInstance.setImage();
		drawCanvas();

		this.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.FIRST_LINE_END; 
		c.insets = new Insets(10,10,10,10);
		c.gridx = 0;
		c.gridy = 0;
		this.add(sendToAll, c);

		// c is reused, so the canvas goes into the cell below the button with the same 10-pixel
		// insets.
		c.anchor = GridBagConstraints.CENTER; 
		c.gridy = 1;
		this.add(canvas, c);

		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		windowListener();
		this.setVisible(true);
		this.pack();
	}

	/**
	 * Draws the canvas for the user to draw on the entity
	 */
	private void drawCanvas() {
		// Scales the view tenfold about the origin, so a scene point at (20,30) shows at
		// (200,300).
		canvas.getCamera().scaleViewAboutPoint(10, 0, 0);

		canvas.setPreferredSize(new Dimension(500, 500));
		// Removing the default zoom and pan handlers means drags reach the drawing handler instead
		// of moving the view.
		canvas.removeInputEventListener(canvas.getZoomEventHandler());
		canvas.removeInputEventListener(canvas.getPanEventHandler());
		/* Sets the canvas drawing capabilities */
		canvas.addInputEventListener(drawingHandler);

		canvas.addComponent(new Zoom());
		canvas.addComponent(new Undo());
		canvas.addComponent(new Navigator());
	}

	/**
	 * Sets up the closing operation of the window
	 */
	private void windowListener() {
		this.addWindowListener(new java.awt.event.WindowListener() {
			public void windowActivated(WindowEvent event) {}
			public void windowClosed(WindowEvent event) {}
			// Hands the canvas back to cInstance as the window closes. DISPOSE_ON_CLOSE then
			// releases the frame.
			public void windowClosing(WindowEvent event) {
				canvas.removeInputEventListener(drawingHandler);
				canvas.getCamera().removeAllChildren();
				cInstance.setCanvas(canvas);
				System.out.println("Canvas Reset");
			}
			public void windowDeactivated(WindowEvent event) {}
			public void windowDeiconified(WindowEvent event) {}
			public void windowIconified(WindowEvent event) {}
			public void windowOpened(WindowEvent event) {}
		});
	}

	/**
	 * sends the canvas to all clients
	 */
	private void sendToAll() {
		ObjectHandlerModel toBeSent = canvas.getModel();
		// Sends to every instance, then shows one dialog.
		for (CanvasInstance cInstance: activeServersList) {
			cInstance.getClientWorker().sendCanvas(toBeSent);
		}
		errorMessage("Canvas Sent!");
	}

	/**
	 * Pop-up messages
	 * @param message
	 */
	private void errorMessage(String message) {
		// Each message gets a new JFrame as its dialog owner, and that frame is never made
		// visible.
		JFrame errorFrame = new JFrame();
		JOptionPane.showMessageDialog(errorFrame, message, "Server Message", JOptionPane.ERROR_MESSAGE);
	}
}
