package FentaDex;

/**
 * Represents possible POS tags which can be assigned to a Parse object
 * 
 * 
 */
public enum POSTag {
	/**
	 * Coarse classes that Token.getPOSTag derives from the chosen parse string.
	 */
	NOUN, VERB, ADJ, ADV, PRON
}
