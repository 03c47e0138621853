/*
 * Serializable pair of a polygon and its fill color, held in public fields set once by the
 * constructor.
 */
package ics.uci.edu.VBoard.models;

import java.awt.Color;
import java.awt.Polygon;
import java.io.Serializable;

public class BGElementModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public BGElementModel(Polygon p, Color c){
		poly = p;
		color = c;
	}
	
	public Polygon poly;
	public Color color;
}
