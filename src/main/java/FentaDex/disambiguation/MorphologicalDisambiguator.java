package FentaDex.disambiguation;

import FentaDex.Rule;
import FentaDex.Token;
import FentaDex.TokenSequence;

/** Morphological Disambiguator is a singleton class which applies choose and
 * delete rules, loaded from an xml rule file, to the parses of a token sequence.
 * */
public class MorphologicalDisambiguator 
{
	/**
	 * Empty until a file loads, so disambiguate does nothing before then.
	 */
	private Rule[] rules = new Rule[0];
	/**
	 * Created eagerly at class load.
	 */
	private static MorphologicalDisambiguator disambiguator = new MorphologicalDisambiguator();
	private String ruleFilePath = null;
	
	private MorphologicalDisambiguator() {
	}

	/** Returns an instance of the MorphologicalDisambiguator singleton 
	 * @return a MorphologicalDisambiguator singleton */
	public static MorphologicalDisambiguator getDisambiguator() {
		return disambiguator;
	}
	
	/**
	 * Returns number of rules in the disambiguation rules
	 * @return rule count
	 */
	public int ruleCount(){
		return rules.length;
	}
	
	/**
	 * Returns ith rule in the disambiguation rules
	 * @return the rule
	 */
	public DisambiguationRule getRule(int i){
		return (DisambiguationRule)rules[i];
	}
	
	/**
	 * Drops parses according to the disambiguation rules
	 */
	public void disambiguate(TokenSequence s)
	{
		// for each rule
		for (int i = 0; i < rules.length; i++) 
		{
			// Rules run in file order, each over the whole sequence before the next, so later
			// rules see parses dropped by earlier ones.
			DisambiguationRule rule = (DisambiguationRule)rules[i];
			applytoAllTokens(s, rule);			
		}
	}

	public void reloadRules()
	{
		if (ruleFilePath != null)
		{
			DisambiguationRuleFileLoader fl = new DisambiguationRuleFileLoader();
			Rule rules[] = fl.loadRules(ruleFilePath);
			// A null result keeps the previously loaded rules.
			if (rules != null)
			{
				System.out.println("Disambiguation rules loaded: " + rules.length);
				this.rules = rules;
			}
			else
			{
				System.out.println("You should check the Disambiguation " +
						"Rules file in order to eliminate the errors given above.");
			}
		}
	}
	
	/** Loads a rule file from a given path and sets selected file location
	 * @param filePath: Source file location
	 * @see Rule */
	public void loadRules(String filePath) 
	{
		// The path is stored so reloadRules can read the same file again.
		ruleFilePath = filePath;
		reloadRules();
	}
			
	/** Apply a single disambiguation rule to all tokens */
	public void applytoAllTokens(TokenSequence s, DisambiguationRule rule)
	{
		for (int i=0;i<s.size();i++) {
			applyRule(rule, s, i);
		}
	}
	
	/** Try applying a single disambiguation rule to the ith token */
	public static void applyRule(DisambiguationRule r, TokenSequence s, int index)
	{
		// Constraint offsets are bounded by the sentence containing index, so a rule never reaches
		// into a neighbouring sentence.
		int sentence_beg_index = s.findSentenceBeg(index);
		int sentence_end_index = s.findSentenceEnd(index);
		try {
			if (r.type == DisambiguationRule.Type.CHOOSE_RULE) {
				// holds unmatched parses of all target/neighbour constraints
				Integer[][] unmatchedOnes = new Integer[r.constraintCount()][];  
				for (int i=0;i<r.constraintCount();i++) {
					Constraint c = r.getConstraint(i);
					int neighbour_index = index + c.getOffset();
					if (neighbour_index < sentence_beg_index || sentence_end_index < neighbour_index) {
						return;
					} else {
						Token token = s.get(neighbour_index);
						unmatchedOnes[i] = TokenMatcher.getUnmatching(token, c);
						// check if all parses of a token will be dropped
						if (token.parseCount()-token.droppedCount() == unmatchedOnes[i].length) {
							return;
						}
					}
				}
				// drop unmatched parses of each token
				for (int i=0;i<r.constraintCount();i++) {
					Constraint c = r.getConstraint(i);
					s.get(index + c.getOffset()).dropParses(unmatchedOnes[i], r);
				}
			}
			else if (r.type == DisambiguationRule.Type.DELETE_RULE) {
				Integer[] matchedOnes = new Integer[] {};
				Integer[][] unmatchedOnes = new Integer[r.constraintCount()][]; // holds unmatched parses of neighbour constraints
				for (int i=0;i<r.constraintCount();i++) {
					Constraint c = r.getConstraint(i);
					int neighbour_index = index + c.getOffset();
					if (neighbour_index < sentence_beg_index || sentence_end_index < neighbour_index) {
						return;
					} else {
						Token token = s.get(neighbour_index);
						if(c.getOffset() == 0){
							matchedOnes = TokenMatcher.getMatching(token, c);
						}
						else {
							unmatchedOnes[i] = TokenMatcher.getUnmatching(token, c);
							// A neighbour must match fully; any remaining unmatched parse stops
							// the rule.
							if (unmatchedOnes[i].length>0) {
								return;
							}
							if (!c.getParseConstraint().equals("")) {
								// a neighbour with no remaining parse cannot satisfy a parse constraint
								if (token.parseCount()-token.droppedCount() == 0) {
									return;
								}
							}
						}
					}
				}
				// drop matched parses of the target token
				Token token = s.get(index);
				// Never removes every remaining target parse. With 3 remaining and 3 matched,
				// nothing is dropped.
				if (matchedOnes.length < token.parseCount()-token.droppedCount()) {
					s.get(index).dropParses(matchedOnes, r);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			return;
		}
	}

	/**
	 * Returns the internal array itself.
	 */
	public final Rule[] getRules() {
		return rules;
	}
	
}
