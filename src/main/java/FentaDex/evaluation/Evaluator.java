/*
 * Compares manually tagged token sequences with automatically tagged ones and turns the
 * differences into precision and recall figures for parse dropping and disambiguation. main loads
 * seven pairs of analysis files through TaggerState and hands them to evaluate, which sums the
 * per-sequence counters returned by calculateResults and divides them into four ratios. evaluate2
 * and calculateResults2 follow the same accumulate-then-divide path with a five-counter layout.
 * Parses are matched through isParseInToken, which also accepts two parses that both contain
 * "Prop" or both contain "Postp". Each pair is read at the same token index, so a manual sequence
 * and its automatic sequence must line up token for token.
 */
package FentaDex.evaluation;

import FentaDex.Parse;
import FentaDex.TaggerState;
import FentaDex.Token;
import FentaDex.TokenSequence;

import java.io.IOException;

public class Evaluator {
    public static void main(String[] args) throws IOException {
        // Base directory; the manual files sit under "manuallyTagged" and the automatic ones under
        // "textHali", with the same file name in both.
        String path = "C:\\Users\\user\\Desktop\\workspace\\FentaDex\\evaluation\\";

        int tokenCount = 0;
        int parseCount = 0;
        
        // Number of file pairs loaded; the files are numbered from 1 to this value.
        int number = 7;
        
        TokenSequence[] manuallyTagged = new TokenSequence[number];
        TokenSequence[] automaticTagged = new TokenSequence[number];
        
        for(int i = 0; i < number; i++) {
            // Slot i of both arrays holds the same text, which is the pairing the evaluate methods
            // rely on.
            manuallyTagged[i] = TaggerState.loadFromFile(path + "manuallyTagged\\metin" + (i+1) + ".anlys").getTokenSequence();
            automaticTagged[i] = TaggerState.loadFromFile(path + "textHali\\metin" + (i+1) + ".anlys").getTokenSequence();
        }

        System.out.println("**************************************");
        // The returned array holds drop precision, drop recall, disambiguation precision and
        // disambiguation recall, in the order printed below.
        double[] evaluationResult = evaluate(manuallyTagged, automaticTagged);
        System.out.println("Drop Precision: " + evaluationResult[0]);
        System.out.println("Drop Recall: " + evaluationResult[1]);
        System.out.println("Disambiguation Precision: " + evaluationResult[2]);
        System.out.println("Disambiguation Recall: " + evaluationResult[3]);
    }
    
    
    
    /**
     * Builds a histogram over all sequences of how many parses each token keeps; every token must
     * keep between 0 and 14 parses, or the index falls outside the array.
     */
    public static int[] frequencyAnalysis(TokenSequence[] manuallyTagged){
        int[] freq = new int[15]; // freq[k] counts the tokens having k non-dropped parses
        for (int j = 0; j < freq.length; j++) {
            freq[j] = 0;
        }
        
        for (int i = 0; i < manuallyTagged.length; i++) {
            for(int j = 0; j < manuallyTagged[i].size(); j++){
                Token token = manuallyTagged[i].get(j);
                freq[token.parseCount() - token.droppedCount()]++;
            }
        }
        
        return freq;
    }
    
    /**
     * Returns initial precision, initial recall, precision and recall, computed from the five
     * counters that calculateResults2 sums over all sequence pairs.
     */
    public static double[] evaluate2(TokenSequence[] manuallyTagged, TokenSequence[]automaticTagged){
        int[] result = new int[6];
        for (int j = 0; j < result.length; j++) {
            result[j] = 0;
        }
        
        for (int i = 0; i < manuallyTagged.length; i++) {
            // Prints the 1-based number of each sequence as progress output.
            System.out.println(i + 1);
            int[] r = calculateResults2(manuallyTagged[i], automaticTagged[i]);
            for(int j = 0; j < r.length; j++){
                result[j] += r[j];
            }
        }
        /*
            0 : tokens whose correct parse is kept (not dropped)
            1 : tokens containing the correct parse
            2 : non-dropped parses
            3 : tokens containing the correct parse, dropped or not
            4 : child parses
        */
        double initialPrecision = (result[3]+0D)/(result[4]+0D);
        // With double division, a zero denominator gives NaN or Infinity instead of throwing.
        double initialRecall = (result[3]+0D)/(result[1]+0D);
        
        double precision = (result[0]+0D)/(result[2]+0D);
        double recall = (result[0]+0D)/(result[1]+0D);
        
        double[] evaluationResult = new double[4];
        evaluationResult[0] = initialPrecision;
        evaluationResult[1] = initialRecall;
        evaluationResult[2] = precision;
        evaluationResult[3] = recall;
        return evaluationResult;
    }
    
