package FentaDex;

import FentaFen.ParseLibrary;

import java.io.Serializable;

/**
 * Represents a parse (or classification, or tag) 
 * 
 * 
 */
public class Parse implements Serializable{
	
	static final long serialVersionUID = 4788671564425763899L;
	/**
	 * Always stored trimmed.
	 */
	private String parseStr;
	private boolean dropped;
	/**
	 * Transient, so after deserialization the rule that dropped this parse is null.
	 */
	private transient Rule affectingRule;
	
	public Parse(String s) {
		parseStr = s.trim();
		dropped = false;
		affectingRule = null;
	}
	
	public Parse(ParseLibrary parse) {
		this.parseStr = parse.toString();
		this.dropped = parse.isDropped();
		this.affectingRule = null;
	}

	public String toString() {
		return parseStr;
	}

	/**
	 * Sets the String representation of the of the Parse object to the given string
	 * 
	 * @param s
	 */
	public void setParseString(String s) {
		parseStr = s.trim();
	}

	public void setDropped(boolean dropped, Rule rule) {
		this.dropped = dropped;
		this.affectingRule = rule;
	}

	public boolean isDropped() {
		
		return dropped;
	}
	
	/**
	 * Splits on '+' and '^'. For example, "ev+Noun^DB+Adj" gives ev, Noun, DB, Adj.
	 */
	public String[] getParseParts() {
		
		return parseStr.split("\\+|\\^");
	}
	
	public Rule getAffectingRule() {
		
		return affectingRule;
	}
	
	/**
	 * Compares parse strings case-insensitively.
	 */
	public boolean equals(Parse p) {
		
		if(parseStr.equalsIgnoreCase(p.toString()))
			return true;
		else
			return false;
		
	}

}
