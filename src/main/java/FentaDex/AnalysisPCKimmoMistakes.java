/*
 * Batch steps that read word lists, analyzer output and lexicon files from fixed folders, filter
 * or reformat their lines, and write new files, mostly through writeToFile. Lexicon entries are
 * built as "word TAB continuation-class TAB `word`" lines, usually under a LEXICON header line.
 * Analyzer output is read as blocks of lines separated by blank lines, and each block is kept or
 * dropped by the tags it contains. Some steps feed others: addTDKWords writes the <type>TDK.txt
 * lists that writeIsimSifatZarf reads, and findWord loads the first-column words of an existing
 * lexicon so known entries are skipped. The methods share no fields; data passes only through
 * files, return values and the lists passed as arguments.
 */
package FentaDex;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class AnalysisPCKimmoMistakes {
	

	/**
	 * Only updateDataset runs from here; the only other methods it reaches are readFile and
	 * writeToFile.
	 */
	public static void main(String[] args) {
		updateDataset();
	}

	/**
	 * Loads every line of a list file, then copies the verb lexicon line by line. A lexicon line
	 * that exactly equals a non-empty listed line is written with its first character dropped, and
	 * every other line is written unchanged. The result goes to lelifiiller.txt in the working
	 * directory through writeToFile.
	 */
	public static void uncommentLela(){
		ArrayList<String> uncommentedones = new ArrayList<String>();
		try {
			FileInputStream fstream = new FileInputStream("C:\\Users\\user\\Desktop\\le_laeki\\all.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			while ((strLine = br.readLine()) != null) {
				uncommentedones.add(strLine);
			}
			in.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
		
		String fiilTurklex = "";
		try {
			FileInputStream fstream = new FileInputStream("C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\fiil_turk.lex");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			boolean found=false;
			while ((strLine = br.readLine()) != null) {
				found=false;
				for(String string: uncommentedones){
					// The length check keeps substring(1) from running on an empty line, which
					// would throw. The match is a linear pass over the whole list for each lexicon
					// line.
					if(string.equals(strLine) && string.length()>0){
						fiilTurklex+=string.substring(1)+"\n";
						found=true;
						break;
					}
				}
				if(!found){
					fiilTurklex+=strLine+"\n";
				}
			}
			in.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
		
		writeToFile(fiilTurklex, "lelifiiller.txt");
	}

	/**
	 * Splitting on newline with StringTokenizer skips empty tokens, so blank lines in the input
	 * never reach the file, and each kept line ends with a newline. For input "LEXICON\tX\nal\n"
	 * the file holds a blank line, LEXICON\tX, a blank line, then al. The target is overwritten,
	 * and exceptions are printed and not rethrown.
	 */
	public static void writeToFile(String input, String output) {
		try {
			FileWriter fstream = new FileWriter(output);
			BufferedWriter out = new BufferedWriter(fstream);
			StringTokenizer st = new StringTokenizer(input, "\n");
			while (st.hasMoreTokens()) {
				String tmp =st.nextToken();
				if(tmp.contains("<S>") || tmp.startsWith("P:") || tmp.startsWith("D:")){
					out.write(tmp);
				}
				else{
					// lines other than sentence markers and P:/D: entries get a blank line before them
					out.newLine();
					out.write(tmp);
				}
				out.newLine();
			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Keeps only lines with no space, lowercases them, turns î and â into i and a, and writes them
	 * one per line to a second file. Empty lines are lost because the tokenizer skips them.
	 */
	public static void change() {
		String result = "";
		try {
			FileInputStream fstream = new FileInputStream(
					"C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\2zamir.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			while ((strLine = br.readLine()) != null) {
				if (!strLine.contains(" "))
					result += strLine.toLowerCase().replace("î", "i").replace("â", "a") + "\n";
			}
			in.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}

		try {
			FileWriter fstream = new FileWriter(
					"C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\1zamir.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			StringTokenizer st = new StringTokenizer(result, "\n");
			while (st.hasMoreTokens()) {
				out.write(st.nextToken());
				out.newLine();
			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * path[i] and type[i] pair up by index, so both arrays must keep the same length and order.
	 * Each analysis file is read as blank-line-separated blocks. A block is kept when it contains
	 * neither its expected tag nor the no-parse marker, so it holds only analyses of another
	 * category. Kept blocks go to a same-named file in a separate folder, each followed by one
	 * blank line.
	 */
	public static void findMistakeOnes() {
		String folder = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\tdkoutputs";
		String[] path = { "_baglac", "_dedurumeki", "_dendurumeki", "_edat", "_edurumeki", "_idurumeki", "_isim",
				"_ledurumeki", "_nesnesizfiiller", "_sifat", "_unlem", "_yardimcifiil", "_zamir", "_zarf" };
		String[] type = { "Conj", "Verb", "Verb", "Postp", "Verb", "Verb", "Noun", "Verb", "Verb", "Adj", "Interj",
				"Verb", "Pron", "Adverb" };
		String strLine = "";
		String analyse = "";
		String result = "";
		for (int i = 0; i < path.length; i++) {
			try {
				FileInputStream fstream = new FileInputStream(folder + "\\" + path[i] + ".txt");
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				strLine = "";
				analyse = "";
				result = "";
				while ((strLine = br.readLine()) != null) {
					analyse = "";
					// Gathers one block by appending lines until a blank line or end of file; a
					// run of several blank lines yields an empty block.
					while (!strLine.equals("")) {
						analyse += strLine + "\n";
						strLine = br.readLine();
						if (strLine == null)
							break;
					}
					// An empty block fails both contains checks and adds a lone "~", which the
					// tokenizer below skips, so it produces no output.
					if (!analyse.contains(type[i]) && !analyse.contains("*** NONE ***")) {
						result += analyse + "~";
					}
				}
				in.close();
			} catch (Exception e) {
				System.err.println("Error: " + e.getMessage());
			}
			try {
				FileWriter fstream = new FileWriter(
						"C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\wrongones\\" + path[i] + ".txt");
				BufferedWriter out = new BufferedWriter(fstream);
				// Splitting on "~" restores the blocks, and the inner newline split writes their
				// lines, followed by one blank separator line per block.
				StringTokenizer st = new StringTokenizer(result, "~");
				String tmp = "";
				while (st.hasMoreTokens()) {
					tmp = st.nextToken();
					StringTokenizer st2 = new StringTokenizer(tmp, "\n");
					while (st2.hasMoreTokens()) {
						out.write(st2.nextToken());
						out.newLine();
					}
					out.newLine();
				}
				out.close();
			} catch (Exception e) {
				System.err.println("Error: " + e.getMessage());
			}
		}

	}

	/**
	 * Reads every file in one folder as blank-line-separated blocks and keeps blocks that contain
	 * the no-parse marker and no hyphen. Their lines, minus the marker line itself, go to a
	 * same-named file in another folder. For a block of "xyz" followed by the marker line, only
	 * xyz is written.
	 */
	public static void findNonExistingWords() {
		File folder = new File("C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\final");
		File[] files = folder.listFiles();
		String strLine = "";
		String analyse = "";
		String result = "";
		for (File file : files) {
			analyse="";
			try {
				System.out.println(file.getName());
				FileInputStream fstream = new FileInputStream(file.getAbsolutePath());
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				strLine = "";
				// result is reset for each file, so each output file holds only that file's
				// blocks.
				result = "";
				while ((strLine = br.readLine()) != null) {
					analyse = "";
					while (!strLine.equals("")) {
						analyse += strLine + "\n";
						strLine = br.readLine();
						if (strLine == null)
							break;
					}
					if (analyse.contains("*** NONE ***") && !analyse.contains("-")) {
						result += analyse;
					}
				}
				in.close();
			} catch (Exception e) {
				System.err.println("Error: " + e.getMessage());
			}
			try {
				FileWriter fstream = new FileWriter(
						"C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\notexistingwords\\" + file.getName());
				BufferedWriter out = new BufferedWriter(fstream);
				StringTokenizer st = new StringTokenizer(result, "\n");
				String tmp = "";
				while (st.hasMoreTokens()) {
					tmp = st.nextToken();
					if (!tmp.equals("*** NONE ***")) {
						out.write(tmp);
						out.newLine();
					}
				}
				out.close();
			} catch (Exception e) {
				System.err.println("Error: " + e.getMessage());
			}

		}

	}

	/**
	 * For each file in a folder, keeps lines with no space, lowercases them and folds â, î and û
	 * to a, i and u. The lines are written under the same name in another folder through
	 * writeToFile, which puts a blank line before each word. "Âlem" becomes "alem".
	 */
	public static void eliminateBirlesikOnes() {
		File folder = new File("C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\tdk");
		File[] files = folder.listFiles();
		String strLine = "";
		String result = "";
		for (File file : files) {
			try {
				System.out.println(file.getName());
				FileInputStream fstream = new FileInputStream(file.getAbsolutePath());
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				strLine = "";
				result = "";
				while ((strLine = br.readLine()) != null) {
					if (!strLine.contains(" "))
						result += strLine.toLowerCase().replace("â", "a").replace("î", "i").replace("û", "u") + "\n";
				}
				in.close();
			} catch (Exception e) {
				System.err.println("Error: " + e.getMessage());
			}
			writeToFile(result, "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\tdkEliminated\\" + file.getName());
		}
	}

	/**
	 * Selects lexicon lines that contain "le" or "la" directly followed by a tab anywhere in the
	 * line. Lines starting with ';' go to commented.txt and the rest go to uncommented.txt.
	 */
	public static void findVerbsEndingWithLeLa() {
		String strLine = "";
		String commented = "";
		String uncommented = "";
		try {
			FileInputStream fstream = new FileInputStream(
					"C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\fiil_turk.lex");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			while ((strLine = br.readLine()) != null) {
				if (strLine.startsWith(";") && (strLine.contains("le\t") || strLine.contains("la\t"))) {
					commented += strLine + "\n";
				} else if (strLine.contains("le\t") || strLine.contains("la\t")) {
					uncommented += strLine + "\n";
				}
			}
			in.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
		try {
			FileWriter fstream = new FileWriter("commented.txt");
			BufferedWriter out = new BufferedWriter(fstream);
			StringTokenizer st = new StringTokenizer(commented, "\n");
			while (st.hasMoreTokens()) {
				out.write(st.nextToken());
				out.newLine();
			}
			out.close();

			fstream = new FileWriter("uncommented.txt");
			out = new BufferedWriter(fstream);
			st = new StringTokenizer(uncommented, "\n");
			while (st.hasMoreTokens()) {
				out.write(st.nextToken());
				out.newLine();
			}
			out.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * files, lexicons and lexicons2 pair up by index, so each word file gets its own header and
	 * continuation class. Each word is cut by eliminateYapimEki and written as "stem TAB class TAB
	 * `stem`". addedOnes spans all three files, so a stem written for an earlier file is skipped
	 * in later ones. The output name appends isim_tdk.lex to the input name, giving
	 * notSIFAT.txtisim_tdk.lex.
	 */
	public static void addWordsFromTDK() {
		String[] files = { "notSIFAT.txt", "notZARF.txt", "notUNLEM.txt" };
		String folder = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\notexistingwords\\";
		String[] lexicons = { "ADJECTIVES", "ADVERBS", "EXCLAMATIONS" };
		String[] lexicons2 = { "POST-ADJ.1", "ADVERBS.1", "INTERJ" };
		ArrayList<String> addedOnes = new ArrayList<String>();
		String words = "";
		for (int i = 0; i < files.length; i++) {
			words = readFile(folder + files[i], "");
			StringTokenizer st = new StringTokenizer(words, "\n");
			String tmp = "";
			String tmp2 = "";
			String output = "LEXICON	" + lexicons[i] + "\n";
			while (st.hasMoreTokens()) {
				tmp = st.nextToken();
				tmp2 = eliminateYapimEki(tmp);
				if (!addedOnes.contains(tmp2)) {
					addedOnes.add(tmp2);
					output += tmp2 + "	" + lexicons2[i] + "	`" + tmp2 + "`\n";
				}
			}
			writeToFile(output,
					"C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\" + files[i] + "isim_tdk.lex");
		}

	}

	/**
	 * Removes only the first listed suffix that ends the word, so longer suffixes must come before
	 * the shorter ones they end with. For "sevgililik", "lilik" matches first and gives "sevgi".
	 * For "güzellik", nothing matches until "lik", giving "güzel". A word equal to a suffix
	 * becomes empty, and a word with no match comes back unchanged.
	 */
	public static String eliminateYapimEki(String s) {
		String[] yapimEkleri = { "lılık", "lilik", "luluk", "lülük", "cılık", "cilik", "culuk", "cülük", "çılık",
				"çilik", "çuluk", "çülük", "sızlık", "sizlik", "suzluk", "süzlük", "cı", "ci", "cu", "cü", "çı", "çi",
				"çu", "çü", "lık", "lik", "luk", "lük", "sız", "siz", "süz", "suz", "lı", "li", "lu", "lü", "lı", "li",
				"lu", "lü", "ca", "ce", "sü", "me", "ma", "çe", "ça", "si", "sü", "cık", "cik", "ış", "iş", "uş", "üş",
				"ler", "lar" };
		for (int i = 0; i < yapimEkleri.length; i++) {
			if (s.endsWith(yapimEkleri[i]))
				return s.substring(0, s.length() - yapimEkleri[i].length());
		}
		return s;
	}

	/**
	 * Linear, exact, case-sensitive match; an empty list gives false.
	 */
	public static boolean contain(ArrayList<String> oldwords, String s) {
		for(String string:oldwords){
			if(string.equals(s))
				return true;
		}
		return false;
	}


	/**
	 * Replaces "Rel+Nom" with "Rel" in each listed file and writes the result under the same name
	 * in the working directory.
	 */
	public static void updateDataset() {
		int[] f = {1,4,6,14,15,16,17,18,19,23};
		String[] toChange={""};
		String[] changeWith=new String[0];
		String folder="C:\\Users\\user\\Desktop\\NLP\\HW2\\done\\";
		String file=folder;
		String fileContent="";
		for(int i=0;i<f.length;i++){
			if(f[i]<10)
				file=folder+f[i]+".txt";
			else
				file=folder+f[i]+".txt";
			// readFile returns an empty string when the file cannot be read, and an empty output
			// file is still written.
			fileContent=readFile(file, ""); 
			fileContent=fileContent.replace("Rel+Nom","Rel");
			// Because writeToFile drops blank lines and puts a blank line before most lines, the
			// output layout differs from the input beyond the replacement.
			writeToFile(fileContent, f[i]+".txt");
		}
	}

	/**
	 * Scans backwards to the last listed vowel and returns the suffix of its vowel group: u, a, ı
	 * and o give "la"; ü, e, i and ö give "le". For "kitap" the last vowel is a, giving "la". A
	 * string with none of these lowercase vowels, including an empty one, gives an empty string.
	 */
	public static String endsWith(String s){
		for(int i=s.length()-1;i>=0;i--){
			if(s.charAt(i)=='u' || s.charAt(i)=='a' || s.charAt(i)=='ı' || s.charAt(i)=='o'){
				return "la";
			}
			else if(s.charAt(i)=='ü' || s.charAt(i)=='e' || s.charAt(i)=='i' || s.charAt(i)=='ö')
				return "le";
		}
		return "";
	}
	
	/**
	 * For each word type, loads the words already in that type's lexicon. It then keeps lowercased
	 * lines of the matching list that have no space or hyphen, carry no suffix eliminateYapimEki
	 * would strip, and are not already known. Survivors go to <type>TDK.txt in the working
	 * directory.
	 */
	public static void addTDKWords(){
		String[] tur = {"sifat","isim","zarf"};
		ArrayList<String> oldwords = new ArrayList<String>();
		String folder = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\tdk\\1";
		String strLine="";
		String tmp="";
		String result="";
		for(int i=0;i<tur.length;i++){
			tmp="";
			result="";
			// findWord only appends, so without this clear the words of an earlier type would also
			// count as known.
			oldwords.clear();

			findWord(tur[i], oldwords);
			
			try {
				FileInputStream fstream = new FileInputStream(folder+tur[i] + ".txt");
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				strLine = "";
				while ((strLine = br.readLine()) != null) {
					tmp =strLine.toLowerCase();
					if(!tmp.contains(" ") && !tmp.contains("-"))
						if(tmp.equals(eliminateYapimEki(strLine.toLowerCase())))
							if(!contain(oldwords,tmp))
								result+=tmp+"\n";
				}
				in.close();
				
				writeToFile(result, tur[i]+"TDK.txt");
			} catch (Exception e) {
				System.err.println("Error: " + e.getMessage());
			}
		}
		
	}
	
	/**
	 * Appends to oldWords the first tab-separated field of each lexicon line, skipping lines that
	 * start with ';'. The first line is discarded unread. The list is not cleared here, repeated
	 * words are added again, and the final size is printed. Only IOException is caught.
	 */
	public static void findWord(String tur, ArrayList<String> oldWords){
		String file="C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\"+
					tur+"_turk.lex";
		String strLine="";
		try
		{
		
			FileInputStream fstream = new FileInputStream(file);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			strLine = "";
			br.readLine();
			while ((strLine = br.readLine()) != null)
			{
				if(strLine.startsWith(";"))
					continue;
				StringTokenizer st = new StringTokenizer(strLine, "	");
				if(st.hasMoreTokens())
				{
					String t = st.nextToken();
					oldWords.add(t);
				}
			}
		in.close();
		}
		catch (IOException e) 
		{
			System.err.println("Error: " + e.getMessage());
		}
		System.out.println(oldWords.size());
	}
	
	/**
	 * Same first-match rule as eliminateYapimEki, applied to verb infinitives: "temizlenmek"
	 * matches "lenmek" and gives "temiz".
	 */
	public static String eliminateFiilYapimEki(String s) {
		String[] yapimEkleri = { "leşmek", "laşmak", "lenmek", "lanmak", "dırılmak", "tırılmak",
				"dirilmek", "tirilmek", "tırmak", "dırmak", "dirmek", "tirmek", "letmek", "latmak", "ılmak",
				"ilmek", "durulmak", "dürülmek", "ulmak","ülmek","ilmek","ılmak","durmak","dürmek","dırmak","dirmek","turmak","türmek",
						"tırmak","tirmek","dırtmak","tırtmak","dirtmek","tirtmek","durtmak","dürtmek","tmak","tmek" };
		for (int i = 0; i < yapimEkleri.length; i++) {
			if (s.endsWith(yapimEkleri[i]))
				return s.substring(0, s.length() - yapimEkleri[i].length());
		}
		return s;
	}
	
	/**
	 * Concatenates five verb lists, removes repeated lines, and loads the existing verb lexicon's
	 * first-column stems. Each infinitive ending in mek or mak, with no space and no verb-forming
	 * suffix that eliminateFiilYapimEki would strip, loses its last three letters to give the
	 * stem. A stem that is not already known gets an entry whose continuation class depends on its
	 * last letter.
	 */
	public static void addVerbsfFromTDK(){
		String[] files = {"dendurumeki.txt","edurumeki.txt","idurumeki.txt","ledurumeki.txt","nesnesizfiiller.txt"};
		String folder = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\tdk\\1";
		String verbs="";
		String eliminated="";
		for(int i=0;i<files.length;i++)
			verbs+=readFile(folder+files[i],"")+"";
		
		eliminated=eliminateDuplicateVerbs(verbs);
		ArrayList<String> oldwords = new ArrayList<String>();
		findWord("fiil", oldwords);
		
		StringTokenizer st = new StringTokenizer(eliminated, "\n");
		String tmp="";
		String output = "LEXICON	VERBS\n";
		while(st.hasMoreTokens()){
			tmp=st.nextToken();
			if((tmp.endsWith("mek") || tmp.endsWith("mak")) && !tmp.contains(" ")){
				if(tmp.equals(eliminateFiilYapimEki(tmp)))
					if(tmp.length()>=4){
						tmp=tmp.substring(0,tmp.length()-3);
						if(!contain(oldwords, tmp)){
							output+=tmp+"	";
							// Example: "gelmek" becomes "gel", which ends in l and gets F4PL.
							// "okumak" gives "oku", which ends in a vowel and gets F4PW. "yazmak"
							// gives "yaz" and gets F5PR.1. "atmak" is rejected earlier because it
							// ends in "tmak".
							if(tmp.endsWith("l")){
								output+="F4PL";
							}
							else if(tmp.endsWith("r")){
								output+="F4PR";
							}
							else if(tmp.endsWith("a") || tmp.endsWith("e") || tmp.endsWith("i") || tmp.endsWith("ı") || 
									tmp.endsWith("o") || tmp.endsWith("ö") || tmp.endsWith("u") || tmp.endsWith("ü")){
								output+="F4PW";

							}
							else
								output+="F5PR.1";
							
							output+="	`"+tmp+"`\n";
							// The whole output so far is rewritten for each new entry, so the
							// final file holds every entry, and no file is created when no verb
							// qualifies.
							writeToFile(output, "fiil_tdk.lex");
						}
					}
			}
		}
		
		
	}
	
	/**
	 * Turns each <type>TDK.txt word list into <type>_tdk.lex, with a LEXICON header and one "word
	 * TAB class TAB `word`" line per word. tur, head and state pair up by index. An unreadable
	 * list still yields a file that holds only the header.
	 */
	public static void writeIsimSifatZarf(){
		String[] tur = {"sifat","isim","zarf"};
		String[] head = {"ADJECTIVES","NOUNS","ADVERBS"};
		String[] state = {"POST-ADJ.1","POST-NOUN","ADVERBS.1"};
		String strLine="";
		for(int i=0;i<tur.length;i++){
			String input="LEXICON	"+head[i]+"\n";
			try
			{
				FileInputStream fstream = new FileInputStream(tur[i] + "TDK.txt");
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				strLine = "";
				while ((strLine = br.readLine()) != null)
				{
					// writeToFile puts a blank line before every word
					if(strLine.length() > 0)
						input+=strLine+"	"+state[i]+"	`"+strLine+"`\n";
				}
			in.close();
			}
			catch (Exception e) 
			{
				System.err.println("Error: " + e.getMessage());
			}
			writeToFile(input, tur[i]+"_tdk.lex");
		}
	}
	
	/**
	 * Keeps the first copy of each exact line in input order and drops empty lines, so
	 * "al\nver\nal\n" becomes "al\nver\n". The contains check is linear, so the cost grows with
	 * the square of the line count.
	 */
	public static String eliminateDuplicateVerbs(String s){
		StringTokenizer st = new StringTokenizer(s, "\n");
		
		ArrayList<String> addedOnes = new ArrayList<String>();
		String eliminated="";
		String tmp="";
		while(st.hasMoreTokens()){
			tmp=st.nextToken();
			if(!addedOnes.contains(tmp)){
				addedOnes.add(tmp);
				eliminated+=tmp+"\n";
			}
		}
		return eliminated;
	}
	
	/**
	 * Formats each word list from the notexistingwords folder through readFile with its
	 * continuation class and writes it to <type>_tdk.lex. No LEXICON header is added here.
	 */
	public static void addNonExistingOnes(){
		String[] files = {"isim","zarf","unlem","sifat"};
		// one continuation class for each file, in the same order
		String[] states ={"POST-NOUN","ADVERBS.1","INTERJ","POST-ADJ.1"}; 
		String folder = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\";
		String newWords="";
		String result="";
		for(int i=0;i<files.length;i++){
			newWords=""; result="";
			newWords=readFile(folder+"notexistingwords\\"+files[i]+".txt",states[i]);
			result=newWords;
			writeToFile(result, folder+files[i]+"_tdk.lex");
		}
	}
	
	/**
	 * Rewrites each listed lexicon in place through readAndEliminateDuplicate.
	 */
	public static void eliminateDuplicates(){
		String folder = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\PC-KIMMO\\";
		String[] files = {"baglac","fiil","isim","ilgec","zarf","zamir","unlem","sifat","birlesikisim","isimsifat",
							"kisaltma","ozelisim",
							}; 
		for(int i=0;i<files.length;i++){
			readAndEliminateDuplicate(folder+files[i]+"_turk.lex");
		}
	}
	
	/**
	 * The comparison ignores case, but the first occurrence keeps its original spelling. Later
	 * lines that differ from it only in case are dropped. The file is then overwritten with the
	 * result through writeToFile.
	 */
	public static void readAndEliminateDuplicate(String file){
		String strLine="";
		String koks="";
		String result="";
		try
		{
		
			System.out.println(file);
			FileInputStream fstream = new FileInputStream(file);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			strLine = "";
			result="";
			while ((strLine = br.readLine()) != null)
			{
				// koks holds every earlier lowercased line between newlines, so only a whole
				// earlier line is a duplicate.
				if(!koks.contains("\n"+strLine.toLowerCase()+"\n"))
					result+=strLine+"\n";
				koks+="\n"+strLine.toLowerCase()+"\n";
			}
		in.close();
		}
		catch (Exception e) 
		{
			System.err.println("Error: " + e.getMessage());
		}
		writeToFile(result, file);
	}
	
	/**
	 * With an empty state, each line is copied as it is; otherwise it becomes "line TAB state TAB
	 * `line`", so the state "INTERJ" turns "eyvah" into "eyvah\tINTERJ\t`eyvah`". Every line ends
	 * with a newline. On any exception, the message is printed and the text gathered so far is
	 * returned, which is empty if the file could not be opened.
	 */
	public static String readFile(String file, String state){
		String strLine="";
		String result = "";
		try
		{
		
			System.out.println(file);
			FileInputStream fstream = new FileInputStream(file);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			strLine = "";
			result="";
			while ((strLine = br.readLine()) != null)
			{
				if(state.equals(""))
					result+=strLine+"\n";
				else
					result+=strLine+"	"+state+"	`"+strLine+"`\n";
			}
			in.close();
			return result;
		}
		catch (Exception e) 
		{
			System.err.println("Error: " + e.getMessage());
		}
		return result;
	}
}
