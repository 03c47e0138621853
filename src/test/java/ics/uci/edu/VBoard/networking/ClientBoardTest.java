/*
 * Drives the client window with synthetic mouse events and button clicks on the Swing event
 * thread, then checks the board's model, the camera's view and the dialogs shown. Each test gets a
 * fresh window from openClient, which also records every action the canvas reports, and
 * closeClient disposes of it.
 */
package ics.uci.edu.VBoard.networking;

import static ics.uci.edu.VBoard.networking.Gestures.*;
import static org.junit.Assert.*;

import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.UI.components.Navigator;
import ics.uci.edu.VBoard.UI.components.Undo;
import ics.uci.edu.VBoard.UI.components.Zoom;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.AddRelationship;
import ics.uci.edu.VBoard.models.actions.VBActionEvent;
import ics.uci.edu.VBoard.models.actions.VBActionListener;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The client's window and its board, used as a person would
 */
public class ClientBoardTest {

	private ClientUI frame;
	private VBCanvas canvas;
	private final List<VBActionEvent> actions = new ArrayList<VBActionEvent>();

	@Before
	public void openClient() throws Exception {
		// The frame is built and shown on the event thread; the wait below holds until layout
		// gives the canvas a real size, since controls place themselves from its width and height.
		frame = onEdt(() -> {
			ClientUI f = new ClientUI();
			f.pack();
			f.setVisible(true);
			return f;
		});
		canvas = frame.getCanvas();
		waitFor(() -> canvas.isShowing() && canvas.getWidth() > 100);
		canvas.addVBActionListener(new VBActionListener() {
			public void fireVBListener(VBActionEvent vbe) {
				actions.add(vbe);
			}
		});
	}

