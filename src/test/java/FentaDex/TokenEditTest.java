/*
 * Drives the Token menu of one MainFrame that every test shares, with the sample analysis reopened
 * before each test. Each test checks the results on the frame's TokenSequence, on its chosen and
 * dropped parses and on the modified flag of its taggerState. goTo reaches a token by searching
 * its content and then makes it current and shown. addParse answers the add-parse question, which
 * both the menu item and the token inspector's add button open. Menu items, buttons and fields are
 * found by their component names, and dialogs by their localized titles.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import FentaDex.swing.TokenInspectorDialog;

/** Token menu: Add parse, Edit token, Sentence delimiter and Find. */
public class TokenEditTest {

	static MainFrame frame;

	/**
	 * The frame is built once for the whole class, so every test acts on the same window and the
	 * same tagger state.
	 */
	@BeforeAll
	static void start() {
		frame = Gui.start();
	}

	/**
	 * This runs before every test, so each test starts from the sample rather than from whatever
	 * an earlier test changed. The delimiter test asserts that the state is unmodified right after
	 * this step.
	 */
	@BeforeEach
	void openSample() {
		Gui.openSample(frame);
	}

	static void goTo(String content) {
		TokenSequence tokens = Gui.tokens(frame);
		// The found index is made current before it is shown, so the tests' later getCurrent()
		// calls return this token.
		int i = tokens.searchByContent(content, -1, true, false, false);
		Gui.edt(() -> frame.showToken(tokens.setCurrentTokenIndex(i)));
	}

	/** Answers the add parse question with the given entry. */
	static void addParse(String entry) {
		// The dialog is looked up by its translated title. The first text field inside it takes
		// the entry, and the translated OK button submits it.
		Dialog d = Gui.dialog(Gui.word("addParseDialogTitle"));
		Gui.edt(() -> Gui.find(d, JTextField.class, null).setText(entry));
		Gui.press(d, Gui.word("ok"));
	}

	@Test
	void addParseAddsAChosenParseAndIgnoresAnEmptyEntry() {
		goTo("kitabı");
		Gui.openMenu(frame, "tokenMenu");
		Gui.click(frame, "jMenuItem5");
		addParse("kitap+Noun+A3sg+Pnon+Nom");
		Token token = Gui.tokens(frame).getCurrent();
		// Adding the parse raises the count to 3 and makes the new parse the chosen one.
		// choicesPane then holds one component for each parse, three in all.
		assertEquals(3, token.parseCount());
		assertEquals("kitap+Noun+A3sg+Pnon+Nom", token.getChoosenParse().toString());
		assertEquals(3, ((JPanel) Gui.get(frame, "choicesPane")).getComponentCount());

		Gui.click(frame, "jMenuItem5");
		// An empty entry goes through the same dialog but leaves the count at 3.
		addParse("");
		assertEquals(3, token.parseCount());
	}

