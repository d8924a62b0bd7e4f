/*
 * A table of variable bindings that records conflicts. Rebinding a name to the same value is
 * accepted, but a different value clears the valid flag permanently.
 */
package FentaDex.collocation;

import java.util.Enumeration;
import java.util.Hashtable;

public class Verifier extends Hashtable<String, String>
{
  private boolean valid;
  
  public Verifier()
  {
    valid = true;
  }

  public boolean insert(String key, String value)
  {
    if(containsKey(key))
    {
      if(get(key).equals(value))
        return true;
      
      valid = false;
      return false;
    }
    
    put(key, value);
    return true;
    
  }
  
  public boolean insertAll(Verifier v)
  {
    String key, value;
    for(Enumeration<String> e=v.keys(); e.hasMoreElements();)
    {
      key = e.nextElement();
      value = v.get(key);
      // Stops at the first conflict; bindings inserted before it stay in the table.
      if(!insert(key, value))
        return false;
    }
    return true;
  }
  
  public boolean isValid()
  {
    return valid;
  }
  
}
