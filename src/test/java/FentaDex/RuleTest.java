/*
 * Works the rule files through the main window and the rule singletons: reloading them, loading
 * faulty files, running the collocation recognizer, merging and splitting selected tokens, running
 * the disambiguator, and listing the rules in the rule editor. The recognizer and disambiguator
 * are reached through static getters, so a rule load in one test is seen by every other test in
 * the same run; the faulty-file test reloads the real files in a finally block for that reason.
 * Most tests reopen the sample first, so their token indexes do not depend on what an earlier test
 * merged. The last test calls the indexer directly and briefly moves the abbreviations file aside.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import FentaDex.collocation.CollocationRecognizer;
import FentaDex.disambiguation.MorphologicalDisambiguator;
import FentaDex.swing.RuleEditor;

/** The rule files: loading and reloading, the collocation recognizer, merge and split, the disambiguator. */
public class RuleTest {

	static MainFrame frame;
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() {
		frame = Gui.start();
	}

	/**
	 * split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is the
	 * number of occurrences: "a|b|" split on "|" gives ["a", "b", ""] and a count of 2.
	 * Pattern.quote makes part match literally.
	 */
	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/**
	 * Returns the first token whose content is exactly equal; a missing token fails the test with
	 * its content named.
	 */
	static int indexOf(String content) {
		TokenSequence tokens = Gui.tokens(frame);
		for (int i = 0; i < tokens.size(); i++)
			if (tokens.get(i).getContent().equals(content))
				return i;
		throw new AssertionError("no token " + content);
	}

	/**
	 * Selects the first occurrence of the text in the plaintext area; the merge menu item acts on
	 * this selection.
	 */
	static void select(String text) {
		JTextArea area = Gui.get(frame, "plaintextArea");
		int start = area.getText().indexOf(text);
		Gui.edt(() -> area.select(start, start + text.length()));
	}

	@Test
	void reloadingRulesAndAFaultyFileKeepsTheRulesItHad() throws Exception {
		// The log keeps every load message since the program started, so the counts are taken
		// first and each reload must add exactly one line.
		int collocationLoads = count(Gui.log(frame), "Collocation rules loaded: 3");
		int disambiguationLoads = count(Gui.log(frame), "Disambiguation rules loaded: 2");
		Gui.click(frame, "reloadCollocationMenuItem");
		Gui.click(frame, "reloadDisambiguationMenuItem");
		assertEquals(collocationLoads + 1, count(Gui.log(frame), "Collocation rules loaded: 3"));
		assertEquals(disambiguationLoads + 1, count(Gui.log(frame), "Disambiguation rules loaded: 2"));

		Path invalid = dir.resolve("invalid.xml"), broken = dir.resolve("broken.xml");
		// The file names collocationRules.xsd, by a URI made from the working directory, as its
		// schema; the document parses but does not pass that schema, which is the "well-formed but
		// invalid" case.
		Files.writeString(invalid, "<collocationRules xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\""
				+ Paths.get("collocationRules.xsd").toUri() + "\"><collocationRule><constraint><token>ne</token></constraint></collocationRule></collocationRules>");
		// The chooseRule element is never closed, so this file fails at parsing, the "not
		// well-formed" case.
		Files.writeString(broken, "<disambiguationRules><chooseRule></disambiguationRules>");
		try {
			CollocationRecognizer.getRecognizer().loadRules(invalid.toString());
			MorphologicalDisambiguator.getDisambiguator().loadRules(broken.toString());
			String log = Gui.log(frame);
			assertTrue(log.contains("Error: ") && log.contains(invalid + " is well-formed but invalid."), log);
			assertTrue(log.contains("You should check the Collocation Rules file"), log);
			assertTrue(log.contains(broken + " is not well-formed at"), log);
			assertTrue(log.contains("You should check the Disambiguation Rules file"), log);
			// After both failed loads the counts are still 3 and 2: a file that fails to load
			// leaves the rules loaded before it in place.
			assertEquals(3, CollocationRecognizer.getRecognizer().ruleCount());
			assertEquals(2, MorphologicalDisambiguator.getDisambiguator().ruleCount());
		} finally {
			// Reloads the real rule files even if an assertion failed, because the singletons are
			// shared with every other test.
			CollocationRecognizer.getRecognizer().loadRules("collocationRules.xml");
			MorphologicalDisambiguator.getDisambiguator().loadRules("disambiguationRules.xml");
		}
	}

