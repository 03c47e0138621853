/*
 * Action that shifts one scrap by a fixed offset and drags along any relationship ends attached to
 * that scrap.
 */
package ics.uci.edu.VBoard.models.actions;

import ics.uci.edu.VBoard.models.ObjectHandlerModel;

public class TranslateScrap extends VBAction{
	
	public int scrapId;
	public int deltaX;
	public int deltaY;
	
	public TranslateScrap(int id, int x, int y){
		scrapId = id;
		deltaX = x;
		deltaY = y;
	}

	@Override
	public String getAction() {
		return "Translate Scrape";
	}

	/**
	 * Moves the scrap and the ends of its relationships that lie on it
	 */
	@Override
	public void apply(ObjectHandlerModel model) {
		model.scraps.get(scrapId).poly.translate(deltaX, deltaY);
		// Each end is checked on its own, so a relationship with both ends on this scrap moves
		// whole; e.g. delta (5,-3) takes an end at (10,20) to (15,17).
		for (AddRelationship r : model.relationships) {
			if (r.scrapId1 == scrapId) {
				r.point1.setLocation(r.point1.getX() + deltaX, r.point1.getY() + deltaY);
			}
			if (r.scrapId2 == scrapId) {
				r.point2.setLocation(r.point2.getX() + deltaX, r.point2.getY() + deltaY);
			}
		}
	}
	
}
