/*
 * Checks the static text helpers of AnalysisPCKimmoMistakes directly, with no window: reading a
 * word list as lines or as lexicon entries, writing text with the entry layout, removing duplicate
 * lexicon lines in place, turning fixed word lists into lexicons, stripping suffixes and finding
 * duplicates. The first test works only on files in a temporary folder. The second writes into
 * fixed paths and deletes every file it made in a finally block, so a failed assertion still
 * cleans up.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The lexicon and word-list helpers of AnalysisPCKimmoMistakes on small files. */
public class AnalysisPCKimmoMistakesTest {

	@TempDir
	Path dir;

	@Test
	void filesAreReadAsLinesOrLexiconEntriesAndWrittenWithEntryLayout() throws Exception {
		// Files.write puts each list item on its own line, so the file holds two words.
		Path words = Files.write(dir.resolve("words.txt"), List.of("kitap", "göz"));
		// With an empty class readFile joins the lines with newlines; with a class each line
		// becomes word, tab, class, tab and the word in backquotes, e.g. kitap becomes kitap,
		// POST-NOUN, `kitap`.
		assertEquals("kitap\ngöz\n", AnalysisPCKimmoMistakes.readFile(words.toString(), ""));
		assertEquals("kitap\tPOST-NOUN\t`kitap`\ngöz\tPOST-NOUN\t`göz`\n", AnalysisPCKimmoMistakes.readFile(words.toString(), "POST-NOUN"));
		// A missing file gives an empty string, not an exception.
		assertEquals("", AnalysisPCKimmoMistakes.readFile(dir.resolve("missing.txt").toString(), ""));

		Path out = dir.resolve("out.txt");
		AnalysisPCKimmoMistakes.writeToFile("<S>\nBu:1\nP:     bu+Det\n\nD:     bu+Pron\nLEXICON\tNOUNS\n", out.toString());
		// The expected text shows the layout: a blank line after <S>, none between the two
		// analyses of Bu, and a blank line before LEXICON.
		assertEquals("<S>\n\nBu:1\nP:     bu+Det\nD:     bu+Pron\n\nLEXICON\tNOUNS\n", Files.readString(out));

		Path lex = Files.write(dir.resolve("isim_turk.lex"), List.of("Kitap\tN", "kitap\tN", "göz\tN", "öz\tN"));
		AnalysisPCKimmoMistakes.readAndEliminateDuplicate(lex.toString());
		// Kitap and kitap count as one word, so only the first is kept; öz stays although göz ends
		// with it, and each kept line is written after a blank line.
		assertEquals("\nKitap\tN\n\ngöz\tN\n\nöz\tN\n", Files.readString(lex));
	}

	/** Both read and write their fixed file names in the working directory. */
	@Test
	void wordListsBecomeLexiconsWithTheClassOfTheirWords() throws Exception {
		// The helpers read and write under this absolute folder, so the inputs are written there
		// and Files.write fails where the folder does not exist.
		String folder = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\";
		// Each pair is a word list name and the class its entries must get in the lexicon.
		String[][] lists = { { "isim", "POST-NOUN" }, { "zarf", "ADVERBS.1" }, { "unlem", "INTERJ" }, { "sifat", "POST-ADJ.1" } };
		List<Path> files = new ArrayList<Path>();
		try {
			for (String[] list : lists) {
				files.add(Files.write(Path.of(folder + "notexistingwords\\" + list[0] + ".txt"), List.of("masa")));
				files.add(Path.of(folder + list[0] + "_tdk.lex"));
				// the TDK word lists as writeToFile wrote them, with a blank line before each word
				AnalysisPCKimmoMistakes.writeToFile("masa\n", list[0] + "TDK.txt");
				files.add(Path.of(list[0] + "TDK.txt"));
				files.add(Path.of(list[0] + "_tdk.lex"));
			}
			AnalysisPCKimmoMistakes.addNonExistingOnes();
			AnalysisPCKimmoMistakes.writeIsimSifatZarf();
			// After both calls each list's lexicon in the folder holds masa with that list's
			// class, and the working directory's sifat_tdk.lex holds it under an ADJECTIVES
			// header.
			for (String[] list : lists)
				assertEquals("\nmasa\t" + list[1] + "\t`masa`\n", Files.readString(Path.of(folder + list[0] + "_tdk.lex")), list[0]);
			assertEquals("\nLEXICON\tADJECTIVES\n\nmasa\tPOST-ADJ.1\t`masa`\n", Files.readString(Path.of("sifat_tdk.lex")));
		} finally {
			// Every input and output path was listed before the calls, so all are removed even
			// when an assertion fails.
			for (Path file : files)
				Files.deleteIfExists(file);
		}
	}

	@Test
	void suffixesAreStrippedByTheFirstMatchingEntry() {
		assertEquals("kitap", AnalysisPCKimmoMistakes.eliminateYapimEki("kitapçılık"));
		assertEquals("ev", AnalysisPCKimmoMistakes.eliminateYapimEki("evsiz"));
		// A word with no matching ending, such as masa, comes back unchanged.
		assertEquals("masa", AnalysisPCKimmoMistakes.eliminateYapimEki("masa"));
		// The verb variant also removes the -mak ending: güzelleşmek gives güzel and aratmak gives
		// ara.
		assertEquals("güzel", AnalysisPCKimmoMistakes.eliminateFiilYapimEki("güzelleşmek"));
		assertEquals("ara", AnalysisPCKimmoMistakes.eliminateFiilYapimEki("aratmak"));
		// kitap gives la and göz gives le, while krk, which has no vowel, gives an empty string.
		assertEquals("la", AnalysisPCKimmoMistakes.endsWith("kitap"));
		assertEquals("le", AnalysisPCKimmoMistakes.endsWith("göz"));
		assertEquals("", AnalysisPCKimmoMistakes.endsWith("krk"));
	}

	@Test
	void duplicatesAreFound() {
		// Repeated and empty lines are dropped and first order kept: gel, git, gel and a blank
		// give gel and git.
		assertEquals("gel\ngit\n", AnalysisPCKimmoMistakes.eliminateDuplicateVerbs("gel\ngit\ngel\n\n"));
		ArrayList<String> words = new ArrayList<String>(List.of("gel", "git"));
		assertTrue(AnalysisPCKimmoMistakes.contain(words, "git"));
		// contain compares whole words, so the prefix gi is not found.
		assertFalse(AnalysisPCKimmoMistakes.contain(words, "gi"));
	}
}
