/*
 * Action that links two scraps by id and records one end point on each.
 */
package ics.uci.edu.VBoard.models.actions;

import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.awt.geom.Point2D;

public class AddRelationship extends VBAction {
	
	private static final long serialVersionUID = 1L;
	
	public int scrapId1;
	public int scrapId2;
	
	public Point2D point1;
	public Point2D point2;
	
	public AddRelationship(int id, int id2, Point2D p1, Point2D p2){
		scrapId1 = id;
		scrapId2 = id2;
		point1 = p1;
		point2 = p2;
	}
	
	@Override
	public String getAction() {
		return "Add Relationship";
	}

	@Override
	public void apply(ObjectHandlerModel model) {
		// The action object itself is kept as the relationship, so later scrap moves edit these
		// same point objects in place.
		model.relationships.add(this);
	}
}