	@Test
	void editTokenAddsRemovesAndMarksParsesAsDropped() throws Exception {
		goTo("yakın");
		Gui.click(frame, "jMenuItem15");
		TokenInspectorDialog inspector = Gui.window(TokenInspectorDialog.class);
		Token token = Gui.tokens(frame).getCurrent();

		// The inspector's first button opens the same add-parse question as the menu item.
		Gui.click(inspector, "jButton1");
		addParse("yakın+Adverb");
		assertEquals("yakın+Adverb", token.getChoosenParse().toString());

		JList<?> list = Gui.get(inspector, "parseList");
		Gui.edt(() -> list.setSelectedIndex(0));
		// Removing the selected parse at index 0 leaves 4 parses. The chosen added parse stood
		// after the removed one, so its index ends at 3.
		Gui.click(inspector, "jButton2");
		assertEquals(4, token.parseCount());
		assertEquals("yakın+Noun+A3sg+Pnon+Nom", token.getParse(0).toString());
		assertEquals(3, token.getChoosen());

		Rectangle cell = list.getCellBounds(1, 1);
		// A right click a few pixels inside row 1 opens that row's popup menu. Its checkbox item
		// then marks only parse 1 as dropped.
		Gui.edt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 2, 1, false, MouseEvent.BUTTON3)));
		Gui.click(inspector, "jCheckBoxMenuItem1");
		assertTrue(token.getParse(1).isDropped());
		assertFalse(token.getParse(0).isDropped());

		Gui.click(inspector, "jButton3");
		// jButton3 closes the inspector. The wait polls until no inspector window is showing, and
		// only then is the frame checked.
		Gui.waitFor(() -> Gui.showing(TokenInspectorDialog.class) == null);
		assertTrue(frame.taggerState.isModified());
		// The second choice button now shows its dropped parse in red HTML text.
		assertTrue(((AbstractButton) ((JPanel) Gui.get(frame, "choicesPane")).getComponent(1)).getText().contains("<font color='red'>"));
	}

	@Test
	void sentenceDelimiterEndsTheSentenceAtTheCurrentToken() {
		goTo("yakın");
		Gui.openMenu(frame, "tokenMenu");
		// The delimiter item is read after the menu has opened, when its check reflects the
		// current token.
		AbstractButton delimiter = Gui.get(frame, "lasOfSentenceCheckBoxMenuItem2");
		assertFalse(delimiter.isSelected());
		assertFalse(frame.taggerState.isModified());
		Gui.click(delimiter);
		assertTrue(frame.taggerState.isModified());
		TokenSequence tokens = Gui.tokens(frame);
		int i = tokens.getCurrentTokenIndex();
		// One click ends the sentence at token i: that token becomes last of its sentence, and
		// token i+1 becomes first of the next.
		assertTrue(tokens.get(i).isLastOfSentence() && tokens.get(i + 1).isFirstOfSentence());
		// The menu is opened again so that the item's check is refreshed for the current token.
		Gui.openMenu(frame, "tokenMenu");
		assertTrue(delimiter.isSelected());
		Gui.click(delimiter);
		// A second click clears both flags again.
		assertFalse(tokens.get(i).isLastOfSentence() || tokens.get(i + 1).isFirstOfSentence());
	}

	@Test
	void tokenMenuOpensWithItsTokenItemsDisabledWhileNoAnalysisIsOpen() {
		// This is a fresh frame with no analysis opened. All five token items must be disabled,
		// and nothing may be marked modified.
		MainFrame empty = Gui.start();
		Gui.openMenu(empty, "tokenMenu");
		for (String item : new String[] { "jMenuItem2", "jMenuItem3", "jMenuItem5", "lasOfSentenceCheckBoxMenuItem2", "jMenuItem13" })
			assertFalse(((AbstractButton) Gui.get(empty, item)).isEnabled(), item);
		assertFalse(empty.taggerState.isModified());
	}

	@Test
	void findMovesToTheMatchingTokenWithItsOptions() {
		Gui.openMenu(frame, "tokenMenu");
		Gui.click(frame, "jMenuItem13");
		Dialog find = Gui.dialog(Gui.word("find"));
		AbstractButton matchCase = Gui.get(find, "jCheckBox1"), backwards = Gui.get(find, "jCheckBox2"), wrap = Gui.get(find, "jCheckBox3");
		Gui.edt(() -> ((JTextField) Gui.get(find, "jTextField1")).setText("GELDİ"));
		// Without match case, GELDİ matches the lowercase geldi at index 5 and another token at
		// index 26. A third forward search stays on 26 because wrap is off.
		Gui.click(find, "jButton1");
		assertEquals(5, Gui.tokens(frame).getCurrentTokenIndex());
		Gui.click(find, "jButton1");
		assertEquals(26, Gui.tokens(frame).getCurrentTokenIndex());
		Gui.click(find, "jButton1");
		assertEquals(26, Gui.tokens(frame).getCurrentTokenIndex());
		Gui.click(wrap);
		// With wrap on, the search from 26 starts again at the top and finds 5.
		Gui.click(find, "jButton1");
		assertEquals(5, Gui.tokens(frame).getCurrentTokenIndex());
		Gui.click(backwards);
		// Searching backwards from 5 wraps round to 26.
		Gui.click(find, "jButton1");
		assertEquals(26, Gui.tokens(frame).getCurrentTokenIndex());
		Gui.click(matchCase);
		// With match case on, GELDİ no longer matches geldi at 5, so the current token stays at
		// 26.
		Gui.click(find, "jButton1");
		assertEquals(26, Gui.tokens(frame).getCurrentTokenIndex());
		Gui.edt(() -> ((JTextField) Gui.get(find, "jTextField1")).setText("geldi"));
		// Lowercase geldi, still searched backwards with wrap, finds token 5, whose content is
		// exactly geldi.
		Gui.click(find, "jButton1");
		assertEquals(5, Gui.tokens(frame).getCurrentTokenIndex());
		assertEquals("geldi", Gui.tokens(frame).getCurrent().getContent());
		// jButton2 closes the find dialog.
		Gui.click(find, "jButton2");
		assertFalse(find.isShowing());
	}
}
