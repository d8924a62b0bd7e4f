/*
 * Checks what the main window shows after start: the build date and time, the title, the rule
 * loads and standard output in the Log tab, Turkish menus by default, and the About message. The
 * language test changes the option through its radio buttons, reads the configuration file, and
 * builds a fresh SharedObjects through its private constructor to see what the next start would
 * load. The configuration file is restored from a saved copy in finally.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JMenu;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main window's start, the Log tab, Help > About, the language option */
public class StartTest {

	static MainFrame frame;
	static SharedObjects shared;

	@BeforeAll
	static void start() {
		frame = Gui.start();
		shared = SharedObjects.getSharedObjects();
	}

	@Test
	void startShowsTitleBuildDateAndRuleLoadsInTheLog() {
		// The date must look like 2024-01-31 and the time like 09:05:00: digits only, fixed
		// widths.
		assertTrue(shared.buildDate.matches("\\d{4}-\\d{2}-\\d{2}"), shared.buildDate);
		assertTrue(shared.buildTime.matches("\\d{2}:\\d{2}:\\d{2}"), shared.buildTime);
		assertEquals(Gui.word("title") + " (" + shared.buildDate + ")", frame.getTitle());
		String log = Gui.log(frame);
		// The log line is "Built on " with the date followed by the time in parentheses; the About
		// message below must hold the same text.
		assertTrue(log.contains("Built on " + shared.buildDate + " (" + shared.buildTime + ")"), log);
		assertTrue(log.contains("Collocation rules loaded: 3"), log);
		assertTrue(log.contains("Disambiguation rules loaded: 2"), log);
		// System.out reaches the Log tab with its Turkish letters whole
		System.out.println("ağaç ışığı gördü: ÇĞİÖŞÜ");
		assertTrue(Gui.log(frame).contains("ağaç ışığı gördü: ÇĞİÖŞÜ"));
	}

	@Test
	void defaultLanguageIsTurkish() {
		assertEquals("Dosya", ((JMenu) Gui.get(frame, "fileMenu")).getText());
	}

	@Test
	void aboutShowsTitleAndBuildDate() {
		Gui.click(frame, "AboutMenuItem");
		String message = Gui.answer("about", "ok");
		assertTrue(message.contains(Gui.word("title")), message);
		assertTrue(message.contains("Built on " + shared.buildDate + " (" + shared.buildTime + ")"), message);
	}

	@Test
	void languageChoiceIsStoredAndTakesEffectAtTheNextStart() throws Exception {
		Path conf = Paths.get(shared.confFilePath);
		// The file is saved byte for byte and written back in finally, so the changed language
		// does not stay for later runs.
		byte[] saved = Files.readAllBytes(conf);
		try {
			Gui.click(frame, "englishRadioButton");
			// The running window keeps its language and only announces that a restart is needed,
			// so the effect is checked on a new SharedObjects.
			assertEquals(Gui.word("restartNeededMessage"), Gui.answer("message", "ok"));
			assertTrue(Files.readString(conf).contains("language=english"));
			assertEquals("File", nextStart().resourceBundle.getString("file"));

			Gui.click(frame, "turkishRadioButton");
			Gui.answer("message", "ok");
			assertTrue(Files.readString(conf).contains("language=turkish"));
			assertEquals("Dosya", nextStart().resourceBundle.getString("file"));
		} finally {
			Files.write(conf, saved);
		}
	}

	/** The shared objects as a new start of the program builds them from FentaDex.conf. */
	private static SharedObjects nextStart() throws Exception {
		// The constructor is private, so it is called by reflection to get an instance built
		// afresh from the configuration file, apart from the one getSharedObjects returns. That
		// instance starts its own PC-KIMMO wrapper, which is exited at once so that only the
		// shared one stays running.
		Constructor<SharedObjects> c = SharedObjects.class.getDeclaredConstructor();
		c.setAccessible(true);
		SharedObjects next = c.newInstance();
		next.pcKimmoWrapper.exit();
		return next;
	}
}
