/*
 * Runs the main methods that show single parts of the program on their own. Constraint's main
 * prints to standard output, which is captured and compared; each dialog main opens a dialog that
 * is found by its title, and all but the progress dialog are then closed with one of their
 * buttons.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dialog;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import FentaDex.collocation.Constraint;
import FentaDex.swing.FindDialog;
import FentaDex.swing.NewAnalysisDialog;
import FentaDex.swing.ProgressDialog;
import FentaDex.swing.textInputDialog;

/** The dialogs' own mains and collocation.Constraint's main. */
public class MainsTest {

	@Test
	void constraintMainPrintsThePartsOfItsSample() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Writing and reading the captured bytes as UTF-8 keeps the result independent of the
		// default charset.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Constraint.main(new String[0]);
		} finally {
			// Restored in finally so a failing main leaves standard output working for later
			// tests.
			System.setOut(out);
		}
		// Line separators are normalised so the comparison holds on any platform.
		assertEquals("_R=\"dene+mee+meee\"\nNoun\nA3Sg\nP3Sg\nDB\nVerb\nPast\n",
				printed.toString("UTF-8").replace(System.lineSeparator(), "\n"));
	}

	@Test
	void dialogMainsShowTheirDialogs() {
		NewAnalysisDialog.main(new String[0]);
		Gui.press(Gui.dialog(Gui.word("newAnalysisDialogTitle")), Gui.word("cancel"));

		FindDialog.main(new String[0]);
		Gui.press(Gui.dialog(Gui.word("find")), Gui.word("close"));

		textInputDialog.main(new String[0]);
		Dialog input = Gui.dialog("Text Input");
		Gui.press(input, Gui.word("ok"));
		// The dialog closes after OK, so the test waits until it is hidden.
		Gui.waitFor(() -> !input.isShowing());

		ProgressDialog.main(new String[0]);
		// The progress dialog is only checked to appear.
		Gui.dialog(Gui.word("processing"));
	}
}
