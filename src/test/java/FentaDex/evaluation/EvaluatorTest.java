package FentaDex.evaluation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import FentaDex.Gui;
import FentaDex.TaggerState;
import FentaDex.Token;
import FentaDex.TokenSequence;

/** Evaluator on an automatic analysis the program made and the same text tagged by hand. */
public class EvaluatorTest {

	@TempDir
	static Path dir;
	static TokenSequence manual, automatic;

	@BeforeAll
	static void analyse() throws Exception {
		String file = dir.resolve("auto.anlys").toString();
		assertEquals("exit 0", Gui.run("FentaDex.MainFrame", "-n", "unicode.txt", "-d", "-s", file, "-x"));
		automatic = TaggerState.loadFromFile(file).getTokenSequence();
		// the person keeps every parse and chooses the first, but the accusative of kitabı
		manual = TaggerState.loadFromFile(file).getTokenSequence();
		for (Token t : manual) {
			for (int i = 0; i < t.parseCount(); i++)
				t.getParse(i).setDropped(false, null);
			t.setChoosen(t.getContent().equals("kitabı") ? 1 : 0);
		}
	}

	@Test
	void evaluateGivesDropAndDisambiguationPrecisionAndRecall() {
		// 4 parses dropped, all of them wrong ones; of the 52 parses, 33 tokens' correct ones
		// less the 5 guessed tokens' could not be dropped; 2 of 11 ambiguous tokens were
		// disambiguated, both right
		assertArrayEquals(new double[] { 1.0, 4 / 24.0, 1.0, 2 / 11.0 }, Evaluator.evaluate(manual, automatic), 1e-9);
	}

	@Test
	void evaluate2GivesPrecisionAndRecallBeforeAndAfter() {
		assertArrayEquals(new double[] { 33 / 52.0, 1.0, 33 / 48.0, 1.0 },
				Evaluator.evaluate2(new TokenSequence[] { manual }, new TokenSequence[] { automatic }), 1e-9);
	}

	@Test
	void frequencyAnalysisCountsTokensByTheirParses() {
		int[] freq = Evaluator.frequencyAnalysis(new TokenSequence[] { manual, automatic });
		assertArrayEquals(new int[] { 0, 22 + 24, 7 + 5, 1 + 2, 2 + 2, 1 + 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, freq);
	}
}