    /**
     * Only tokens whose automatic output contains the correct parse at all, dropped or not, add to
     * any counter, so every ratio in evaluate2 is limited to those tokens.
     */
    private static int[] calculateResults2(TokenSequence manuallyTagged, TokenSequence automaticTagged){
        int[] results = new int[5];
        for (int i = 0; i < results.length; i++) {
            results[i] = 0;
        }
        
        for (int i = 0; i < manuallyTagged.size(); i++) {
            Token tokenLeft = manuallyTagged.get(i);
            Token tokenRight = automaticTagged.get(i);
            Parse correctParse = tokenLeft.getChoosenParse();
            if (isParseInToken(correctParse, tokenRight, false)) {
                // The second check ignores dropped parses; if the correct parse survives only as a
                // dropped parse, it is printed instead of counted.
                if(isParseInToken(correctParse, tokenRight, true)){
                    results[0]++;
                }else{
                    System.out.println(correctParse);
                }
                results[1]++;
                // Adds the parses the disambiguator kept for this token, which is the precision
                // denominator.
                results[2] += (tokenRight.parseCount() - tokenRight.droppedCount());
                if (isParseInToken(correctParse, tokenRight, false)) {
                    results[3]++;
                }
                results[4] += tokenRight.childParseCount();
            }
        }
        
        return results;
    }
    
    /**
     * Wraps a single pair in one-element arrays so that it goes through the same summing path as a
     * batch.
     */
    public static double[] evaluate(TokenSequence manuallyTagged, TokenSequence automaticTagged){
        TokenSequence[] m = new TokenSequence[1];
        TokenSequence[] a = new TokenSequence[1];

        m[0] = manuallyTagged;
        a[0] = automaticTagged;
        
        return evaluate(m, a);
    }
    
    
    public static double[] evaluate(TokenSequence[] manuallyTagged, TokenSequence[]automaticTagged){
        // Eleven counters, indexed exactly as in calculateResults, so that the loop below can add
        // them position by position.
        int[] result = new int[11];
        for (int j = 0; j < result.length; j++) {
            result[j] = 0;
        }
        
        for (int i = 0; i < manuallyTagged.length; i++) {
            System.out.println(i + 1);
            int[] r = calculateResults(manuallyTagged[i], automaticTagged[i]);
            for(int j = 0; j < r.length; j++){
                result[j] += r[j];
            }
        }
        
        /*
         * Parses that could be dropped: all parses, minus one correct parse
         * for each token not handled by the unknown token recognizer.
         */
        int parsesThatCouldBeDroppedCorrectly = (result[3] - ((result[0] + result[1]) - result[9])); 
        // For example, 100 parses across 25 word tokens and 5 punctuation tokens, 4 of them from
        // the unknown token recognizer, leave 100 - (30 - 4) = 74 parses that could be dropped
        // correctly, which is the recall denominator.
        double dropPrecision = (result[5] + 0D)/(result[4]+0D);
        double dropRecall = (result[5] + 0D)/(parsesThatCouldBeDroppedCorrectly + 0D);
        // Of the tokens that went from several parses down to one, this is the share whose single
        // parse matches the manual choice.
        double disambiguationPrecision = (result[8] + 0D)/(result[7]+0D);
        // Recall is measured against every token that started with more than one parse, whether it
        // was resolved or not.
        double disambiguationRecall = (result[8] + 0D)/(result[6]+0D);
        
        double[] evaluationResult = new double[4];

        System.out.println("# of non-punctuation tokens: " + result[0]);
        System.out.println("# of punctuation tokens: " + result[1]);
        
        System.out.println("# of tokens containing the correct parse after unknown recognizer: " + result[2]);
        
        System.out.println("# of parses before disambiguation: " + result[3]);
        System.out.println("# of parses dropped by the disambiguator: " + result[4]);
        System.out.println("# of parses correctly dropped by the disambiguator: " + result[5]);
        
        System.out.println("# of ambiguous words before disambiguation: " + (result[6]));
        System.out.println("# of ambiguous words disambiguated after disambiguation: " + (result[7]));
        System.out.println("# of ambiguous words correctly disambiguated after disambiguation: " + (result[8]));
        
        System.out.println("# of tokens processed by the Unknown Token Recognizer: " + (result[9]));
        System.out.println("# of tokens processed by the Unknown Token Recognizer and containing the correct parse: " + (result[10]));
        
        evaluationResult[0] = dropPrecision;
        evaluationResult[1] = dropRecall;
        evaluationResult[2] = disambiguationPrecision;
        evaluationResult[3] = disambiguationRecall;
        return evaluationResult;
    }
    
