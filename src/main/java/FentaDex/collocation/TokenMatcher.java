/*
 * Decides whether a token satisfies a constraint. Word kinds are delegated to the constraint,
 * while parse kinds try every parse of the token. The variables and star values of each matching
 * parse are merged into the caller's verifier and list.
 */
package FentaDex.collocation;

import FentaDex.Token;

import java.util.ArrayList;

public class TokenMatcher
{

  
  private TokenMatcher()
  {
    
  }

  public static boolean matches(Token t, Constraint c, Verifier v, ArrayList<String> starList)
  {
    Verifier tmpVerifier = new Verifier();
    ArrayList<String> tmpStarList = new ArrayList<String>();
    
    boolean retValue = false;
    if(c.matchType == Constraint.MatchTypes.WORD_STRING || 
       c.matchType == Constraint.MatchTypes.WORD_REGEX)
      return c.matchesToken(t);
    
    for(int i=0; i<t.parseCount(); i++)
    {  
      if(ParseMatcher.matches(t.getParse(i), c, tmpVerifier, tmpStarList)){          
        v.insertAll(tmpVerifier);
        starList.addAll(tmpStarList);
        retValue = true;
      }
      
      // Cleared after each parse, so bindings from a parse that failed partway never reach the
      // caller.
      tmpVerifier.clear();
      tmpStarList.clear();
    }
    
    return retValue;
  }
  
}
