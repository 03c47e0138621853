package ics.uci.edu.VBoard.models.actions;

import ics.uci.edu.VBoard.UI.VBCanvas;

/**
 * Tells that an action was performed on a canvas
 */
public class VBActionEvent {

	private VBCanvas source;
	private VBAction action;

	public VBActionEvent(VBCanvas source, VBAction action) {
		this.source = source;
		this.action = action;
	}

	/**
	 * @return the canvas the action happened on
	 */
	public VBCanvas getEventSource() {
		return source;
	}

	/**
	 * @return the action performed
	 */
	public VBAction getVBAction() {
		return action;
	}
}
