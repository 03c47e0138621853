package ics.uci.edu.VBoard.models.actions;

import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.io.Serializable;

/**
 * One change to a board, which can be sent to another machine and applied there
 */
public abstract class VBAction implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * @return the name of this action
	 */
	public abstract String getAction();

	/**
	 * Makes this change on a model
	 * @param model the model to change
	 */
	public abstract void apply(ObjectHandlerModel model);
}
