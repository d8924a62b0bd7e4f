package FentaDex.disambiguation;

import FentaDex.Rule;

import java.io.Serializable;
import java.util.ArrayList;

/** Holds record for a single rule which is a set of constraints
 * 
 * <p>A choose rule drops the unmatched parses of every constrained token, a delete
 * rule drops the matched parses of the <b>target</b> token when all <b>neighbour</b>
 * constraints match.</p>
 */
public class DisambiguationRule implements Rule, Serializable {
	public static enum Type {
		CHOOSE_RULE, DELETE_RULE
	}
	
	/**
	 * Kept in insertion order. The loader fills the last one, and the disambiguator resolves each
	 * by its offset.
	 */
	private ArrayList<Constraint> constraints = new ArrayList<Constraint>();
	
	/** rule type, choose or delete */
	public final Type type;
	
	public DisambiguationRule(Type type) { 
		this.type = type;
	}
	
	public int constraintCount() {
		return constraints.size();
	}
	
	public void addConstraint(Constraint c) {
		constraints.add(c);
	}

	public Constraint getConstraint(int i) {
		return constraints.get(i);
	}
	
	/**
	 * One constraint per line, wrapped in braces.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("{\n");
		for(int i=0; i<constraintCount(); ++i){
			buffer.append(getConstraint(i).toString()+"\n");
		}
		buffer.append("}\n");
		return buffer.toString();
	}
	
	public String toXML(){
		StringBuffer buffer = new StringBuffer();
		// Emits the same element names the loader turns back into rule types.
		buffer.append(type == Type.CHOOSE_RULE ? "<chooseRule>" : "<deleteRule>");
		buffer.append("\n");
		for(int i=0; i<constraintCount(); ++i){
			buffer.append(getConstraint(i).toXML()+"\n");
		}
		buffer.append(type == Type.CHOOSE_RULE ? "</chooseRule>" : "</deleteRule>");
		return buffer.toString();
	}
}
