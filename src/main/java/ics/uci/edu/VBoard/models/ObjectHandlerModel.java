package ics.uci.edu.VBoard.models;

import ics.uci.edu.VBoard.models.actions.AddRelationship;

import java.awt.geom.Point2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Everything one board holds: its ink strokes, its scraps and the relationships between them
 */
public class ObjectHandlerModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<BGElementModel> strokes = new ArrayList<BGElementModel>();
	/** The scraps by their id, oldest (lowest) first */
	public TreeMap<Integer, BGElementModel> scraps = new TreeMap<Integer, BGElementModel>();
	public ArrayList<AddRelationship> relationships = new ArrayList<AddRelationship>();

	/**
	 * Finds the topmost scrap under a point
	 * @param p the point in board coordinates
	 * @return the scrap's id, or -1 when no scrap holds the point
	 */
	public int scrapAt(Point2D p) {
		for (Integer id : scraps.descendingKeySet()) {
			if (scraps.get(id).poly.contains(p)) {
				return id;
			}
		}
		return -1;
	}

	/**
	 * @return an id that no scrap of this model has
	 */
	public int nextScrapId() {
		return scraps.isEmpty() ? 0 : scraps.lastKey() + 1;
	}

	/**
	 * Makes a deep copy of this model
	 * @return the copy
	 */
	public ObjectHandlerModel copy() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(this);
			out.close();
			return (ObjectHandlerModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
