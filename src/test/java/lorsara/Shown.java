package lorsara;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Keeps what a job shows while it is open: the text of the modal message dialogs, which it
 * closes, and what is printed.
 */
class Shown implements AutoCloseable {
	final List<String> dialogs = new Vector<String>();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private final Thread closer = new Thread(() -> {
		while (true) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					dialogs.add(String.valueOf(((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage()));
					window.dispose();
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException x) {
				return;
			}
		}
	});

	Shown() {
		System.setOut(new PrintStream(out, true));
		closer.setDaemon(true);
		closer.start();
	}

	String printed() {
		return out.toString();
	}

	public void close() {
		closer.interrupt();
		System.setOut(stdout);
	}
}
