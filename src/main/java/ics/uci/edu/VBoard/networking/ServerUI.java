/*
 * Shows every connected client on the server. A "Send Canvas" button opens a PreMadeCanvasEditor
 * over the shared instance list, and addToGrid rebuilds a gray panel from that list, giving each
 * alive instance its nickname plus either its live canvas or a 110-pixel image. Clicking a live
 * canvas opens an ExpandedFrame for that instance. setCanvasList must run before addToGrid or
 * either click handler, since all three iterate canvasList. main starts a Server thread bound to
 * this window.
 */
package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.VBCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ServerUI extends JFrame {

	private static final long serialVersionUID = 1L;

	private JButton sendPremadeButton;
	private JPanel grid;
	private MouseAdapter enlargeCanvasEvent;
	private Vector<CanvasInstance> canvasList;

	static final boolean shouldFill = true;
	static final boolean shouldWeightX = true;
	static final boolean RIGHT_TO_LEFT = false;

	/**
	 * A main frame which shows the canvases of all connected clients
	 */
	ServerUI() {
		drawFrame();

	}

	/*
	 * Frame UI to add things that the user can use
	 */
	private void drawFrame() {
		this.setTitle("VBoard 2.0 Alpha Server");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setPreferredSize(new Dimension(650, 700));
		this.setVisible(true);
		this.pack();
		this.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		/* Sets the send to server button to be sent to the server */
		sendPremadeButton = new JButton("Send Canvas");
		sendPremadeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				new PreMadeCanvasEditor(canvasList);
			}
		});

		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.FIRST_LINE_END; 
		c.insets = new Insets(10,10,10,10);
		this.add(sendPremadeButton, c);

		// Clicking a canvas in the grid opens an ExpandedFrame on its instance, with the whole
		// list as send targets.
		enlargeCanvasEvent = new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				// Sources are matched by identity, so only the instance that owns the clicked
				// canvas object opens a frame.
				for (CanvasInstance cInstance: canvasList) {
					if (cInstance.getCanvas() == evt.getSource()) {
						new ExpandedFrame(cInstance, canvasList);
					}
				}
			}
		};

		grid = new JPanel();
		grid.setBackground(Color.GRAY);
		grid.setPreferredSize(new Dimension(550, 550));
		c.insets = new Insets(10,10,10,10);
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.PAGE_END;
		this.add(grid, c);
		// This pack sizes the window to its contents; the earlier pack ran before any component
		// was added.
		this.pack();
		this.repaint();
	}

	/**
	 * Sets up the canvasList var
	 * @param canvasList
	 */
	public void setCanvasList(Vector<CanvasInstance> canvasList) {
		this.canvasList = canvasList;
	}

	/**
	 * Rebuilds the grid from the alive canvas instances
	 */
	public void addToGrid() {
		grid.setLayout(new GridBagLayout());
		// Clearing first makes each call a full rebuild rather than an append.
		grid.removeAll();
		GridBagConstraints c = new GridBagConstraints();

		double weightX = .5;
		int gridX = 0;
		int gridY = 0;

		for (final CanvasInstance cInstance: canvasList) {
			
				if (cInstance.isAlive()) {
				JLabel nickname = new JLabel();
				nickname.setText(cInstance.getNickname());
				c.weightx = weightX;
				c.gridx = gridX;
				c.gridy = gridY;
				// The label and the canvas or image below share the same cell; the label is
				// anchored top-left and its large bottom and right insets push it to that corner.
				c.insets = new Insets(1,6,100,100);
				c.anchor = GridBagConstraints.FIRST_LINE_START;
				grid.add(nickname, c);
				
				c.weightx = weightX;
				c.gridx = gridX;
				c.gridy = gridY;
				c.insets = new Insets(5,5,5,5);
				c.anchor = GridBagConstraints.FIRST_LINE_START;

				if (cInstance.isCanvas()) {

					VBCanvas canvas = cInstance.getCanvas();
					// The grid is rebuilt repeatedly with the same canvases, so removing first
					// keeps one copy of the listener and a click opens one frame.
					canvas.removeMouseListener(enlargeCanvasEvent);
					canvas.addMouseListener(enlargeCanvasEvent);
					grid.add(canvas, c);
					this.repaint();
					this.pack();

				} else {
					c.weightx = weightX;
					c.gridx = gridX;
					c.gridy = gridY;
					c.insets = new Insets(10,10,10,10);
					c.anchor = GridBagConstraints.FIRST_LINE_START;
					CanvasImage image = cInstance.getImage();
					image.setVisible(true);
					image.setPreferredSize(new Dimension(110, 110));
					grid.add(image, c);
					this.repaint();
					this.pack();
				}
				// four entries per row
				if (++gridX == 4) {
					gridY++;
					gridX = 0;
				}
			}
		}
		this.pack();
		this.repaint();
	}

	public void checkToSeeIfClientIsStillAlive(Vector<CanvasInstance> canvasList) {
		for (CanvasInstance instance: canvasList) {
			// Every instance is refreshed, but the rebuild reads the field canvasList, not this
			// parameter, and shows only alive ones.
			instance.updateNickname();
		}
		addToGrid();
	}

	public static void main(String args[]) throws IOException {
		ServerUI ui = new ServerUI();
		new Thread(new Server(ui)).start();
	}
}
