package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.VBAction;

import java.io.ObjectInputFilter;
import java.io.Serializable;

/**
 * Carries one payload. packetID tells the receiver which getter holds it; the other two fields
 * stay null.
 */
public class NetworkPacket implements Serializable {

	/**
	 * The packet IDs, one for each kind of payload
	 */
	static final int VB_ACTION = 0;
	static final int PREMADE_CANVAS = 1;
	static final int NICKNAME = 2;

	private static final long serialVersionUID = 1L;

	/**
	 * The classes that a packet holds. A stream that reads packets from a socket rejects every
	 * other class.
	 */
	static final ObjectInputFilter FILTER = ObjectInputFilter.Config.createFilter("ics.uci.edu.VBoard.**;"
			+ "java.lang.Integer;java.lang.Number;java.lang.Object;java.util.ArrayList;java.util.TreeMap;"
			+ "java.awt.Polygon;java.awt.Rectangle;java.awt.Color;java.awt.geom.Point2D$Double;!*");

	private int packetID;

	private VBAction vbAction;
	private ObjectHandlerModel premadeCanvas;
	private String nickname;

	/**
	 * A generic packet which indicates what it is sending
	 * @param vbAction
	 */
	NetworkPacket(VBAction vbAction) {
		this.vbAction = vbAction;
		packetID = VB_ACTION;
	}

	/**
	 * A generic packet which indicates what it is sending
	 * @param premadeCanvas
	 */
	NetworkPacket(ObjectHandlerModel premadeCanvas) {
		this.premadeCanvas = premadeCanvas;
		packetID = PREMADE_CANVAS;
	}

	/**
	 * A generic packet which indicates what it is sending
	 * @param nickname
	 */
	NetworkPacket(String nickname) {
		this.nickname = nickname;
		packetID = NICKNAME;
	}

	/**
	 * Returns the packet ID
	 */
	public int getPacketID() {
		return packetID;
	}

	/**
	 * Returns a potential VBAction
	 */
	public VBAction getVBAction() {
		return vbAction;
	}

	/**
	 * Returns a potential PremadeCanvas
	 */
	public ObjectHandlerModel getPremadeCanvas() {
		return premadeCanvas;
	}

	/**
	 * Returns a potential nickname
	 */
	public String getNickname() {

		return nickname;
	}
}
