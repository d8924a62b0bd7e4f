package FentaDex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Performs indexing on input text with a Regular Expression
 * 
 * 
 */
public class Indexer {

	/**
	 * Static, so it applies to every call and defaults to false.
	 */
	private static boolean eachLine;
	private static transient SharedObjects shared = SharedObjects
			.getSharedObjects();

	/**
	 * Indexes input text to produce a TokenSequence object
	 * 
	 * @param inputText
	 *            Text to be indexed
	 * @return Resultant TokenSequence object
	 */
	public static TokenSequence index(String inputText) {
		// Holds the non-whitespace text that the second pattern leaves unmatched.
		ArrayList<String> unfoundChars = new ArrayList<String>();
		String textCompressed = inputText.replace(" ", "");
		textCompressed = textCompressed.replace("\n", "");
		textCompressed = textCompressed.replace("	", "");
		String tokenLength = "";
		String realNumber = "[0-9]{3}[0-9]+[\\.,][0-9]+|[0-9]{1,2}[\\.,][0-9]+|[0-9]{1,3}([\\.,][0-9]{3})*(\\.[0-9]{1,2})";
		String regularExpCardinalNum = "([0-9]{1,3}(\\.[0-9]{3})*)|([0-9]{1,3}(\\,[0-9]{1,3})*)";
		// First pass: number ranges, grouped numbers, times, e-mail addresses, URLs and dates. The
		// trailing "|" allows empty matches, which the loop skips.
		Pattern p = Pattern
				.compile("("
						+ regularExpCardinalNum
						+ ")+\\-("
						+ regularExpCardinalNum
						+ ")+('\\p{L}+)?|"
						+ "("
						+ realNumber
						+ ")+\\-("
						+ realNumber
						+ ")+('\\p{L}+)?|"
						+ "("
						+ realNumber
						+ ")+\\-("
						+ regularExpCardinalNum
						+ ")+('\\p{L}+)?|"
						+ "("
						+ regularExpCardinalNum
						+ ")+\\-("
						+ realNumber
						+ ")+('\\p{L}+)?|"
						+ "[0-9]{1,3}(\\,[0-9]{1,3})+(\\.[0-9]+)*('\\p{L}+)?|"
						+ "(([0-1]?[0-9])|(2[0-3])):[0-5][0-9]('?\\p{L}+)?|"
						+ "[\\p{L}0-9._%+-]+@[\\p{L}.-]+\\.\\p{L}+('?\\p{L}+)?|"
						+ "(http(s)?://(www\\.)?|www\\.|w3\\.)[\\p{L}0-9]+([\\./(=\\p{Punct})\\p{Punct}]\\p{Punct}?[\\p{L}0-9]+)+\\p{Punct}?('?\\p{L}+)?|"
						+ "[0-3]*[0-9][\\.\\\\][01]*[0-9][\\.\\\\]([0-9]{4}|[0-9]{2})('\\p{L}+)?|");
		// Each replacement swaps one character for one character, so offsets in text stay aligned
		// with inputText.
		String text = inputText.replace("“", "\"");
		text = text.replace("”", "\"").replace("â", "a").replace("‘", "'")
				.replace("’", "'").replace("î", "i").replace("û", "ü");
		text = text.replace('´', '\'');
		text = text.replace("’", "'");
		Matcher m = p.matcher(text);
		String textTmp = "";
		String pre = "";
		String post = "";
		int preEnd = 0;
		int matchStart = 0;
		while (m.find()) {
			if (m.start() == m.end())
				continue;
			matchStart = m.start();
			pre = text.substring(preEnd, m.start());
			// Masks the match with the same number of 'q' characters, so offsets stay aligned. For
			// example, "12:30" becomes "qqqqq". The original match is queued in
			// shared.notWorkingOnPCKimmo.
			textTmp += pre
					+ generateNonWorkingString(m.end() - m.start(), 'q');
			preEnd = m.end();
			shared.notWorkingOnPCKimmo.add(text.substring(m.start(), m.end()));
		}
		if (preEnd < text.length()) {
			textTmp += text.substring(preEnd, text.length());
		}
		TokenSequence sequence = new TokenSequence();
		int prevTokenEnd = 0;
		boolean sBeg = true;
		// Second pass over the masked text. Abbreviations followed by a dot come first, so they
		// stay a single token. At the same position, the earlier alternative wins.
		String regularExp = getAbbreviations()
				+ "\\.|"
				+ "~+|â|"
				+ "[0-9]{3}[0-9]+[\\.,][0-9]+('\\p{L}+)?|"
				+ "[0-9]{1,2}[\\.,][0-9]+('\\p{L}+)?|"
				+ "[0-9]{1,3}([\\.,][0-9]{3})*(\\.[0-9]{1,2})('\\p{L}+)?|"
				+ "[0-9]{1,3}([\\.,][0-9]{3})*(\\.[0-9]{3}[0-9]+)('\\p{L}+)?|"
				+ "[0-9]+\\.('?\\p{L}+)?|"
				+ "([0-9]{3}[0-9]+|[0-9]{1,3}([\\.,][0-9]{3})*)('\\p{L}+)?|"
				+ "[0-9]+[\\.,][0-9]+('\\p{L}+)?|" + "%[0-9]+('?\\p{L}+)?|" +

				"(([0-1]?[0-9])|(2[0-3])):[0-5][0-9]('?\\p{L}+)?|" +
				"(([0-1]?[0-9])|(2[0-3])):[0-5][0-9]('?\\p{L}+)?|" +

				"[\\p{L}0-9]+('\\p{L}+)?|" + "[0-9]+('?\\p{L}+)?|"
				+ "\\.{3}|\\p{Punct}|" + "€|é|ï|£|½|<|>|«|»|;|—|_";

		p = Pattern.compile(regularExp);
		Matcher matcher = p.matcher(textTmp);
		Token token;
		int previousEnd = 0;
		int matcherStart = 0;
		int gapToPrevToken;
		String unfoundTmp = "";
		boolean hasAnyIllegalCharacter = false;
		try {
			while (matcher.find()) {
				matcherStart = matcher.start();
				// Any text between two matches, less the whitespace around it, is recorded as
				// illegal.
				unfoundTmp = textTmp.substring(previousEnd, matcherStart).trim();
				if (unfoundTmp.length() > 0) {
					unfoundChars.add(unfoundTmp);
					shared.illegalChars.add(unfoundTmp);
					hasAnyIllegalCharacter = true;
				}
				previousEnd = matcher.end();
				String content = textTmp.substring(matcherStart, matcher.end());
				// A lone symbol at the very start of the text is kept in shared.punc and becomes
				// the token "."; the "~" filler of an illegal fragment stays as it is.
				if (matcher.start() == 0
						&& content.length() == 1 && !content.equals("~")
						&& Pattern
								.matches(
										"\\p{Punct}|€|é|ï|£|½|«|»|;|—|_",
										content)) {
					shared.punc = content;
					content = ".";
				}
				gapToPrevToken = matcher.start() - prevTokenEnd;
				// A ";" token is stored with the content "â".
				if (content.equals(";")) {
					token = new Token("â", matcher.start(), matcher.end(),
							gapToPrevToken);
					tokenLength += "â";
				} else {
					token = new Token(content, matcher.start(), matcher.end(),
							gapToPrevToken);
					tokenLength += token.getContent();
				}
				prevTokenEnd = matcher.end();
				sequence.add(token);
				// Without eachLine, sentences split at terminators, and the token after a
				// terminator opens the next sentence.
				if (!eachLine && sBeg) {
					token.setFirstOfSentence(true);
					sBeg = false;
				}
				if (!eachLine && isSentenceTerminator(content)) {
					token.setLastOfSentence(true);
					sBeg = true;
				}
			}
			// The final token always closes a sentence.
			if (sequence.size() > 0)
				sequence.get(sequence.size() - 1).setLastOfSentence(true);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		// Positions here come from inputText. At each newline, the token starting at the line's
		// beginning is marked first, and the token starting or ending at the newline is marked
		// last.
		if (eachLine) {
			int lastWordindex = -1, k;
			for (int firstWord = 0, i = 0; i < inputText.length(); i++) {
				if (inputText.charAt(i) == '\n') {
					k = getTokenIndex(sequence, firstWord);
					if (k != -1)
						sequence.get(k).setFirstOfSentence(true);
					firstWord = i + 1;
					k = getTokenIndex(sequence, i);
					if (k != -1) {
						sequence.get(k).setLastOfSentence(true);
						lastWordindex = k;
					}
				}
			}
			// Opens a sentence after the last line break that ended a token, or at the first token
			// when none did.
			if (lastWordindex + 1 < sequence.size())
				sequence.get(lastWordindex + 1).setFirstOfSentence(true);
			if (sequence.size() > 0)
				sequence.get(sequence.size() - 1).setLastOfSentence(true);
		}
		// Clears the shared state from this pass, replaces each illegal fragment with as many '~'
		// as it has characters, so offsets stay aligned, and indexes again. The "~+" alternative
		// turns the filler into a token.
		if (hasAnyIllegalCharacter) {
			shared.notWorkingOnPCKimmo.clear();
			shared.punc = "";
			int index = 0;
			String result = inputText;
			for (int i = 0; i < unfoundChars.size(); i++) {
				index = result.indexOf(unfoundChars.get(i));
				result = result.substring(0, index)
						+ generateNonWorkingString(
								unfoundChars.get(i).length(), '~')
						+ result.substring(index + unfoundChars.get(i).length(),
								result.length());

			}
			return index(result);
		}

		return sequence;
	}

	/**
	 * Only ".", "?", "!", ":" and "..." end a sentence.
	 */
	public static boolean isSentenceTerminator(String content) {
		if (!(content.equals(".") || content.equals("?") || content.equals("!")
				|| content.equals(":") || content.equals("..."))) {
			return false;
		}
		return true;
	}

	/**
	 * Method to set the mode. If eachLine is set, indexer will assume that each line represents an entire sentence.
	 * 
	 * @param theEachLine
	 *            Boolean value of eachLine
	 */
	public static void setEachLine(boolean theEachLine) {
		eachLine = theEachLine;
	}

	/**
	 * Returns the current mode
	 * 
	 * @return Boolean value of eachLine
	 */
	public static boolean isEachLine() {
		return eachLine;
	}

	/**
	 * For example, (3, 'q') gives "qqq", and a length of 0 gives "".
	 */
	public static String generateNonWorkingString(int length, char fill) {
		String result = "";
		for (int i = 0; i < length; i++) {
			result += fill;
		}
		return result;
	}

	/**
	 * Builds "(a|b|c)" from the lines of the file, read relative to the working directory. Each
	 * line is inserted as regex source.
	 */
	private static String getAbbreviations() {
		String reg = "(";
		String line;
		StringBuffer lines = new StringBuffer();
		try {
			BufferedReader reader;
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(new File("resources//abbreviations.txt"))));
			while ((line = reader.readLine()) != null) {
				reg += line + "|";
			}
			reader.close();
		} catch (FileNotFoundException e) {
			FileNotFoundException ex = new FileNotFoundException();
			ex.setStackTrace(e.getStackTrace());
			System.out.println("mistake in getAbbreviations of Indexer class");
		} catch (IOException e) {
			IOException ex = new IOException();
			ex.setStackTrace(e.getStackTrace());
		}

		// Without any line, e.g. when the file is missing, the group stays empty: "()".
		return (reg.endsWith("|") ? reg.substring(0, reg.length() - 1) : reg) + ")";
	}

	/**
	 * Returns the first token whose start or start plus content length equals position, or -1 if
	 * none does.
	 */
	private static int getTokenIndex(TokenSequence seq, int position) {
		Token tmp;
		for (int i = 0; i < seq.size(); i++) {
			tmp = seq.get(i);
			if (tmp.getStart() == position)
				return i;
			else if (tmp.getStart() + tmp.getContent().length() == position)
				return i;
		}
		return -1;
	}

}
