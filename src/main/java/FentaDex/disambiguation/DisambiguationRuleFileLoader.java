package FentaDex.disambiguation;

import FentaDex.util.RuleFileLoader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DisambiguationRuleFileLoader extends RuleFileLoader
{
	/**
	 * Event for start element i.e. upon discovery of a new tag
	 * @param	uri		not used in this implementation
	 * @param	localName	localName of the namespace
	 * @param	qName		qName of the namespace
	 * @param	attributes	current Attributes object 
	 * */
	public void startElement(String uri, String localName, String qName, 
			Attributes attributes) throws org.xml.sax.SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		// Each rule element starts a new rule. Following constraints attach to the most recent
		// one.
		if (localName.equals("chooseRule")) {
			addRule(new DisambiguationRule(DisambiguationRule.Type.CHOOSE_RULE));
		}
		else if (localName.equals("deleteRule")) {
			addRule(new DisambiguationRule(DisambiguationRule.Type.DELETE_RULE));
		}
		else if (localName.equals("target")) {
			// A target is always offset 0. Only firstOfSentence is read here, and a missing
			// attribute parses as false.
			Constraint c = new Constraint(0);
			c.setFirstOfSentence(Boolean.parseBoolean(attributes.getValue("firstOfSentence")));
			((DisambiguationRule)getLastAddedRule()).addConstraint(c);
		}
		else if (localName.equals("neighbour")) {
			// A missing or non-numeric offset throws NumberFormatException. Only lastOfSentence is
			// read for neighbours.
			Constraint c = new Constraint(Integer.parseInt(attributes.getValue("offset")));
			c.setLastOfSentence(Boolean.parseBoolean(attributes.getValue("lastOfSentence")));
			((DisambiguationRule)getLastAddedRule()).addConstraint(c);
		}
	}
	
	/**
	 * Event for end element i.e. end tag
	 * @param	uri		not used in this implementation
	 * @param	localName	localName of the namespace
	 * @param	qName		qName of the namespace
	 * */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equals("token")) {
			// a token without matchType attribute is a plain string match
			if ("regex".equals(getLastAttributes().getValue("matchType")))
				getLastAddedConstraint().setTokenMatch(Constraint.MatchType.REGEX, getBufferContent());
			else
				getLastAddedConstraint().setTokenMatch(Constraint.MatchType.STRING, getBufferContent());
		}
		else if (localName.equals("parse")) {
			Constraint c = getLastAddedConstraint();
			c.setParseConstraint(getBufferContent());
			// A missing stemAllowed attribute parses as false.
			c.setStemAllowed(Boolean.parseBoolean(getLastAttributes().getValue("stemAllowed")));
		}
	}
	
	/**
	 * Returns the last constraint of the latest rule. A token or parse element before any target
	 * or neighbour asks for index -1 and throws IndexOutOfBoundsException.
	 */
	private Constraint getLastAddedConstraint() {
		DisambiguationRule r = (DisambiguationRule)getLastAddedRule();
		return r.getConstraint(r.constraintCount()-1);
	}
}
