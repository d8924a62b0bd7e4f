package FentaDex;

import FentaFen.ParseLibrary;
import FentaFen.TokenLibrary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Performs text-token-related operations
 * 
 * <p>An object of this class represents a distinct single token (a word, a punctuation, etc.) of input text, and holds its various
 * possible parsings/classifications/POS tags, as well as information such as the token's location in the main text and
 * whether it is the first or last token in a sentence.
 * 
 * 
 */
public class Token implements Serializable{

	static final long serialVersionUID = -2218979641109586768L;
	/**
	 * length is a short, so spans longer than 32767 characters do not fit.
	 */
	int start;				// The object's index location byte position value set in its parent's String
	short length;
	private String content;		// The raw String content
	private int gapToPrevToken;
	private boolean fromUnknownRecognizer;
	/**
	 * -1 means no parse is chosen; otherwise this is an index into parseList.
	 */
	private int choosen = -1;
	private ArrayList<Parse> parseList = new ArrayList<Parse>();
	private boolean firstOfSentence;
	private boolean lastOfSentence;
	private Locale trLocale = new Locale("tr","TR");
	private boolean isPropable=false;
	
	public Token(String content, int start, int end, int gapToPrevToken) throws Exception {
		// Requires end > start and start >= 0, so empty spans are rejected.
		if (end <= start || start < 0)
			throw new Exception("Start and end values supplied to the Token constructor invalid.\n"
					+ "start: " + start + ", end: " + end);
		this.start = start;
		this.length = (short) (end - start);
		this.content = content;
		firstOfSentence = false;
		lastOfSentence = false;
		this.gapToPrevToken = gapToPrevToken;
		this.fromUnknownRecognizer = false;
		// Marked propable when it begins with an uppercase letter followed by a lowercase one, or
		// when it mixes cases later in the word.
		if ((content.length() > 1 && Character.isUpperCase(content.charAt(0)) 
					&& Character.isLowerCase(content.charAt(1))) // ilk harfi buyuk diger kuculse
						|| this.hasCapitalSmallCapitalCharacter()) // kelimenin içinde buyuk ve kucuk harf iceriyor 
			this.setPropable(true);
	}
	
	/**
	 * No range check or propable detection here, and no parse is chosen.
	 */
	public Token(TokenLibrary tokenLibrary){
		
		this.start = tokenLibrary.getStart();
		this.length = (short) (tokenLibrary.getEnd() - tokenLibrary.getStart());
		this.content = tokenLibrary.getContent();
		firstOfSentence = tokenLibrary.isFirstOfSentence();
		lastOfSentence = tokenLibrary.isLastOfSentence();
		this.gapToPrevToken = tokenLibrary.getGap();
		this.fromUnknownRecognizer = tokenLibrary.isFromUnknownRecognizer();
		for (ParseLibrary parse : tokenLibrary.getParseList()) {
			Parse p = new Parse( parse );
			this.parseList.add(p);
		}
	}
	
	/**
	 * Returns true when a lowercase letter and a non-lowercase character beyond index 0 both
	 * occur. For example, "iPhone" and "a-b" give true, while "ABC" gives false.
	 */
	public boolean hasCapitalSmallCapitalCharacter()
	{
		boolean firstLower=false,firstUpper=false;
		for(int i=0;i<this.content.length();i++)
		{
			if(Character.isLowerCase(this.content.charAt(i)))
			{
				if(firstUpper)
					return true;
				else
					firstLower=true;
			}
			else if(i!=0){ // ilk harfi kucukse uppercase altinda bir anlami yoktur zaten
				if(firstLower)
					return true;
				firstUpper=true;
			}
		}
		return false;
	}

	public short getLength(){
		return this.length;
	}
	
	public void addParse(String s) {
		parseList.add(new Parse(s));
	}

	public void addParse(Parse p) {
		parseList.add(p);
	}
	
	public void addParse(Parse[] p) {
		for (int i = 0; i < p.length; i++) {
			parseList.add(p[i]);
		}
	}

	public void removeParse(Parse p) {
		// ArrayList.indexOf uses equals(Object), so the parse is found by identity.
		int index = parseList.indexOf(p);
		if (index != -1) {
			parseList.remove(index);
			// Keeps choosen pointing at the same parse: it is cleared if that parse was removed
			// and shifted down if a parse before it was removed.
			if (choosen == index)
				choosen = -1;
			else if (choosen > index)
				choosen--;
			// With nothing chosen and at most one undropped parse left, that parse is chosen.
			if (!isEvaluated() && !isAmbiguous()) {
				for (int i = 0; i < this.parseCount(); i++)
					if (!getParse(i).isDropped()) {
						setChoosen(i);
						break;
					}
			}
		}
	}

	/**
	 * Fetches the parse at the given position of this object's parse list
	 * 
	 * @param index
	 *            Position of the parse in the parse list
	 * @return Retrieved parse
	 */
	public Parse getParse(int index) {
		return parseList.get(index);
	}

	public int parseCount() {
		return parseList.size();
	}
	
	public int childParseCount() {
		return this.parseCount();
	}
	
	public int droppedCount() {
		int counter = 0;
		for (int i = 0; i < this.parseCount(); i++) {
			if (this.getParse(i).isDropped())
				counter++;
		}
		return counter;
	}

