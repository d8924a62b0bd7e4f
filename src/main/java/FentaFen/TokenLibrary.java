/*
 * Holds a plain copy of one analysed token: its surface form, its parses in order, the chosen
 * parse index, its character span and gap, and sentence-boundary flags. A chosen index of -1 means
 * no parse is chosen, and isEvaluated and getChoosenParse both test for it. Ambiguity is counted
 * over parses not marked dropped.
 */
package FentaFen;

import java.util.ArrayList;

public class TokenLibrary {

	private String surfaceForm;
	private ArrayList<ParseLibrary> parseList;
	private boolean fromUnknownRecognizer;
	/**
	 * -1 means none chosen; any other value is an index into parseList.
	 */
	private int choosen = -1;
	private int start, end, gap;
	private boolean firstOfSentence;
	private boolean lastOfSentence;

	public TokenLibrary(String surfaceForm) {
		this.surfaceForm = surfaceForm;
		parseList = new ArrayList<ParseLibrary>();
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public ParseLibrary getParse(int index) {
		return parseList.get(index);
	}

	public int parseCount() {
		return parseList.size();
	}

	/**
	 * Counts the parses flagged as dropped; they stay in the list.
	 */
	public int droppedCount() {
		int counter = 0;
		for (int i = 0; i < parseCount(); i++) {
			if (getParse(i).isDropped()) {
				counter++;
			}
		}
		return counter;
	}

	public void setChoosen(int choosen) {
		this.choosen = choosen;
	}

	/**
	 * Returns the live list, so adding to it changes this token; generateTokenLibrary fills it
	 * this way.
	 */
	public ArrayList<ParseLibrary> getParseList() {
		return parseList;
	}

	public final int getChoosen() {
		return choosen;
	}

	/**
	 * Gives null for -1; an index beyond the list makes ArrayList.get throw.
	 */
	public ParseLibrary getChoosenParse() {
		if (choosen == -1) {
			return null;
		}
		return getParse(choosen);
	}

	public String getContent() {
		return surfaceForm;
	}

	public void setFromUnknownRecognizer(boolean b) {
		fromUnknownRecognizer = b;
	}

	public boolean isFromUnknownRecognizer() {
		return fromUnknownRecognizer;
	}

	public void setContent(String s) {
		surfaceForm = s;
	}

	public boolean isEvaluated() {
		if (this.getChoosen() == -1) {
			return false;
		}
		return true;
	}

	/**
	 * True only if more than one parse is not dropped, e.g. 3 parses with 1 dropped gives 2, so
	 * true; 2 with 1 dropped, or no parses, gives false.
	 */
	public boolean isAmbiguous() {
		if ((this.parseCount() - this.droppedCount()) > 1) {
			return true;
		}
		return false;
	}

	public void setFirstOfSentence(boolean b) {
		firstOfSentence = b;
	}

	public boolean isFirstOfSentence() {
		return firstOfSentence;
	}

	public void setLastOfSentence(boolean b) {
		lastOfSentence = b;
	}

	public boolean isLastOfSentence() {
		return lastOfSentence;
	}

}
