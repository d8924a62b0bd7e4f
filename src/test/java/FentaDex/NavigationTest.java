/*
 * Drives the main window, opened once on the sample text, through its navigation controls and
 * checks the current-token index and the highlighted text after each step. All three tests share
 * the one frame and text area set up in start, so the current token carries over from test to
 * test, and the later tests pick their token themselves by clicking. current reads the token
 * sequence, highlighted finds the current-token highlight by its colour, and key and mouse send
 * key-release and click events straight to the text area.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main view: Previous and Next, the arrow keys, clicks on tokens, the parse buttons. */
public class NavigationTest {

	/**
	 * Static and set once in start, so every test works on the same window and its token sequence.
	 */
	static MainFrame frame;
	static JTextArea area;

	/**
	 * The sample is opened before any test, and the plaintext area is kept because every event
	 * helper dispatches to it.
	 */
	@BeforeAll
	static void start() {
		frame = Gui.start();
		Gui.openSample(frame);
		area = Gui.get(frame, "plaintextArea");
	}

	static int current() {
		return Gui.tokens(frame).getCurrentTokenIndex();
	}

	/** The text under the current-token highlight. */
	static String highlighted() {
		// The current token is painted in one of two colours, one for plain tokens and one for
		// composites, so a highlight in either counts and highlights in any other colour are
		// skipped.
		Color token = Gui.get(frame, "token_high_color"), composite = Gui.get(frame, "comp_high_color");
		String text = null;
		for (Highlighter.Highlight h : area.getHighlighter().getHighlights()) {
			// The cast expects every highlight on the area to use a DefaultHighlightPainter; any
			// other painter would throw ClassCastException here.
			Color c = ((DefaultHighlighter.DefaultHighlightPainter) h.getPainter()).getColor();
			if (c.equals(token) || c.equals(composite)) {
				// Fails the test if a second highlight in either colour is found; when none is
				// found the method returns null.
				assertEquals(null, text, "one current-token highlight");
				text = area.getText().substring(h.getStartOffset(), h.getEndOffset());
			}
		}
		return text;
	}

	static void key(int code) {
		// Only a KEY_RELEASED event is sent, with no modifiers and an undefined character, so the
		// area's handling of the arrow keys on release is what gets exercised.
		Gui.edt(() -> area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	static void mouse(String word, int button) throws Exception {
		// The +1 puts the offset one character inside the first occurrence of word, so the click
		// falls inside the token and not on the boundary before it: a word starting at offset 10
		// is clicked at offset 11.
		int offset = area.getText().indexOf(word) + 1;
		// modelToView gives the pixel box of that offset; the event uses its left edge and two
		// pixels below its top, which is a point on that line of text.
		Rectangle r = area.modelToView(offset);
		Gui.edt(() -> {
			// Only a left click moves the caret first; a right click leaves the caret where it is,
			// so the token chosen then comes from the event's point.
			if (button == MouseEvent.BUTTON1)
				area.setCaretPosition(offset);
			area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_CLICKED, 0, 0, r.x, r.y + 2, 1, false, button));
		});
	}

	@Test
	void previousNextAndArrowKeysMoveTheCurrentToken() {
		JButton prev = Gui.get(frame, "prevButton"), next = Gui.get(frame, "nextButton");
		// At the start the first token, "Dr.", is current and highlighted, and Previous is
		// disabled.
		assertEquals(0, current());
		assertFalse(prev.isEnabled());
		assertEquals("Dr.", highlighted());
		Gui.click(next);
		Gui.click(next);
		assertEquals(2, current());
		assertEquals("Ankara'ya", highlighted());
		// The arrow keys step like the buttons: Right moves from 2 to 3, and two presses of Left
		// bring it to 1.
		key(KeyEvent.VK_RIGHT);
		assertEquals(3, current());
		key(KeyEvent.VK_LEFT);
		key(KeyEvent.VK_LEFT);
		assertEquals(1, current());
		// Moving to a token also puts the caret at that token's start, here the first letter of
		// "Ayşe".
		assertEquals(area.getText().indexOf("Ayşe"), area.getCaretPosition());
		Gui.click(prev);
		Gui.click(prev);
		assertEquals(0, current());

		int last = Gui.tokens(frame).size() - 1;
		// setCurrentTokenIndex returns what showToken takes, so this jumps straight to the last
		// token, where Next is disabled and Right leaves the index as it is.
		Gui.edt(() -> frame.showToken(Gui.tokens(frame).setCurrentTokenIndex(last)));
		assertFalse(next.isEnabled());
		key(KeyEvent.VK_RIGHT);
		assertEquals(last, current());
		assertEquals("?", highlighted());
	}

	@Test
	void clicksChooseTheTokenAndRightClickOpensThePopup() throws Exception {
		mouse("kitabı", MouseEvent.BUTTON1);
		assertEquals("kitabı", Gui.tokens(frame).getCurrent().getContent());
		assertEquals("kitabı", highlighted());

		// A right click both makes the clicked token current and opens the token popup, with
		// jMenuItem11 disabled in it for this token.
		mouse("yakın", MouseEvent.BUTTON3);
		assertEquals("yakın", Gui.tokens(frame).getCurrent().getContent());
		JPopupMenu popup = Gui.get(frame, "tokenPopupMenu");
		assertTrue(popup.isVisible());
		assertFalse(((AbstractButton) Gui.get(frame, "jMenuItem11")).isEnabled());
		Gui.edt(() -> popup.setVisible(false));

		int before = current();
		// The +1 in mouse makes this click land on the space after the period, between two tokens,
		// so no token is chosen and the current index stays the same.
		mouse(". Saat", MouseEvent.BUTTON1);
		assertEquals(before, current());
	}

	@Test
	void aParseButtonSetsTheChosenParse() throws Exception {
		mouse("yakın", MouseEvent.BUTTON1);
		JPanel choices = Gui.get(frame, "choicesPane");
		// The buttons are labelled from 1 while getChoosen counts from 0: the button at index 2
		// reads "3- " and choosing it sets the choice to 2.
		assertEquals(4, choices.getComponentCount());
		assertEquals("<html>3- yakın+Postp+PCDat</html>", ((AbstractButton) choices.getComponent(2)).getText());
		Gui.click((AbstractButton) choices.getComponent(2));
		assertEquals(2, Gui.tokens(frame).getCurrent().getChoosen());
		// Choosing a parse marks the analysis state as modified.
		assertTrue(frame.taggerState.isModified());
		// the choice stays when the token is shown again
		Gui.click(frame, "nextButton");
		Gui.click(frame, "prevButton");
		assertTrue(((AbstractButton) ((JPanel) Gui.get(frame, "choicesPane")).getComponent(2)).isSelected());
	}
}
