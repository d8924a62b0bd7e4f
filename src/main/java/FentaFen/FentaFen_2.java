/*
 * Runs text through an analysis pipeline and hands back the results. Text comes from a string or
 * from a file read in a given encoding. Indexer.index splits it into a TokenSequence, and PC-KIMMO
 * loads the morphological analyses. Collocation rules and then disambiguation rules run if their
 * flags are set. The result is either copied into TokenLibrary and ParseLibrary objects or
 * exported as XML or plain text. Every run replaces tokenSeq and tokens and resets fields of the
 * SharedObjects singleton, so the exports and shared fields reflect only the latest run, and
 * callers of one instance share that state.
 */
package FentaFen;

import FentaDex.Indexer;
import FentaDex.Parse;
import FentaDex.SharedObjects;
import FentaDex.TaggerState;
import FentaDex.Token;
import FentaDex.TokenSequence;
import FentaDex.collocation.CollocationRecognizer;
import FentaDex.disambiguation.DisambiguationRule;
import FentaDex.disambiguation.MorphologicalDisambiguator;
import FentaDex.swing.PCKIMMOFrame;
import FentaDex.swing.UnknownTokenRecognizerFrame;
import FentaDex.util.Configuration;
import FentaDex.util.PcKimmoWrapper;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.ResourceBundle;

public class FentaFen_2 {

	/**
	 * Replaced on every run; the export methods write whatever sequence the latest run left here.
	 */
	private TokenSequence tokenSeq;
	private SharedObjects shared = SharedObjects.getSharedObjects();
	private ResourceBundle resourceBundle;
	private Configuration conf = shared.conf;
	private Frame pcKimmoFrame, unknownRecognizerFrame;
	/**
	 * Built from the configured executable and rules-directory paths.
	 */
	public PcKimmoWrapper pcKimmoWrapper;
	/**
	 * A fresh list per run, so a list returned by an earlier call is not changed by later runs.
	 */
	private ArrayList<TokenLibrary> tokens;
	private TaggerState taggerState;

	/**
	 * Loads the collocation and disambiguation rules into their singletons from configured paths,
	 * so the flagged steps in analyse have rules to apply.
	 */
	public FentaFen_2() {
		this.resourceBundle = shared.resourceBundle;

		tokenSeq = new TokenSequence();

		pcKimmoFrame = new PCKIMMOFrame();
		unknownRecognizerFrame = new UnknownTokenRecognizerFrame(
				shared.unknownRecognizer);

		pcKimmoWrapper = new PcKimmoWrapper(
				conf.getProperty("pckimmo_exec_path"),
				conf.getProperty("pckimmo_rules_dir_path"));

		CollocationRecognizer.getRecognizer().loadRules(
				conf.getProperty("collocation_rules_path"));
		MorphologicalDisambiguator.getDisambiguator().loadRules(
				conf.getProperty("disambiguation_rules_path"));

		// Sends "synthesize " with an empty word through the shared wrapper; the reply is
		// discarded.
		sythesize("");
	}

	/**
	 * Applies each rule in index order to the whole sequence, so a later rule sees the parses
	 * earlier rules left; with zero rules nothing changes.
	 */
	private void disambiguate() {
		MorphologicalDisambiguator disambiguator = MorphologicalDisambiguator
				.getDisambiguator();
		int n = disambiguator.ruleCount();
		for (int i = 0; i < n; i++) {
			DisambiguationRule rule = disambiguator.getRule(i);
			disambiguator.applytoAllTokens(tokenSeq, rule);
		}
	}

	/**
	 * Tries all collocation rules at each token index; size() is re-read on every pass, so the
	 * bound follows any length change the rules make.
	 */
	private void collacationAnalyse() {

		CollocationRecognizer recognizer = CollocationRecognizer.getRecognizer();
		int counter = 0;
		for (int i = 0; i < tokenSeq.size(); i++) {
			if (recognizer.applyAllRules(tokenSeq, i) > 0) {
				counter++;
			}
		}

	}

