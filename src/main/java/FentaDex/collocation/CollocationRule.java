/*
 * Holds one rule: an ordered list of constraints, each checked against one consecutive token, plus
 * the action whose text becomes the new parse. The constraint count therefore fixes how many
 * tokens a match merges.
 */
package FentaDex.collocation;

import FentaDex.Rule;

import java.io.Serializable;
import java.util.ArrayList;

public class CollocationRule implements Rule, Serializable
{
  ArrayList<Constraint> constraints = new ArrayList<Constraint>();
  Action action = null;
  
  public int constraintCount() {
    return constraints.size();
  }
  
  public void addConstraint(Constraint c) {
    constraints.add(c);
  }
  
  public Constraint getConstraint(int i) {
    return constraints.get(i);
  }
  
  public void setAction(String a) {
    action = new Action(a);
  }
  
  public Action getAction() {
    return action;
  }
  
  public String toString() {
    return toXML();
  }
  
  public String toXML() {
    StringBuffer buffer = new StringBuffer();
    
    buffer.append("<collocationRule>\n");
    for(int i=0; i<constraintCount(); i++)
      buffer.append(getConstraint(i).toString() + "\n");
    // Requires setAction to have been called first, because action starts as null.
    buffer.append(getAction().toString() + "\n");
    buffer.append("</collocationRule>\n");
    
    return buffer.toString();
  }
  
}
