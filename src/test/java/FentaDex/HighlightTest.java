/*
 * Checks Tools > Highlight on the sample analysis by reading back the text area's highlights.
 * highlighted collects the text under each highlight painted in the colour held by a named frame
 * field, and highlight clicks an item and returns what the shared special colour covers. One frame
 * is opened for the class, and three tokens are given choices first so the kinds that depend on a
 * chosen parse have tokens to find.
 */
package FentaDex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Tools > Highlight: each kind, Clear all, and Sentences on and off. */
public class HighlightTest {

	static MainFrame frame;
	static JTextArea area;

	@BeforeAll
	static void start() {
		frame = Gui.start();
		Gui.openSample(frame);
		area = Gui.get(frame, "plaintextArea");
		TokenSequence tokens = Gui.tokens(frame);
		// a person's choices: an adjective, an adverb and a determiner
		tokens.get(9).setChoosen(0);
		tokens.get(28).setChoosen(1);
		tokens.get(14).setChoosen(0);
	}

	static List<String> highlighted(String colorField) {
		Color color = Gui.get(frame, colorField);
		List<String> texts = new ArrayList<String>();
		// A highlight counts only when painted in the given colour; each painter is cast to
		// DefaultHighlightPainter, so another painter type would throw.
		for (Highlighter.Highlight h : area.getHighlighter().getHighlights())
			if (((DefaultHighlighter.DefaultHighlightPainter) h.getPainter()).getColor().equals(color))
				texts.add(area.getText().substring(h.getStartOffset(), h.getEndOffset()));
		return texts;
	}

	static List<String> highlight(String item) {
		Gui.click(frame, item);
		return highlighted("special_high_color");
	}

	@Test
	void eachKindHighlightsItsTokensAlone() {
		// Each kind replaces the previous kind's highlights, so every list holds that kind's
		// tokens alone, in text order; yeşil appears twice because both tokens match.
		assertEquals(List.of("Dr.", "tarihinde", "yeşil", "yeşil", "ağaçları", "Bu", "kitabı", "açtı", "yakın", "Ne", "zırpıkları"), highlight("jMenuItem1"));
		assertEquals(List.of("Dr.", "tarihinde", "yeşil", "ağaçları", "kitabı", "açtı", "yakın", "zırpıkları"), highlight("jMenuItem4"));
		// No token of the sample is of this kind, so the list is empty.
		assertEquals(List.of(), highlight("jMenuItem6"));
		assertEquals(List.of("geldi", "gördü", "okudu", "geldi", "gördü"), highlight("jMenuItem8"));
		assertEquals(List.of("yeşil"), highlight("jMenuItem9"));
		assertEquals(List.of("Ne"), highlight("jMenuItem10"));
		assertEquals(List.of("Ayşe", "Ankara'ya", "15.05.2008", "Saat", "10:30'da", "Yağmur", "sele", "yol", "15.000'e", "kişi", "zaman"), highlight("jMenuItem7"));
		// Clear all removes the special highlights, while the current-token highlight on Dr.
		// remains.
		Gui.click(frame, "jMenuItem14");
		assertEquals(List.of(), highlighted("special_high_color"));
		assertEquals(List.of("Dr."), highlighted("token_high_color"));
	}

	@Test
	void sentencesAlternateTwoColorsAndGoOff() {
		Gui.click(frame, "sentenceHighlightMenuItem");
		// Each sentence is painted in one of the two colours, and the two lists together cover all
		// six sentences.
		assertEquals(List.of("Saat 10:30'da yeşil yeşil ağaçları gördü.", "Yağmur sele yol açtı.", "Ne zaman zırpıkları gördü?"), highlighted("sent_high_color1"));
		assertEquals(List.of("Dr. Ayşe Ankara'ya 15.05.2008 tarihinde geldi.", "Bu kitabı okudu.", "15.000'e yakın kişi geldi."), highlighted("sent_high_color2"));
		// A second click on the check box item turns sentence highlighting off.
		Gui.click(frame, "sentenceHighlightMenuItem");
		assertEquals(List.of(), highlighted("sent_high_color1"));
		assertEquals(List.of(), highlighted("sent_high_color2"));

		Gui.click(frame, "sentenceHighlightMenuItem");
		// Clear all also removes sentence highlights and unticks the Sentences item.
		Gui.click(frame, "jMenuItem14");
		assertEquals(List.of(), highlighted("sent_high_color2"));
		assertEquals(false, ((javax.swing.JCheckBoxMenuItem) Gui.get(frame, "sentenceHighlightMenuItem")).getState());
	}
}
