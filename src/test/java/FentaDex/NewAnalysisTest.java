/*
 * Starts new analyses in each way the New Analysis dialog offers and checks the plaintext, tokens,
 * parses and sentence flags they produce: text typed into the input dialog, a text file written in
 * a chosen encoding, and a text file with a .morph file of ready analyses. Files are written into
 * one temporary directory shared by the class, and every test works on one frame. Each finished
 * analysis puts a new TaggerState into the frame; type waits for that change, and the
 * refused-morph case checks that the old state object stays in place.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File > New Analysis: typed text, a text file in each encoding, a .morph file, its errors. */
public class NewAnalysisTest {

	/**
	 * Holds the token kinds the assertions look up: an abbreviation, suffixes after an apostrophe,
	 * a date, a time, a number with a thousands dot, a repeated word, and a word the morphology
	 * does not know.
	 */
	static final String TEXT = "Dr. Ayşe Ankara'ya 15.05.2008 tarihinde geldi. Saat 10:30'da yeşil yeşil ağaçları gördü.\n"
			+ "Bu kitabı okudu. Yağmur sele yol açtı. 15.000'e yakın kişi geldi. Ne zaman zırpıkları gördü?\n";

	static MainFrame frame;
	/**
	 * Created once for the whole class, so writes under the same name replace the earlier file, as
	 * the encoding loop does with text.txt.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() {
		frame = Gui.start();
	}

	static Token token(String content) {
		return Gui.token(frame, content);
	}

	/**
	 * The text is encoded with the given charset before it is written, and the path comes back as
	 * a string because that is what the analysis helpers take.
	 */
	static String write(String name, String text, String encoding) throws Exception {
		Path file = dir.resolve(name);
		Files.write(file, text.getBytes(Charset.forName(encoding)));
		return file.toString();
	}

	/** File > New Analysis with typed text. */
	static void type(String text, boolean eachLine) {
		// Kept so that the wait at the end can tell, by identity, when the analysis has put its
		// new state into the frame.
		TaggerState before = frame.taggerState;
		Dialog d = Gui.openNewAnalysisDialog(frame);
		// The check box decides whether each line of the typed text is a sentence of its own.
		Gui.edt(() -> ((AbstractButton) Gui.get(d, "jCheckBox")).setSelected(eachLine));
		Gui.click(d, "openButton");
		// The typed-text dialog is found by the title Gui.word gives for textInput, and closed
		// with the button labelled by the word for ok.
		Dialog input = Gui.dialog(Gui.word("textInput"));
		Gui.edt(() -> ((JTextArea) Gui.get(input, "textArea")).setText(text));
		Gui.press(input, Gui.word("ok"));
		// Returns only once the frame holds a new TaggerState; asserting before that would still
		// see the previous analysis.
		Gui.waitFor(() -> frame.taggerState != before);
	}

	@Test
	void typedTextIsAnalysedWithGuessesForUnknownTokens() {
		type(TEXT, false);

		assertEquals(TEXT, frame.getPlaintext());
		assertEquals(0, Gui.tokens(frame).getCurrentTokenIndex());
		assertEquals(2, ((JPanel) Gui.get(frame, "choicesPane")).getComponentCount());
		// The unknown word gets guessed parses marked as coming from the unknown recognizer, while
		// a word the morphology knows, such as kitabı, is not marked.
		Token unknown = token("zırpıkları");
		assertTrue(unknown.isFromUnknownRecognizer());
		assertEquals("zırpık+Noun+A3pl+Pnon+Acc", unknown.getParse(0).toString());
		assertFalse(token("kitabı").isFromUnknownRecognizer());
		assertEquals("Ankara+Noun+Prop+A3sg+Pnon+Dat", token("Ankara'ya").getParse(0).toString());
		// numbers, times and dates that PC-KIMMO does not get carry the parses of recognize2
		assertEquals("10:30+Noun+Time+A3sg+Pnon+Loc", token("10:30'da").getChoosenParse().toString());
		assertEquals("15.05.2008+Noun+Date+A3sg+Pnon+Nom", token("15.05.2008").getChoosenParse().toString());
		assertEquals("15.000+Num+Card^DB+Noun+Zero+A3sg+Pnon+Dat", token("15.000'e").getChoosenParse().toString());
	}

	@Test
	void symbolsOutsideThePatternsBecomeTokensInTheirPlace() throws Exception {
		String text = "¿Bu© kitabı •• 'www.ntv.com.tr' okudu • •.\n";
		// The arguments are the text file, its encoding, no morph file, and false for one sentence
		// per line.
		Gui.newAnalysis(frame, write("symbols.txt", text, "UTF-8"), "UTF-8", null, false);
		assertEquals(10, Gui.tokens(frame).size());
		// Every token's start and length must cut exactly its content out of the text, so no
		// symbol shifts the offsets of the tokens after it.
		for (Token t : Gui.tokens(frame))
			assertEquals(text.substring(t.start, t.start + t.length), t.getContent());
		// A symbol the morphology cannot parse gets a placeholder parse with this message as its
		// text.
		assertEquals("This Token is not recognized by PC-Kimmo", token("¿").getParse(0).toString());
		assertEquals("www.ntv.com.tr'", Gui.tokens(frame).get(6).getContent());
	}