	@Test
	void collocationRecognizerMergesByTheRulesAndCountsThem() {
		Gui.openSample(frame);
		Gui.click(frame, "collocationMenuItem");
		// The message is the word for collocationCountMessage followed by the number of
		// collocations merged, here 3.
		assertEquals(Gui.word("collocationCountMessage") + 3, Gui.answer("message", "ok"));
		// The merge finishes on other threads, so the tokens are read only after those threads are
		// done.
		Gui.waitForAnalysisThreads();

		Token repeated = Gui.tokens(frame).get(indexOf("yeşil yeşil"));
		assertTrue(repeated instanceof CompositeToken);
		assertEquals("yeşil+Adverb", repeated.getChoosenParse().toString());
		assertEquals("yol_aç+Verb+Pos+Past+A3sg", Gui.tokens(frame).get(indexOf("yol açtı")).getChoosenParse().toString());
		assertEquals("ne_zaman+Adverb", Gui.tokens(frame).get(indexOf("Ne zaman")).getChoosenParse().toString());
		assertTrue(frame.taggerState.isModified());
		// the composites are highlighted
		JTextArea area = Gui.get(frame, "plaintextArea");
		assertEquals(3 + 1, area.getHighlighter().getHighlights().length);

		Gui.click(frame, "collocationMenuItem");
		// A second run finds nothing left to merge and says so.
		assertEquals(Gui.word("noMoreCollocationsMessage"), Gui.answer("message", "ok"));
	}

	@Test
	void mergeSelectedUsesARuleOrMergesPlainlyAndSplitGivesTheTokensBack() {
		Gui.openSample(frame);
		int size = Gui.tokens(frame).size();
		select("yeşil yeşil");
		Gui.openMenu(frame, "tokenMenu");
		// When a collocation rule matches the selection, as it does for "yeşil yeşil", the merged
		// token gets the rule's parse.
		Gui.click(frame, "jMenuItem2");
		Token merged = Gui.tokens(frame).getCurrent();
		assertEquals("yeşil yeşil", merged.getContent());
		assertEquals("yeşil+Adverb", merged.getChoosenParse().toString());

		select("Bu kitabı");
		Gui.openMenu(frame, "tokenMenu");
		Gui.click(frame, "jMenuItem2");
		// With no matching rule the selection is merged plainly into a composite that has no parse
		// of its own; childParseCount gives the number of parses of the tokens inside it.
		CompositeToken plain = (CompositeToken) Gui.tokens(frame).getCurrent();
		assertEquals("Bu kitabı", plain.getContent());
		assertEquals(0, plain.parseCount());
		assertEquals(4, plain.childParseCount());
		// Each of the two merges replaced two tokens with one, so the sequence is two shorter.
		assertEquals(size - 2, Gui.tokens(frame).size());

		Gui.openMenu(frame, "tokenMenu");
		// jMenuItem3 splits only the current composite, making its first part "Bu" current;
		// splitAllMenuItem then splits the rest and restores the original count.
		Gui.click(frame, "jMenuItem3");
		assertEquals("Bu", Gui.tokens(frame).getCurrent().getContent());
		assertEquals(size - 1, Gui.tokens(frame).size());
		Gui.click(frame, "splitAllMenuItem");
		assertEquals(size, Gui.tokens(frame).size());
		// Index 9 is the first "yeşil" of the sample: Dr., Ayşe, Ankara'ya, 15.05.2008, tarihinde,
		// geldi, ".", Saat and 10:30'da come before it.
		assertEquals("yeşil", Gui.tokens(frame).get(9).getContent());
	}

