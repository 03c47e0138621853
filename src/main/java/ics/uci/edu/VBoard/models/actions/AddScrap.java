/*
 * Carries a scrap's id, outline and fill colour as a serializable action, so the same scrap can be
 * added to any copy of a board that applies it.
 */
package ics.uci.edu.VBoard.models.actions;

import ics.uci.edu.VBoard.models.BGElementModel;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.awt.Color;
import java.awt.Polygon;

/**
 * Adds a scrap: a closed region filled with a colour
 */
public class AddScrap extends VBAction {

	private static final long serialVersionUID = 1L;

	public int scrapId;
	public Polygon poly;
	public Color color;

	public AddScrap(int id, Polygon p, Color c) {
		scrapId = id;
		poly = p;
		color = c;
	}

	@Override
	public String getAction() {
		return "Add Scrap";
	}

	@Override
	public void apply(ObjectHandlerModel model) {
		// TreeMap.put replaces any scrap already held under this id.
		model.scraps.put(scrapId, new BGElementModel(poly, color));
	}
}
