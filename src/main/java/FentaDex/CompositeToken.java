/*
 * Merges consecutive tokens into one token, keeping each child in order. Its content joins the
 * children's contents, and its span runs from the first child's start to the last child's end.
 */
package FentaDex;

import java.util.ArrayList;

/**
 * Contains multiple tokens which are commonly used together
 * 
 * 
 */
public class CompositeToken extends Token {

	private static final long serialVersionUID = -2428199090855559541L;
	private ArrayList<Token> elementList = new ArrayList<Token>();

	public CompositeToken(Token e) throws Exception {
		super(e.getContent(), e.start, e.start + e.length, e
				.getGapToPrevToken());
		elementList.add(e);
	}

	public void add(Token e) {
		// A space goes between contents only when the new token starts after this span ends; for
		// example, a span of 0..3 followed by a start of 4 gives "abc def".
		setContent(getContent() + (start + length < e.start ? " " : "")
				+ e.getContent());
		elementList.add(e);
		// Stretches the span to the end of e and casts the result to short.
		length = (short) (e.length + e.start - start);
	}
	
	public ArrayList<Token> getAll() {
		return elementList;
	}
	
	/**
	 * Sums the parse counts of the children instead of this token's own parse list.
	 */
	public int childParseCount() {
		int count = 0;
		for (int i = 0; i < elementList.size(); i++) {
			count += elementList.get(i).childParseCount();
		}
		return count;
	}
	
	public boolean isComposite() {
		return true;
	}

}