	@Test
	void disambiguatorDropsByTheRulesShownRedAndUndropAllBringsThemBack() {
		Gui.openSample(frame);
		Gui.click(frame, "disambiguationMenuItem");
		Gui.waitForAnalysisThreads();
		int bu = indexOf("Bu");
		Token token = Gui.tokens(frame).get(bu);
		// A choose rule keeps bu+Det for "Bu" and drops its second parse, and a delete rule drops
		// the first parse of the next token, leaving the accusative one chosen.
		assertEquals("bu+Det", token.getChoosenParse().toString());
		assertTrue(token.getParse(1).getAffectingRule().toXML().startsWith("<chooseRule>"));
		Token kitabi = Gui.tokens(frame).get(bu + 1);
		assertEquals("kitap+Noun+A3sg+Pnon+Acc", kitabi.getChoosenParse().toString());
		assertTrue(kitabi.getParse(0).getAffectingRule().toXML().startsWith("<deleteRule>"));

		Gui.edt(() -> frame.showToken(Gui.tokens(frame).setCurrentTokenIndex(bu)));
		// A dropped parse stays in the choices pane as a button, written in red, whose tooltip
		// starts with the dropping rule's XML with its angle brackets escaped.
		JRadioButton dropped = (JRadioButton) ((JPanel) Gui.get(frame, "choicesPane")).getComponent(1);
		assertTrue(dropped.getText().startsWith("<html><font color='red'>2- bu+Pron"), dropped.getText());
		assertTrue(dropped.getToolTipText().startsWith("<html>Dropped by rule:<br>&lt;chooseRule&gt;<br>&lt;target&gt;"), dropped.getToolTipText());

		// Afterwards no token has a dropped parse, and the pane reads plain without showToken
		// being called again, so the menu item refreshes the shown buttons itself.
		Gui.click(frame, "undropAllMenuItem");
		for (Token t : Gui.tokens(frame))
			assertEquals(0, t.droppedCount());
		assertFalse(((JRadioButton) ((JPanel) Gui.get(frame, "choicesPane")).getComponent(1)).getText().contains("red"));
	}

	@Test
	void ruleEditorListsTheRulesInATree() {
		// The editor's tree has the collocation rules under the root's first child and the
		// disambiguation rules under its second. The nodes are numbered from 1, so index 1 is "CR
		// #2"; disambiguation rules sit under groups such as "Choose Rules", and their numbers run
		// on across groups, giving "DR #1" in the first and "DR #2" in the second.
		RuleEditor.main(new String[0]);
		RuleEditor editor = Gui.window(RuleEditor.class);
		TreeModel tree = ((javax.swing.JTree) Gui.get(editor, "ruleInspectorTree")).getModel();
		Object collocation = tree.getChild(tree.getRoot(), 0), disambiguation = tree.getChild(tree.getRoot(), 1);
		assertEquals(3, tree.getChildCount(collocation));
		assertEquals("CR #2", tree.getChild(collocation, 1).toString());
		assertEquals("<action>yol_aç+Verb+*</action>", tree.getChild(tree.getChild(collocation, 1), 0).toString());
		assertEquals("Choose Rules", tree.getChild(disambiguation, 0).toString());
		assertEquals("DR #1", tree.getChild(tree.getChild(disambiguation, 0), 0).toString());
		assertEquals("DR #2", tree.getChild(tree.getChild(disambiguation, 1), 0).toString());
	}

	@Test
	void abbreviationStaysOneTokenAndDoesNotEndTheSentence() throws Exception {
		// Prof. and Dr. stay one token each and do not end the sentence, so the five tokens are
		// Prof., Dr., Ayşe, geldi and the final period, and only the last of them ends a sentence.
		TokenSequence tokens = Indexer.index("Prof. Dr. Ayşe geldi.");
		assertEquals(5, tokens.size());
		assertEquals("Prof.", tokens.get(0).getContent());
		assertEquals("Dr.", tokens.get(1).getContent());
		assertFalse(tokens.get(1).isLastOfSentence());
		assertFalse(tokens.get(2).isFirstOfSentence());
		assertTrue(tokens.get(4).isLastOfSentence());

		// without the abbreviations file the dots stand apart
		Path file = Paths.get("resources", "abbreviations.txt"), moved = Paths.get("resources", "abbreviations.txt.moved");
		// The file is moved aside and back in finally. Without it each dot after Prof and Dr
		// becomes a token of its own, making 7 tokens.
		Files.move(file, moved);
		try {
			assertEquals(7, Indexer.index("Prof. Dr. Ayşe geldi.").size());
		} finally {
			Files.move(moved, file);
		}
	}
}
