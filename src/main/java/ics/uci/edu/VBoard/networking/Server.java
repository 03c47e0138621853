package ics.uci.edu.VBoard.networking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Listens for clients and hands each one that connects to the server's window
 */
public class Server implements Runnable {

	/** The TCP port the server listens on */
	static final int PORT = 4444;

	private ServerSocket serverSocket;
	private Vector<CanvasInstance> canvasList = new Vector<CanvasInstance>();

	/**
	 * Opens the port and has the window check its clients every second
	 */
	Server(final ServerUI ui) throws IOException {
		serverSocket = new ServerSocket(PORT);
		ui.setCanvasList(canvasList);
		new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ui.checkToSeeIfClientIsStillAlive(canvasList);
			}
		}).start();
	}

	/**
	 * Accepts clients, each with a ClientWorker on its own thread
	 */
	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try {
				final ClientWorker worker = new ClientWorker(serverSocket.accept());
				final Thread thread = new Thread(worker);
				thread.start();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						CanvasInstance instance = new CanvasInstance(worker, thread);
						instance.setCanvas(worker.getVBCanvas());
						canvasList.add(instance);
					}
				});
			} catch (IOException e) {
				System.err.println(e.getMessage());
			}
		}
	}
}
