/*
 * Runs MainFrame's main in a separate JVM with command-line options and checks the printed text,
 * the exit status and the files written. Options come in short and long forms: -n starts an
 * analysis of a text file, -a opens a saved one, -cd (--collocation and --disambiguation) and -r
 * change it, -o exports XML, -s saves it, and -x is the short form of --non-interactive. All
 * output files go to one temporary folder shared by the class.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main window's main on the command line, run as a user runs it. */
public class CommandLineTest {

	/**
	 * Static because every test resolves its files here through file and read.
	 */
	@TempDir
	static Path dir;

	static String file(String name) {
		return dir.resolve(name).toString();
	}

	static String read(String name) throws Exception {
		return Files.readString(dir.resolve(name));
	}

	@Test
	void newAnalysisIsExportedAsXml() throws Exception {
		// unicode.txt is read from the working directory; with no rules run nothing is dropped and
		// the document has 33 tokens.
		assertEquals("exit 0", Gui.run("FentaDex.MainFrame", "-n", "unicode.txt", "-o", file("plain.xml"), "-x"));
		String xml = read("plain.xml");
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<Document numTokens=\"33\">\n\t<Sentence>\n\t\t<Token string=\"Dr.\" numParses=\"2\">"), xml);
		assertTrue(xml.contains("<Token string=\"zırpıkları\" numParses=\"5\">\n\t\t\t<Parse dropped=\"false\" selected=\"false\" isFromUnkownRecognizer=\"true\">zırpık+Noun+A3pl+Pnon+Acc</Parse>"), xml);
		assertFalse(xml.contains("dropped=\"true\""));
	}

	@Test
	void rulesRunOnANewAnalysisAndResetUndoesThemOnAnOpenedOne() throws Exception {
		// Collocation and disambiguation join words such as yeşil yeşil into one token, so the
		// count falls from 33 to 30, and mark some parses dropped.
		assertEquals("exit 0", Gui.run("FentaDex.MainFrame", "-n", "unicode.txt", "-cd", "-o", file("auto.xml"), "-s", file("auto.anlys"), "-x"));
		String auto = read("auto.xml");
		assertTrue(auto.contains("<Document numTokens=\"30\">"));
		assertTrue(auto.contains("<Token string=\"yeşil yeşil\" numParses=\"1\">"), auto);
		assertTrue(auto.contains("<Parse dropped=\"true\" selected=\"false\" isFromUnkownRecognizer=\"false\">bu+Pron+Demons+A3sg+Pnon+Nom</Parse>"), auto);

		assertEquals("exit 0", Gui.run("FentaDex.MainFrame", "-a", file("auto.anlys"), "-o", file("opened.xml"), "-x"));
		// The saved analysis reopens to exactly the same XML text.
		assertEquals(auto, read("opened.xml"));

		// -r takes the opened analysis back to 33 tokens with nothing dropped.
		assertEquals("exit 0", Gui.run("FentaDex.MainFrame", "-a", file("auto.anlys"), "-r", "-o", file("reset.xml"), "-x"));
		String reset = read("reset.xml");
		assertTrue(reset.contains("<Document numTokens=\"33\">"));
		assertFalse(reset.contains("dropped=\"true\""));

		// The long options with = must give the same results as their short forms.
		assertEquals("exit 0", Gui.run("FentaDex.MainFrame", "--new-analysis=unicode.txt", "--collocation", "--disambiguation",
				"--output=" + file("long.xml"), "--save-analysis=" + file("long.anlys"), "--non-interactive"));
		assertEquals(auto, read("long.xml"));
		assertTrue(Files.exists(dir.resolve("long.anlys")));
		assertEquals("exit 0", Gui.run("FentaDex.MainFrame", "--open-analysis=" + file("long.anlys"), "--reset", "--output=" + file("long-reset.xml"), "-x"));
		assertEquals(reset, read("long-reset.xml"));
	}

	@Test
	void helpAndBadArgumentsPrintTheHelp() throws Exception {
		String help = Gui.run("FentaDex.MainFrame", "-h");
		// The help ends with the -h line, followed by exit status 0.
		assertTrue(help.startsWith("Usage:\n\tNormal usage: FentaDex.jar\n") && help.endsWith("-h or --help: Print this help message and quit\nexit 0"), help);
		assertEquals(help, Gui.run("FentaDex.MainFrame", "--help"));
		// The cases are an unknown option, a stray word, an option missing its value, -a and -n
		// together, a value on an option that takes none, a second = in a value, and an unknown
		// long option.
		String[][] bad = { { "-q" }, { "stray" }, { "-o" }, { "-a", "x.anlys", "-n", "y.txt" }, { "--reset=1" }, { "--output=a=b.xml" }, { "--colour" } };
		for (String[] args : bad) {
			String[] command = new String[args.length + 1];
			command[0] = "FentaDex.MainFrame";
			System.arraycopy(args, 0, command, 1, args.length);
			// Each bad command prints exactly the help text and exits 0.
			assertEquals(help, Gui.run(command), String.join(" ", args));
		}
	}
}
