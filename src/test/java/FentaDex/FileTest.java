/*
 * Exercises the File menu of the main window through its real dialogs: menu items are clicked, the
 * file chooser is answered by choose, and JOptionPane dialogs are answered through Gui.answer,
 * which returns their message. A security manager installed for the class turns System.exit into
 * an exception and records the status in exitStatus, so exit paths run without ending the JVM; it
 * is removed after all tests. state reduces an analysis to each token's content, chosen index and
 * parses with their dropped flags, so a reopened analysis can be compared with the one saved.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File menu: Save, Save As, Open, Export TXT and XML, Exit and the close button. */
public class FileTest {

	/**
	 * Shared by all tests; each uses its own file names in it.
	 */
	@TempDir
	static Path dir;
	/**
	 * Set by the thread that calls System.exit and polled by the test thread, hence volatile.
	 */
	static volatile Integer exitStatus;

	@BeforeAll
	@SuppressWarnings("removal")
	static void trapExit() {
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is granted, so only exits are affected.
			public void checkPermission(java.security.Permission p) {
			}

			public void checkExit(int status) {
				exitStatus = status;
				// Throwing stops the exit after the status is recorded, so the JVM keeps running
				// the tests.
				throw new SecurityException("exit " + status);
			}
		});
	}

	@AfterAll
	@SuppressWarnings("removal")
	static void untrapExit() {
		// Without this the exit trap would stay in force for later test classes in the same JVM.
		System.setSecurityManager(null);
	}

	/** Answers the file chooser that the program shows with the given file, or cancels it. */
	static JFileChooser choose(File file) {
		// An array lets the lambdas below store and use the chooser they find.
		JFileChooser[] chooser = new JFileChooser[1];
		// The chooser opens later in a modal dialog, so showing dialogs are polled until one holds
		// a JFileChooser.
		Gui.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && (chooser[0] = Gui.find((Dialog) w, JFileChooser.class, null)) != null)
					return true;
			return false;
		});
		// A null file cancels the chooser; otherwise the file is selected and approved, both on
		// the event thread.
		Gui.edt(() -> {
			if (file == null) {
				chooser[0].cancelSelection();
				return;
			}
			chooser[0].setSelectedFile(file);
			chooser[0].approveSelection();
		});
		return chooser[0];
	}

	static MainFrame sample() {
		MainFrame frame = Gui.start();
		Gui.openSample(frame);
		return frame;
	}

	static List<String> state(MainFrame frame) {
		List<String> state = new ArrayList<String>();
		for (Token t : Gui.tokens(frame)) {
			// getChoosen is the chosen parse index; each parse follows with D: when dropped and P:
			// otherwise.
			String s = t.getContent() + ":" + t.getChoosen();
			for (int i = 0; i < t.parseCount(); i++)
				s += (t.getParse(i).isDropped() ? " D:" : " P:") + t.getParse(i);
			state.add(s);
		}
		return state;
	}

	@Test
	void savingAndExportingAreRefusedWhileNoAnalysisIsOpen() {
		MainFrame frame = Gui.start();
		// Each of the four items must show the error dialog with noAnalysisOpenMessage while no
		// analysis exists.
		for (String item : new String[] { "saveAnalysisMenuItem", "saveAnalysisAsMenuItem", "exportResultsTXTMenuItem", "exportResultsXMLMenuItem" }) {
			Gui.click(frame, item);
			assertEquals(Gui.word("noAnalysisOpenMessage"), Gui.answer("error", "ok"), item);
		}
	}

	@Test
	void savedAnalysisOpensAgainWithItsTokensChoicesAndDrops() throws Exception {
		MainFrame frame = sample();
		Gui.click(frame, "collocationMenuItem");
		// Collocation ends with a message dialog, answered before the next item is clicked.
		Gui.answer("message", "ok");
		Gui.click(frame, "disambiguationMenuItem");
		// Disambiguation runs on its own thread, so the state is read only after that thread ends.
		Gui.waitForAnalysisThreads();
		Gui.token(frame, "yakın").setChoosen(2);
		List<String> saved = state(frame);

		Gui.click(frame, "saveAnalysisAsMenuItem");
		// The name is given without extension and the file appears as saved.anlys, so the
		// extension is added.
		JFileChooser chooser = choose(dir.resolve("saved").toFile());
		// The chooser's filter accepts folders and .anlys files and rejects .txt.
		assertTrue(chooser.getFileFilter().accept(dir.toFile()) && chooser.getFileFilter().accept(new File("a.anlys")));
		assertFalse(chooser.getFileFilter().accept(new File("a.txt")));
		assertEquals(Gui.word("analysisExtensionInfo"), chooser.getFileFilter().getDescription());
		Path file = dir.resolve("saved.anlys");
		Gui.waitFor(() -> Files.exists(file));
		assertFalse(frame.taggerState.isModified());

		// A different four-token analysis is opened first, so the later comparison proves the
		// saved one was loaded.
		Gui.newAnalysis(frame, write("other.txt", "Bu kitabı okudu.\n"), "UTF-8", null, false);
		assertEquals(4, Gui.tokens(frame).size());
		Gui.click(frame, "openAnalysisMenuItem");
		choose(file.toFile());
		// Opening finishes after the chooser closes, so the test waits for the token count to
		// change.
		Gui.waitFor(() -> Gui.tokens(frame).size() > 4);
		assertEquals(saved, state(frame));
		// The plain text comes back too: it equals the sample read as UTF-16.
		assertEquals(Files.readString(Path.of("unicode.txt"), Charset.forName("UTF-16")), frame.getPlaintext());

		// a file saved by an older version of the program
		byte[] bytes = Files.readAllBytes(file);
		// The eight big-endian bytes of this long are searched for in the file, and the last byte
		// of each match is raised by one.
		byte[] uid = ByteBuffer.allocate(8).putLong(4983783088766743247L).array();
		for (int i = 0; i < bytes.length - 8; i++)
			if (java.util.Arrays.equals(bytes, i, i + 8, uid, 0, 8))
				bytes[i + 7]++;
		Path older = dir.resolve("older.anlys");
		Files.write(older, bytes);
		Gui.click(frame, "openAnalysisMenuItem");
		choose(older.toFile());
		// Such a file is refused with olderVersionErrorMessage and the open analysis is left
		// unchanged.
		assertEquals(Gui.word("olderVersionErrorMessage"), Gui.answer("error", "ok"));
		assertEquals(saved, state(frame));
	}

	static String write(String name, String text) throws Exception {
		// Writes UTF-8 text into the temporary folder and returns the path for the New Analysis
		// dialog.
		return Files.write(dir.resolve(name), text.getBytes("UTF-8")).toString();
	}

	@Test
	void saveAsAsksBeforeReplacingAndSaveWritesTheSameFile() throws Exception {
		MainFrame frame = sample();
		Path file = dir.resolve("replace.anlys");
		// A one-byte file, so its size shows whether it was replaced.
		Files.write(file, new byte[] { 1 });
		Gui.click(frame, "saveAnalysisAsMenuItem");
		choose(file.toFile());
		// No to the replace question reopens the chooser, where a new name is given, and the old
		// file stays one byte long.
		assertEquals(file + " " + Gui.word("fileReplaceConfirmMessage"), Gui.answer("confirmDialogTitle", "no"));
		choose(dir.resolve("first.anlys").toFile());
		Gui.waitFor(() -> Files.exists(dir.resolve("first.anlys")));
		assertEquals(1, Files.size(file));

		Gui.click(frame, "saveAnalysisAsMenuItem");
		choose(file.toFile());
		Gui.answer("confirmDialogTitle", "yes");
		// Yes overwrites it with the analysis, which is longer than one byte.
		Gui.waitFor(() -> file.toFile().length() > 1);

		Gui.token(frame, "yakın").setChoosen(1);
		frame.taggerState.setModified(true);
		// Save writes to the file chosen by Save As without a chooser; token 24 in the reloaded
		// file carries the new choice 1.
		Gui.click(frame, "saveAnalysisMenuItem");
		assertFalse(frame.taggerState.isModified());
		assertEquals(1, TaggerState.loadFromFile(file.toString()).getTokenSequence().get(24).getChoosen());
	}

	@Test
	void exportWritesTxtAndXml() throws Exception {
		MainFrame frame = sample();
		Gui.click(frame, "exportResultsTXTMenuItem");
		choose(dir.resolve("out").toFile());
		Path txt = dir.resolve("out.txt");
		Gui.waitFor(() -> Files.exists(txt));
		// The TXT export is read as ISO-8859-9: <S> starts a sentence, each token line shows its
		// choice or none, and each parse follows as P:.
		assertTrue(Files.readString(txt, Charset.forName("ISO-8859-9")).startsWith(
				"<S>\nDr.:none\nP:     dr+Noun+Abbr+A3sg+Pnon+Nom\nP:     dr.+Noun+Prop+A3sg+Pnon+Nom\n\nAyşe:1\nP:     ayşe+Noun+Prop+A3sg+Pnon+Nom\n\n"));

		Gui.click(frame, "exportResultsXMLMenuItem");
		choose(dir.resolve("out.xml").toFile());
		Path xml = dir.resolve("out.xml");
		Gui.waitFor(() -> Files.exists(xml));
		assertTrue(Files.readString(xml).contains("\t\t<Token string=\"Ayşe\" numParses=\"1\">\n\t\t\t<Parse dropped=\"false\" selected=\"true\" isFromUnkownRecognizer=\"false\">ayşe+Noun+Prop+A3sg+Pnon+Nom</Parse>\n"));
	}

	@Test
	void exitAndTheCloseButtonAskToSaveAChangedAnalysis() throws Exception {
		MainFrame frame = sample();
		Path file = dir.resolve("exit.anlys");
		// Saved directly, so the file holds the unchanged analysis to compare with after the exit.
		frame.saveTaggerStateToFile(file.toString());
		byte[] saved = Files.readAllBytes(file);

		Gui.token(frame, "yakın").setChoosen(3);
		frame.taggerState.setModified(true);
		Gui.click(frame, "ExitMenuItem");
		// Cancel keeps the program running with the frame shown and no exit status.
		assertEquals(Gui.word("stateChangedMessage") + Gui.word("saveConfirmMessage"), Gui.answer("confirmDialogTitle", "cancel"));
		assertNull(exitStatus);
		assertTrue(frame.isShowing());

		// Yes to an analysis that was never saved, then the chooser is cancelled
		MainFrame unsaved = sample();
		unsaved.taggerState.setModified(true);
		Gui.click(unsaved, "ExitMenuItem");
		Gui.answer("confirmDialogTitle", "yes");
		choose(null);
		Gui.edt(() -> {});
		assertNull(exitStatus);
		assertTrue(unsaved.isShowing() && unsaved.taggerState.isModified());

		// The close button is imitated by a WINDOW_CLOSING event on the event thread; No exits
		// with status 0 without saving, so the file keeps its bytes.
		java.awt.EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		Gui.answer("confirmDialogTitle", "no");
		Gui.waitFor(() -> exitStatus != null);
		assertEquals(0, exitStatus);
		assertFalse(frame.isDisplayable());
		assertArrayEquals(saved, Files.readAllBytes(file));

		exitStatus = null;
		MainFrame second = Gui.start();
		// An analysis loaded from a file is saved back to it when Yes is chosen at exit.
		second.loadTaggerStateFromFile(file.toString());
		Gui.token(second, "yakın").setChoosen(3);
		second.taggerState.setModified(true);
		Gui.click(second, "ExitMenuItem");
		Gui.answer("confirmDialogTitle", "yes");
		Gui.waitFor(() -> exitStatus != null);
		assertEquals(3, TaggerState.loadFromFile(file.toString()).getTokenSequence().get(24).getChoosen());

		exitStatus = null;
		MainFrame third = Gui.start();
		// With nothing changed, Exit quits without a question and disposes the frame.
		Gui.click(third, "ExitMenuItem");
		Gui.waitFor(() -> exitStatus != null);
		assertFalse(third.isDisplayable());
	}
}
