/*
 * Uses one FentaFen_2, built before all tests, to check synthesis and generation, string analysis
 * and file analysis. The checks cover token content, offsets, chosen and dropped parses and
 * sentence flags, along with the XML and text outputs written to a temporary directory. The last
 * test runs the class's main and always deletes the four files it writes in the working directory,
 * even when an assertion fails.
 */
package FentaFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import FentaDex.Gui;

/** FentaFen_2, the pipeline as a library, and its main. */
public class FentaFenTest {

	static FentaFen_2 fentaFen;
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() {
		fentaFen = new FentaFen_2();
	}

	@Test
	void synthesizeAndGenerateGiveTheSurfaceForm() {
		// sythesize is given an analysis with spaces between the tags, and generate one without
		// them. An analysis with no surface form gives the *** NONE *** line.
		assertEquals("kitabı", fentaFen.sythesize("kitap +Noun +A3sg +P3sg +Nom"));
		assertEquals("kitabında", fentaFen.generate("kitap+Noun+A3sg+P2sg+Loc"));
		assertEquals("*** NONE ***", fentaFen.sythesize("kitap+Verb"));
	}

	@Test
	void analyseStringGivesTokensWithTheirParses() {
		ArrayList<TokenLibrary> tokens = fentaFen.analyseString("Burada bak yeşil yeşil", true, false, false);
		// With the first flag true, yeşil yeşil becomes a single token, so there are 3 tokens. Its
		// start of 11 and end of 22 span both words: "Burada bak " is 11 characters long, and
		// "yeşil yeşil" adds 11 more. With the flag false, the four words stay separate.
		assertEquals(3, tokens.size());
		TokenLibrary last = tokens.get(2);
		assertEquals("yeşil yeşil", last.getContent());
		assertEquals("yeşil+Adverb", last.getChoosenParse().toString());
		assertEquals(11, last.getStart());
		assertEquals(22, last.getEnd());
		assertTrue(tokens.get(0).isFirstOfSentence() && last.isLastOfSentence());

		assertEquals(4, fentaFen.analyseString("Burada bak yeşil yeşil", false, false, false).size());
	}

	@Test
	void anEmptyTextOrAFirstTokenWithoutParsesEndsTheRun() {
		// The timeout makes the test fail instead of hanging if either input keeps the run from
		// ending.
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			assertTrue(fentaFen.analyseString(" ", false, false, true).isEmpty());
			ArrayList<TokenLibrary> tokens = fentaFen.analyseString("www.ntv.com.tr' adresi", false, false, false);
			assertEquals("www.ntv.com.tr'", tokens.get(0).getContent());
			assertTrue(tokens.get(0).getParseList().isEmpty());
		});
	}

	@Test
	void analyseFileGivesTokensOrWritesXmlAndTxt() throws Exception {
		ArrayList<TokenLibrary> tokens = fentaFen.analyseFile("unicode.txt", "UNICODE", true, true, false);
		TokenLibrary bu = tokens.get(13);
		assertEquals("Bu", bu.getContent());
		assertEquals("bu+Det", bu.getChoosenParse().toString());
		assertTrue(bu.getParse(1).isDropped());
		assertEquals("yeşil yeşil", tokens.get(9).getContent());
		assertTrue(tokens.get(2).isFromUnknownRecognizer());
		// A missing input file gives null rather than a list.
		assertNull(fentaFen.analyseFile(dir.resolve("missing.txt").toString(), "UTF-8", true, true, false));

		String xml = dir.resolve("out.xml").toString(), txt = dir.resolve("out.txt").toString();
		// Here the final true goes with the XML file, and false goes with the text file, which is
		// read back as ISO-8859-9.
		fentaFen.analyseFile("unicode.txt", "UNICODE", true, true, false, xml, true);
		assertTrue(Files.readString(Paths.get(xml)).contains("<Token string=\"yol açtı\" numParses=\"1\">"));
		fentaFen.analyseString("Bu kitabı okudu.", false, true, false, txt, false);
		assertTrue(Files.readString(Paths.get(txt), java.nio.charset.Charset.forName("ISO-8859-9"))
				.startsWith("<S>\nBu:1\nP:     bu+Det\nD:     bu+Pron+Demons+A3sg+Pnon+Nom\n"));
	}

	@Test
	void mainAnalysesUnicodeTxtAndEnds() throws Exception {
		String[] written = { "output.xml", "output.txt", "outputString.xml", "outputString.txt" };
		try {
			String output = Gui.run("FentaFen.FentaFen_2");
			// The output must end with the synthesis and generation lines for kitabında, followed
			// by exit 0.
			assertTrue(output.endsWith("sythsize kitabında\ngenerate kitabında\nexit 0"), output);
			assertTrue(output.contains("yeşil yeşil\n\tyeşil+Adverb\tfalse"), output);
			for (String file : written)
				assertTrue(Files.exists(Paths.get(file)), file);
		} finally {
			// Deleting in finally removes the written files even when an assertion above has
			// failed.
			for (String file : written)
				Files.deleteIfExists(Paths.get(file));
		}
	}
}
