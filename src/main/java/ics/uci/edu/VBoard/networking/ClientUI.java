/*
 * Builds the client window: a menu row, an address field, a nickname field and a Connect button
 * above a VBoard canvas. Every action the canvas reports reaches fireVBListener and is passed to
 * the SocketClient, which was built on the same canvas. The canvas is placed in the grid only by
 * resizeCanvas, which runs on each window resize and grows or shrinks the canvas by the change in
 * frame size. One GridBagConstraints object is reused for every cell, so each add inherits
 * whatever settings the previous add left behind.
 */
package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.MouseInputHandler;
import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.UI.components.Navigator;
import ics.uci.edu.VBoard.UI.components.Undo;
import ics.uci.edu.VBoard.UI.components.Zoom;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.VBActionEvent;
import ics.uci.edu.VBoard.models.actions.VBActionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class ClientUI extends JFrame implements VBActionListener {

	private static final long serialVersionUID = 1L;
	// GUI Window Variables
	private SocketClient client;
	private JTextField serverAddressBox;
	private JTextField nicknameBox;
	private VBCanvas canvas;
	private String serverAddress;
	private String nickname;
	/**
	 * Frame size at the last resize; resizeCanvas measures growth against it, starting from the
	 * preferred 600 by 610.
	 */
	private Dimension currentDimension;
	private GridBagConstraints c;
	private ClientMenu menu;

	/**
	 * Answer of warningMessage, written by the dialog's button and close handlers while the modal
	 * dialog is open.
	 */
	private boolean returnValue;

	/**
	 * Constructor To start us up
	 */

	ClientUI() {
		c = new GridBagConstraints();
		canvas = new VBCanvas();
		setPreferredSize(new Dimension(600, 610));
		setLayout(new GridBagLayout());

		// The canvas must exist before the menu and drawFrame, and the menu before drawFrame,
		// which adds it to row 0.
		menu = new ClientMenu(canvas, this);

		drawFrame();

		// The socket client works on the same canvas this window displays.
		client = new SocketClient(canvas);

		serverAddress = null;
		nickname = "Anonymous";
	}

	/**
	 * Draws us a great big frame to code in
	 */
	public void drawFrame() {
		// Start laying stuff down
		setBackground(Color.DARK_GRAY);
		setTitle("VBoard 2.0 Alpha Client");
		
		currentDimension = getPreferredSize();

		addComponentListener(new ComponentListener() {

			@Override
			public void componentHidden(ComponentEvent e) {

			}

			@Override
			public void componentMoved(ComponentEvent e) {

			}

			@Override
			public void componentResized(ComponentEvent e) {
				// Runs on every size change, keeping the canvas in step with the frame.
				resizeCanvas();
			}

			@Override
			public void componentShown(ComponentEvent e) {
			}
		});

		serverAddressBox = new javax.swing.JTextField(1);
		JButton connectButton = new javax.swing.JButton();
		nicknameBox = new javax.swing.JTextField(1);
		connectButton.setText("Connect");
		connectButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connect(evt);
			}
		});

		serverAddressBox.setText("vboard-host.example");
		// Pressing Enter in either text field does the same as clicking Connect.
		serverAddressBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connect(evt);
			}
		});

		nicknameBox.setText("Enter NICKNAME");
		nicknameBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connect(evt);
			}
		});

		drawCanvas();

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridy = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		add(menu, c);

		c.fill = GridBagConstraints.NONE;
		c.weightx = .5;
		c.gridy = 1;
		c.gridx = 0;
		c.insets = new Insets(1, 0, 0, 5);
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.ipadx = 100;
		c.ipady = 7;
		add(serverAddressBox, c);

		c.insets = new Insets(1, 0, 0, 5);
		c.gridy = 1;
		c.gridx = 1;
		c.anchor = GridBagConstraints.PAGE_START;
		c.ipadx = 100;
		c.ipady = 7;
		add(nicknameBox, c);

		c.insets = new Insets(1, 0, 0, 5);
		c.gridy = 1;
		c.gridx = 2;
		c.anchor = GridBagConstraints.FIRST_LINE_END;
		c.ipadx = 30;
		c.ipady = 0;
		add(connectButton, c);

		pack();
		repaint();
	}

	private void resizeCanvas() {
		Dimension newDimension = getSize();

		// Example: a frame going from 600x610 to 700x650 gives differences of 100 and 40, so a
		// 557x515 canvas becomes 657x555.
		int heightDifference = newDimension.height - currentDimension.height;
		int widthDifference = newDimension.width - currentDimension.width;
		Dimension canvasDimension = canvas.getPreferredSize();
		int newCanvasHeight = canvasDimension.height + heightDifference;
		int newCanvasWidth = canvasDimension.width + widthDifference;
		
		// Pinning the preferred size to the current size keeps the pack below from snapping the
		// frame back to its old size.
		setPreferredSize(newDimension);
		canvas.setPreferredSize(new Dimension(newCanvasWidth, newCanvasHeight));
		// Row 2 across all three columns; adding a component this container already holds moves it
		// rather than adding it twice.
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = 3;
		c.gridy = 2;
		c.gridx = 0;
		add(canvas, c);
		currentDimension = newDimension;
		pack();
		repaint();
	}

	/**
	 * Uses the same client.setCanvas call that handles premade canvases arriving from the network.
	 */
	public void drawNewCanvas(ObjectHandlerModel newCanvas) {
		client.setCanvas(newCanvas);
	}

	private void drawCanvas() {

		// Registering this window routes each canvas action into fireVBListener and on to
		// client.fireAction.
		canvas.addVBActionListener(this);
		canvas.setPreferredSize(new Dimension(557, 515));
		// Zoom and pan are dropped so MouseInputHandler alone handles mouse input on the board.
		canvas.removeInputEventListener(canvas.getZoomEventHandler());
		canvas.removeInputEventListener(canvas.getPanEventHandler());
		canvas.addInputEventListener(new MouseInputHandler(canvas));

		canvas.addComponent(new Zoom());
		canvas.addComponent(new Undo());
		canvas.addComponent(new Navigator());
	}

	public void fireVBListener(VBActionEvent action) {
		client.fireAction(action);
	}

	private void connect(ActionEvent evt) {

		// While connected, further connect attempts are refused; otherwise the field texts are
		// read at the moment of the click or Enter.
		if (client.isConnected()) {
			message("Already Connected!");
		} else {
			serverAddress = serverAddressBox.getText();
			nickname = nicknameBox.getText();

			message(client.connect(serverAddress, nickname) ? "Connected!" : "Could not connect to " + serverAddress);

		}
	}

	public VBCanvas getCanvas() {
		return canvas;
	}

	void message(String message) {
		// Each message gets a new, never-shown owner frame, and every message uses the error icon,
		// success notices included.
		JFrame errorFrame = new JFrame();
		JOptionPane.showMessageDialog(errorFrame, message, "Client Message",
				JOptionPane.ERROR_MESSAGE);
	}

	public boolean warningMessage() {
		
		returnValue = true;
		
		// Modal dialog: setVisible below blocks until a button disposes it or the window is
		// closed, so returnValue already holds the answer when it is returned.
		JDialog incCanvasFrame = new JDialog(this, true);

		JLabel warning = new JLabel("Premade Canvas Incoming.\n"
				+ "Current work will be deleted\n" + "Do you wish to save now?");
		JButton yesButton = new JButton("YES");
		JButton noButton = new JButton("NO");

		incCanvasFrame.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.gridwidth = 2;
		incCanvasFrame.add(warning, c);

		c.gridx = 1;
		c.gridy = 1;
		c.weightx = 0.5;
		incCanvasFrame.add(yesButton, c);

		c.gridx = 2;
		c.gridy = 1;
		c.weightx = 0.5;
		incCanvasFrame.add(noButton, c);
		
		yesButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				returnValue = true;
				incCanvasFrame.dispose();
			}
		});

		noButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				returnValue = false;
				incCanvasFrame.dispose();
			}
		});

		WindowListener l = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the dialog counts as no; the default close action then hides it, which
				// also ends the modal wait.
				returnValue = false;
			}
		};

		incCanvasFrame.addWindowListener(l);
		incCanvasFrame.pack();
		incCanvasFrame.setVisible(true);
		return returnValue;
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		ClientUI frame = new ClientUI();
		WindowListener l = new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the main window ends the whole process, not only this frame.
				System.exit(0);
			}
		};
		frame.addWindowListener(l);
		frame.pack();
		frame.setVisible(true);
	}
}
