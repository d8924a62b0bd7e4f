package FentaDex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Test helpers: run on the event thread, reach the fields of the program's windows, find and
 * answer the dialogs they open, and start a new analysis the way a user does.
 */
public class Gui {

	public static void edt(Runnable r) {
		try {
			EventQueue.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new IllegalArgumentException(name);
	}

	/** Clicks a button or menu item as a user does, without waiting for what it opens. */
	public static void click(AbstractButton b) {
		EventQueue.invokeLater(() -> b.doClick());
		edt(() -> {});
	}

	public static void click(Object owner, String name) {
		click((AbstractButton) get(owner, name));
	}

	/** Opens a menu as a user does before choosing one of its items, so it updates them. */
	public static void openMenu(Object owner, String name) {
		javax.swing.JMenu menu = get(owner, name);
		edt(() -> menu.setSelected(true));
		edt(() -> menu.setSelected(false));
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		edt(() -> {});
	}

	/** Waits until the collocation recognizer's and the disambiguator's threads have ended. */
	public static void waitForAnalysisThreads() {
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof FentaDex.collocation.CollocationRecognizerThread
				|| t instanceof FentaDex.disambiguation.MorphologicalDisambiguatorThread));
	}

	/** The showing window of the given type, or null. */
	public static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** Waits for a showing window of the given type. */
	public static <T extends Window> T window(Class<T> type) {
		waitFor(() -> showing(type) != null);
		return showing(type);
	}

	/** Waits for a showing dialog with the given title. */
	public static Dialog dialog(String title) {
		Dialog[] found = new Dialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
					found[0] = (Dialog) w;
			return found[0] != null;
		});
		return found[0];
	}

	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(text(child))))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static String text(Component c) {
		return c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
	}

	/** The message of a JOptionPane dialog. */
	public static String message(Dialog d) {
		return String.valueOf(find(d, JOptionPane.class, null).getMessage());
	}

	public static void press(Container c, String buttonText) {
		AbstractButton b = find(c, AbstractButton.class, buttonText);
		if (b == null)
			throw new AssertionError("no button " + buttonText);
		click(b);
	}

	public static String word(String key) {
		return SharedObjects.getSharedObjects().resourceBundle.getString(key);
	}

	/** Answers a JOptionPane dialog with the given title: its message is returned. */
	public static String answer(String titleKey, String buttonKey) {
		Dialog d = dialog(word(titleKey));
		String message = message(d);
		press(d, word(buttonKey));
		return message;
	}

	public static MainFrame start() {
		MainFrame[] frame = new MainFrame[1];
		edt(() -> {
			frame[0] = new MainFrame();
			frame[0].setVisible(true);
		});
		return frame[0];
	}

	public static TokenSequence tokens(MainFrame f) {
		return get(f, "tokenSeq");
	}

	/** The first token with the given content. */
	public static Token token(MainFrame f, String content) {
		for (Token t : tokens(f))
			if (t.getContent().equals(content))
				return t;
		throw new AssertionError("no token " + content);
	}

	public static String log(MainFrame f) {
		JTextArea log = get(f, "logTextArea");
		return log.getText();
	}

	/**
	 * File > New Analysis with a text file in the given encoding; analyses from PC-KIMMO, or from
	 * the morph file when one is given.
	 */
	public static void newAnalysis(MainFrame f, String textFile, String encoding, String morphFile, boolean eachLine) {
		TaggerState before = f.taggerState;
		startNewAnalysis(f, textFile, encoding, morphFile, eachLine);
		waitFor(() -> f.taggerState != before);
	}

	/** File > New Analysis as above, without waiting for the analysis. */
	public static void startNewAnalysis(MainFrame f, String textFile, String encoding, String morphFile, boolean eachLine) {
		Dialog d = openNewAnalysisDialog(f);
		edt(() -> {
			((AbstractButton) get(d, "jRadioButton1")).doClick();
			((JTextField) get(d, "txtFileField")).setText(textFile);
			((JComboBox<?>) get(d, "encoding")).setSelectedItem(encoding);
			((AbstractButton) get(d, "jCheckBox")).setSelected(eachLine);
			if (morphFile != null) {
				((AbstractButton) get(d, "radioButton2")).doClick();
				((JTextField) get(d, "morphFileField")).setText(morphFile);
			}
		});
		click(d, "openButton");
	}

	/** Runs a main of the program in a new JVM from the project root: its output, then "exit N". */
	public static String run(String... mainAndArgs) throws Exception {
		java.util.List<String> command = new java.util.ArrayList<String>(java.util.Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path")));
		command.addAll(java.util.Arrays.asList(mainAndArgs));
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(p.getInputStream().readAllBytes(), Charset.defaultCharset());
		return output + "exit " + p.waitFor();
	}

	/** File > New Analysis with the sample text, unicode.txt. */
	public static void openSample(MainFrame f) {
		newAnalysis(f, "unicode.txt", "UNICODE", null, false);
	}

	public static Dialog openNewAnalysisDialog(MainFrame f) {
		boolean modified = f.taggerState.isModified();
		click(f, "newAnalysisMenuItem");
		if (modified)
			answer("confirmDialogTitle", "no");
		return dialog(word("newAnalysisDialogTitle"));
	}
}
