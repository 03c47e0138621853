package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.MouseInputHandler;
import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Allows the server to create a pre made canvas to send out to the clients
 */
public class PreMadeCanvasEditor extends JFrame {

	private static final long serialVersionUID = 1L;
	private JButton send;
	private VBCanvas canvas;
	private JButton sendToAll;
	private Vector<CanvasInstance> activeServersList;

	static final boolean shouldFill = true;
	static final boolean shouldWeightX = true;
	static final boolean RIGHT_TO_LEFT = false;

	/**
	 * Constructor
	 * @param activeServersList
	 */
	PreMadeCanvasEditor(Vector<CanvasInstance> activeServersList) {
		this.setTitle("Premade Canvas Editor");
		this.activeServersList = activeServersList;
		drawFrame();
		// The preferred size is set before pack runs, so pack sizes the frame to 700x700.
		this.setPreferredSize(new Dimension(700,700));
		this.setVisible(true);
		pack();

	}

	/**
	 * Constructor
	 */
	PreMadeCanvasEditor() {
		this.activeServersList = new Vector<CanvasInstance>();
		drawFrame();
		this.setPreferredSize(new Dimension(700,700));
		this.setVisible(true);
		pack();
	}

	/**
	 * Draws the initial canvas which the user can draw on
	 */
	private void drawCanvas() {
		canvas = new VBCanvas();
		canvas.setPreferredSize(new Dimension(550, 550));
		canvas.setVisible(true);
		// Removing the default zoom and pan handlers means mouse drags draw instead of moving the
		// view.
		canvas.removeInputEventListener(canvas.getZoomEventHandler());
		canvas.removeInputEventListener(canvas.getPanEventHandler());
		canvas.addInputEventListener(new MouseInputHandler(canvas));
	}

	/**
	 * Draws the layout of the main save UI
	 */
	private void drawFrame() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		/* Sets the save button to be sent to the server */
		send = new JButton("Send");
		send.addActionListener(new ActionListener() {
			// Both Send and All call sendToAll. Only All shows a message afterwards.
			public void actionPerformed(ActionEvent evt) {
				sendToAll();
			}
		});

		c.anchor = GridBagConstraints.FIRST_LINE_END; 
		c.insets = new Insets(10,10,10,10);
		c.gridx = 0;
		c.gridy = 0;
		this.add(send, c);

		/* Draws the initial canvas to be worked on */
		drawCanvas();
		// c still carries the FIRST_LINE_END anchor and the insets set for the Send button. Zero
		// weights give the canvas no share of extra space.
		c.weightx = 0.0;
		c.weighty = 0.0;  
		c.gridx = 0;
		c.gridy = 1;
		getContentPane().add(canvas, c);

		/* Sets the send to server button to be sent to the server */
		c.anchor = GridBagConstraints.LAST_LINE_START;
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 2;
		sendToAll = new JButton("All");
		sendToAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				sendToAll();
				message("Premade Canvas Sent!");
			}
		});

		c.anchor = GridBagConstraints.LAST_LINE_START;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 2;
		this.add(sendToAll, c);
	}

	/**
	 * Sends the canvas to all active clients
	 */
	private void sendToAll() {
		ObjectHandlerModel toBeSent = canvas.getModel();
		// The same model object goes to every client worker. An empty list sends nothing.
		for (CanvasInstance cInstance: activeServersList) {
			cInstance.getClientWorker().sendCanvas(toBeSent);
		}
	}

	public static void main(String args[]) {
		new PreMadeCanvasEditor();
	}
	
	/**
	 * Displays an error message
	 * @param message
	 */
	private void message(String message) {
		// Each call creates a new JFrame as the dialog owner.
		JFrame errorFrame = new JFrame();
		JOptionPane.showMessageDialog(errorFrame, message, "Server Error", JOptionPane.ERROR_MESSAGE);
	}
}
