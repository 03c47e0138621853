/*
 * Drives the server's window and real client windows connected over localhost as integration
 * tests. startServer builds one ServerUI on the event thread and runs a Server for it on its own
 * thread for the whole class, and stopServer closes the server's listening socket and disposes
 * every frame. connect fills in a client window, presses Connect, checks the answer dialog and
 * polls until the server lists a live CanvasInstance for that nickname. The tests read server
 * state through reflected fields (canvasList, grid) and model stroke counts, and use waitFor
 * because those updates arrive asynchronously. Each test uses its own nicknames, so entries left
 * by earlier tests on the shared server do not match.
 */
package ics.uci.edu.VBoard.networking;

import static ics.uci.edu.VBoard.networking.Gestures.*;
import static org.junit.Assert.*;

import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;
import ics.uci.edu.VBoard.models.actions.VBActionEvent;
import ics.uci.edu.VBoard.models.actions.VBActionListener;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's window with real clients connected over localhost
 */
public class ServerTest {

	private static ServerUI ui;
	private static Server server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Swing components are built on the event thread, and the Server gets the ui before its
		// thread starts.
		ui = onEdt(() -> new ServerUI());
		server = new Server(ui);
		// The server runs on its own thread so that class setup returns while clients connect.
		new Thread(server).start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		((ServerSocket) field(server, "serverSocket")).close();
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	/** Starts a client and connects it through its window */
	private static ClientUI connect(final String nickname) throws Exception {
		final ClientUI client = onEdt(() -> {
			ClientUI c = new ClientUI();
			c.pack();
			c.setVisible(true);
			((JTextField) field(c, "serverAddressBox")).setText("localhost");
			((JTextField) field(c, "nicknameBox")).setText(nickname);
			return c;
		});
		// The client window must be laid out, with a canvas wider than 100 pixels, before Connect
		// is pressed.
		waitFor(() -> client.getCanvas().getWidth() > 100);
		clickLater(find(client, JButton.class, "Connect"));
		assertEquals("Connected!", answerDialog());
		// The wait ends once instance finds the nickname, meaning the server has registered this
		// client.
		waitFor(() -> instance(nickname));
		return client;
	}

	@SuppressWarnings("unchecked")
	private static CanvasInstance instance(String nickname) throws Exception {
		// Entries whose nickname matches but which are no longer alive are skipped, and null means
		// no live match yet.
		for (CanvasInstance i : (Vector<CanvasInstance>) field(ui, "canvasList")) {
			if (nickname.equals(i.getNickname()) && i.isAlive()) {
				return i;
			}
		}
		return null;
	}

	/** The nicknames and images shown in the grid */
	private static String grid() throws Exception {
		StringBuilder shown = new StringBuilder();
		for (Component c : ((JPanel) field(ui, "grid")).getComponents()) {
			// A plain label adds its nickname, and any other component adds its class name,
			// including CanvasImage, which counts as a JLabel. For example, alice's label followed
			// by her board gives "alice VBCanvas ".
			shown.append(c instanceof JLabel && !(c instanceof CanvasImage) ? ((JLabel) c).getText() : c.getClass().getSimpleName()).append(' ');
		}
		return shown.toString();
	}

	private static int strokes(VBCanvas canvas) {
		return canvas.getModel().strokes.size();
	}

	/** Counts the actions that a left drag makes on a canvas */
	private static int countActions(VBCanvas canvas, int... xy) throws Exception {
		// The one-element array lets the anonymous listener add to the count. The listener stays
		// registered, so a later call adds a second listener with its own counter.
		final int[] count = new int[1];
		canvas.addVBActionListener(new VBActionListener() {
			public void fireVBListener(VBActionEvent vbe) {
				count[0]++;
			}
		});
		drag(canvas, 1, xy);
		return count[0];
	}

	/** The last showing frame of a class */
	private static Frame last(Class<?> type) {
		// The result is the last showing match in getFrames order, or null if there is none.
		Frame last = null;
		for (Frame f : Frame.getFrames()) {
			if (type.isInstance(f) && f.isShowing()) {
				last = f;
			}
		}
		return last;
	}

