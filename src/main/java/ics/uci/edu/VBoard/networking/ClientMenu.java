package ics.uci.edu.VBoard.networking;

import ics.uci.edu.VBoard.UI.VBCanvas;
import ics.uci.edu.VBoard.models.ObjectHandlerModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.filechooser.FileFilter;

/**
 * Class that displays a menu to the Client so they can save and load their
 * canvases
 * 
 * 
 */
public class ClientMenu extends JMenuBar {

	private ObjectHandlerModel toBeSavedCanvas;
	private VBCanvas canvas;
	private ClientUI clientUI;

	/**
	 * Sets up the menu
	 * 
	 * @param canvas
	 *            a pointer to the client's canvas
	 * @param ui
	 *            a pointer to the client's main UI
	 */
	public ClientMenu(VBCanvas canvas, ClientUI ui) {
		this.canvas = canvas;
		this.clientUI = ui;

		JMenu menu = new JMenu("File");
		add(menu);

		JMenuItem save = new JMenuItem("Save");
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		menu.add(save);

		JMenuItem load = new JMenuItem("Load");
		load.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				load();
			}
		});
		menu.add(load);
		menu.add(new JSeparator());

		JMenuItem exit = new JMenuItem("Exit");
		exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		menu.add(exit);
	}

	/**
	 * Saves the canvas to a file
	 */
	private void save() {
		ObjectHandlerModel canvasModel = clientUI.getCanvas().getModel();
		try {
			String filename = File.separator + "vbc";
			JFileChooser fc = new JFileChooser(new File(filename));
			fc.setCurrentDirectory(null);
			fc.addChoosableFileFilter(new MyFilter());
			fc.showSaveDialog(canvas);
			File selFile = fc.getSelectedFile();
			if (selFile == null)
				return;
			try (FileOutputStream file = new FileOutputStream(selFile);
					ObjectOutput out = new ObjectOutputStream(file)) {
				out.writeObject(canvasModel);
			}
		} catch (IOException e) {
			clientUI.message("Could not save: " + e.getMessage());
		}
	}

	/**
	 * Loads the canvas from a file
	 */
	private void load() {
		try {
			String filename = File.separator + "vbc";
			JFileChooser fc = new JFileChooser(new File(filename));
			fc.setCurrentDirectory(null);
			fc.addChoosableFileFilter(new MyFilter());
			fc.showOpenDialog(canvas);
			File selFile = fc.getSelectedFile();
			if (selFile == null)
				return;
			ObjectHandlerModel loadedCanvas;
			try (FileInputStream file = new FileInputStream(selFile);
					ObjectInputStream in = new ObjectInputStream(file)) {
				loadedCanvas = (ObjectHandlerModel) in.readObject();
			}

			clientUI.drawNewCanvas(loadedCanvas);
			canvas.repaint();
		} catch (ClassNotFoundException e) {
			System.err.println(e.getMessage());
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}

	/**
	 * Small inner private class of ClientMenu that extends FileFilter
	 * 
	 * 
	 */
	class MyFilter extends FileFilter {

		/**
		 * Checks to see if a file matches the extension list
		 * 
		 * @param file
		 *            file to be tested for file type matching
		 * 
		 * @return <code>true</code> if it is a .vbc and <code>false</code> if
		 *         it is not a .vbc
		 */
		@Override
		public boolean accept(File file) {

			String filename = file.getName();

			return filename.endsWith(".vbc");
		}

		/**
		 * Returns a description of the file type
		 * 
		 * @return a string describing the file type
		 */
		@Override
		public String getDescription() {
			return "*.VBC";
		}
	}
}
