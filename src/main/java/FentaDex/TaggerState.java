package FentaDex;

import FentaDex.exceptions.StateNeverSavedException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents the state of the supervised tagger
 * 
 * <p>An object of this class stores a reference to the original text document, as well as to a TokenSequence object
 * containing present classifications of the text. It can be saved to a file and exported from it.
 * 
 * 
 */
public class TaggerState implements Serializable{
	
	static final long serialVersionUID = 4983783088766743247L;
	private String textPath = null;
	private String text = null;
	/**
	 * Transient, so a deserialized state has no path until loadFromFile sets one.
	 */
	private transient String statePath = null;
	private TokenSequence tokenSequence = null;
	/**
	 * Changes only after initialization, because setModified ignores an uninitialized state.
	 */
	private boolean modified;
	private boolean initialized;
	
	/**
	 * Creates an empty, uninitialized TaggerState object
	 */
	public TaggerState() {
		this.setInitialized(false);
		this.setModified(false);
	}
	
	/**
	 * Creates a TaggerState object with the given parameter values
	 * 
	 * @param textPath	The text's local file system path
	 * @param text		The text of the document
	 * @param tokenSequence	The text's present parsing/tagging/classsification status. This sequence should be complete and properly linked, as the method
	 * doesn't do any of that.
	 */
	public TaggerState(String textPath, String text, TokenSequence tokenSequence) {
		this.textPath = textPath;
		this.text = text;
		this.tokenSequence = tokenSequence;
		this.setInitialized(true);
		this.setModified(false);
	}
	
	public void setModified(boolean modified) {
		if (isInitialized()) this.modified = modified;
	}
	
	public boolean isModified() {
		return modified;
	}
	
	public boolean isEverSaved() {
		if (this.statePath == null)
			return false;
		else
			return true;
	}
	
	private void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
	
	public boolean isInitialized() {
		return initialized;
	}
	
	public String getFileName() {
		return this.textPath;
	}
	
	public String getText() {
		return this.text;
	}
	
	public TokenSequence getTokenSequence() {
		return this.tokenSequence;
	}
	
	/**
	 * Saves the TaggerState object to the file designated by the given path. This method also modifies
	 * the object's modified flag to <code>false</code> and updates its file-path field.
	 * 
	 * @param statePath	Local file system path of the serialized TaggerState object file to be saved to
	 * @throws IOException	If it fails to locate, open or write to the file
	 */
	public void saveToFile(String statePath) throws IOException {
		// An uninitialized state cannot be saved; the NullPointerException signals this to save().
		if (this.isInitialized() == false)
			throw new NullPointerException();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(statePath));
	    try {
	    	out.writeObject(this);
	    } finally {
	    	out.close();
	    }
	    // The path and the modified flag are updated only after the write succeeds.
	    this.statePath = statePath;
	    this.setModified(false);
	}
	
	/**
	 * A null statePath makes FileOutputStream throw NullPointerException. An uninitialized state
	 * does the same. Both surface here as StateNeverSavedException.
	 */
	public void save() throws IOException {
		try {
			saveToFile(this.statePath);
		}
		catch (NullPointerException ex) {
			throw new StateNeverSavedException();
		}
	}
	
	/**
	 * Reads the TaggerState file and returns the TaggerState object exported
	 * from it. If the class of the serialized object cannot be found, it
	 * prints a stack trace and returns a <code>null</code>.
	 * 
	 * @param statePath	Local file system path of the serialized TaggerState object file to be read from
	 * @return	Deserialized TaggerState object from the file on success, a <code>null</code> reference on failure.
	 * @throws IOException	If it fails to locate, open or read from the file
	 */
	public static TaggerState loadFromFile(String statePath) throws IOException {
		TaggerState state = null;
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try {
			fis = new FileInputStream(statePath);
			in = new ObjectInputStream(fis);
			// The filter must be installed before readObject. It admits FentaDex packages
			// plus java.lang and java.util classes, and rejects everything else.
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"FentaDex.**;java.lang.*;java.util.*;!*"));
			state = (TaggerState) in.readObject();
			in.close();
			// Initialized comes from the file; only the modified flag is reset.
			state.setModified(false);
			state.statePath = statePath;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} finally {
			if (fis != null)
				fis.close();
		}
		return state;
	}
}