	/**
	 * Appends "\n" after each line read, so "a\r\nb" comes back as "a\nb\n". On a missing file or
	 * read error, including an unsupported encoding name, a message is printed and the text read
	 * so far is returned, which is "" for a missing file.
	 */
	private String readFile(String filePath, String encoding) {
		StringBuffer buffer = new StringBuffer();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(new File(filePath)), encoding));
			String line;
			try {
				while ((line = reader.readLine()) != null) {
					buffer.append(line + "\n");
				}
			} finally {
				reader.close();
			}
		} catch (FileNotFoundException e) {
			System.err.println(resourceBundle
					.getString("fileNotFoundErrorMessage") + filePath);
		} catch (IOException e) {
			System.err.println(resourceBundle
					.getString("fileReadErrorMessage") + filePath);
		}
		return new String(buffer);
	}

	public ArrayList<TokenLibrary> analyseString(String inputString,
			boolean applyCollacation, boolean applyDisambugation,
			boolean EachLineIsNewSentence) {
		this.analyse(inputString, applyCollacation, applyDisambugation,
				EachLineIsNewSentence);
		return tokens;
	}

	/**
	 * A missing file reads as "", so null comes back for both an empty and a missing file; a read
	 * error midway still analyses the partial text.
	 */
	public ArrayList<TokenLibrary> analyseFile(String inputFile,
			String encoding, boolean applyCollacation,
			boolean applyDisambugation, boolean EachLineIsNewSentence) {
		String text = readFile(inputFile, encoding);
		if (text.equals("") || text == null) {
			return null;
		}
		this.analyse(text, applyCollacation, applyDisambugation,
				EachLineIsNewSentence);
		return tokens;
	}

	/**
	 * outputFileType true writes XML, false plain text; an empty or missing input writes nothing,
	 * and export errors are printed, not thrown.
	 */
	public void analyseFile(String inputFile, String encoding,
			boolean applyCollacation, boolean applyDisambugation,
			boolean EachLineIsNewSentence, String outputFile,
			boolean outputFileType) {
		String text = readFile(inputFile, encoding);
		if (text.equals("") || text == null) {
			return;
		}
		this.analyse(text, applyCollacation, applyDisambugation,
				EachLineIsNewSentence);
		try {
			if (outputFileType) {
				tokenSeq.exportAsXML(outputFile);
			} else {
				tokenSeq.exportAsTXT(outputFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same export rule as the file version: true means XML, false means plain text.
	 */
	public void analyseString(String inputString, boolean applyCollacation,
			boolean applyDisambugation, boolean EachLineIsNewSentence,
			String outputFile, boolean outputFileType) {
		this.analyse(inputString, applyCollacation, applyDisambugation,
				EachLineIsNewSentence);
		try {
			if (outputFileType) {
				tokenSeq.exportAsXML(outputFile);
			} else {
				tokenSeq.exportAsTXT(outputFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collocation runs before disambiguation when both are set. The library copy comes last so
	 * dropped flags and chosen indexes reflect the rules.
	 */
	private void analyse(String text, boolean isCollacation,
			boolean isDisambugation, boolean isEachLineSentence) {

		// The analyses are loaded by the time this returns, also for an empty text or a failed
		// load, so nothing is waited for.
		this.analyse(text, isEachLineSentence);

		if (isCollacation) {
			collacationAnalyse();
		}
		if (isDisambugation) {
			disambiguate();
		}
		generateTokenLibrary();

	}

	/**
	 * Resets the per-run state: a new token list, shared punc, shared notWorkingOnPCKimmo and
	 * illegalChars and the each-line sentence mode, all set before indexing.
	 */
	private void analyse(String text, boolean isEachLineSentence) {

		tokenSeq = new TokenSequence();
		tokens = new ArrayList<TokenLibrary>();

		shared.punc = "";
		shared.notWorkingOnPCKimmo = new ArrayList<>();
		shared.illegalChars = new ArrayList<>();
		Indexer.setEachLine(isEachLineSentence);
		// Indexing uses the each-line mode set just above, so the mode must be set before this
		// call.
		tokenSeq = Indexer.index(text);
		// Load failures are only printed; the run continues with whatever analyses the tokens
		// hold.
		try {
			tokenSeq
					.loadMorphologicAnalysesFromPCKIMMO(conf
							.getProperty("tmp_dir_path"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies tokens in sequence order. Dropped parses are kept with their flag rather than
	 * removed, so the chosen index still points at the same position in the copied parse list.
	 */
	private void generateTokenLibrary() {
		for (Token currentToken : tokenSeq) {
			TokenLibrary tl = new TokenLibrary(currentToken.getContent());

			for (Parse parse : currentToken.getParseList()) {
				tl.getParseList().add(
						new ParseLibrary(parse.toString(), parse.isDropped()));
			}

			tl.setChoosen(currentToken.getChoosen());
			tl.setFirstOfSentence(currentToken.isFirstOfSentence());
			tl.setFromUnknownRecognizer(currentToken.isFromUnknownRecognizer());
			tl.setLastOfSentence(currentToken.isLastOfSentence());
			tl.setGap(currentToken.getGapToPrevToken());
			// End is start plus length, e.g. start 4 and length 5 give end 9.
			tl.setEnd(currentToken.getLength() + currentToken.getStart());
			tl.setStart(currentToken.getStart());
			tokens.add(tl);
		}
	}

	/**
	 * Adds the "synthesize " prefix unless it is already there, so "kitap +Noun" is sent as
	 * "synthesize kitap +Noun". Runs through shared.pcKimmoWrapper, not this object's
	 * pcKimmoWrapper field, at the top level, where synthesize is a command.
	 */
	public String sythesize(String s) {
		if (!s.startsWith("synthesize")) {
			return shared.pcKimmoWrapper.runCommand(PcKimmoWrapper.Mode.INITIAL, "synthesize " + s);
		}
		return shared.pcKimmoWrapper.runCommand(PcKimmoWrapper.Mode.INITIAL, s);
	}

	/**
	 * The check is a case-sensitive prefix test, so "kitap +Noun" becomes "generate kitap +Noun"
	 * while a string already starting with "generate" is sent as is.
	 */
	public String generate(String s) {
		if (!s.startsWith("generate")) {
			return shared.pcKimmoWrapper.runCommand(PcKimmoWrapper.Mode.INITIAL, "generate " + s);
		}
		return shared.pcKimmoWrapper.runCommand(PcKimmoWrapper.Mode.INITIAL, s);
	}

	/**
	 * "UNICODE" is a JDK alias of UTF-16.
	 */
	public static void main(String[] args) {

		FentaFen_2 stl = new FentaFen_2();

		stl.analyseFile("unicode.txt", "UNICODE", true, true, false,
				"output.xml", true);

		stl.analyseFile("unicode.txt", "UNICODE", true, true, false,
				"output.txt", false);

		// The null check is needed here because analyseFile returns null for an empty or missing
		// file; analyseString below always returns a list.
		ArrayList<TokenLibrary> tl = stl.analyseFile("unicode.txt", "UNICODE",
				true, true, false);
		System.out.println("/// Giving file as input");
		for (int i = 0; tl != null && i < tl.size(); i++) {
			System.out.println(tl.get(i).getContent());

			for (int j = 0; j < tl.get(i).getParseList().size(); j++) {
				System.out.println("\t" + tl.get(i).getParse(j) + "\t"
						+ tl.get(i).getParse(j).isDropped());
			}

		}

		stl.analyseString("Bu stringi çözümlemeli", true, false, false,
				"outputString.xml", true);

		stl.analyseString("Bu stringi çözümlemeli", false, true, false,
				"outputString.txt", false);

		tl = stl.analyseString("Burada bak yeşil yeşil", true, false, false);

		System.out
				.println("///Giving String as input collacation is on disambiguation is off");

		for (int i = 0; i < tl.size(); i++) {
			System.out.println(tl.get(i).getContent());

			for (int j = 0; j < tl.get(i).getParseList().size(); j++) {
				System.out.println("\t" + tl.get(i).getParse(j) + "\t"
						+ tl.get(i).getParse(j).isDropped());
			}

		}

		tl = stl.analyseString("Burada bak yeşil yeşil", false, true, false);

		System.out
				.println("///Giving String as input collacation is off disambiguation is on");

		for (int i = 0; i < tl.size(); i++) {
			System.out.println(tl.get(i).getContent());

			for (int j = 0; j < tl.get(i).getParseList().size(); j++) {
				System.out.println("\t" + tl.get(i).getParse(j) + "\t"
						+ tl.get(i).getParse(j).isDropped());
			}

		}

		System.out.println("sythsize "
				+ stl.sythesize("kitap +Noun +A3sg +P2sg +Loc"));
		System.out.println("generate "
				+ stl.generate("kitap +Noun+A3sg+P2sg+Loc"));
		// The PC-KIMMO reader threads would keep the program running after the last line.
		System.exit(0);
	}

}
