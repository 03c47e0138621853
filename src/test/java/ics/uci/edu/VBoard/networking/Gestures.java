package ics.uci.edu.VBoard.networking;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests do as a user would: mouse gestures, button clicks and answering dialogs, on the Swing event thread
 */
class Gestures {

	/** Presses a button (1 left, 3 right) at the first point, drags through the others and releases at the last */
	static void drag(Component c, int button, int... xy) throws Exception {
		int mask = button == 1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
		int last = xy.length - 2;
		post(c, MouseEvent.MOUSE_PRESSED, mask, xy[0], xy[1], button);
		for (int i = 2; i < xy.length; i += 2) {
			post(c, MouseEvent.MOUSE_DRAGGED, mask, xy[i], xy[i + 1], MouseEvent.NOBUTTON);
		}
		post(c, MouseEvent.MOUSE_RELEASED, 0, xy[last], xy[last + 1], button);
	}

	static void post(final Component c, final int id, final int mask, final int x, final int y, final int button) throws Exception {
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mask, x, y, 1, false, button));
			return null;
		});
	}

	/** Presses the left button later, so that a dialog the press opens does not hold the test */
	static void pressLater(final Component c, final int x, final int y) {
		SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	static <T> T onEdt(final Callable<T> task) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** Clicks a button later, so that a dialog it opens does not hold the test */
	static void clickLater(final AbstractButton button) {
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	/** Waits for a message dialog, answers it and returns its message */
	static String answerDialog() throws Exception {
		final JOptionPane pane = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane p = find((JDialog) w, JOptionPane.class, null);
					if (p != null) {
						return p;
					}
				}
			}
			return null;
		});
		onEdt(() -> {
			pane.setValue(JOptionPane.OK_OPTION);
			return null;
		});
		waitFor(() -> pane.isShowing() ? null : true);
		return String.valueOf(pane.getMessage());
	}

	/** Finds a showing frame by its title */
	static Frame frame(final String title) throws Exception {
		return waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && title.equals(f.getTitle())) {
					return f;
				}
			}
			return null;
		});
	}

	/** Finds a component of a type, and of a text when one is given, in a container */
	@SuppressWarnings("unchecked")
	static <T> T find(Container parent, Class<T> type, String text) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
				return (T) c;
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Polls until the condition gives something other than null or false */
	static <T> T waitFor(Callable<T> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			T value = onEdt(condition);
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(50);
		}
		fail("waited 10 s in vain");
		return null;
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
