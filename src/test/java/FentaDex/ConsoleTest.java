/*
 * Drives the two console windows opened from the View menu of one shared main window. type sets
 * the input field's text and posts its action as Enter does, key sends a key press, and output and
 * input read the console's fields by reflection. The first test checks command output, error
 * logging and the Up and Down history; the second checks the parses the recognizer prints for
 * numbers, proper names and apostrophes.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** View > PC-KIMMO console and View > Unknown token recognizer console. */
public class ConsoleTest {

	/**
	 * Started once for the class; both tests open their consoles from it.
	 */
	static MainFrame frame;

	@BeforeAll
	static void start() {
		frame = Gui.start();
	}

	/** Types a line into a console's input field and presses Enter. */
	static void type(Frame console, String line) {
		JTextField input = Gui.get(console, "inputField");
		Gui.edt(() -> input.setText(line));
		// as Enter does: an exception goes to the event thread's handler, which prints it
		EventQueue.invokeLater(() -> input.postActionEvent());
		// The empty task returns only after the posted action event has run on the event thread.
		Gui.edt(() -> {});
	}

	static void key(Frame console, int code) {
		JTextField input = Gui.get(console, "inputField");
		// The event goes straight to the field, so its key listener sees a press with no
		// modifiers.
		Gui.edt(() -> input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	static String output(Frame console) {
		return ((JTextArea) Gui.get(console, "outputArea")).getText();
	}

	static String input(Frame console) {
		return ((JTextField) Gui.get(console, "inputField")).getText();
	}

	@Test
	void pcKimmoConsoleRunsCommandsAndKeepsTheirHistory() {
		Gui.click(frame, "viewPcKimmoCheckBoxMenuItem");
		Frame console = Gui.get(frame, "pcKimmoFrame");
		assertTrue(console.isShowing());

		// an empty line leaves whatever mode the unknown token recognizer left PC-KIMMO in
		type(console, "");
		type(console, "recognize kitabı");
		// The answer can arrive after type returns, so the output is polled until the parse shows
		// up.
		Gui.waitFor(() -> output(console).contains("kitabı\tkitap+Noun+A3sg+P3sg+Nom"));
		type(console, "mistyped");
		// An unknown command is reported in the main window's log.
		Gui.waitFor(() -> Gui.log(frame).contains("ERROR: unknown command: mistyped"));

		type(console, "recognize yol");
		// Up steps back through the entered commands, newest first: recognize yol, then mistyped,
		// then recognize kitabı.
		key(console, KeyEvent.VK_UP);
		assertEquals("recognize yol", input(console));
		key(console, KeyEvent.VK_UP);
		key(console, KeyEvent.VK_UP);
		assertEquals("recognize kitabı", input(console));
		key(console, KeyEvent.VK_DOWN);
		assertEquals("mistyped", input(console));
		// Going Down past the newest command leaves the field empty.
		key(console, KeyEvent.VK_DOWN);
		key(console, KeyEvent.VK_DOWN);
		assertEquals("", input(console));
	}

	@Test
	void unknownTokenConsoleListsGuessedParses() {
		Gui.click(frame, "viewUnknownRecognizerCheckBoxMenuItem");
		Frame console = Gui.get(frame, "unknownRecognizerFrame");
		assertTrue(console.isShowing());

		type(console, "Ankara'ya");
		// The guesses are numbered from 1 under the word and a blank line.
		assertTrue(output(console).contains("Ankara'ya\n\n1- Ankara+Noun+Prop+A3sg+Pnon+Dat\n"), output(console));
		type(console, "15.000'e");
		assertTrue(output(console).contains("1- 15.000+Num+Card^DB+Noun+Zero+A3sg+Pnon+Dat\n"), output(console));
		type(console, "4.nün");
		assertTrue(output(console).contains("1- 4+Num+Ord^DB+Noun+Zero+A3sg+Pnon+Gen\n"), output(console));
		// an apostrophe at the end: the joined word is read once, or guessed when unknown
		type(console, "kitabı'");
		// Each answer ends with a blank line and the prompt recognize>>.
		assertTrue(output(console).endsWith("2- kitap+Noun+Prop+A3sg+Pnon+Acc\n\nrecognize>> "), output(console));
		type(console, "zırpık'");
		// An unknown word keeps the apostrophe in its guessed root.
		assertTrue(output(console).endsWith("1- zırpık'+Noun+Prop+A3sg+Pnon+Nom\n\nrecognize>> "), output(console));
		type(console, "8.'de");
		// A dot before the apostrophe still gives an ordinal, as 4.nün did without one.
		assertTrue(output(console).contains("1- 8+Num+Ord^DB+Noun+Zero+A3sg+Pnon+Loc\n"), output(console));
		type(console, "zırpıkları");
		assertTrue(output(console).contains("1- zırpık+Noun+A3pl+Pnon+Acc\n"), output(console));
		assertTrue(output(console).endsWith("recognize>> "));
	}
}
