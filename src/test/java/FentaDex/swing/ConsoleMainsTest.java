/*
 * Starts each console frame through its own main and types a command into the frame's inputField.
 * It fires the command as an action and waits until outputArea holds the expected analysis. The
 * second test also checks that the console's unknownRecognizer is a different object from the
 * shared one.
 */
package FentaDex.swing;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import FentaDex.Gui;
import FentaDex.SharedObjects;

/** The mains of PCKIMMOFrame and UnknownTokenRecognizerFrame, the latter with its own PC-KIMMO. */
public class ConsoleMainsTest {

	static String typeAndRead(Frame console, String line, String expected) {
		JTextField input = Gui.get(console, "inputField");
		JTextArea output = Gui.get(console, "outputArea");
		Gui.edt(() -> input.setText(line));
		Gui.edt(() -> input.postActionEvent());
		// This polls until the expected line appears, then returns the whole output so that
		// callers can check more of it, such as the trailing prompt.
		Gui.waitFor(() -> output.getText().contains(expected));
		return output.getText();
	}

	@Test
	void pcKimmoFrameMainRunsCommands() {
		PCKIMMOFrame.main(new String[0]);
		typeAndRead(Gui.window(PCKIMMOFrame.class), "recognize yol", "yol\tyol+Noun+A3sg+Pnon+Nom");
	}

	@Test
	void unknownTokenRecognizerFrameMainGuessesWithItsOwnPcKimmo() {
		UnknownTokenRecognizerFrame.main(new String[0]);
		UnknownTokenRecognizerFrame console = Gui.window(UnknownTokenRecognizerFrame.class);
		assertNotSame(SharedObjects.getSharedObjects().unknownRecognizer, Gui.get(console, "unknownRecognizer"));
		assertTrue(typeAndRead(console, "Ankara'ya", "1- Ankara+Noun+Prop+A3sg+Pnon+Dat").endsWith("recognize>> "));
	}
}