    /**
     * Walks one aligned pair and fills eleven counters: token kinds (0, 1), correct-parse coverage
     * (2), parse and drop totals (3 to 5), ambiguity outcomes (6 to 8) and unknown-recognizer
     * tokens (9, 10).
     */
    private static int[] calculateResults(TokenSequence manuallyTagged, TokenSequence automaticTagged){
        int[] result = new int[11];
        for (int i = 0; i < result.length; i++) {
            result[i] = 0;
        }
        
        for (int i = 0; i < manuallyTagged.size(); i++) {
            Token tokenLeft = manuallyTagged.get(i);
            Token tokenRight = automaticTagged.get(i);
            // 0 : # of non-punctuation tokens
            if(!tokenLeft.isPunctuation()){
                result[0]++;
            }else{
                // 1
                result[1]++;
            }
            
            // 2
            Parse correctParse = tokenLeft.getChoosenParse();
            if (isParseInToken(correctParse, tokenRight)) {
                result[2]++;
            } else if (correctParse != null && !correctParse.toString().endsWith("+Punc")) {
                System.out.println(i + "  " + correctParse + " : " + tokenRight);
            }
            
            
            // 3
            result[3] += tokenRight.parseCount();
            
            // 4
            result[4] += tokenRight.droppedCount();
            
            // 5
            result[5] += countParsesCorrectlyDropped(correctParse, tokenRight);
            
            // 6-7-8
            if(tokenRight.parseCount() > 1){
                result[6]++; // initial ambiguity
                // Counted as disambiguated when the token reports itself as no longer ambiguous.
                if (!tokenRight.isAmbiguous()){
                    result[7]++; // disambiguated
                    // 8
                    if (tokenRight.getChoosenParse().equals(correctParse)
                         || (tokenRight.getChoosenParse().toString().contains("Prop") 
                            && correctParse.toString().contains("Prop"))
                         || (tokenRight.getChoosenParse().toString().contains("Postp")
                            && correctParse.toString().contains("Postp"))){

                        // The match uses the same loosening as isParseInToken: exact equality, or
                        // both parses contain "Prop", or both contain "Postp".
                        result[8]++; // disambiguated correctly
                    }
                } 
            }
            
            // 9-10
            if(tokenRight.isFromUnknownRecognizer()){
                // Counter 9 is also subtracted in evaluate when it computes how many parses could
                // have been dropped correctly.
                result[9]++;
                if (isParseInToken(correctParse, tokenRight)){
                    result[10]++;
                }
            }
        } // end for(i)       
        
        return result;
    }
    
    
    
    /**
     * Shortcut that counts dropped parses as present.
     */
    private static boolean isParseInToken(Parse parse, Token token){
        return isParseInToken(parse, token, false);
    }
    /**
     * Returns true if given parse is in token.
     * @param ignoreDropped if true, dropped parses in the token are not counted
     */
    private static boolean isParseInToken(Parse parse, Token token, boolean ignoreDropped){
        // Returns at the first parse that matches; a match that is dropped while ignoreDropped is
        // set does not end the search, so a later parse can still match.
        for(int j = 0; j < token.parseCount(); j++){
            Parse p = token.getParse(j);
            if ((parse.equals(p))){
                if(ignoreDropped && p.isDropped()){
                    
                }else{
                    return true;
                }
            }else if(parse.toString().contains("Prop") 
                    && p.toString().contains("Prop")){
                if(ignoreDropped && p.isDropped()){
                    
                }else{
                    return true;
                }
            }else if(parse.toString().contains("Postp")
                    && p.toString().contains("Postp")){
                if(ignoreDropped && p.isDropped()){
                    
                }else{
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Counts the dropped parses that differ from the manual choice using plain equals, with no
     * loosening for "Prop" or "Postp"; a token where nothing was dropped gives 0.
     */
    private static int countParsesCorrectlyDropped(Parse correctParse, Token token){
        int count = 0;
        for(int j = 0; j < token.parseCount(); j++){
            Parse parse = token.getParse(j);
            if(parse.isDropped() && !correctParse.equals(parse)){
                count++;
            }
        }
        return count;
    }
}
