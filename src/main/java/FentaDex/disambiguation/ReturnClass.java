package FentaDex.disambiguation;

/**
 * Pairs a string with a flag so both can be returned together.
 */
class ReturnClass {
	public String s; // temp string served as a return value 
	public boolean b; // possible return value
	
	public ReturnClass(String s, boolean b) {
		this.s = s;
		this.b = b;
	}
}
