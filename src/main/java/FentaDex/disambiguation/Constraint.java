package FentaDex.disambiguation;

import FentaDex.Token;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Pattern;

/** Holds record for a single constraint which can be used as a part of a rule 
 * 
 * <p>A constraint with offset 0 is a <b>target</b> constraint, any other offset
 * makes it a <b>neighbour</b> constraint.</p>
 */
public class Constraint implements Serializable {
	public static enum MatchType implements Serializable {
		NOMATCH, STRING, REGEX
	}
	
	/**
	 * Lowercasing uses the Turkish locale, so "I" folds to dotless "ı" and "İ" to "i". Stored
	 * strings and token content both go through it, so they compare alike.
	 */
	private Locale trLocale = new Locale("tr","TR");
	private MatchType matchType;
	private String tokenConstraintString;
	private Pattern tokenConstraintPattern;
	private String parseConstraint;
	
	/** <b>public final</b> means that offset property is read only.
	 * Once a constraint is created, its offset cannot be changed. */
	public final int offset;
	
	private boolean stemAllowed;
	private boolean firstOfSentence;
	private boolean lastOfSentence;
	
	/** Creates an initialized empty <b>target</b> constraint */
	public Constraint() {
		// Empty target: no token match, empty parse constraint, stem allowed, no sentence-position
		// flags.
		this("", 0, MatchType.NOMATCH, "", true, false, false);
	}
	
	/** Creates an <b>target</b> constraint 
	 * @param parseConstraint	Parse constraint */
	public Constraint(String parseConstraint, MatchType matchType, String matchString, boolean sa, boolean fs, boolean ls) {
		this(parseConstraint, 0, matchType, matchString, sa, fs, ls);
	}
	 
	/** Creates an empty <b>neighbour</b> constraint 
	 * @param offset		Neighbour offset from the current token */
	public Constraint(int offset) {
		this("", offset, MatchType.NOMATCH, "", true, false, false);
	}
	
	/** Creates a <b>neighbour</b> constraints 
	 * @param parseConstraint	Parse constraint
	 * @param offset		Neighbour offset from the current token */
	public Constraint(String parseConstraint, int offset, MatchType matchType, String matchString, boolean sa, boolean fs, boolean ls) {
		// setTokenMatch only touches the match fields, so it can run before the other fields are
		// assigned.
		setTokenMatch(matchType, matchString);
		this.parseConstraint = parseConstraint;
		this.offset = offset;
		this.stemAllowed = sa;
		this.firstOfSentence = fs;
		this.lastOfSentence = ls;
	}
	
	/** Returns type of the constraint 
	 * @return constraint type reference defined in this class */
	public MatchType getType() {
		return matchType;
	}
	
	/** Returns offset of the constraint from the <b>target</b>
	 * @return offset */
	public int getOffset() {
		return offset;
	}
	
	/** Returns a string representation of the constraint */
	public String toString() {
		return toXML();
	}
	
	/** Returns XML form of the constraint */
	public String toXML() {
		StringBuffer buffer = new StringBuffer();
		// Offset 0 decides between the target and neighbour element names. Sentence flags are
		// written only when true.
		buffer.append(offset == 0? "<target" : "<neighbour offset=\"" + offset + "\"");
		buffer.append(firstOfSentence ? " firstOfSentence=\"true\"" : "");
		buffer.append(lastOfSentence ? " lastOfSentence=\"true\"" : "");
		
		buffer.append(">");
		
		if(matchType != MatchType.NOMATCH){
			buffer.append("<token");
			buffer.append(matchType == MatchType.REGEX ? " matchType=\"regex\"" : "");
			buffer.append(">");
			buffer.append(tokenConstraintString);
			buffer.append("</token>");
		}
		
		if(parseConstraint.length() > 0){
			buffer.append("<parse");
			// stemAllowed appears only when false.
			buffer.append(!stemAllowed ? " stemAllowed=\"false\"" : "");
			buffer.append(">");
			buffer.append(parseConstraint);		
			buffer.append("</parse>");
		}
		
		buffer.append(offset == 0? "</target>" : "</neighbour>");
		
		return buffer.toString();
	}

	/** Setter method for the parse constraint
	 * @param parseConstraint	parse constraint string */
	public void setParseConstraint(String parseConstraint) {
		this.parseConstraint = parseConstraint;
	}
	
	/** Getter method for the parse constraint
	 * @return parse constraint string */
	public String getParseConstraint() {
		return parseConstraint;
	}
	
	public String[] getParseParts() {
		// Splits on "+" or "^" only when every character after it up to the end is a non-quote.
		// For example, "x+y"+Noun gives ["x+y"", "Noun"]: the inner "+" is followed by a quote, so
		// it stays. A trailing separator is never split, because the lookahead needs at least one
		// character.
		return parseConstraint.split("[\\+\\^](?=([^\"]+\\z))");
	}
	
	public void setStemAllowed(boolean stemAllowed) {
		this.stemAllowed = stemAllowed;
	}
	
	public boolean isStemAllowed() {
		return stemAllowed;
	}
	
	public void setFirstOfSentence(boolean firstOfSentence) {
		this.firstOfSentence = firstOfSentence;
	}
	
	public boolean isFirstOfSentence() {
		return firstOfSentence;
	}
	
	public void setLastOfSentence(boolean lastOfSentence) {
		this.lastOfSentence = lastOfSentence;
	}
	
	public boolean isLastOfSentence() {
		return lastOfSentence;
	}
	
	/**
	 * Both match fields are cleared first, so NOMATCH leaves them null. STRING keeps the
	 * lowercased text. REGEX keeps the compiled pattern plus the raw text for toXML. An invalid
	 * regex throws PatternSyntaxException.
	 */
	public void setTokenMatch(MatchType matchType, String matchString) {
		tokenConstraintString = null;
		tokenConstraintPattern = null;
		this.matchType = matchType;
		if(matchType == MatchType.STRING){
			tokenConstraintString = matchString.toLowerCase(trLocale);			
		} else if(matchType == MatchType.REGEX){
			tokenConstraintPattern = Pattern.compile(matchString);
			tokenConstraintString = matchString;
		}
	}
	
	/**
	 * STRING compares case-insensitively in the Turkish locale. REGEX is case-sensitive and must
	 * match the whole content. NOMATCH accepts every token.
	 */
	public boolean matchesToken(Token t) {
		if(matchType == MatchType.STRING){		
			if(tokenConstraintString.equals(t.getContent().toLowerCase(trLocale))){
				return true;
			} else {
				return false;
			}
		} else if(matchType == MatchType.REGEX){
			return tokenConstraintPattern.matcher(t.getContent()).matches();
		} else {
			return true;
		}
	}
}
