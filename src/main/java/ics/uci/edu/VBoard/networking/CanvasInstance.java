package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.VBCanvas;

import java.awt.Dimension;
import java.net.Socket;

/**
 * Encapsulated class of information relating to the different canvas instances
 * 
 * Usually describing a canvas associated with a user
 */
class CanvasInstance {

	private CanvasImage image;
	private ClientWorker clientWorker;
	private VBCanvas canvas;
	private boolean isCanvas;
	private Thread thread;
	private Socket socket;
	private String nickname;

	/**
	 * Setup for constructing a canvas only instance with no image representation
	 * @param cW the client worker associated with this instance
	 * @param t	 the thread this instance lives on
	 */
	CanvasInstance(ClientWorker cW, Thread t) {
		this.nickname = cW.getNickname();
		this.clientWorker = cW;
		this.canvas = cW.getVBCanvas();
		this.thread = t;
		this.isCanvas = true;
		this.image = null;
	}

	/**
	 * Checks to see if this instance is still around
	 * 
	 * @return <code>true</code> if its alive and <code>false</code> othewise
	 */
	public boolean isAlive() {
		return thread.isAlive();
	}

	/**
	 * Checks to see if this instance has a canvas or an image
	 * 
	 * @return <code>true</code> if its a canvas and <code>false</code> otherwise
	 */
	public boolean isCanvas() {
		return isCanvas;
	}

	/**
	 * Updates the nickname of this particular canvas
	 */
	public void updateNickname() {
		this.nickname = clientWorker.getNickname();
	}

	/**
	 * Changes the instance's canvas to a prettier, smaller image
	 * This is when the user needs to edit a canvas, we cannot have two canvas's editing the same image
	 */
	public void setImage() {
		isCanvas = false;
		image = new CanvasImage(canvas);
		canvas = null;
		image.setVisible(true);
		image.setPreferredSize(new Dimension(110, 100));
	}

	/**
	 * Changes the instance's image back to a smaller, scaled down canvas
	 * 
	 * @param canvas the canvas to display
	 */
	public void setCanvas(VBCanvas canvas) {
		this.canvas = canvas;
		this.canvas.removeInputEventListener(canvas.getPanEventHandler());
		this.canvas.setPreferredSize(new Dimension(110, 110));
		this.canvas.getCamera().scaleViewAboutPoint(.1, 0, 0);
		this.image = null;
		isCanvas = true;
	}

	/**
	 * Socket associated with this instance
	 * @return the socket
	 */
	public Socket getSocket() {
		return socket;
	}

	/**
	 * The client worker running this instance
	 * @return the client worker
	 */
	public ClientWorker getClientWorker() {
		return this.clientWorker;
	}

	/**
	 * Gets the current canvas representing this instance
	 * @return the canvas
	 */
	public VBCanvas getCanvas() {
		return this.canvas;
	}

	/**
	 * Gets the current canvas represented as an image
	 * @return the image
	 */
	public CanvasImage getImage() {
		return image;
	}

	/**
	 * Get the nick name
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * Sets the nickname
	 * @param name the name to set
	 */
	public void setNickname(String name) {
		this.nickname = name;
	}
}
