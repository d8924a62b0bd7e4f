/*
 * Describes what one token must look like. It is either a literal word compared in lowercase under
 * Turkish casing, a regular expression over the raw word, or a parse pattern that getParts splits
 * for parse matching. matchesToken decides the word kinds itself, and toXML writes the element
 * form that rule files use.
 */
package FentaDex.collocation;

import FentaDex.Token;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Pattern;

public class Constraint implements Serializable
{
  public static enum MatchTypes implements Serializable {
    WORD_STRING,
    WORD_REGEX,
    PARSE_RIGHT_TO_LEFT,
    PARSE_LEFT_TO_RIGHT;
    
    /**
     * Any text other than the three names falls back to WORD_STRING.
     */
    public static MatchTypes fromString(String s) {
      if(s.equals("regex")) {
        return WORD_REGEX;
      }
      else if(s.equals("rightToLeft")) {
        return PARSE_RIGHT_TO_LEFT;
      }
      else if(s.equals("leftToRight")) {
        return PARSE_LEFT_TO_RIGHT;
      }
      
      return WORD_STRING;
    }
    
  };
  
  private Locale trLocale = new Locale("tr", "TR");
  
  public final MatchTypes matchType;
  private String constraintString;
  private boolean gapAllowedBefore;
  private Pattern tokenConstraintPattern;

  public Constraint(String constraint, MatchTypes matchType, boolean gapAllowedBefore)
  { 
    this.matchType = matchType;
    this.gapAllowedBefore = gapAllowedBefore;
        
    if(matchType == MatchTypes.WORD_STRING) {
      // Stored lowercased so matchesToken can compare it with equally lowercased token content.
      constraintString = constraint.toLowerCase(trLocale);
    }
    else if(matchType == MatchTypes.WORD_REGEX) {
      constraintString = constraint;
      // Compiled once here, so an invalid expression throws PatternSyntaxException while the rule
      // is built, not while matching.
      tokenConstraintPattern = Pattern.compile(constraint);
    }
    else {
      constraintString = constraint;
    }
  }
  
  public MatchTypes getType()
  {
    return matchType;
  }
  
  public String toString()
  {
    return toXML();
  }
  
  public String toXML()
  {
    StringBuffer buffer = new StringBuffer();
    
    buffer.append("<constraint");
    buffer.append( gapAllowedBefore ? "" : " gapAllowedBefore=\"false\"" );
    buffer.append(">");
    
    // Both parse kinds are written as a parse element and both word kinds as a token element. Only
    // the non-default kind of each pair gets a matchType attribute.
    if(matchType != MatchTypes.WORD_REGEX && matchType != MatchTypes.WORD_STRING) {
      buffer.append("<parse");
      buffer.append(matchType == MatchTypes.PARSE_LEFT_TO_RIGHT ? " matchType=\"leftToRight\"" : "");
      buffer.append(">");
        buffer.append(constraintString);
      buffer.append("</parse>");
    }
    else {
      buffer.append("<token");
      buffer.append(matchType == MatchTypes.WORD_REGEX ? " matchType=\"regex\"" : "");
      buffer.append(">");
        buffer.append(constraintString);
      buffer.append("</token>");
    }
    
    buffer.append("</constraint>");
    
    
    return buffer.toString();
  }
  
  public String getContentString()
  {
    return constraintString;
  }
  
  public String[] getParts()
  {
    // splits at + or ^ only where no quote follows, so a quoted root pattern stays whole
    String[] parts = constraintString.split("[\\+\\^](?=([^\"]+\\z))");
    return parts;
  }
  
  public static void main(String[] args)
  {
    // The split yields _R="dene+mee+meee", Noun, A3Sg, P3Sg, DB, Verb, Past, because the plus
    // signs inside the quoted root are followed by a quote.
    Constraint c = new Constraint("_R=\"dene+mee+meee\"+Noun+A3Sg+P3Sg^DB+Verb+Past", Constraint.MatchTypes.PARSE_RIGHT_TO_LEFT, true);
    String[] parts = c.getParts();
    
    for(int i=0; i<parts.length; i++)
      System.out.println(parts[i]);
  }
  
  public boolean matchesToken(Token t)
  {
    // A gap before the token rejects it here, for every match type, before any content is
    // compared.
    if(t.getGapToPrevToken() > 0 && gapAllowedBefore == false) {
      return false;
    }
      
    String content;
    if(matchType == MatchTypes.WORD_STRING) {
      content = t.getContent().toLowerCase(trLocale);
      
      if(constraintString.equals(content))
        return true;
      
      return false;
    }
    else if(matchType == MatchTypes.WORD_REGEX) {
      return tokenConstraintPattern.matcher(t.getContent()).matches();
    }
    
    // Parse kinds pass this check; their parse content is not examined here.
    return true;
  }
  
}
