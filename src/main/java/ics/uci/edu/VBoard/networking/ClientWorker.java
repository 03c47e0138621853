package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import javax.swing.SwingUtilities;

/**
 * Serves one client on the server: keeps a copy of its board and reads its packets until it goes away
 * 
 * Runs on a thread of its own
 */
public class ClientWorker implements Runnable {

	private Socket socket;
	private ObjectOutputStream out;
	private VBCanvas canvas;
	private volatile String nickname;

	/**
	 * @param socket the socket accepted from the client
	 */
	ClientWorker(Socket socket) throws IOException {
		this.socket = socket;
		out = new ObjectOutputStream(socket.getOutputStream());
		out.flush();
		canvas = new VBCanvas();
	}

	/**
	 * Reads the client's packets: an action, a canvas or a nickname
	 */
	@Override
	public void run() {
		try {
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			in.setObjectInputFilter(NetworkPacket.FILTER);
			while (true) {
				final NetworkPacket packet = (NetworkPacket) in.readObject();
				if (packet.getPacketID() == NetworkPacket.NICKNAME) {
					nickname = packet.getNickname();
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (packet.getPacketID() == NetworkPacket.VB_ACTION) {
								canvas.performAction(packet.getVBAction());
							} else {
								canvas.changeModel(packet.getPremadeCanvas());
							}
						}
					});
				}
			}
		} catch (IOException e) {
			System.out.println("Client " + nickname + " left");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a canvas to the client
	 */
	public synchronized void sendCanvas(ObjectHandlerModel model) {
		try {
			out.writeObject(new NetworkPacket(model));
			out.reset();
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}

	public VBCanvas getVBCanvas() {
		return canvas;
	}

	public String getNickname() {
		return nickname;
	}
}
