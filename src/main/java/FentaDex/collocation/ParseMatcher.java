package FentaDex.collocation;

import FentaDex.Parse;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseMatcher
{     
  public static boolean matches(Parse p, Constraint c, Verifier v, ArrayList<String> starList)
  {
    if(c.matchType == Constraint.MatchTypes.PARSE_RIGHT_TO_LEFT)
      return matchesFromRight(p, c, v, starList);
    else if(c.matchType == Constraint.MatchTypes.PARSE_LEFT_TO_RIGHT)
      return matchesFromLeft(p, c, v, starList);
    
    // Word match types always pass here; Constraint.matchesToken handles them.
    return true;
  }
  
  /**
   * Walks the constraint parts and parse parts from the end. Each literal part must be found at or
   * left of j without crossing a DB, so parts match in order.
   */
  public static boolean matchesFromRight(Parse p, Constraint c, Verifier v, ArrayList<String> starList)
  {
    boolean starFlag = false;
    String[] constraintParts = c.getParts();
    String[] parseParts = p.getParseParts();
    
    int index, j = parseParts.length-1;
    String root;
      
    for(int i=constraintParts.length-1; i>=0; i--)
    {
      if(constraintParts[i].equals("*")) {
        // A star captures everything right of the next literal found to its left. For example, the
        // parts ev, Noun, A3Sg, Pnon with "Noun+*" capture "A3Sg+Pnon".
        starFlag = true;
      }
      // root is specified in rule
      else if(constraintParts[i].startsWith("_"))
      {
        root = findRoot(parseParts, j);
        // The variable name is the single character after '_', e.g. "_R" binds R, which the action
        // reads as %R.
        String varname = constraintParts[i].substring(1,2);
        // The boolean result is ignored; conflicts surface later through isValid.
        v.insert(varname, root);
            
        // we might check with a regex
        if((index = constraintParts[i].indexOf("=\"")) > -1)
          if(constraintParts[i].charAt(constraintParts[i].length()-1) == '"')
          {
            // The quoted text after =" must match the whole root.
            Pattern pattern = Pattern.compile(constraintParts[i].substring(index+2, constraintParts[i].length()-1));
            Matcher m = pattern.matcher(root);
            if(!m.matches())
              return false;                
          }
      }
      else
      {
        // has the ^DB or whatever 
        j = findFromRight(parseParts, constraintParts[i], j);
          
        if(j == -1)
          return false;
                
        if(starFlag)
        {
          String remaining = reconstructFromParts(parseParts, j+1, parseParts.length);
          if(remaining != null)
            starList.add(remaining);
       
          starFlag = false;
        }
              
        // The next search starts left of the part just matched.
        j--;
      }
    }
      
    return true;
  }
  
  /**
   * Left-to-right version: a star captures everything from j to the end right away, and later
   * parts are still searched from j.
   */
  public static boolean matchesFromLeft(Parse p, Constraint c, Verifier v, ArrayList<String> starList)
  {
    boolean starFlag = false;
    String[] constraintParts = c.getParts();
    String[] parseParts = p.getParseParts();
    
    int index, j=0;
    String root;
      
    for(int i=0; i<constraintParts.length; i++)
    {
      if(constraintParts[i].equals("*")) {
        String remaining = reconstructFromParts(parseParts, j, parseParts.length);
        if(remaining != null)
          starList.add(remaining);
       
        starFlag = false;
      }
      // root is specified in rule
      else if(constraintParts[i].startsWith("_"))
      {
        root = findRoot(parseParts, j);
        String varname = constraintParts[i].substring(1,2);
        v.insert(varname, root);
            
        // we might check with a regex
        if((index = constraintParts[i].indexOf("=\"")) > -1)
          if(constraintParts[i].charAt(constraintParts[i].length()-1) == '"')
          {
            Pattern pattern = Pattern.compile(constraintParts[i].substring(index+2, constraintParts[i].length()-1));
            Matcher m = pattern.matcher(root);
            if(!m.matches())
              return false;                
          }
      }
      else
      {
        // has the ^DB or whatever 
        j = findFromLeft(parseParts, constraintParts[i], j);
          
        if(j == -1)
          return false;
                
        
              
        // The next search starts right of the part just matched.
        j++;
      }
    }
      
    return true;
  }
  
  // start is given inclusive, end is given exclusive
  private static String reconstructFromParts(String[] parts, int start, int end)
  {
    // end is exclusive. A start past the last part returns null, so no capture is added.
    if(end-start < 0 || start >= parts.length)
      return null;
    
    if(end > parts.length)
      end = parts.length;
    if(start < 0)
      start = 0;
    
    StringBuffer buffer = new StringBuffer();
    buffer.append(parts[start]);
    
    for(int i=start+1; i<end; i++)
    {
      // DB parts are joined back with '^', e.g. ev, Noun, DB, Verb give "ev+Noun^DB+Verb". A
      // capture that starts at DB begins with "DB", which Action joins with '^'.
      if(parts[i].equals("DB"))
        buffer.append("^DB");
      else
        buffer.append("+" + parts[i]);
    }
    return new String(buffer);
  }
  
  // returns: index of that part or -1 if could not be found
  // note: stops when finds DB before finding, because it's
  // not possible to find anything beyond that point
  private static int findFromRight(String[] parts, String s, int j)
  {
    // The search never crosses a DB, so a part cannot match across a derivation boundary. j = -1
    // returns -1 at once.
    while(j >= 0)
    {      
      if(parts[j].equals(s))
        return j;
      
      if(parts[j].equals("DB"))
        return -1;
          
      j--;
    }
    
    return -1;
  }
  
    // returns: index of that part or -1 if could not be found
  // note: stops when finds DB before finding, because it's
  // not possible to find anything beyond that point
  private static int findFromLeft(String[] parts, String s, int j)
  {
    while(j < parts.length)
    {      
      if(parts[j].equals(s))
        return j;
      
      if(parts[j].equals("DB"))
        return -1;
          
      j++;
    }
    
    return -1;
  }
  
  // starting from index j, looks for the last DB
  // returns: everything before last DB
  private static String findRoot(String[] parts, int j)
  {
    int index;
    // The nearest DB at or left of j ends the root, e.g. ev, Noun, DB, Verb with j=3 give
    // "ev+Noun".
    if((index  = findFromRight(parts, "DB", j)) != -1) {
      return reconstructFromParts(parts, 0, index);
    }
    // With no DB the root is the first part alone.
    return parts[0];
  }
  
}
