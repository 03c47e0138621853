/*
 * Carries one ink stroke's points as a serializable action; apply appends them to the model's
 * strokes, always in black.
 */
package ics.uci.edu.VBoard.models.actions;

import ics.uci.edu.VBoard.models.BGElementModel;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.awt.Color;
import java.awt.Polygon;

/**
 * Adds a black ink stroke along the points of a polygon
 */
public class AddStroke extends VBAction {

	private static final long serialVersionUID = 1L;

	public Polygon poly;

	public AddStroke(Polygon p) {
		poly = p;
	}

	@Override
	public String getAction() {
		return "Add Stroke";
	}

	@Override
	public void apply(ObjectHandlerModel model) {
		// Appending keeps the strokes in drawing order, which paintModel follows when it draws ink
		// over the scraps.
		model.strokes.add(new BGElementModel(poly, Color.black));
	}
}
