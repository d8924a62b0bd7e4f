/*
 * Stand-in for PC-KIMMO, the outside two-level morphological analyzer that FentaDex drives and
 * cannot ship. It is not an analyzer: it looks words up in lexicon.txt (UTF-8, one
 * surface<TAB>analysis a line) in its working directory and answers the commands that
 * FentaDex.util.PcKimmoWrapper sends, in windows-1254, each reply being the echoed command, the
 * result lines and the prompt of the mode it is then in. Started by the program through the
 * launcher beside it.
 */
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PcKimmo {

	private static final Charset WIRE = Charset.forName("windows-1254");
	private static final Charset FILES = Charset.forName("ISO-8859-9");
	private static final String NONE = "*** NONE ***";
	private static Map<String, List<String>> analyses = new LinkedHashMap<String, List<String>>();

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(Paths.get("lexicon.txt"), StandardCharsets.UTF_8)) {
			String[] fields = line.split("\t");
			if (fields.length == 2)
				analyses.computeIfAbsent(fields[0], k -> new ArrayList<String>()).add(fields[1]);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, WIRE));
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), false, WIRE.name());
		String mode = null; // null at the top level, else "recognizer", "generator" or "synthesizer"
		String line;
		// nothing is printed before the first command
		while ((line = in.readLine()) != null) {
			String command = line.trim();
			StringBuilder reply = new StringBuilder(line).append('\n');
			String[] words = command.split("\\s+");
			String verb = words[0].toLowerCase(Locale.ROOT);
			String argument = command.substring(words[0].length()).trim();
			if (mode != null) {
				if (command.isEmpty())
					mode = null;
				else
					reply.append(mode.equals("recognizer") ? recognize(command) : synthesize(command));
			} else if (command.isEmpty()) {
				// only the prompt
			} else if (verb.equals("quit") || verb.equals("exit")) {
				break;
			} else if (verb.equals("recognize") || verb.equals("generate") || verb.equals("synthesize")) {
				if (argument.isEmpty())
					mode = verb.equals("recognize") ? "recognizer" : verb.equals("generate") ? "generator" : "synthesizer";
				else
					reply.append(verb.equals("recognize") ? recognize(argument) : synthesize(argument));
			} else if (verb.equals("file") && words.length == 4 && words[1].equalsIgnoreCase("recognize")) {
				reply.append(recognizeFile(words[2], words[3]));
			} else {
				reply.append("ERROR: unknown command: " + command + "\n");
			}
			out.print(reply + (mode == null ? "PC-KIMMO" : mode) + ">");
			out.flush();
		}
	}

	/** One "word<TAB>analysis" line for each analysis of the word, or the NONE line. */
	private static String recognize(String word) {
		List<String> found = analyses.get(word);
		if (found == null)
			return NONE + "\n";
		StringBuilder result = new StringBuilder();
		for (String analysis : found)
			result.append(word).append('\t').append(analysis).append('\n');
		return result.toString();
	}

	/** The surface forms whose analysis is the given one, its spaces left out. */
	private static String synthesize(String analysis) {
		String wanted = analysis.replaceAll("\\s+", "");
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, List<String>> entry : analyses.entrySet())
			if (entry.getValue().contains(wanted))
				result.append(entry.getKey()).append('\n');
		return result.length() == 0 ? NONE + "\n" : result.toString();
	}

	/** Writes a block for each word of the input file: the word, its analyses, a blank line. */
	private static String recognizeFile(String inputPath, String outputPath) {
		try {
			StringBuilder blocks = new StringBuilder();
			for (String word : Files.readAllLines(Paths.get(inputPath), FILES))
				if (!word.trim().isEmpty())
					blocks.append(word.trim()).append('\n').append(recognize(word.trim())).append('\n');
			Files.write(Paths.get(outputPath), blocks.toString().getBytes(FILES));
			return "";
		} catch (IOException e) {
			return "ERROR: " + e + "\n";
		}
	}
}