	/**
	 * Designates a parse from the parse list (via index) as the choice tag for this object
	 * 
	 * @param choosen
	 *            The index (in the parse list) of the parse to be choosen
	 */
	public void setChoosen(int choosen) throws IndexOutOfBoundsException {
		// Only valid indexes are accepted; -1 is set internally.
		if (choosen < 0 || choosen >= this.parseCount())
			throw new IndexOutOfBoundsException();
		this.choosen = choosen;
	}

	public ArrayList<Parse> getParseList() {
		return parseList;
	}

	public final int getIndexLastAdded() {
		return parseCount()-1;
	}

	/**
	 * Returns the index of the choice parse in the parse list
	 * 
	 * @return Index of the choice parse
	 */
	public final int getChoosen() {
		return this.choosen;
	}

	/**
	 * Returns the choosen parse of this object
	 * 
	 * @return Choosen parse
	 */
	public Parse getChoosenParse() {
		if (choosen == -1)
			return null;
		else
			return this.getParse(choosen);
	}
	
	/**
	 * Returns the number of characters between the end of the previous token and the start of this token
	 */
	public int getGapToPrevToken() {
		return this.gapToPrevToken;
	}

	/**
	 * Returns the String representation of the 'choice'/'designated' parse
	 * 
	 * @return String representation of the choice parse
	 */
	protected String getChoosenString() {
		if (choosen != -1)
			return parseList.get(choosen).toString();
		else
			return null;
	}

	/**
	 * Returns the POS tag value of the 'choice' parse, as represented in the POSTag enum
	 * 
	 * @return Choice parse's PosTag value
	 */
	protected POSTag getPOSTag() {
		String currentParse = getChoosenString();
		if (currentParse == null)
			return null;
		// Only the text after the last "^DB" is searched, so "Noun^DB+Verb" gives VERB. The order
		// of the checks decides ties, not the position in the string.
		int index = currentParse.lastIndexOf("^DB"); // exclude derivational suffixes
		if (index == -1)
			index = 0;
		if (currentParse.indexOf("Verb", index) != -1)
			return POSTag.VERB;
		if (currentParse.indexOf("Noun", index) != -1)
			return POSTag.NOUN;
		if (currentParse.indexOf("Adj", index) != -1)
			return POSTag.ADJ;
		if (currentParse.indexOf("Adverb", index) != -1)
			return POSTag.ADV;
		if (currentParse.indexOf("Pron", index) != -1)
			return POSTag.PRON;
		return null;
	}

	/**
	 * Returns a String representation of this object's parse list
	 * 
	 * @return String representation of the parse list
	 */
	public String toString() {
		return parseList.toString();
	}

	/**
	 * Returns String content of the token
	 * 
	 * @return String content of the token
	 */
	public String getContent() {
		return this.content;
	}
	
	protected void setFromUnknownRecognizer(boolean b) {
		this.fromUnknownRecognizer = b;
	}
	
	public boolean isFromUnknownRecognizer() {
		return this.fromUnknownRecognizer;
	}

	protected void setContent(String c) {
		this.content = c;
	}
	
	public boolean isEvaluated() {
		if (this.getChoosen() == -1)
			return false;
		else
			return true;
	}
	
	public boolean isComposite() {
		return false;
	}

	public boolean isAmbiguous() {
		// Ambiguous means more than one parse that has not been dropped.
		if (this.parseCount() - this.droppedCount() > 1)
			return true;
		else
			return false;
	}
	
	public boolean isPunctuation() {
		// Judged by the first code point only; empty content throws.
		return !Character.isLetterOrDigit(this.content.codePointAt(0));
	}
	
	/**
	 * The indexes must be valid. A dropped choice is cleared. If at most one undropped parse
	 * remains, it is chosen; if none remain, nothing is chosen.
	 */
	public void dropParses(Integer[] indexes, Rule rule) {
		for (int i = 0; i < indexes.length; i++) {
			this.getParse(indexes[i]).setDropped(true, rule);
		}
		if (this.isEvaluated() && this.getParse(this.getChoosen()).isDropped()) {
			choosen = -1;
		}
		if (!this.isAmbiguous()) {
			for (int i = 0; i < this.parseCount(); i++)
				if (!getParse(i).isDropped()) {
					setChoosen(i);
					break;
				}
		}
	}
	
	protected void setFirstOfSentence(boolean b) {
		firstOfSentence = b;
	}
	
	public boolean isFirstOfSentence() {
		return firstOfSentence;
	}
	protected void setLastOfSentence(boolean b) {
		lastOfSentence = b;
	}
	
	public boolean isLastOfSentence() {
		return lastOfSentence;
	}

	public int getStart() {
		
		return start;
	}
	
	protected boolean contains(String parse)
	{
		// True on the first parse whose string contains the argument as a substring.
		Iterator<Parse> iterator = this.parseList.iterator();
		Parse p;
		do {
			if (!iterator.hasNext())
				return false;
			p = iterator.next();
		} while (!p.toString().contains(parse));
		return true;
		
	}
	protected void setPropable(boolean isPropable) {
		this.isPropable = isPropable;
	}
	public boolean isPropable() {
		return this.isPropable;
	}
}
