package FentaDex.disambiguation;

import FentaDex.Parse;

public class ParseMatcher {
	
	private ParseMatcher(){}
	
	/**
	 * Matches the constraint parse parts against the parse parts from right
	 * to left without crossing a derivation boundary ("DB").
	 */
	public static boolean matches(Parse p, Constraint c) {
		String[] constraintParts = c.getParseParts();
		String[] parseParts = p.getParseParts();
		int j = parseParts.length-1;
		for (int i=constraintParts.length-1; i>=0; --i) {
			j = findFromRight(parseParts, constraintParts[i], j);
			if (j == -1)
				return false;
			else
				--j;
		}
		if (c.isStemAllowed() == false) {
			if (findFromRight(parseParts, "DB", j) != -1) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Stops at "DB" unless "DB" is the part sought, since equality is checked first.
	 */
	private static int findFromRight(String[] parts, String s, int j){
		while(j >= 0){
			if(parts[j].equals(s)){
				return j;
			} else if(parts[j].equals("DB")){
				return -1;
			} 
			--j;
		}
		return -1;
	}
}
