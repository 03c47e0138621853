package ics.uci.edu.VBoard.models.actions;

/**
 * Listens for the actions performed on a VBCanvas
 */
public interface VBActionListener {

	/**
	 * Called after an action has changed the canvas
	 * @param vbe the event carrying the action
	 */
	void fireVBListener(VBActionEvent vbe);
}
