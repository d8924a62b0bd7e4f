package FentaDex.collocation;

import FentaDex.Parse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Rewrites a rule's action text into parses, filling in bound variables and the values captured by
 * star constraint parts.
 */
public class Action implements Serializable
{
  String action;

  public Action(String action)
  {
    this.action = action;
  }
  
  /**
   * Converts this into a parse
   * @param v variable values
   * @param starList values matched by the star parts of the constraints
   * @return paresed analysis
   */
  public Parse[] toParse(Verifier v, ArrayList<String> starList)
  {
    StringBuffer buffer = new StringBuffer();
    int starSize = starList.size();
    // There is one parse per star capture; with no captures, a single parse is built from the
    // whole action after the loop.
    Parse[] parses = new Parse[starSize > 0 ? starSize : 1];
    
    for(int i=0; i<action.length(); i++)
    {
      char c;
      
      // variable reference
      if(     (c = action.charAt(i)) == '%')
      {
        // Ex _Root+Verb+Pos
        // REQUIRES: root of the _Root is previously verified
        c = action.charAt(++i);
        // '%' takes the next single character as the variable name, e.g. "%R" becomes the text
        // bound to R.
        buffer.append(v.get(c+""));
      }
      // Interword rule
      else if(c == '+' && (action.charAt(i+1) == '*') )
      {}
      else if(c == '*')
      {
        String value;
        for(int j=0; j<starSize; j++)
        {
          value = starList.get(j);
          
          // A capture that starts with DB joins with '^' instead of '+', e.g. buffer "ev" and
          // value "DB+Verb" give "ev^DB+Verb".
          if(value.startsWith("DB"))
            parses[j] = new Parse(buffer+""+"^" +  value);
          else
            parses[j] = new Parse(buffer + "+" + value);
        }
      }

      else
        buffer.append(c);
    }
    
    if(starSize == 0){
      parses[0] = new Parse(buffer.toString());
    }
    
    return parses;
  }

  /** @return XML rep of this action */
  public String toString()
  {
    return toXML();
  }
  
  /** @return XML rep of this action */
  public String toXML()
  {
    return ("<action>" + action + "</action>");
  }
  
}
