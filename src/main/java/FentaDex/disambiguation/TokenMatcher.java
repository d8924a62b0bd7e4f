/*
 * Finds, for one token and one constraint, which parse indices match and which do not, leaving out
 * parses already dropped. getUnmatching takes the complement of getMatching over all indices, and
 * both filter through removeDropped, so callers get only live indices in ascending order.
 */
package FentaDex.disambiguation;

import FentaDex.Token;

import java.util.ArrayList;

public class TokenMatcher {
	
	private TokenMatcher(){}
	
	/**
	 * A failed sentence-position flag or token-content test rejects the whole token, giving an
	 * empty array.
	 */
	public static Integer[] getMatching(Token t, Constraint c) {
		if(c.isFirstOfSentence() && !t.isFirstOfSentence())
			return new Integer[]{};
		if(c.isLastOfSentence() && !t.isLastOfSentence())
			return new Integer[]{};
		if(c.matchesToken(t) == false)
			return new Integer[]{};
		ArrayList<Integer> matchedOnes = new ArrayList<Integer>();
		for (int i = 0; i < t.parseCount(); i++)
		{
			if (ParseMatcher.matches(t.getParse(i), c))
			{
				matchedOnes.add(i);
			}
		}
		if (matchedOnes.size() == 0) {
			return new Integer[] {};
		} else {
			return removeDropped(t, matchedOnes.toArray(new Integer[matchedOnes.size()]));
		}
	}
	
	public static Integer[] getUnmatching(Token t, Constraint c) {
		Integer[] matchedOnes = getMatching(t, c);
		Integer[] unmatchedOnes = null;
		int n;
		if ((n = t.parseCount()-matchedOnes.length) > 0) {
			unmatchedOnes = new Integer[n];
			int i = 0;
			int j = 0;
			// Walks the ascending matched list against every index: with 4 parses and matched
			// {1,3}, the result is {0,2}.
			while (i < t.parseCount() && j < matchedOnes.length) {
				if (matchedOnes[j] == i) {
					++j;
				} else {
					unmatchedOnes[i-j] = i;
				}
				++i;
			}
			while (i < t.parseCount()) {
				unmatchedOnes[i-j] = i;
				++i;
			}
		}
		if (unmatchedOnes == null) {
			return new Integer[]{};
		} else {
			return removeDropped(t, unmatchedOnes);
		}
	}
	
	private static Integer[] removeDropped(Token t, Integer[] m) {
		ArrayList<Integer> tmp = new ArrayList<Integer>();
		for (int i = 0; i < m.length; i++) {
			if(!t.getParse(m[i]).isDropped()){
				tmp.add(m[i]);
			}
		}
		return tmp.toArray(new Integer[tmp.size()]);
	}
}