	@After
	public void closeClient() throws Exception {
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	private ObjectHandlerModel model() {
		// getModel returns a copy, so each call gives a fresh snapshot taken after the last
		// gesture.
		return canvas.getModel();
	}

	private void square(int x, int y) throws Exception {
		// Traces a 60 by 60 square and releases at (x+3, y+4), 5 units from the start and within
		// CLOSE_DISTANCE of 10, so the drag becomes a scrap.
		drag(canvas, 1, x, y, x + 60, y, x + 60, y + 60, x, y + 60, x + 3, y + 4);
	}

	private Undo undo() {
		return (Undo) canvas.getCamera().getChild(1);
	}

	@Test
	public void windowHasMenuBoxesConnectAndBoardControls() throws Exception {
		JMenu file = find(frame, JMenu.class, "File");
		assertEquals("Save", file.getItem(0).getText());
		assertEquals("Load", file.getItem(1).getText());
		assertEquals("Exit", file.getItem(3).getText());
		assertNotNull(find(frame, JTextField.class, null));
		assertNotNull(find(frame, JButton.class, "Connect"));
		assertTrue(canvas.getCamera().getChild(0) instanceof Zoom);
		assertTrue(canvas.getCamera().getChild(2) instanceof Navigator);
	}

	@Test
	public void leftDragOnEmptyBoardDrawsBlackInk() throws Exception {
		drag(canvas, 1, 100, 100, 150, 130, 200, 100);
		assertEquals(1, model().strokes.size());
		assertEquals(Color.black, model().strokes.get(0).color);
		assertEquals(3, model().strokes.get(0).poly.npoints);
		assertTrue(model().scraps.isEmpty());
	}

	@Test
	public void onlyADragThatClosesAroundAnAreaMakesAScrap() throws Exception {
		square(100, 100);
		assertEquals(1, model().scraps.size());
		assertTrue(model().strokes.isEmpty());
		// ends 30 px from its start: ink
		drag(canvas, 1, 300, 100, 360, 100, 360, 160, 300, 160, 300, 130);
		// closes on itself but encloses nothing: ink
		drag(canvas, 1, 300, 300, 360, 300, 302, 300);
		assertEquals(1, model().scraps.size());
		assertEquals(2, model().strokes.size());
	}

	@Test
	public void rightDragRelatesScrapsAndMovingAScrapCarriesItsLine() throws Exception {
		square(80, 80);
		square(250, 250);
		// Starts inside scrap 0 (80 to 140) and ends inside scrap 1 (250 to 310); ids come from
		// nextScrapId.
		drag(canvas, 3, 100, 100, 200, 200, 280, 280);
		AddRelationship line = model().relationships.get(0);
		assertEquals(0, line.scrapId1);
		assertEquals(1, line.scrapId2);

		// A left press inside scrap 0 moves it by (40, 30), so its bounds start at (120, 110) and
		// the relationship end at (100, 100) follows to (140, 130).
		drag(canvas, 1, 100, 100, 120, 110, 140, 130);
		Rectangle moved = model().scraps.get(0).poly.getBounds();
		assertEquals(new Rectangle(120, 110, 60, 60), moved);
		assertEquals(new Point2D.Double(140, 130), model().relationships.get(0).point1);
		assertEquals(new Point2D.Double(280, 280), model().relationships.get(0).point2);
		assertEquals(4, actions.size());
	}

	@Test
	public void clicksLooseRightDragsAndPressesOnControlsMakeNoAction() throws Exception {
		square(100, 100);
		actions.clear();
		drag(canvas, 1, 300, 300);
		// These right drags end off any scrap, start off any scrap, and stay inside one scrap, so
		// none joins two different scraps.
		drag(canvas, 3, 120, 120, 300, 300);
		drag(canvas, 3, 300, 300, 120, 120);
		drag(canvas, 3, 120, 120, 125, 125);
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		// Both presses land on camera controls, so the mouse handler ignores them; the navigator
		// pans and the zoom zooms out, and neither is a board action.
		drag(canvas, 1, w - 30, h - 10, w - 200, h - 100);
		drag(canvas, 1, w - 20, 60, w - 200, 100);
		assertTrue(actions.isEmpty());
		assertEquals(1, model().scraps.size());
		assertTrue(model().strokes.isEmpty());
	}

	@Test
	public void undoTakesStepsBackUpToItsLimitAndRedoReturns() throws Exception {
		drag(canvas, 1, 100, 100, 200, 100);
		drag(canvas, 1, 100, 200, 200, 200);
		drag(canvas, 1, 5, 5);
		drag(canvas, 1, 5, 5);
		assertTrue(model().strokes.isEmpty());
		assertEquals(2, actions.size());
		onEdt(() -> undo().redo());
		assertEquals(1, model().strokes.size());

		for (int i = 0; i < 6; i++) {
			drag(canvas, 1, 100, 20 * i + 100, 200, 20 * i + 100);
		}
		// Seven strokes stand before this loop, so the check for three expects maxUndo - 1 to be
		// four steps.
		for (int i = 0; i < undo().maxUndo - 1; i++) {
			assertTrue(onEdt(() -> undo().undo()));
		}
		assertEquals(3, model().strokes.size());
		// Pressed later because the modal dialog would block invokeAndWait until answered.
		pressLater(canvas, 5, 5);
		assertEquals("I can undo no more.", answerDialog());
	}

	@Test
	public void zoomScalesTheViewAndInkLandsUnderTheMouse() throws Exception {
		int w = canvas.getWidth();
		// Zoom spans y 0 to 80; y 20 is below SIZE 40, so the view scales by 1.25.
		drag(canvas, 1, w - 20, 20);
		assertEquals(1.25, canvas.getCamera().getViewScale(), 1e-9);
		drag(canvas, 1, 200, 200, 300, 250);
		Point2D start = canvas.getCamera().localToView(new Point2D.Double(200, 200));
		assertEquals(Math.round(start.getX()), model().strokes.get(0).poly.xpoints[0]);
		assertEquals(Math.round(start.getY()), model().strokes.get(0).poly.ypoints[0]);
		// y 60 is in the lower half, scaling by 1 / 1.25 back to 1.
		drag(canvas, 1, w - 20, 60);
		assertEquals(1, canvas.getCamera().getViewScale(), 1e-9);
	}

	@Test
	public void navigatorPansTheViewEachWay() throws Exception {
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		// The navigator's centre is (w-30, h-30); this press gives dx 0 and dy -25, so
		// translateView gets (0, 50).
		drag(canvas, 1, w - 30, h - 55);
		assertEquals(50, canvas.getCamera().getViewTransform().getTranslateY(), 1e-9);
		// dx 25, dy 0: a horizontal step of -50.
		drag(canvas, 1, w - 5, h - 30);
		assertEquals(-50, canvas.getCamera().getViewTransform().getTranslateX(), 1e-9);
	}

	@Test
	public void fileMenuSavesAndLoadsTheBoard() throws Exception {
		File file = File.createTempFile("board", ".vbc");
		file.deleteOnExit();
		square(100, 100);
		JMenu menu = find(frame, JMenu.class, "File");
		clickLater(menu.getItem(0));
		choose(file);
		// The save runs after the chooser closes, so the test polls until the file has content.
		waitFor(() -> file.length() > 0);

		// Ink added after the save; loading brings back the saved board, so this stroke vanishes
		// while the scrap stays.
		drag(canvas, 1, 300, 300, 350, 350);
		clickLater(menu.getItem(1));
		choose(file);
		waitFor(() -> model().strokes.isEmpty());
		assertEquals(1, model().scraps.size());
	}

	private void choose(final File file) throws Exception {
		final JFileChooser chooser = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					return find((JDialog) w, JFileChooser.class, null);
				}
			}
			return null;
		});
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	@Test
	public void connectWithNoServerSaysItFailed() throws Exception {
		JTextField address = find(frame, JTextField.class, null);
		onEdt(() -> {
			address.setText("localhost");
			return null;
		});
		clickLater(find(frame, JButton.class, "Connect"));
		// With nothing listening on Server.PORT at localhost, connect fails and the window reports
		// it in a message dialog.
		assertEquals("Could not connect to localhost", answerDialog());
	}
}