	@Test
	public void clientsShowInTheGridWithTheirBoardsAndLeaveWhenTheyQuit() throws Exception {
		final ClientUI alice = connect("alice");
		ClientUI bob = connect("bob");
		waitFor(() -> grid().contains("alice") && grid().contains("bob VBCanvas"));
		// Pressing Connect again on a connected client is answered with a dialog, not a second
		// connection.
		clickLater(find(alice, JButton.class, "Connect"));
		assertEquals("Already Connected!", answerDialog());

		drag(alice.getCanvas(), 1, 100, 100, 200, 150);
		final VBCanvas thumbnail = instance("alice").getClientWorker().getVBCanvas();
		waitFor(() -> strokes(thumbnail) == 1);
		// Loading an empty model into alice's board must clear her canvas and the server's copy of
		// it.
		ObjectHandlerModel loaded = new ObjectHandlerModel();
		onEdt(() -> {
			alice.drawNewCanvas(loaded);
			return null;
		});
		waitFor(() -> strokes(thumbnail) == 0 && strokes(alice.getCanvas()) == 0);

		((Socket) field(field(bob, "client"), "socket")).close();
		waitFor(() -> !grid().contains("bob"));
	}

	@Test
	public void aClickOpensOneExpandedViewWhoseSendReplacesEveryClientsBoard() throws Exception {
		ClientUI carol = connect("carol");
		ClientUI dave = connect("dave");
		final CanvasInstance instance = instance("carol");
		final VBCanvas canvas = instance.getClientWorker().getVBCanvas();
		waitFor(() -> canvas.isShowing());
		// the grid is rebuilt every second: let it be rebuilt a few times first
		Thread.sleep(2500);
		// While the view is expanded, carol's grid slot shows a CanvasImage and exactly one
		// ExpandedFrame is showing.
		post(canvas, MouseEvent.MOUSE_CLICKED, 0, 50, 50, MouseEvent.BUTTON1);
		final Frame expanded = frame("Expanded View");
		waitFor(() -> grid().contains("carol CanvasImage"));
		assertFalse(instance.isCanvas());
		int frames = 0;
		for (Frame f : Frame.getFrames()) {
			frames += f instanceof ExpandedFrame && f.isShowing() ? 1 : 0;
		}
		assertEquals(1, frames);

		assertEquals(1, countActions(canvas, 100, 100, 200, 200));
		clickLater(find(expanded, JButton.class, "Send"));
		// every client has it before the one message is answered
		waitFor(() -> strokes(dave.getCanvas()) == 1 && strokes(carol.getCanvas()) == 1);
		assertEquals("Canvas Sent!", answerDialog());

		onEdt(() -> {
			expanded.dispatchEvent(new WindowEvent(expanded, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		// Closing the window turns the slot back into a live VBCanvas.
		waitFor(() -> instance.isCanvas() && grid().contains("carol VBCanvas"));
		post(canvas, MouseEvent.MOUSE_CLICKED, 0, 50, 50, MouseEvent.BUTTON1);
		frame("Expanded View");
		assertEquals(1, countActions(canvas, 100, 300, 200, 300));
		// its undo steps back to the board it opened on
		drag(canvas, 1, 5, 5);
		// The board reopens with the 1 stroke that was sent, the new drag makes 2, and the undo
		// brings it back to 1.
		assertEquals(1, strokes(canvas));
	}

	@Test
	public void sendCanvasOpensTheEditorWhoseSendAndAllReachEveryClient() throws Exception {
		ClientUI erin = connect("erin");
		clickLater(find(ui, JButton.class, "Send Canvas"));
		Frame editor = frame("Premade Canvas Editor");
		VBCanvas canvas = find(editor, VBCanvas.class, null);
		drag(canvas, 1, 100, 100, 200, 200);
		// All and Send both reach erin, and the editor keeps its first stroke, so she goes from 1
		// stroke to 2.
		clickLater(find(editor, JButton.class, "All"));
		assertEquals("Premade Canvas Sent!", answerDialog());
		waitFor(() -> strokes(erin.getCanvas()) == 1);
		drag(canvas, 1, 100, 300, 200, 300);
		clickLater(find(editor, JButton.class, "Send"));
		waitFor(() -> strokes(erin.getCanvas()) == 2);
	}

	@Test
	public void editorsStartedOnTheirOwnDrawAndSendToNobody() throws Exception {
		onEdt(() -> {
			PreMadeCanvasEditor.main(null);
			ClientPremadeCanvasEditor.main(null);
			return null;
		});
		// last picks the newest showing window, so windows from earlier tests do not match.
		Frame premade = last(PreMadeCanvasEditor.class);
		VBCanvas canvas = find(premade, VBCanvas.class, null);
		drag(canvas, 1, 100, 100, 200, 200);
		assertEquals(1, strokes(canvas));
		onEdt(() -> {
			// The click runs on the event thread with no clients, and the test only needs it to
			// return without throwing.
			find(premade, JButton.class, "Send").doClick();
			return null;
		});
		VBCanvas clientCanvas = find(last(ClientPremadeCanvasEditor.class), VBCanvas.class, null);
		drag(clientCanvas, 1, 100, 100, 200, 200);
		assertEquals(1, strokes(clientCanvas));
	}
}
