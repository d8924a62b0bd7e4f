/*
 * Contract for the rules that parses record when dropped: a text form and an XML form.
 */
package FentaDex;

public interface Rule {
	public String toString();
	
	public String toXML();
}
