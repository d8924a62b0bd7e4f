/*
 * Calls the rule, token and helper classes directly, without the main window, on small token
 * sequences built by sequence. It covers collocation matching, the limits the disambiguator keeps,
 * merge and split with their sentence flags, position search, morph-file errors, how the chosen
 * parse follows removed and dropped parses, saving a state never saved, the PC-KIMMO wrapper's
 * modes, and the unknown-token recognizer's guesses. The rule singletons are shared with the other
 * test classes, so the standard rule files are loaded before any test here reads a rule by its
 * index.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import FentaDex.collocation.CollocationRecognizer;
import FentaDex.collocation.CollocationRule;
import FentaDex.collocation.Constraint.MatchTypes;
import FentaDex.disambiguation.Constraint;
import FentaDex.disambiguation.DisambiguationRule;
import FentaDex.disambiguation.MorphologicalDisambiguator;
import FentaDex.exceptions.PcKimmoNotRunningException;
import FentaDex.exceptions.StateNeverSavedException;
import FentaDex.util.PcKimmoWrapper;
import FentaDex.util.UnknownTokenRecognizer;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesLogicTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void loadRules() {
		CollocationRecognizer.getRecognizer().loadRules("collocationRules.xml");
		MorphologicalDisambiguator.getDisambiguator().loadRules("disambiguationRules.xml");
	}

	/** A sequence of one sentence; each token is "content=parse|parse". */
	static TokenSequence sequence(String... tokens) throws Exception {
		// The tokens are laid out as if one space separated them: start moves on by the content
		// length plus one, so "bu=x" and "okudu=y" give bu at 0 to 2 and okudu at 3 to 8. The
		// fourth constructor argument is 0 for the first token and 1 for the rest.
		TokenSequence s = new TokenSequence();
		int start = 0;
		for (String t : tokens) {
			// An entry without '=' makes indexOf return -1 and substring throw, so every entry
			// needs one.
			String content = t.substring(0, t.indexOf('='));
			Token token = new Token(content, start, start + content.length(), start == 0 ? 0 : 1);
			for (String parse : t.substring(t.indexOf('=') + 1).split("\\|"))
				token.addParse(parse);
			s.add(token);
			start += content.length() + 1;
		}
		// Only the first and the last token are flagged, so the whole sequence is one sentence
		// unless a test sets more flags.
		s.get(0).setFirstOfSentence(true);
		s.get(s.size() - 1).setLastOfSentence(true);
		return s;
	}

	@Test
	void collocationVariablesMustAgreeAndGapsCanBeForbidden() throws Exception {
		CollocationRule repeated = CollocationRecognizer.getRecognizer().getRule(0);
		// With rule 0 from the standard file, each case returns 0: two different words, a repeat
		// of the same word with 3 as the last argument, and a single token.
		assertEquals(0, CollocationRecognizer.applyRule(repeated, sequence("yeşil=yeşil+Adj", "mavi=mavi+Adj"), 0, -1));
		assertEquals(0, CollocationRecognizer.applyRule(repeated, sequence("yeşil=yeşil+Adj", "yeşil=yeşil+Adj"), 0, 3));
		assertEquals(0, CollocationRecognizer.applyRule(repeated, sequence("yeşil=yeşil+Adj"), 0, -1));

		CollocationRule noGap = new CollocationRule();
		noGap.addConstraint(new FentaDex.collocation.Constraint("yeşil", MatchTypes.WORD_STRING, true));
		noGap.addConstraint(new FentaDex.collocation.Constraint("Yeşil|yeşil", MatchTypes.WORD_REGEX, false));
		noGap.setAction("x+Adverb");
		// A rule built in code with two constraints and an action; for two adjacent "yeşil" tokens
		// it too returns 0.
		assertEquals(0, CollocationRecognizer.applyRule(noGap, sequence("yeşil=yeşil+Adj", "yeşil=yeşil+Adj"), 0, -1));

		// a star capture gives one parse for each matching parse, and none is chosen
		TokenSequence s = sequence("yol=yol+Noun+A3sg+Pnon+Nom", "açtı=aç+Verb+Pos+Past+A3sg|aç+Verb+Neg+Past+A3sg");
		// recognize returns 1 here, the one merge it made; the merged token carries one yol_aç
		// parse for each of the two verb parses, and, being the whole sentence, both sentence
		// flags.
		assertEquals(2, CollocationRecognizer.getRecognizer().recognize(s) + 1);
		assertEquals("[yol_aç+Verb+Pos+Past+A3sg, yol_aç+Verb+Neg+Past+A3sg]", s.get(0).toString());
		assertFalse(s.get(0).isEvaluated());
		assertTrue(s.get(0).isFirstOfSentence() && s.get(0).isLastOfSentence());
	}

	@Test
	void disambiguationNeverDropsAllParsesNorCrossesTheSentence() throws Exception {
		MorphologicalDisambiguator disambiguator = MorphologicalDisambiguator.getDisambiguator();
		TokenSequence s = sequence("bu=bu+Det|bu+Pron+Demons+A3sg+Pnon+Nom", "okudu=oku+Verb+Pos+Past+A3sg");
		disambiguator.disambiguate(s);
		// "bu" followed by a verb is left alone: no parse of it is dropped.
		assertEquals(0, s.get(0).droppedCount());

		// the delete rule's neighbours must all match, within the target's sentence
		s = sequence("kitabı=kitap+Noun+A3sg+P3sg+Nom|kitap+Noun+A3sg+Pnon+Acc", "okudu=oku+Verb+Pos+Past+A3sg", ".=.+Punc");
		// These flags end the sentence at "kitabı", so the neighbours the delete rule looks at
		// after it belong to another sentence, and nothing is dropped.
		s.get(0).setLastOfSentence(true);
		s.get(1).setFirstOfSentence(true);
		disambiguator.disambiguate(s);
		assertEquals(0, s.get(0).droppedCount());

		// a choose rule keeps a token whose every parse it would drop
		DisambiguationRule choose = new DisambiguationRule(DisambiguationRule.Type.CHOOSE_RULE);
		choose.addConstraint(new Constraint("Noun", Constraint.MatchType.NOMATCH, "", false, false, false));
		s = sequence("kitabı=kitap+Noun+A3sg+P3sg+Nom|kitap+Adj^DB+Noun+Zero+A3sg+Pnon+Nom", "okudu=oku+Verb+Pos+Past+A3sg");
		MorphologicalDisambiguator.applyRule(choose, s, 0);
		// At token 0 the rule drops only the second parse, and the choice stays on the first.
		assertEquals("[false, true]", Arrays.toString(new boolean[] { s.get(0).getParse(0).isDropped(), s.get(0).getParse(1).isDropped() }));
		assertEquals(0, s.get(0).getChoosen());
		MorphologicalDisambiguator.applyRule(choose, s, 1);
		assertEquals(0, s.get(1).droppedCount());
	}

	@Test
	void mergeAndSplitKeepTheSentenceFlagsAndPositionsAreFound() throws Exception {
		String[] words = new String[40];
		for (int i = 0; i < words.length; i++)
			words[i] = "w" + (i % 10) + "=w+Noun";
		// Forty tokens w0 to w9 repeated, each two letters and a space, so token i starts at 3 *
		// i.
		TokenSequence s = sequence(words);
		s.get(4).setLastOfSentence(true);
		s.get(5).setFirstOfSentence(true);
		// merge takes the first and last index of the range; merging 3 and 4 gives one token "w3
		// w4" and moves every later token down by one.
		assertTrue(s.merge(3, 4));
		assertFalse(s.get(4).isFirstOfSentence());
		assertEquals("w3 w4", s.get(3).getContent());
		assertTrue(s.split(3));
		assertTrue(s.get(5).isFirstOfSentence());
		// A range of a single token is not merged.
		assertFalse(s.merge(4, 4));

		// each token is 2 letters and a space: token 35 spans 105 to 107
		assertEquals(35, s.searchByPos(106));
		// 107 falls on the space between tokens 35 and 36, so the default mode finds nothing.
		// START gives the token starting after it, 36 at 108, and END the token ending before it,
		// 35.
		assertEquals(-1, s.searchByPos(107));
		assertEquals(36, s.searchByPos(107, TokenSequence.SearchModes.START));
		assertEquals(35, s.searchByPos(107, TokenSequence.SearchModes.END));
		// 500 is past the last token, 39 at 117 to 119, so END still gives 39.
		assertEquals(39, s.searchByPos(500, TokenSequence.SearchModes.END));
	}

	@Test
	void morphFileErrorsAreReported() throws Exception {
		TokenSequence s = sequence("bu=x");
		Path morph = Files.writeString(dir.resolve("long.morph"), "bu\nbu\tbu+Det\n\nfazla\nfazla\tfazla+Adj\n\n");
		// The morph file has two blocks for a one-token sequence, which throws with a message
		// saying words seem to be missing; a file that does not exist throws
		// FileNotFoundException.
		IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> s.loadMorphologicAnalysisFile(morph.toString(), "ISO-8859-9"));
		assertTrue(e.getMessage().startsWith("It seems that some words from the text file are missing."));
		assertThrows(FileNotFoundException.class, () -> s.loadMorphologicAnalysisFile(dir.resolve("none.morph").toString(), "ISO-8859-9"));
	}

	@Test
	void choiceFollowsRemovedAndDroppedParses() throws Exception {
		Token t = sequence("yakın=yakın+Adj|yakın+Noun+A3sg+Pnon+Nom|yak+Verb+Pos+Imp+A2pl").get(0);
		t.setChoosen(2);
		// The choice follows its parse: removing parse 0 moves the choice from 2 to 1, and
		// dropping that parse moves it to 0. With two parses left, index 2 is out of range.
		t.removeParse(t.getParse(0));
		assertEquals(1, t.getChoosen());
		t.dropParses(new Integer[] { 1 }, null);
		assertEquals(0, t.getChoosen());
		assertThrows(IndexOutOfBoundsException.class, () -> t.setChoosen(2));
	}

	@Test
	void anUnsavedStateCannotBeSavedInPlace() throws Exception {
		TaggerState empty = new TaggerState();
		empty.setModified(true);
		// A new empty state stays unmodified whatever setModified is given.
		assertFalse(empty.isModified());
		TaggerState state = new TaggerState(null, "bu", sequence("bu=bu+Det"));
		// Built with a null path, the state has never been saved, so saving in place throws.
		assertThrows(StateNeverSavedException.class, () -> state.save());
	}

	@Test
	void pcKimmoModesFollowThePromptAndAnEndedOneRefuses() {
		SharedObjects shared = SharedObjects.getSharedObjects();
		// Built from the executable and rules paths in the shared configuration.
		PcKimmoWrapper wrapper = new PcKimmoWrapper(shared.conf.getProperty("pckimmo_exec_path"), shared.conf.getProperty("pckimmo_rules_dir_path"), true);
		assertEquals("yol\tyol+Noun+A3sg+Pnon+Nom", wrapper.runCommand(PcKimmoWrapper.Mode.RECOGNIZER, "yol"));
		assertEquals(PcKimmoWrapper.Mode.RECOGNIZER, wrapper.getMode());
		// In recognizer mode the whole input is taken as a word to recognize, so sending the
		// command "recognize yol" gets "*** NONE ***".
		assertEquals("*** NONE ***", wrapper.runCommand(PcKimmoWrapper.Mode.RECOGNIZER, "recognize yol"));
		assertEquals("yol", wrapper.runCommand(PcKimmoWrapper.Mode.INITIAL, "synthesize yol+Noun+A3sg+Pnon+Nom"));
		// The mode becomes the one the last command was run in.
		assertEquals(PcKimmoWrapper.Mode.INITIAL, wrapper.getMode());
		wrapper.exit();
		// After exit every command throws, and a wrapper whose executable path does not exist
		// throws on its first command.
		assertThrows(PcKimmoNotRunningException.class, () -> wrapper.runCommand("recognize yol"));
		PcKimmoWrapper missing = new PcKimmoWrapper("./none", shared.conf.getProperty("pckimmo_rules_dir_path"), true);
		assertThrows(PcKimmoNotRunningException.class, () -> missing.runCommand(PcKimmoWrapper.Mode.RECOGNIZER, "yol"));
	}

	@Test
	void unknownTokensGetGuessesByTheirShape() throws Exception {
		UnknownTokenRecognizer recognizer = SharedObjects.getSharedObjects().unknownRecognizer;
		// The guesses follow the token's shape: punctuation, a Roman numeral given in lower case,
		// a plain number, and a number with a case suffix after an apostrophe. recognize2 handles
		// a year range and a name with a suffix, and a capitalised word with 5 as the fourth
		// argument is guessed as a proper noun.
		assertEquals("[;+Punc]", Arrays.toString(recognizer.recognize(new Token(";", 0, 1, 0))));
		assertEquals("[xiv+Num+Card]", Arrays.toString(recognizer.recognize(new Token("XIV", 0, 3, 0))));
		assertEquals("[1990+Num+Card]", Arrays.toString(recognizer.recognize(new Token("1990", 0, 4, 0))));
		assertEquals("[5+Num+Card^DB+Noun+Zero+A3sg+Pnon+Dat]", Arrays.toString(recognizer.recognize(new Token("5'e", 0, 3, 0))));
		assertEquals("[1896-1945+Num+Range]", Arrays.toString(recognizer.recognize2(new Token("1896-1945", 0, 9, 0))));
		assertEquals("[Ali+Noun+A3sg+Pnon+Dat]", Arrays.toString(recognizer.recognize2(new Token("Ali'ye", 0, 6, 0))));
		assertEquals("[zırpık+Noun+Prop+A3sg+Pnon+Nom]", Arrays.toString(recognizer.recognize(new Token("Zırpık", 0, 6, 5))));
	}
}
