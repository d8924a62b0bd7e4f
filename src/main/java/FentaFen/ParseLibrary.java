/*
 * Holds one parse string, trimmed both on construction and on set, plus a flag marking it dropped;
 * toString returns the trimmed string.
 */
package FentaFen;

public class ParseLibrary {

	private String parseStr;
	private boolean dropped;

	public ParseLibrary(String s, boolean isDropped) {
		parseStr = s.trim();
		dropped = isDropped;
	}

	@Override
	public String toString() {
		return parseStr;
	}

	public void setParseString(String s) {
		parseStr = s.trim();
	}

	public void setDropped(boolean dropped) {
		this.dropped = dropped;
	}

	public boolean isDropped() {
		return dropped;
	}
}
