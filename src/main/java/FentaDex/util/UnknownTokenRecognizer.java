/*
 * Produces morphological readings (Parse objects) for a token that the main analysis left unknown,
 * through two entry points, recognize and recognize2, that each return an array. Regular
 * expressions label numbers, dates, clock times, ranges, web and e-mail addresses, punctuation and
 * Roman numerals directly. For an inflected word or a suffixed number, the suffix is appended to a
 * known stem picked from the suffix's letters, and the result goes to PcKimmoWrapper through
 * getParses. Each returned reading then has its root rewritten to the real text and its category
 * relabelled by changeParses, declareProp or the numeral helpers. Both entry points share the
 * compiled patterns, the inflection tables and the wrapper, and recognize falls back to
 * addDefaultParses when nothing else produced a reading.
 */
package FentaDex.util;

import FentaDex.Parse;
import FentaDex.Token;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class UnknownTokenRecognizer {

	/**
	 * Accepts, for example, "1234,5", "15,50", "1,234.56" and "1,234.5678"; "15.000", a dot and
	 * three digits, is a cardinal.
	 */
	private String regularExpRealNum = "[0-9]{3}[0-9]+[\\.,][0-9]+|[0-9]{1,2}(,[0-9]+|\\.([0-9]{1,2}|[0-9]{4,}))|[0-9]{1,3}([\\.,][0-9]{3})*(\\.[0-9]{1,2})|[0-9]{1,3}([\\.,][0-9]{3})*(\\.[0-9]{3}[0-9]+)";
	/**
	 * Matches a cardinal written with dot-separated groups of three, such as "54.000.000", or with
	 * comma groups of one to three digits and optional dot-started digit runs, such as "5,200.50";
	 * the range patterns reuse it.
	 */
	private String regularExpCardinalNum = "([0-9]{1,3}(\\.[0-9]{3})*|[0-9]{1,3}(\\,[0-9]{1,3})*(\\.[0-9]+)*)";

	/**
	 * Matches "..." as one token, any single ASCII punctuation character, or one of the listed
	 * symbols and letters, so a lone "€" or "é" becomes +Punc in recognize.
	 */
	private Pattern patternPunc = Pattern.compile("\\.{3}|\\p{Punct}|€|é|ï|£|½|<|>|«|»|;|—|_");
	private Pattern patternNumSuffix2 = Pattern.compile("[0-9]{1,3}(\\,[0-9]{1,3})+(\\.[0-9]+)*'\\p{L}+");
	private Pattern patternNum = Pattern.compile(regularExpCardinalNum);
	private Pattern patternOrdSuffix = Pattern.compile("[0-9]+\\.('?\\p{L}+)");
	private Pattern patternOrd = Pattern.compile("[0-9]+\\.");
	/**
	 * One to three digits followed either by dot groups of three or by more plain digits, then
	 * letters with an optional apostrophe, e.g. "15.000'e" or "3te".
	 */
	private Pattern patternNumSuffix = Pattern.compile("[0-9]{1,3}(((\\.[0-9]{3})*)|([0-9]*))('?\\p{L}+)");
	private Pattern patternReal = Pattern.compile(regularExpRealNum);
	private Pattern patternRealSuffix = Pattern.compile("(" + regularExpRealNum + ")" + "('?\\p{L}+)");
	/**
	 * Anchored Roman numeral with at most four leading M characters; recognize matches it against
	 * the upper-cased word, so lower-case input is accepted too.
	 */
	private Pattern patternRoman = Pattern.compile("^M{0,4}(CM|CD|D?C{0,3})(XC|XL|L?X{0,3})(IX|IV|V?I{0,3})$");
	private Pattern patternWebAdress = Pattern
			.compile("(http(s)?://(www\\.)?|www\\.|w3\\.)[\\p{L}0-9]+([\\./(=\\p{Punct})\\p{Punct}]\\p{Punct}?[\\p{L}0-9]+)+\\p{Punct}?('?\\p{L}+)?");
	private Pattern patternEmail = Pattern.compile("[\\p{L}0-9._%+-]+@[\\p{L}.-]+\\.\\p{L}+('?\\p{L}+)?");
	/**
	 * Hours 0 to 23 in one or two digits and minutes 00 to 59, optionally followed by a suffix, so
	 * "9:05" and "23:59'da" match but "24:00" does not.
	 */
	private Pattern patternClock = Pattern.compile("(([0-1]?[0-9])|(2[0-3])):[0-5][0-9]('?\\p{L}+)?");
	private Pattern patternNumRange = Pattern.compile("(" + regularExpCardinalNum + ")+" + "\\-" + "(" + regularExpCardinalNum + ")+");
	/**
	 * The suffix group is optional, so every bare range also matches here; recognize2 therefore
	 * tries patternNumRange first.
	 */
	private Pattern patternNumRangeSuffix = Pattern.compile("(" + regularExpCardinalNum + ")+" + "\\-" + "(" + regularExpCardinalNum + ")+" + "('\\p{L}+)?");
	/**
	 * Day, month and a four- or two-digit year separated by dots or backslashes, with an optional
	 * apostrophe suffix, e.g. "15.12.1999'da".
	 */
	private Pattern patternDate = Pattern.compile("[0-3]*[0-9][\\.\\\\][01]*[0-9][\\.\\\\]([0-9]{4}|[0-9]{2})('\\p{L}+)?");
	private Pattern patternNumber = Pattern.compile("[0-9]+");
	private Pattern number = Pattern.compile("[0-9]{3}[0-9]+");
	/**
	 * Exactly one apostrophe between two letter runs, as in "Türkiye'de"; a word such as
	 * "Türkiye'li'nin" fails this and reaches the last branch of recognize.
	 */
	private Pattern patternProperNoun = Pattern.compile("\\p{L}+'\\p{L}+");
	private Pattern patternNumberSuffix = Pattern.compile("[0-9]+('?\\p{L}+)?");
	
	String numbers2 = "1234567890";
	String characters = "qwertyuiopğüişlkjhgfdsazxcvbnmöç";

	private PcKimmoWrapper pcKimmoWrapper;

	private Locale trLocale = new Locale("tr", "TR");


  /**
   * Rows follow the vowel order that charToOrder returns; column 0 stems end in a vowel, column 1
   * stems in another consonant, and column 2 stems in a letter that isFHPSSCTK accepts, which is
   * how pseudoRecognize picks a column.
   */
  private String[][] pseudoNounStems = { { "veba",  "pay",    "hap"   }, // a
                                   { "cephe", "çerez",  "cep"   }, // e
                                   { "kapı",  "ahır",   "kaşık" }, // ı
                                   { "kedi",  "kefir",  "iş"    }, // i
                                   { "uyku",  "uyum",   "uyluk" }, // u
                                   { "ütü",   "güz",    "küf"   }, // ü
                                   { "oto",   "atom",   "ok"    }, // o
                                   { "banliyö","göz",   "gök"   } }; // ö

  private String[][] pseudoVerbStems = { { "tara", "sağal",  "yap"  }, // a
                                       { "üfle", "seyrel", "hisset"   }, // e
                                       { "ışı", "bayıl",   "yık"  }, // ı
                                       { "ergi", "getir",   "git"  }, // i
                                       { "uyu", "kavur",  "yut"  }, // u
                                       { "üşü", "püskür",    "güt"  }, // ü
                                       { "abcd", "ol",    "koş"  }, // o
                                       { "abcd", "sön",   "öt"   } }; // ö


  /**
   * getNumberWithSimilarReading indexes this: 0 to 9 are single digits, 10 to 18 are reached as a
   * tens digit plus 9, 19 is used for two trailing zeros, and 20 to 24 cover three or more.
   */
  public String[] numbers = { "sıfır", "bir", "iki", "üç", "dört", "beş", "altı",
                              "yedi", "sekiz", "dokuz", "on", "yirmi", "otuz",
                              "kırk", "elli", "altmış", "yetmiş", "seksen",
                              "doksan", "yüz", "bin", "milyon", "milyar",
                              "trilyon", "katrilyon" };


  /**
   * dropInflections removes only the first entry, scanning rows top to bottom and entries left to
   * right, that ends the word, so this order decides which ending is cut; "evden" skips the first
   * row and loses "den".
   */
  private String[][] caseMarkers = { { "da", "de" },
		  							  { "dan", "den" },
		  							  { "nu", "nü", "nı", "ni", "u", "ü", "ı", "i" },
		  							  { "yla", "yle", "le", "la" },
		  							  { "na", "ne", "ya", "ye", "a", "e" } };

  /**
   * For "evimiz" the first two rows fail and the third cuts "imiz", leaving "ev".
   */
  String[][] possession = { { "im", "ım", "um", "üm", "m" },
		  						  { "in", "ın", "un", "ün", "n" },
		  						  { "imiz", "ımız", "umuz", "ümüz", "miz", "mız", "muz", "müz"},
		  						  { "iniz", "ınız", "unuz", "ünüz", "niz", "nız", "nuz", "nüz" },
		  						  { "leri", "ları" },
		  						  { "i", "u", "ı", "ü", "si", "su", "sı", "sü" } };

  String[][] plurality = { { "ler" }, { "lar" } };

  /**
   * Tried after possesionForVerbs on the verb path; "gelecek" loses "ecek" from the first row and
   * becomes "gel".
   */
  String[][] timeInflections = {
			  			  { "acak", "ecek", "acağ", "eceğ" },
			  			  { "tiydi", "tıydı", "tuydu", "tüydü","dıydı", "diydi", "duydu", "düydü" },
			  			  { "mıştı", "mişti", "muştu", "müştü" },
			  			  { "mışt", "mişt", "muşt", "müşt" },
			  			  { "yor", },
			  			  { "ti", "tı", "tu", "tü", "dı", "di", "du", "dü" },
			  			  { "mış", "miş", "muş", "müş" },
			  			  { "sin", "sın", "sun", "sün" },
			  			  { "iniz", "ınız", "unuz", "ünüz" },
			  			  { "a", "e", "r" },
			  			  { "malı", "meli" }
	  };

  String[][] possesionForVerbs = { { "yim", "yım", "im", "ım", "um", "üm", "m" },
		  						  { "siniz", "sınız", "sunuz", "sünüz" },
		  						  { "sin", "sın", "sun", "sün" },
		  						  { "in", "ın", "un", "ün", "n" },
		  						  { "im", "ım", "um", "üm", "m" },
		  						  { "iz", "ız", "uz", "üz" },
		  						  { "ler", "lar" }
		  };


  public UnknownTokenRecognizer(PcKimmoWrapper pcKimmoWrapper) {
	  this.pcKimmoWrapper = pcKimmoWrapper;
  }

  /**
   * Unlike recognize, the pattern checks here are not exclusive: each matching pattern adds or
   * rewrites readings in turn, and nothing is added when none match, so the returned array can be
   * empty.
   */
  public Parse[] recognize2(Token token) {
	  String word = token.getContent();
	  
	  ArrayList<Parse> parses = new ArrayList<Parse>();
	  String pseudoStem = null;
	  
	// 's hangi karakterle başlıyorsa o karakterin sesli ve sessizi
	  // kullanılarak uydurul kök bulunur.
	  // Alınan parser'lar yeni koku kullanarak tekrar incelenir.
	  
	  if (word.contains("'") && !word.endsWith("'")){
		  // The guard keeps this suffix non-empty, which findPseudoNounStemForGivenSuffix needs
		  // since it reads the first character; "12:50'de" gives suffix "de", stem "çerez" and
		  // analyzer input "çerezde".
		  String suffix = word.substring(word.indexOf("'")+1); // sonek
		  pseudoStem = findPseudoNounStemForGivenSuffix(suffix);
		  String pseudoWord = pseudoStem + suffix ;
		  parses = getParses(pseudoWord, parses);
	  }
	  
	  // With an apostrophe in the word, changeParses rewrites the readings found above instead of
	  // adding one: for "12:50'de" each "Noun+" becomes "Noun+Time+" and the root becomes "12:50".
	  if(patternWebAdress.matcher(word).matches()) {
		  parses = changeParses(word, parses, "WebAddress");
	  }

	  if(patternEmail.matcher(word).matches()){
		  parses = changeParses(word, parses, "Email");
	  }

	  if(patternClock.matcher(word).matches()){  // 12:50
		  parses = changeParses(word, parses, "Time");
	  }

	  if(patternNumSuffix2.matcher(word).matches()){ // 5,200.50'e
		  parses = changeParses(word, parses, "NumCard");
	  }

	  // A bare range gets one reading; the suffixed form turns the pseudo-stem readings' "Noun+"
	  // into "Num+Range^DB+Noun+Zero+".
	  if(patternNumRange.matcher(word).matches()){   // 1896-1945
		  parses.add(new Parse(word + "+Num+Range"));
	  }else if(patternNumRangeSuffix.matcher(word).matches()){   // 1896-1945'ten
		  parses = changeParses(word, parses, "NumRange");
	  }

	  // From here on only the first matching pattern in the chain applies, and a date is tested
	  // before the real-number patterns.
	  if(patternDate.matcher(word).matches()){  // 15.12.1999
		  parses = changeParses(word, parses, "Date");
	  }else if(patternReal.matcher(word).matches()){   // 15,50
		  parses.add(new Parse(word + "+Num+Real"));
	  }else if(patternRealSuffix.matcher(word).matches()){      // 15,50'nin
		  parses = changeParses(word, parses, "NumReal");
	  }else if(patternNum.matcher(word).matches()){  // 54.000.000
		  parses.add(new Parse(word + "+Num+Card"));
	  }else if(patternNumber.matcher(word).matches()){  // 54000000
		  parses.add(new Parse(word + "+Num+Card"));
	  }else if(patternNumberSuffix.matcher(word).matches()){   // 54000000'e
		  parses = changeParses(word, parses, "NumCard");
	  }
	  // Readings that no pattern relabelled take the text before the apostrophe as their root.
	  for (Parse p : parses)
		  if (pseudoStem != null && p.toString().startsWith(pseudoStem + "+"))
			  p.setParseString(word.substring(0, word.indexOf("'")) + p.toString().substring(pseudoStem.length()));
	  
	  return parses.toArray(new Parse[parses.size()]);
  }
  
  /**
   * Only the first matching branch runs, in this order: reals, suffixed reals, punctuation,
   * letters'letters words, cardinals, suffixed numbers, ordinals, then general words; a branch
   * that leaves the list empty gets a default reading at the end.
   */
  public Parse[] recognize(Token token) {
    String word = token.getContent();


    ArrayList<Parse> parses = new ArrayList<Parse>();

    if (patternReal.matcher(word).matches()) {
      parses.add(new Parse(word + "+Num+Real"));
    }
    else if (patternRealSuffix.matcher(word).matches()){//15,50'nin
        // Without an apostrophe, e.g. "15,50de", nothing is analysed and changeParses appends
        // "15,50de+Noun+NumReal+A3sg+Pnon+Nom".
        if(word.contains("'")){
        	String suffix = word.substring(word.indexOf("'")+1);
        	String pseudoWord = findPseudoNounStemForGivenSuffix(suffix) + suffix ;
			parses = getParses(pseudoWord, parses);
        }
        parses = changeParses(word, parses, "NumReal");
    }
    else if (patternPunc.matcher(word).matches()) {
      parses.add(new Parse(word + "+Punc"));
    }
    else if (patternProperNoun.matcher(word).matches()) { // Türkiye'de
      // For "Türkiye'de" two sets are collected: readings of the joined "Türkiyede" marked as
      // proper nouns, and readings of "çerezde" relabelled with Prop and rooted at "Türkiye".
      int index = word.indexOf("'");
      String first = word.substring(0, index);
      String last = word.substring(index + 1);
      String joinedWord = first + last;
      ArrayList<Parse> pseudoParses = new ArrayList<Parse>();
      // getParses appends to the list passed in, so joinedParses and parses are the same list here.
      ArrayList<Parse> joinedParses = getParses(joinedWord, parses);

      parses = declareProp(joinedParses); // xxx+Noun -> xxx+Noun+Prop

      String suffix = word.substring(word.indexOf("'") + 1); // sonek
      String pseudoWord = findPseudoNounStemForGivenSuffix(suffix) + suffix ;
	  pseudoParses = getParses(pseudoWord, pseudoParses);
      // The word keeps its apostrophe, so changeParses turns "Noun+" into "Noun+Prop+", roots each
      // reading at the text before the apostrophe and removes Verb readings.
      pseudoParses = changeParses(word, pseudoParses, "Prop");
      for(Parse par : pseudoParses){
    	  par.setParseString(par.toString().replace("P2sg", "Pnon"));
      }
      parses.addAll(pseudoParses);
    }else if (patternNum.matcher(word).matches()) {
      parses.add(new Parse(word + "+Num+Card")); // e.g. 1,234.54
    }
    else if (patternNumSuffix.matcher(word).matches() ||
            patternRealSuffix.matcher(word).matches()) {

      // Stops at the first character that is neither a digit nor a dot; the suffix patterns
      // require a final letter, so i stays inside the word and charAt(i) below is valid.
      int i = 0;
      for (i = 0; i < word.length(); i++) {
        char tmpChar = word.charAt(i);
        if (!Character.isDigit(tmpChar) && tmpChar != '.')
          break;
      }
      String num = word.substring(0, i); // 15.000
      String stem;
      if (word.charAt(i) == '\'')
        stem = word.substring(i + 1);
      else
        stem = word.substring(i);
      // For "15.000'e" this gives num "15.000" and stem "e"; numeralRecognize analyses "bine" and
      // keeps its cardinal readings with "15.000" as root.
      parses.addAll(numeralRecognize(num, stem));
    }else if (patternOrd.matcher(word).matches()) {
      parses.add(new Parse(word + "+Num+Ord")); // e.g. 1.
    }else if (patternOrdSuffix.matcher(word).matches()) {//8.nin
      int i = 0;
      for (i = 0; i < word.length(); i++) {
        char tmpChar = word.charAt(i);
        if (tmpChar == '.')
          break;
      }

      String num = word.substring(0, i); // xx.
      String stem;
      // The ordinal pattern requires a letter after the dot, so i + 1 is inside the word; "5.si"
      // gives num "5", stem "si" and analyzer input "beşincisi".
      if (word.charAt(i+1) == '\'')  // xx.'inci
        stem = word.substring(i + 2);
      else
        stem = word.substring(i + 1);// xx.inci
      parses.addAll(ordinalRecognize(num, stem));
    }
    else {
      int tmpIndex;
      // Reached by apostrophe words that patternProperNoun rejects, such as ones with two
      // apostrophes or with digits; pseudoRecognize runs only if the joined word got no reading
      // and both sides are non-empty, since it reads a character from each.
      if ((tmpIndex = word.indexOf("'")) != -1) {
        String first = word.substring(0, tmpIndex);
        String last = word.substring(tmpIndex + 1);
        String joinedWord = first + last;
        // e.g. Türkiye'li'nin
        parses.addAll(declareProp(getParses(joinedWord, new ArrayList<Parse>())));

        if (parses.size() == 0 && first.length() > 0 && last.length() > 0) {
          parses.addAll(declareProp(pseudoRecognize(first, last, pseudoNounStems, "Noun")));
        }
      }
      else if(patternRoman.matcher(word.toUpperCase(Locale.ROOT)).matches()){
        parses.add(new Parse(word.toLowerCase().replaceAll("ı", "i") + "+Num+Card")); // mcmxcix
      }
      else if (!token.isPropable()) {
        word = word.toLowerCase(trLocale);

        String stem;
        // Each table cuts at most one ending, in the order case, possession, plural: "evlerde"
        // loses "de", nothing from possession, then "ler", leaving stem "ev" and suffix "lerde".
        stem = dropInflections(word, caseMarkers); // sondan ekler atılıyor

        stem = dropInflections(stem, possession);

        stem = dropInflections(stem, plurality);

        String suffix = word.substring(stem.length());
        if (suffix.length() > 0 && stem.length() > 0 && isKucukUnluUyumunaUygun(stem, suffix)) { // sonek + kök küçük unlu uyumlu mu?
          // "kitabı" gives stem "kitab" and suffix "ı"; the final b before a vowel makes the stem
          // "kitap", and the analyzer sees "sazı".
          if (isBCDG(stem.charAt(stem.length() - 1)) && isSesli(suffix.charAt(0)))
            stem = sertlestir(stem);
         
          String pseudoWord = findPseudoNounStemForGivenSuffix(suffix) + suffix ;
          parses = getParses(pseudoWord, parses);
          
          // Without an apostrophe and with type Noun, changeParses drops ^DB readings and those
          // lacking "Noun", then roots the Noun readings at stem, e.g. kitap instead of saz.
          parses = changeParses(stem, parses, "Noun");
        }
        // The verb path restarts from the whole lower-cased word: "geliyorum" loses "um", then
        // "yor", leaving stem "geli" and suffix "yorum", which passes the vowel check because it
        // starts with "yor" and gets the verb stem "oku".
        stem = dropInflections(word, possesionForVerbs);
        stem = dropInflections(stem, timeInflections);
        stem = dropInflections(stem, plurality);

        stem = stem.toLowerCase(trLocale);

		ArrayList<Parse> verbParses = new ArrayList<Parse>();

        suffix = word.substring(stem.length());
        
        if (suffix.length() > 0 && stem.length() > 0 && isKucukUnluUyumunaUygun(stem, suffix)) {          
          String pseudoWord = findPseudoVerbStemForGivenSuffix(suffix) + suffix ;
          verbParses = getParses(pseudoWord, verbParses);
          // Verb readings are kept apart and appended after the noun readings, so one word can
          // return both kinds.
          verbParses = changeParses(stem, verbParses, "Verb");
        }
        for (Parse p : verbParses) {
          parses.add(p);
        }

        addDefaultParses(token, parses);
      }
    }

    if (parses.size() == 0)
      addDefaultParses(token, parses);

    return parses.toArray(new Parse[parses.size()]);
  }

  /**
   * Returns the word without the first listed ending it ends with, or unchanged when none matches;
   * since endsWith held, lastIndexOf finds that final occurrence.
   */
  private String dropInflections(String word, String[][] inflections) {
    for (int i = 0; i < inflections.length; i++) {
      for (int j = 0; j < inflections[i].length; j++) {
        if (word.endsWith(inflections[i][j]))
          return word.substring(0, word.lastIndexOf(inflections[i][j]));
      }
    }

    return word;
  }

  /**
   * With an apostrophe in word, every reading is relabelled, rooted at the text before the
   * apostrophe, and Verb readings are removed. Without one and with type Noun or Verb, the list is
   * filtered and matching roots replaced. Otherwise one new Nom reading is appended. The list is
   * changed in place and returned.
   */
  private ArrayList<Parse> changeParses(String word, ArrayList<Parse> parses, String type) {
    if(word.contains("'")){
      for(int i = 0; i < parses.size(); i++){

          Parse p = parses.get(i);
          String s = p.toString();

          // For a Num type the rest of the name becomes the tag: with "NumReal",
          // "kelime+Noun+A3sg" becomes "kelime+Num+Real^DB+Noun+Zero+A3sg", and the next step
          // swaps the root, giving "15,50+Num+Real..." for "15,50'nin".
          if(type.startsWith("Num"))
            s = s.replace("Noun+", "Num+" + type.substring(3)+"^DB+Noun+Zero+");
          else if(!type.equals("Noun")||!type.equals("Verb"))
            s = s.replace("Noun+", "Noun+" + type+"+");
          p.setParseString(word.substring(0, word.indexOf("'"))+ s.substring(s.indexOf("+")));
          if(p.getParseParts()[1].equals("Verb")){
            parses.remove(i);
            i--;
          }
      }

      return parses;
    }else if(type.equals("Noun")||type.equals("Verb")){
      for (int i = 0; i < parses.size(); i++) {
        Parse p = parses.get(i);
        if (p.toString().contains("^DB")){
          parses.remove(i);
          i--;
        }else if(!p.toString().contains(type)){
          parses.remove(i);
          i--;
        }else if(p.getParseParts()[1].equals(type))
          p.setParseString(word + p.toString().substring(p.toString().indexOf("+")));
      }
      return parses;
    }

    // e.g. "12:50" with type "Time" gives "12:50+Noun+Time+A3sg+Pnon+Nom".
    Parse par = new Parse(word + "+Noun+" + type + "+A3sg+Pnon+Nom");
    parses.add(par);

    return parses;
  }

  /**
   * The first letter (s or t, a vowel, or other) and the first vowel's group choose the stem: "tı"
   * gives "yap", "dı" gives "yaşa", "iyor" gives "sez". A suffix without vowels gives null; an
   * empty one cannot be passed.
   */
  private String findPseudoVerbStemForGivenSuffix(String suffix) {
    boolean isIlkHarfSesli = false;
    boolean isSertSessiz = false;
    char tmpChar = suffix.charAt(0);
    // uzak+i

    if (tmpChar == 's' || tmpChar == 't')
    {
      isSertSessiz = true;
    }
    else if (isSesli(tmpChar))
    {
      isIlkHarfSesli = true;
    }

    for (int i = 0; i < suffix.length(); i++)
    {
      tmpChar = suffix.charAt(i);
      if (isSesli(tmpChar))
      {
        if (tmpChar == 'a' || tmpChar == 'ı')
        {
          if (isSertSessiz)
            return "yap";
          else if (isIlkHarfSesli)
            return "bağır";
          else
            return "yaşa";
        }
        else if (tmpChar == 'e' || tmpChar == 'i')
        {
          if (isSertSessiz)
            return "et";
          else if (isIlkHarfSesli)
            return "sez";
          else
            return "silkele";
        }
        else if (tmpChar == 'o' || tmpChar == 'u')
        {
          if (isSertSessiz)
            return "kus";
          else if (isIlkHarfSesli)
            return "kavur";
          else
            return "oku";
        }
        else if (tmpChar == 'ö' || tmpChar == 'ü')
        {
          if (isSertSessiz)
            return "öt";
          else if (isIlkHarfSesli)
            return "püskür";
          else
            return "üşü";
        }
      }
    }

    return null;
  }

  /**
   * True when the stem's last vowel and the suffix's first vowel are both in "auoı" or both in
   * "eiöü", or the suffix starts with "yor" after an "eiöü" vowel; a word with no vowel counts as
   * having 'i'.
   */
  private boolean isBuyukUnluUyumunaUygun(String stem, String suffix) {
    if ((isKalin(lastSesli(stem)) && isKalin(firstSesli(suffix))) ||
            (suffix.startsWith("yor") && isInce(lastSesli(stem)))) {
      return true;
    } else if (((isInce(lastSesli(stem)) && isInce(firstSesli(suffix))))) {
      return true;
    }

    return false;
  }

  /**
   * Pairs the stem's last vowel with the suffix's first: u/o with u/a, a/ı with a/ı, e/i with e/i,
   * ü/ö with e/ü; "okul"+"da" passes, "okul"+"de" fails. Letters are compared as given, so the
   * caller lower-cases first.
   */
  private boolean isKucukUnluUyumunaUygun(String stem, String suffix) {
    String uo = "uo";
    String inceUo = "üö";
    String ua = "ua";
    String eu = "eü";
    String ei = "ei";
    String ai = "aı";

    String stemLastSesli = String.valueOf(lastSesli(stem));
    String suffixFirstSesli = String.valueOf(firstSesli(suffix));

    if(!suffix.startsWith("yor")) { // iyorum -> +yor uzak+iyorlar
      if(uo.contains(stemLastSesli) && ua.contains(suffixFirstSesli))
        return true;
      else if(ai.contains(stemLastSesli) && ai.contains(suffixFirstSesli))
        return true;
      else if(ei.contains(stemLastSesli) && ei.contains(suffixFirstSesli))
        return true;
      else if(inceUo.contains(stemLastSesli) && eu.contains(suffixFirstSesli))
        return true;

      return false;
    }else
      return true;
  }

  /**
   * y or n as first letter, t, or any other letter picks the column, and the suffix's first vowel
   * picks the group: "nin" gives "kelime", "ten" gives "is", "de" gives "çerez". The suffix must
   * be non-empty.
   */
  private String findPseudoNounStemForGivenSuffix(String suffix) {
    boolean isSonHarfSesli = false;
    boolean isSertSessiz = false;
    char tmpChar = suffix.charAt(0);
    // molekil+i

    if (tmpChar == 'y' || tmpChar == 'n')
    {
      isSonHarfSesli = true;
    }
    else if (tmpChar == 't') {
      isSertSessiz = true;
    }

    if (hasAnyVowel(suffix)) // e.g. 'tmizli
    {
      for (int i = 0; i < suffix.length(); i++)
      {
        tmpChar = suffix.charAt(i);
        if (isSesli(tmpChar))
        {
          if (tmpChar == 'a' || tmpChar == 'ı')
          {
            if (isSonHarfSesli)
              return "masa";
            else if (isSertSessiz)
              return "pas";
            else
              return "saz";
          }
          else if (tmpChar == 'e' || tmpChar == 'i')
          {
            if (isSonHarfSesli)
              return "kelime";
            else if (isSertSessiz)
              return "is";
            else
              return "çerez";
          }
          else if (tmpChar == 'o' || tmpChar == 'u')
          {
            if (isSonHarfSesli)
              return "koro";
            else if (isSertSessiz)
              return "ok";
            else
              return "atom";
          }
          else if (tmpChar == 'ö' || tmpChar == 'ü')
          {
            if (isSonHarfSesli)
              return "ütü";
            else if (isSertSessiz)
              return "küf";
            else
              return "güz";
          }
        }
      }
    }
    else // suffix without vowels
    {
      // A vowelless suffix gets "ütü" only when it starts with n or m; any other gives null.
      if (tmpChar == 'n' || tmpChar == 'm') // 54,000n
        return "ütü";
    }

    return null;
  }

  /**
   * Four or more digits give a cardinal. A word with a vowel that does not mix digits and listed
   * letters is a proper noun if it has four vowels in a row or the token checks allow it, else a
   * common noun. Anything else, such as "xyz" or "a1", is a proper noun.
   */
  private void addDefaultParses(Token token, ArrayList<Parse> parses) {
    String word = token.getContent();

    if (number.matcher(word).matches()) {
      parses.add(new Parse(word.toLowerCase(trLocale) + "+Num+Card"));
    } else if (hasAnyVowel(word) && !hasCharAndNumber(word)) {
      if (hasFourVowelFrequently(word)) {
        parses.add(new Parse(word.toLowerCase(trLocale) + "+Noun+Prop+A3sg+Pnon+Nom"));
      } else if ((!token.isFirstOfSentence() && token.isPropable()) ||
              token.hasCapitalSmallCapitalCharacter()) {
        if (!parses.contains(new Parse(word.toLowerCase(trLocale) + "+Noun+Prop+A3sg+Pnon+Nom")))
          parses.add(new Parse(word.toLowerCase(trLocale) + "+Noun+Prop+A3sg+Pnon+Nom")); // avoid adding the same proper noun parse twice
      } else {
        parses.add(new Parse(word.toLowerCase(trLocale) + "+Noun+A3sg+Pnon+Nom"));
      }
    }  else {
      parses.add(new Parse(word.toLowerCase(trLocale) + "+Noun+Prop+A3sg+Pnon+Nom"));
    }

  }

  /**
   * True only if the lower-cased word has at least one digit and at least one letter from
   * characters.
   */
  private boolean hasCharAndNumber(String word) {
    boolean hasChar = false, hasNum = false;
    String tmp = word.toLowerCase(trLocale);

    for (int i = 0; i < word.length(); i++) {
      if (numbers2.contains(String.valueOf(tmp.charAt(i))))
        hasNum = true;
      else if (characters.contains(String.valueOf(tmp.charAt(i))))
        hasChar = true;
    }

    return hasChar & hasNum;
  }

  private boolean hasAnyVowel(String word) {
    for (int i = 0; i < word.length(); i++) {
      if (isSesli(word.charAt(i)))
        return true;
    }

    return false;
  }


  /**
   * The run resets on any non-vowel, so "kaaaaz" returns true at its fifth character.
   */
  private boolean hasFourVowelFrequently(String word){
    int counter = 0;
    if(word.length() < 4)
      return false;

    for(int i = 0; i < word.length(); i++){
      if(isSesli(word.charAt(i)))
        counter++;
      else
        counter = 0;
      if(counter == 4)
        return true;
    }

    return false;
  }

  /**
   * Analyses a known stem plus suffix, keeps readings rooted at that stem with category rootType,
   * moves them onto the real stem, then marks sound changes in the root with bracket and
   * optional-group notation.
   */
  private ArrayList<Parse> pseudoRecognize(String stem, String suffix, String[][] pseudoStems, String rootType) {


    ArrayList<Parse> parses = new ArrayList<Parse>();
    String pseudoStem;
    char cStem = stem.charAt(stem.length() - 1);
    char cSuffix = suffix.charAt(0);

    // "kitab"+"ı": b is not a vowel, the suffix starts with a vowel, so row ı, column 1 gives
    // "ahır" and the analyzer sees "ahırı".
    if (isSesli(cStem))
      pseudoStem = pseudoStems[charToOrder(cStem)][0];
    else if (isFHPSSCTK(cStem) && isCTK(cSuffix))
      pseudoStem = pseudoStems[charToOrder(firstSesli(suffix))][2];
    else if (isSesli(cSuffix)) {
      pseudoStem = pseudoStems[charToOrder(firstSesli(suffix))][1];
    } else
      pseudoStem = pseudoStems[charToOrder(firstSesli(suffix))][1];
    String pseudoWord = pseudoStem + suffix ;
    parses = getParses(pseudoWord, parses);


    // pseudostem ile baslayan kok kismindan yeni bir kok olusacak.
    for (int i = 0; i < parses.size(); i++) {
      // Other roots or categories are removed, stepping i back; kept readings take the lower-cased
      // real stem, so "ahır+..." becomes "kitab+...".
      String[] parseParts = parses.get(i).getParseParts();
      if (parseParts[0].equals(pseudoStem) &&
              parseParts[1].equals(rootType)) {
        Parse p = parses.get(i);
        p.setParseString(stem.toLowerCase(trLocale) + p.toString().substring(pseudoStem.length()));
      } else {
        parses.remove(i);
        i--;
      }
    }

    int slength = stem.length();
    if(slength > 1){
      char st1 = stem.charAt(slength - 1);
      char st2 = stem.charAt(slength - 2);
      char sf = suffix.charAt(0);

      for(int i = 0; i < parses.size(); i++){
        // b, c, d or ğ after a vowel, c after n or r, or g after n, each before a vowel-initial
        // suffix, are hardened, so "kitab"+"ı" yields root "kitap"; a doubled f, l, d, r or s
        // becomes optional. Stems of one letter skip this.
        if(isBCDG(st1) && isSesli(st2) && isSesli(sf)) {
          sertlestir(parses.get(i));
        } else if(st1 == 'c' && (st2 == 'n' || st2 == 'r') && isSesli(sf)) {
          sertlestir(parses.get(i));
        } else if(st1 == 'g' && st2 == 'n' && isSesli(sf)) {
          sertlestir(parses.get(i));
        }else if(st1 == st2 && isDuplicatable(st1) && isSesli(sf)){
          sonHarfiCikar(parses.get(i));
        }
      }

      return parses;
    }else
      return parses;
  }

  /**
   * b becomes p, c becomes [çc], d becomes [td], ğ becomes k and g becomes [kg]; other letters
   * stay. The rest is taken from the root's length on.
   */
  private void sertlestir(Parse p) {
    String stem = p.getParseParts()[0];
    int slength = stem.length();
    char c = stem.charAt(slength - 1);
    String s = String.valueOf(c);

    if (c == 'b')
      s = "p";
    else if (c == 'c')
      s = "[çc]";
    else if (c == 'd')
      s = "[td]";
    else if (c == 'ğ')
      s = "k";
    else if (c == 'g')
      s = "[kg]";

    p.setParseString(stem.substring(0, slength - 1) + s + p.toString().substring(slength));
  }
  /**
   * The plain-stem form: b, c, d and ğ become p, ç, t and k, and any other last letter stays; the
   * stem must be non-empty.
   */
  private String sertlestir(String stem) {
    int slength = stem.length();
    char c = stem.charAt(slength - 1);
    String s = String.valueOf(c);

    if (c == 'b')
      s = "p";
    else if (c == 'c')
      s = "ç";
    else if (c == 'd')
      s = "t";
    else if (c == 'ğ')
      s = "k";

    return stem.substring(0, slength - 1) + s;
  }

  /**
   * e.g. root "hiss" becomes "his(s)?".
   */
  private void sonHarfiCikar(Parse p) {
    String stem = p.getParseParts()[0];
    int slength = stem.length();
    char c = stem.charAt(slength - 1);
    String s = "(" + c + ")?";

    p.setParseString(stem.substring(0, slength - 1) + s + p.toString().substring(slength));
  }

  private boolean isBCDG(char c) {
    c = String.valueOf(c).toLowerCase(trLocale).charAt(0);
    if (c == 'b' || c == 'c' || c == 'd' || c == 'ğ')
      return true;
    return false;
  }

  private boolean isDuplicatable(char c) {
    c = String.valueOf(c).toLowerCase(trLocale).charAt(0);
    if (c == 'f' || c == 'l' || c == 'd' || c == 'r' || c == 's')
      return true;
    return false;
  }


  private boolean isFHPSSCTK(char c) {
    c = String.valueOf(c).toLowerCase(trLocale).charAt(0);
    if (c == 'f' || c == 'h' || c == 'p' || c == 's' || c == 'ş' || c == 'ç' || c == 't' || c == 'k')
      return true;
    return false;
  }

  private boolean isCTK(char c) {
    c = String.valueOf(c).toLowerCase(trLocale).charAt(0);
    if (c == 'ç' || c == 't' || c == 'k')
      return true;
    return false;
  }

  private boolean isYSN(char c) {
    c = String.valueOf(c).toLowerCase(trLocale).charAt(0);
    if (c == 'y' || c == 's' || c == 'n')
      return true;
    return false;
  }

  /**
   * Turkish lower-casing maps "I" to "ı" and "İ" to "i", so both capitals count as vowels; the
   * other letter tests lower-case the same way.
   */
  private boolean isSesli(char c) {
    c = String.valueOf(c).toLowerCase(trLocale).charAt(0);
    if (c == 'a' || c == 'e' || c == 'ı' || c == 'i' || c == 'o' ||
            c == 'ö' || c == 'u' || c == 'ü')
      return true;
    return false;
  }

  private char firstSesli(String word) {
    for (int i = 0; i < word.length(); i++) {
      char c = word.charAt(i);
      if (isSesli(c))
        return c;
    }

    return 'i';
  }

  private char lastSesli(String word) {
    for (int i = word.length() - 1; i >= 0; i--) {
      char c = word.charAt(i);
      if (isSesli(c))
        return c;
    }

    return 'i';
  }

  private boolean isKalin(char c) {
    String kalinlar = "auoı";
    if (kalinlar.contains(String.valueOf(c)))
      return true;

    return false;
  }

  private boolean isInce(char c) {
    String inceler = "eiöü";
    if (inceler.contains(String.valueOf(c)))
      return true;

    return false;
  }

  // index of the vowel's row in the pseudo stem tables
  private int charToOrder(char c) {
    c = String.valueOf(c).toLowerCase(trLocale).charAt(0);
    switch (c) {
      case 'a':
        return 0;
      case 'e':
        return 1;
      case 'ı':
        return 2;
      case 'i':
        return 3;
      case 'u':
        return 4;
      case 'ü':
        return 5;
      case 'o':
        return 6;
      case 'ö':
        return 7;
      default:
        return 3;
    }
  }

  /**
   * Readings containing "+Zero" are removed, stepping i back, and the rest are marked as proper
   * nouns; the same list is returned.
   */
  private ArrayList<Parse> declareProp(ArrayList<Parse> parses){
    for(int i = 0; i < parses.size(); i++){
      if(parses.get(i).toString().contains("+Zero")){
        parses.remove(i);
        i--;
      }else
        declareProp(parses.get(i));
    }

    return parses;
  }

  /**
   * A reading already containing "Prop" is left alone; otherwise "+Prop" goes after the last
   * "Noun", so "ankara+Noun+A3sg+Pnon+Nom" becomes "ankara+Noun+Prop+A3sg+Pnon+Nom".
   */
  private void declareProp(Parse parse){
    String s = parse.toString();
    int index;
    if(s.indexOf("Prop") != -1)
      return;
    else{
        index = s.lastIndexOf("Noun");
        if(index != -1) {
          // Reads the five characters after "Noun", so at least five must follow it; "+Prop" or
          // "+Zero" there blocks the insertion.
          if (!s.substring(index + 4, index + 9).equals("+Prop") && !s.substring(index + 4, index + 9).equals("+Zero"))
            parse.setParseString(s.substring(0, index + 4) + "+Prop" + s.substring(index + 4));
        }
        return;
    }
  }

  /**
   * Sends the Turkish-lower-cased word to the analyzer, appends one reading per output line to
   * parses and returns that same list, so a caller that passes an existing list sees it grow.
   */
  private ArrayList<Parse> getParses(String word, ArrayList<Parse> parses) {
    
    String parseStr = pcKimmoWrapper.runCommand(PcKimmoWrapper.Mode.RECOGNIZER, word.toLowerCase(trLocale));

    if(parseStr.equals("*** NONE ***")) // if not recognizable
      return parses;

    String[] lines = parseStr.split("\n");

      for (int i = 0; i < lines.length; i++) {
          // Each line's second whitespace-separated field is the reading.
          Parse p = new Parse(lines[i].split("\\s+")[1]); // parts[1] contains parses
          parses.add(p);
      }

    return parses;
  }


  /**
   * Builds a word from the number's spoken form plus the ending, analyses it, and keeps only
   * cardinal readings of that form, rooted at the written number.
   */
  private ArrayList<Parse> numeralRecognize(String n, String stem) {
    ArrayList<Parse> parses = new ArrayList<Parse>();
    String l = getNumberWithSimilarReading(n);
      // ex: "dördü"
    if(l.equals("dört") && isSesli(stem.charAt(0)))
      l = "dörd";

    parses = getParses(l + stem, parses);

    for (int i = 0; i < parses.size(); i++) {
      Parse p = parses.get(i);
      String[] s = p.getParseParts();
      // b is true when the root differs from the expected form, compared with "dört" when "dörd"
      // was used; both have four characters, so cutting l.length() removes the root either way.
      boolean b = l.equals("dörd") ? !s[0].equals("dört") : !s[0].equals(l);
      if (!b && s[1].equals("Num") && s[2].equals("Card")) {
        p.setParseString(n.toLowerCase(trLocale) +
                p.toString().substring(l.length()));
      } else {
        parses.remove(i);
        i--;
      }
    }

    return parses;
  }

  /**
   * Adds the ending from getOrdinalSuffix, keeps only Num Ord readings, and puts the written
   * number in place of the root.
   */
  private ArrayList<Parse> ordinalRecognize(String n, String stem) {
    ArrayList<Parse> parses = new ArrayList<Parse>();
    String l = getNumberWithSimilarReading(n);
    // the ordinal ending that follows is vowel-initial, so four is always "dörd" here
    if(l.equals("dört"))
      l = "dörd";

    String ordSuffix = getOrdinalSuffix(l);

    parses = getParses(l + ordSuffix + stem, parses);

    for (int i = 0; i < parses.size(); i++) {
      Parse p = parses.get(i);
      String[] s = p.getParseParts();
      boolean b = l.equals("dörd") ? !s[0].equals("dört") : !s[0].equals(l);
      if (!b && s[1].equals("Num") && s[2].equals("Ord")) {
        p.setParseString(n +
                p.toString().substring(l.length())); // 1.inci
      } else {
        parses.remove(i);
        i--;
      }
    }

    return parses;
  }

  /**
   * Dots go first, then trailing zeros choose the word: "15" gives "beş", "250" gives "elli" (5 +
   * 9), "1500" gives "yüz", "15.000" gives "bin", fifteen or more zeros give "katrilyon". n must
   * hold only digits and dots, or parseInt throws.
   */
  private String getNumberWithSimilarReading(String n) {
    n = n.replaceAll("\\.", "");
    int count = countLastZeros(n);
    if (count == 0)
      return numbers[Integer.parseInt(String.valueOf(n.charAt(n.length() - 1)))];
    else if (count >= 15)
      return numbers[24];
    else if (count >= 12)
      return numbers[23];
    else if (count >= 9)
      return numbers[22];
    else if (count >= 6)
      return numbers[21];
    else if (count >= 3)
      return numbers[20];
    else if (count == 2)
      return numbers[19];
    else if (n.length() > 1) {
      return numbers[Integer.parseInt(String.valueOf(n.charAt(n.length() - 2))) + 9];
    } else
      return numbers[Integer.parseInt(String.valueOf(n.charAt(0)))];
  }

  private int countLastZeros(String n) {
    int count = 0;
    for (int i = n.length() - 1; i >= 0; i--) {
      if (n.charAt(i) == '0')
        count++;
      else
        break;
    }

    return count;
  }

  /**
   * A vowel-final word takes the n-initial form and a consonant-final one the vowel-initial form,
   * each matched to the last vowel: "iki" gives "nci", "beş" gives "inci", "dörd" gives "üncü".
   */
  private String getOrdinalSuffix(String n) {
    char lastSesli = lastSesli(n);
    if(isSesli(n.charAt(n.length() - 1))) {
      switch (lastSesli) {
        case 'a':
        case 'ı':
          return "ncı";
        case 'e':
        case 'i':
          return "nci";
        case 'o':
        case 'u':
          return "ncu";
        case 'ö':
        case 'ü':
          return "ncü";
        default:
          return "nci";

      }
    }else{
      switch (lastSesli) {
        case 'a':
        case 'ı':
          return "ıncı";
        case 'e':
        case 'i':
          return "inci";
        case 'o':
        case 'u':
          return "uncu";
        case 'ö':
        case 'ü':
          return "üncü";
        default:
          return "inci";

      }
    }
  }

  /**
   * Readings with identical text after the first "+" are merged: the later one is removed,
   * stepping j back, and the earlier one's root becomes combineStems of both roots.
   */
  private void combineDuplicates(ArrayList<Parse> parses) {
    for (int i = 0; i < parses.size() - 1; i++) {
      Parse p1 = parses.get(i);
      String s1 = p1.toString();
      int d1 = s1.indexOf('+');
      String m1 = s1.substring(d1 + 1);

      for (int j = i + 1; j < parses.size(); j++) {
        Parse p2 = parses.get(j);
        String s2 = p2.toString();
        int d2 = s2.indexOf('+');
        String m2 = s2.substring(d2 + 1);

        if (m1.equals(m2)) {
          p1.setParseString(combineStems(s1.substring(0, d1), s2.substring(0, d2))
                  + "+" + m1);
          parses.remove(j);
          j--;
        }
      }
    }
  }

  private String combineStems(String s1, String s2) {
    if (s1.equals(s2))
      return s1;
    int size = (s1.length() < s2.length()) ? s1.length() : s2.length();

    int i = 0;
    // The test spans the whole shorter length and does not change with i, so i ends at size when
    // the shorter stem is a prefix of the longer and stays 0 otherwise.
    while (i < size && s1.regionMatches(0, s2, 0, size))
      i++;

    String r1 = s1.substring(i);
    String r2 = s2.substring(i);
    String combineStems = "";

    if (r1.length() == 0)
      combineStems = "(" + r2 + ")?";
    else if (r2.length() == 0)
      combineStems = "(" + r1 + ")?";
    else
      combineStems = "(" + r1 + "|" + r2 + ")";

    // The result is s1's first i characters followed by r2: "ev" and "evi" give "evi", "kitap" and
    // "kitab" give "kitab".
    combineStems = s1.substring(0, i) + r2;
    return combineStems;
  }

}
