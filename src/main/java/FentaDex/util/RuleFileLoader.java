package FentaDex.util;

import FentaDex.Rule;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Parser for loading rules
 */
public class RuleFileLoader extends DefaultHandler {

    /**
     * Warnings and errors clear this flag; fatal errors do not, and they surface as a
     * SAXParseException from parse instead.
     */
    private boolean valid = true;

    /**
     * Rules enter the container only through addRule. reset() replaces it at the start of every
     * loadRules.
     */
    private ArrayList<Rule> ruleContainer;

    private StringBuffer buffer = new StringBuffer();

    private Attributes lastAttributes;

    /**
     * Returns true if last checked file is valid
     *
     * @return true if last checked file is valid
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Reset the rule loader class to the defaults
     */
    public void reset() {
        ruleContainer = new ArrayList<Rule>();
        valid = true;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // Cleared at every start tag, so after an end tag the buffer holds text since the last
        // opened element. For <a>x<b>y</b>z</a>, at the end of a it is "yz".
        buffer.delete(0, buffer.length());
        lastAttributes = attributes;
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
    }

    @Override
    public void characters(char[] ch, int start, int length) throws
            SAXException {
        // SAX may split text into arbitrary chunks, so they are joined as they come and the
        // whole is trimmed when read. Chunks "foo " and "bar" give "foo bar".
        buffer.append(new String(ch).substring(start, start + length));
    }

    @Override
    public void warning(SAXParseException exception) {
        System.out.println("Warning: " + exception.getMessage());
        System.out.println(" at line " + exception.getLineNumber() + ", column "
                + exception.getColumnNumber());
        valid = false;
    }

    @Override
    public void error(SAXParseException exception) {
        System.out.println("Error: " + exception.getMessage());
        System.out.println(" at line " + exception.getLineNumber() + ", column "
                + exception.getColumnNumber());
        valid = false;
    }

    @Override
    public void fatalError(SAXParseException exception) {
        System.out.println("Fatal Error: " + exception.getMessage());
        System.out.println(" at line " + exception.getLineNumber() + ", column "
                + exception.getColumnNumber());
    }

    /**
     * Load rules from a file to an array
     *
     * @param filePath file path of the rules file
     * @return an array containing the rules
     */
    public Rule[] loadRules(String filePath) {
        // Resetting first keeps rules and the validity flag of a previous file from carrying over.
        reset();
        try {
            // Get an instance of the parser
            XMLReader xmlReader = XMLReaderFactory.createXMLReader();

            // Must set the error handler!
            xmlReader.setErrorHandler(this);
            xmlReader.setContentHandler(this);

            // Turn on schema validation
            xmlReader.setFeature("http://xml.org/sax/features/validation", true);
            xmlReader.setFeature(
                    "http://apache.org/xml/features/validation/schema", true);

            // Do not resolve external entities
            xmlReader.setFeature(
                    "http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities", false);

            // Parse and validate input file
            xmlReader.parse(filePath);
            // Returns null on every invalid or failing path. A valid file with no rules yields an
            // empty array.
            if (isValid()) {
                return ruleContainer.toArray(new Rule[ruleContainer.size()]);
            }
            System.out.println(filePath + " is well-formed but invalid.");
        } catch (SAXParseException e) {
            System.out.print(filePath + " is not well-formed at ");
            System.out.println("Line " + e.getLineNumber() + ", column "
                    + e.getColumnNumber());
        } catch (SAXException e) {
            System.out.println("Could not check the XML document because "
                    + e.getMessage());
        } catch (IOException e) {
            System.out.println("Due to an IOException, the XML parser could not "
                    + "check " + filePath);
        } catch (Exception e) {
            System.out.println("An unhandled exception thrown: ");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns last character data added to characters buffer as String
     *
     * @return last character data added to characters buffer as String
     */
    protected String getBufferContent() {
        return new String(buffer).trim();
    }

    /**
     * Add a rule to the rule container
     *
     * @param r rule to add
     */
    protected void addRule(Rule r) {
        ruleContainer.add(r);
    }

    /**
     * Returns last added rule
     *
     * @return last added rule
     */
    protected Rule getLastAddedRule() {
        // Throws IndexOutOfBoundsException if no rule has been added yet.
        return ruleContainer.get(ruleContainer.size() - 1);
    }

    /**
     * Returns the last attributes used for opening a tag
     *
     * @return last attributes used for opening a tag
     */
    protected Attributes getLastAttributes() {
        return lastAttributes;
    }
}
