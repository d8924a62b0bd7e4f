/*
 * Holds one eagerly created instance of process-wide state: configuration from a fixed file,
 * localized messages, build stamps, a file chooser, the PcKimmoWrapper and unknown-token
 * recognizer, and lists plus a string that Indexer fills while tokenizing. Field initializers run
 * in declaration order, so conf exists before pcKimmoWrapper and the constructor read it.
 */
package FentaDex;

import FentaDex.util.Configuration;
import FentaDex.util.PcKimmoWrapper;
import FentaDex.util.UnknownTokenRecognizer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

/**
 * Stores instances of various global objects, such as Configuration objects
 * 
 * @see <code>FentaDex.util.Configuration</code>
 * @see <code>FentaDex.util.PcKimmoWrapper</code>
 * @see <code>FentaDex.util.UnknownTokenRecognizer</code>
 * 
 * 
 */
public class SharedObjects {
	/**
	 * Built when the class initializes; getSharedObjects always returns this same object.
	 */
	private static SharedObjects instance = new SharedObjects();
	public String confFilePath = "FentaDex.conf"; 
	public Configuration conf = new Configuration(confFilePath);
	public ResourceBundle resourceBundle;
	public String buildDate = ResourceBundle.getBundle("FentaDex/resources/builddate").getString("builddate");
	public String buildTime = ResourceBundle.getBundle("FentaDex/resources/builddate").getString("buildtime");
	public JFileChooser chooser = new JFileChooser();
	public PcKimmoWrapper pcKimmoWrapper = new PcKimmoWrapper(conf.getProperty("pckimmo_exec_path"), conf.getProperty("pckimmo_rules_dir_path"));
	public UnknownTokenRecognizer unknownRecognizer = new UnknownTokenRecognizer(pcKimmoWrapper);
	/**
	 * Indexer adds each span it hides behind 'q' filler and clears the list when it indexes again.
	 */
	public ArrayList<String> notWorkingOnPCKimmo = new ArrayList<String>();
	public ArrayList<String> illegalChars=new ArrayList<String>();
	/**
	 * Indexer stores a lone leading symbol here after turning it into "."; it is reset to empty on
	 * reindexing.
	 */
	public String punc = "";
	
	private SharedObjects() {
		// Chooses the locale from the "language" setting: Turkish, US English, or the default
		// bundle for any other value.
		if (conf.getProperty("language").equals("turkish"))
			resourceBundle = ResourceBundle.getBundle("FentaDex/resources/languages", new Locale("tr", "TR"));
		else if (conf.getProperty("language").equals("english"))
			resourceBundle = ResourceBundle.getBundle("FentaDex/resources/languages", new Locale("en", "US"));
		else
			resourceBundle = ResourceBundle.getBundle("FentaDex/resources/languages");
	}
	
	public static SharedObjects getSharedObjects() {
		return instance;
	}
}
