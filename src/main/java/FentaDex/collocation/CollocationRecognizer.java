package FentaDex.collocation;

import FentaDex.Parse;
import FentaDex.Rule;
import FentaDex.TokenSequence;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One shared instance comes from getRecognizer; loading rules replaces its rule array as a whole.
 */
public class CollocationRecognizer {


    /**
     * The array starts empty, so nothing matches before rules are loaded.
     */
    private Rule[] rules = new Rule[0];
    private static CollocationRecognizer recognizer = new CollocationRecognizer();
    private String ruleFilePath = null;

    private static Locale trLocale = new Locale("tr", "TR");

    protected CollocationRecognizer() {
        //Nothing to do
    }

    /**
     * @return collocation recognizer instance
     */
    public static CollocationRecognizer getRecognizer() {
        return recognizer;
    }

    /** @return number of loaded rules */
    public int ruleCount() {
        return rules.length;
    }

    /** @return specified rule */
    public CollocationRule getRule(int index) {
        return (CollocationRule) rules[index];
    }

    /**
     * Applies rules to the specified token sequence
     * @param s token sequence
     * @return number of collocations found
     */
    public int recognize(TokenSequence s) {
        int counter = 0;

        // s.size() is read again on every pass because an applied rule merges tokens and shortens
        // the sequence. The counter counts positions where a rule applied, not merged words.
        for (int i = 0; i < s.size(); i++) {
            if (applyAllRules(s, i) > 0) {
                counter++;
            }
        }

        return counter;
    }

    /**
     * Reloads the rules from the previously given file path.
     */
    public void reloadRules() {
        if (ruleFilePath != null) {
            CollocationRuleFileLoader loader = new CollocationRuleFileLoader();
            Rule[] rules = loader.loadRules(ruleFilePath);

            // A null result means the file had errors, and the previously loaded rules stay in
            // use.
            if (rules != null) {
                System.out.println("Collocation rules loaded: " + rules.length);
                this.rules = rules;
            } else {
                System.out.println("You should check the Collocation Rules file in order to eliminate the errors given above.");
            }
        }
    }

    /**
     * Loads the rules in the specified file
     * @param filePath rule file path
     */
    public void loadRules(String filePath) {
        // The path is kept so reloadRules can read the same file again later.
        ruleFilePath = filePath;
        reloadRules();
    }

    /**
     * Applies all rules to the specified token index
     * @param s token sequence
     * @param index token index
     * @return number of words affected
     */
    public int applyAllRules(TokenSequence s, int index) {
        return applyAllRules(s, index, -1);
    }

    /**
     * Applies all rules with the specified constraint count
     * @param s token sequence
     * @param index token index
     * @param tokensToBeAffected number of constraints that must be present in each rule
     * @return number of constraints that will be affected
     */
    public int applyAllRules(TokenSequence s, int index, int tokensToBeAffected) {
        int numAffectedWords = 0;

        for (int i = 0; i < rules.length; i++) {
            CollocationRule currentRule = (CollocationRule) rules[i];

            // -1 accepts rules of any constraint count.
            if (tokensToBeAffected == -1 || currentRule.constraintCount() == tokensToBeAffected) {
                // The first rule that applies wins, so rule order in the file sets priority.
                if ((numAffectedWords = applyRule(currentRule, s, index, tokensToBeAffected)) > 0) {
                    break;
                }
            }
        }

        return numAffectedWords;
    }

    /**
     * Applies specified rule to the specified token index
     * @param r rule
     * @param s token sequence
     * @param index token index
     * @return numbe of constraints affected (i.e. merged)
     */
    public int applyRule(CollocationRule r, TokenSequence s, int index) {
        return applyRule(r, s, index, -1);
    }

    /**
     * Applies specified rule to the specified token index. If tokensToBeAffected is
     * other than -1, then it is checked against rules constraint count. If it
     * does not match rule constraint count, then the rule is assumed unapplicable.
     *
     * @param r rule
     * @param s token sequence
     * @param index token index
     * @param tokensToBeAffected constraint count
     * @return number of constraints that will be affected
     */
    public static int applyRule(CollocationRule r, TokenSequence s, int index, int tokensToBeAffected) {
        if (tokensToBeAffected != -1 && r.constraintCount() != tokensToBeAffected) {
            return 0;
        }

        int i;
        Verifier verifier = new Verifier();
        ArrayList<String> starList = new ArrayList<String>();
        Parse[] newParses;

        try {
            for (i = 0; i < r.constraintCount(); i++) {
                // Variables "1", "2", ... hold each token's text, lowercased in Turkish so I/ı and
                // İ/i fold correctly, and actions can use them as %1, %2.
                verifier.insert((i + 1) + "", s.get(index + i).getContent().toLowerCase(trLocale));
                if (!TokenMatcher.matches(s.get(index + i), r.getConstraint(i), verifier, starList)) {
                    return 0;
                }
            }
            //If our verifier is not valid, return

            if (!verifier.isValid()) {
                // A variable bound to two different values anywhere in the rule makes the whole
                // match fail.
                return 0;
            }

        } catch (IndexOutOfBoundsException e) {
            // A rule that reaches past the end of the sequence is treated as no match.
            return 0;
        }

        newParses = r.getAction().toParse(verifier, starList);
        // The matched tokens become one token at index, and the new parses go onto that token.
        s.merge(index, index + r.constraintCount() - 1);
        s.get(index).addParse(newParses);
        // With exactly one resulting parse it is chosen at once; several star captures leave the
        // choice open.
        if(newParses.length == 1)
          s.get(index).setChoosen(0);
      
        // The return value is the number of tokens merged into one.
        return r.constraintCount();
    }

    /**
     * Rules that are used in the recognizer
     *
     * @return rules
     */
    public final Rule[] getRules() {
        return rules;
    }
}
