package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.VBAction;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Class to receive input from our client
 * 
 * Runs on a Client Thread
 */
public class ClientInputListener implements Runnable {

	private SocketClient client;
	private ObjectInputStream in;
	
	/**
	 * Basic constructor for a threaded input listener
	 */
	ClientInputListener(ObjectInputStream in, SocketClient client){
		this.client = client;
		this.in = in;
	}

	/**
	 * Continuously pull objects from the inputstream and depending on the contents
	 * send updates to the Client.
	 */
	@Override
	public void run() {

		while(client.isConnected()) {
			try {
				NetworkPacket networkPacket = (NetworkPacket) in.readObject();
				int packetID = networkPacket.getPacketID();
				
				// packet 0 carries an action, packet 1 a premade canvas
				if(packetID == NetworkPacket.VB_ACTION) {
					VBAction action = networkPacket.getVBAction();
					client.performAction(action);
					
				}
				else if(packetID == NetworkPacket.PREMADE_CANVAS) {
					ObjectHandlerModel premadeCanvas = networkPacket.getPremadeCanvas();
					client.setCanvas(premadeCanvas);
				}
			} catch (IOException e) {
				finalize();
			} catch (ClassNotFoundException e) {
				System.out.println("Class Not Found");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Covenient method to close up everything when we are done
	 */
	@Override
	public void finalize() {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