	@Test
	void textFileIsReadInEachOfferedEncoding() throws Exception {
		// Each pair is the encoding name given to the analysis and the Java charset the file is
		// written in; the name "UNICODE" is used for a file written as UTF-16.
		for (String[] encoding : new String[][] { { "UTF-8", "UTF-8" }, { "UNICODE", "UTF-16" }, { "windows-1254", "windows-1254" } }) {
			Gui.newAnalysis(frame, write("text.txt", TEXT, encoding[1]), encoding[0], null, false);
			assertEquals(TEXT, frame.getPlaintext(), encoding[0]);
			assertEquals("ağaç+Noun+A3pl+Pnon+Acc", token("ağaçları").getParse(0).toString());
		}
	}

	@Test
	void morphFileBesideTheTextGivesTheAnalyses() throws Exception {
		String text = write("short.txt", "Bu kitabı okudu.\n", "UTF-16");
		// Each block is the word on one line, then one tab-separated line per parse, then a blank
		// line; "bu" has two parses, the others one each.
		String blocks = "bu\nbu\tbu+Det\nbu\tbu+Pron+Demons+A3sg+Pnon+Nom\n\n"
				+ "kitabı\nkitabı\tkitap+Noun+A3sg+Pnon+Acc\n\nokudu\nokudu\toku+Verb+Pos+Past+A3sg\n\n.\n.\t.+Punc\n\n";
		String morph = write("short.morph", blocks, "ISO-8859-9");
		Gui.newAnalysis(frame, text, "UTF-8", morph, false);
		TokenSequence tokens = Gui.tokens(frame);
		// Four blocks give the four tokens "Bu", "kitabı", "okudu" and "."; the period, with its
		// single parse, comes out marked as evaluated.
		assertEquals(4, tokens.size());
		assertEquals(2, tokens.get(0).parseCount());
		assertEquals("kitap+Noun+A3sg+Pnon+Acc", tokens.get(1).getChoosenParse().toString());
		assertTrue(tokens.get(3).isEvaluated());

		// a morph file with more blocks than tokens is refused, and the open analysis stays
		TaggerState state = frame.taggerState;
		// The extra block makes the morph file longer than the text; the error dialog this raises
		// is closed through Gui.answer, which returns its message.
		Gui.startNewAnalysis(frame, text, "UTF-8", write("long.morph", blocks + "fazla\nfazla\tfazla+Adj\n\n", "ISO-8859-9"), false);
		assertTrue(Gui.answer("error", "ok").startsWith("It seems that some words from the text file are missing."));
		// assertSame checks identity: the refused analysis must leave the very same state and
		// token sequence in the frame.
		assertSame(state, frame.taggerState);
		assertSame(tokens, Gui.tokens(frame));
	}

	@Test
	void eachLineIsASentence() throws Exception {
		// Neither line ends with a period, so only the each-line option can end the first sentence
		// at "okudu" and start the second at "Yağmur".
		String text = write("lines.txt", "Bu kitabı okudu\nYağmur sele yol açtı\n", "UTF-8");
		Gui.newAnalysis(frame, text, "UTF-8", null, true);
		assertTrue(token("okudu").isLastOfSentence());
		assertTrue(token("Yağmur").isFirstOfSentence());
		Gui.newAnalysis(frame, text, "UTF-8", null, false);
		assertFalse(token("okudu").isLastOfSentence());
		assertFalse(token("Yağmur").isFirstOfSentence());

		// typed text may end without a line break, or hold nothing
		type("Bu kitabı okudu", true);
		assertTrue(token("Bu").isFirstOfSentence());
		assertFalse(token("kitabı").isFirstOfSentence());
		// A single space gives an analysis with no tokens at all.
		type(" ", true);
		assertTrue(Gui.tokens(frame).isEmpty());
	}

	@Test
	void missingChoicesAreRefusedWithTheirMessages() {
		// Each missing choice is refused with its own message: no text file, then a file but no
		// encoding, then the morph option with an empty morph field. Each error is closed with ok,
		// and the dialog stays open through all of them until Cancel closes it.
		Dialog d = Gui.openNewAnalysisDialog(frame);
		Gui.click(d, "jRadioButton1");
		Gui.click(d, "openButton");
		assertEquals(Gui.word("chooseTextFileErrorMessage"), Gui.answer("error", "ok"));

		Gui.edt(() -> ((JTextField) Gui.get(d, "txtFileField")).setText("unicode.txt"));
		Gui.click(d, "openButton");
		assertEquals(Gui.word("chooseEncodingErrorMessage"), Gui.answer("error", "ok"));

		Gui.click(d, "radioButton2");
		Gui.edt(() -> ((JTextField) Gui.get(d, "morphFileField")).setText(""));
		Gui.click(d, "openButton");
		assertEquals(Gui.word("chooseBothErrorMessage"), Gui.answer("error", "ok"));

		assertTrue(d.isShowing());
		Gui.click((AbstractButton) Gui.get(d, "cancelButton"));
		assertFalse(d.isShowing());
	}
}
