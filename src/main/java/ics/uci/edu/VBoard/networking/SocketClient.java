package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.VBAction;
import ics.uci.edu.VBoard.models.actions.VBActionEvent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import javax.swing.SwingUtilities;

/**
 * The client's end of its connection to the server: sends the board's changes and applies what the server sends
 */
public class SocketClient {

	private VBCanvas canvas;
	private Socket socket;
	private ObjectOutputStream out;

	/**
	 * @param canvas the client's board
	 */
	public SocketClient(VBCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Connects to the server, sends it the nickname and the board, and starts listening to it
	 * @return <code>true</code> if connected and <code>false</code> otherwise
	 */
	public boolean connect(String address, String nickname) {
		try {
			socket = new Socket(address, Server.PORT);
			out = new ObjectOutputStream(socket.getOutputStream());
			send(new NetworkPacket(nickname));
			send(new NetworkPacket(canvas.getModel()));
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			in.setObjectInputFilter(NetworkPacket.FILTER);
			new Thread(new ClientInputListener(in, this)).start();
			return true;
		} catch (IOException e) {
			System.err.println(e.getMessage());
			socket = null;
			return false;
		}
	}

	/**
	 * @return <code>true</code> while the connection to the server is open
	 */
	public boolean isConnected() {
		return socket != null && !socket.isClosed();
	}

	/**
	 * Sends an action performed on the board to the server
	 */
	public void fireAction(VBActionEvent event) {
		if (isConnected()) {
			send(new NetworkPacket(event.getVBAction()));
		}
	}

	/**
	 * Applies an action received from the server to the board
	 */
	public void performAction(final VBAction action) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				canvas.performAction(action);
			}
		});
	}

	/**
	 * Shows a model on the board and, when connected, sends it to the server
	 */
	public void setCanvas(final ObjectHandlerModel model) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				canvas.changeModel(model);
			}
		});
		if (isConnected()) {
			send(new NetworkPacket(model));
		}
	}

	private synchronized void send(NetworkPacket packet) {
		try {
			out.writeObject(packet);
			out.reset();
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}
}
