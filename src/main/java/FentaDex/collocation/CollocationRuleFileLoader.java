package FentaDex.collocation;

import FentaDex.util.RuleFileLoader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CollocationRuleFileLoader extends RuleFileLoader
{
  /**
   * Set when each constraint element starts and read when its token or parse ends. A missing
   * attribute parses as false.
   */
  private boolean gapAllowedBefore;
  
  public CollocationRuleFileLoader()
  {
    super();
  }
  
  /**
   * Overrrides super method to begin construction of a collocation rule.
   *
   * @param uri URI of the element
   * @param localName local name of the element
   * @param qName qualified name of the element
   * @param attributes element attributes
   */
  public void startElement(String uri, String localName,
                           String qName, Attributes attributes) throws SAXException
  {
    super.startElement(uri, localName, qName, attributes);
    
    if(localName.equals("collocationRule")) {
      // The rule is added when its element starts, so the constraint and action elements that end
      // inside it attach through getLastAddedRule.
      addRule(new CollocationRule());
    }
    else if(localName.equals("constraint")) {
      gapAllowedBefore = Boolean.parseBoolean(attributes.getValue("gapAllowedBefore"));
    }
  }
  
  /**
   * Handles token, parse and action elements.
   */
  public void endElement(String uri, String localName, String qName) throws SAXException
  {
    if(localName.equals("token") || localName.equals("parse"))
    {
      // Both token and parse elements become constraints; only the matchType attribute decides how
      // they match.
      Constraint.MatchTypes matchType = Constraint.MatchTypes.fromString(getLastAttributes().getValue("matchType"));
      Constraint c = new Constraint(getBufferContent(), matchType, gapAllowedBefore);

      ((CollocationRule)getLastAddedRule()).addConstraint(c);
    }
    else if(localName.equals("action"))
      ((CollocationRule)getLastAddedRule()).setAction(getBufferContent());
  }
  
}
