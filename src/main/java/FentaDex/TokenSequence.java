package FentaDex;

import FentaDex.util.PcKimmoWrapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;

public class TokenSequence extends ArrayList<Token> {
	static final long serialVersionUID = 6334514735490781410L;

	// for searching operations
	static public enum SearchModes { 
		DEFAULT, 		// If position falls inside a token, return that token. otherwise return -1.
		START, 			// If position falls inside a token, return that token. otherwise return the next one.
		END,			// If position matches exactly with the end position of a token, return that token. otherwise return the previous one.
	}
	private transient SharedObjects shared  = SharedObjects.getSharedObjects();
	private Locale trLocale = new Locale("tr", "TR");
	private int currentTokenIndex = 0;
	
	protected int setCurrentTokenIndex(int index) { currentTokenIndex = index; return index; }	
	protected int getCurrentTokenIndex() { return currentTokenIndex; }	
	protected boolean isCurrentTokenIndexValid() { return isIndexValid(currentTokenIndex); }	
	protected boolean isIndexValid(int index) {
		if(index >=0 && index < size()) return true;
		else return false;
	}
	
	// merges the range defined by indexes[first,last] into once composite token.
		public boolean merge(int first, int last) {
			// -1 is able to be returned by the searchByPos() methods. do not allow it
			if( first == -1 || last == -1 || first >= last ) return false;
			
			try {
				Token firstToken = get(first);
				CompositeToken ct =   new CompositeToken(firstToken);
				if(firstToken.isFirstOfSentence())
					ct.setFirstOfSentence(true);
				
				// If the merged range ended a sentence and a token follows, that token stops
				// starting a sentence, so the sentence continues past the composite; only at the
				// end of the list is the composite marked as last.
				if( get(last).isLastOfSentence() ) {
					if(last + 1 < size() )
						get(last+1).setFirstOfSentence(false);
					else
						ct.setLastOfSentence(true);
				}
				for(int i = first+1; i <= last; i++)
					ct.add(get(i));
				add(first, ct);
				// Inserting the composite at first shifts the originals to first+1..last+1, so
				// removing index first+1 (last-first+1) times drops all of them; e.g. first=2,
				// last=4 removes index 3 three times.
				for(int i = 0; i <= (last-first); i++)
					remove( first + 1 );
			} catch(Exception e) {return true;}
			return true;
		}
		
		// split a CompositeToken, does nothing if token.get(index) is not a CompositeToken.
		protected boolean split(int index) {
			
			if(get(index) instanceof CompositeToken) {
				CompositeToken ct = (CompositeToken)remove(index);

				ArrayList<Token> tokens = ct.getAll();
				// After the removal, index points at the token that followed the composite, so it
				// is flagged before addAll pushes it behind the restored tokens.
				if(tokens.get(tokens.size()-1).isLastOfSentence() && index < size() )
					get( index ).setFirstOfSentence(true);
				
				addAll( index, tokens );
				return true;
			}
			return false;
		}
		
		protected void setLastOfSentence(int index, boolean value) {
			// Keeps the last flag of one token and the first flag of the next in step; the final
			// token is left unchanged.
			if( index < this.size() - 1) {
				get(index).setLastOfSentence(value);
				get(index + 1).setFirstOfSentence(value);	
			}
		}

		public Token get(int i) { 
			return super.get(i); 
		}
		
		public Token getCurrent() { 
			return get(getCurrentTokenIndex()); 
		}
		
		// implements a binary search using the private method below
	protected int searchByPos(int pos) {
		return searchByPos(pos, SearchModes.DEFAULT, 0, size() - 1);
	}
	
	protected int searchByPos(int pos, SearchModes mode) {
		return searchByPos(pos, mode, 0, size() - 1);
	}
	
	// if a linear search is more efficient for smaller arrays, then call it.
	private int searchByPos(int pos, SearchModes mode, int i, int j) {
		// Binary narrowing assumes tokens are ordered by start offset; ranges narrower than 30 are
		// scanned linearly.
		if( j - i < 30  ) 
			return linearSearchByPos(pos, mode, i, j);
		else {
			// Both halves keep k, so the center token stays in range; any range of 30 or more
			// shrinks each step, e.g. i=0, j=99 gives k=49.
			int k = (int)(Math.floor( (i + j) / 2 ) );
			Token tokenAtCenter = get( k );
					
			if(pos < tokenAtCenter.start)
				return searchByPos(pos, mode, i, k);
			else 
				return searchByPos(pos, mode, k, j);
		}
	}
	
	private int linearSearchByPos(int pos, SearchModes mode, int i, int j) {
		// A token with start 10 and length 5 matches pos 10 to 14 here, and pos 11 to 15 in END
		// mode.
		if(mode == SearchModes.DEFAULT || mode == SearchModes.START) {
			while( i <= j ) {
				// if it exactly matches the beginning of a token, or if it is in between the start and the end of a token, return that token
				if( get(i).start <= pos && pos < (get(i).start + get(i).length) ) return i;
				
				// if it is less than the start of the current token, stop
				if( pos < get(i).start ) 
					// if mode is START, return i, otherwise return -1;
					return ( (mode == SearchModes.DEFAULT) ? -1 : i);
				i++;
			}
			return -1;
		} else if( mode == SearchModes.END) {
			while( i <= j ) {
				// if it exactly matches with the end of the current token, or if it is in between the start and the end of the current token, return that token
				if( get(i).start < pos && pos <= (get(i).start + get(i).length) ) return i;
				
				else if( pos <= get(i).start ) 
					return i - 1;
				i++;
			}
			// A pos beyond every token in the range gives the last index of the whole list.
			return this.size() - 1;
		}
		return -1;
	}

	// search tokens by their content
	protected int searchByContent(String content, boolean matchCase, boolean backward, boolean wrapAround) {
		return searchByContent(content, currentTokenIndex, matchCase, backward, wrapAround);
	}
	
	protected int searchByContent(String content, int from, boolean matchCase, boolean backward, boolean wrapAround) {
		if( !backward ) {
			// The token at from is skipped; wrap-around stops short of it, so from itself is never
			// returned.
			for(int i = from + 1; i < size(); i++)
				if( (matchCase) ? (get(i).getContent().equals(content)) : (get(i).getContent().equalsIgnoreCase(content)) )
					return i;
			
			if(wrapAround) {
				for(int i = 0; i < from; i++)
					if( (matchCase) ? (get(i).getContent().equals(content)) : (get(i).getContent().equalsIgnoreCase(content)) )
						return i;
			}
		} else {
			for(int i = from - 1; i >= 0; i--)
				if( (matchCase) ? (get(i).getContent().equals(content)) : (get(i).getContent().equalsIgnoreCase(content)) )
					return i;

			if(wrapAround) {
				for(int i = size() - 1; i > from; i--)
					if( (matchCase) ? (get(i).getContent().equals(content)) : (get(i).getContent().equalsIgnoreCase(content)) )
						return i;
			}
		}
			
		return -1;
	}	
	
	// load the morphologic analysis file
	public void loadMorphologicAnalysisFile(String filePath, String encoding) throws IOException {
		
		// tokens without valid parses from PC-KIMMO need special handling,
		// so that every token gets parses for the statistical disambiguation.
		int notWorkingOnPCKimmoIndex = 0, illegal = 0;
		boolean isNotWorkingOnPCKimmo = false, isFirstPunc = true, skipLine = false;
		Token token = null;
	    int index = -1;
	    boolean newTokenExpected = true;
	    BufferedReader reader = null;
		
	    try {
		    reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(filePath)), encoding));
		    String line;
		    
			while ( (line = reader.readLine()) != null ) {
	
				line = line.trim();
				
				if( line.length() == 0 ) {
					newTokenExpected = true;
					
					// add a proper noun parse for capitalized or propable tokens
					if ( token != null && (token.hasCapitalSmallCapitalCharacter() || (token.isPropable() && !token.isFirstOfSentence())) && !skipLine ) {
						String s = token.getContent().toLowerCase(trLocale) + "+Noun+Prop+A3sg+Pnon+Nom";
						if( !token.contains(s) )
							token.addParse(new Parse(s));
					}
					continue;
				} else if( line.equals("*** NONE ***") ) {
					
					// add a Parse object indicating that a token is not recognized by PC-Kimmo
					if( token != null) {
						// A "~" filler stands for an illegal fragment while the fragments last; a
						// "~" of the text itself goes on like any other unknown token.
						if( token.getContent().startsWith("~") && illegal < shared.illegalChars.size() ) {
							token.addParse( new Parse("This Token is not recognized by PC-Kimmo") );
							// Placeholder tokens take their real content from shared lists in the
							// order they occur, so the counters must advance once per placeholder.
							token.setContent(shared.illegalChars.get(illegal));
							illegal++;
						} else if(token.getContent().equals(";")) {
							token.addParse(new Parse(token.getContent().toLowerCase(trLocale) + "+Punc"));

						// when a token can not be parsed by PC-Kimmo, let the unknown recognizer guess a parse for it.
						} else {
							if(!isNotWorkingOnPCKimmo) {
								token.addParse(shared.unknownRecognizer.recognize(token));
								token.setFromUnknownRecognizer(true);
							} else if(isFirstPunc && !shared.punc.equals("")) {// tag the first punctuation mark as Punc
								isFirstPunc = false;
								token.getParse(0).setParseString(token.getContent() + "+Punc");
							} else {
								token.addParse(shared.unknownRecognizer.recognize2(token));
								token.setFromUnknownRecognizer(true);
							}
						}
						// A token with a single parse gets it chosen automatically.
						if( token.parseCount() == 1)
							token.setChoosen(0);
					}
					// when PC-Kimmo can not find any parses for a token, a "*** NONE ***" line 
					// is output by PC-Kimmo, followed by an empty line.
					skipLine = true;
					newTokenExpected = true;
					continue;
				}
				
				if( line.length() > 0 ) {
					skipLine = false;
					
					// The first non-empty line after a blank or NONE line begins the next token's
					// block, so blocks must come in the same order as the tokens.
					if( newTokenExpected ) {
						if(token != null)
							if( token.parseCount() == 1)
								token.setChoosen(0);
						
						index++;
						token = get(index);
						if( token.getContent().equals("\u00e2") )
							token.setContent(";");
						if( token.getContent().contains("qq") ) {
							token.setContent(shared.notWorkingOnPCKimmo.get(notWorkingOnPCKimmoIndex));
							notWorkingOnPCKimmoIndex++;
							isNotWorkingOnPCKimmo = true;
						} else if(isFirstPunc && token.length == 1 && token.getContent().equals(".")) 
							token.setContent(shared.punc);
						else isNotWorkingOnPCKimmo = false;
						
						// Only the very first token can have its "." replaced by shared.punc.
						isFirstPunc = false;
						newTokenExpected = false;
					} 
					
					// Only the second whitespace-separated field is taken as the parse; duplicates
					// are ignored.
					String[] strings = line.split("\\s+"); 
					if(strings.length > 1 && !token.contains(strings[1])) {
						token.addParse( strings[1] );
					}
				} 
			}
			// The last block has no next block to set its single parse as the choice.
			if( token != null && token.parseCount() == 1 )
				token.setChoosen(0);
			
			reader.close();
	    }
	    // if an Exception occurs wrap it with another Exception and throw it. Caller function can deal with it...
	    catch(FileNotFoundException e) {
			FileNotFoundException ex = new FileNotFoundException("Morph file not found: \n" + filePath);
			// The new exception keeps the original stack trace so the caller sees where reading
			// failed.
			ex.setStackTrace(e.getStackTrace());
			throw ex;
	    }
	    catch(IOException e) {
	    	
			IOException ex = new IOException("An error occured while reading the morph file.\n" + filePath);
			ex.setStackTrace(e.getStackTrace());
			throw ex;
	    }
	    catch(IndexOutOfBoundsException e) {
	    	
			// Raised when the analysis file has more blocks than tokens or a placeholder list runs
			// out.
			IndexOutOfBoundsException ex = new IndexOutOfBoundsException("It seems that some words from the text file are missing." + filePath);
			ex.setStackTrace(e.getStackTrace());
			throw ex;
	    }
	    finally {
	    	if( reader != null )
	    		reader.close();
	    }
	}
	
	
	// export the token set into the given file, one token per line
	protected void printTokensToFile(String filePath, String encoding) throws IOException {

		try {
		    PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter( new FileOutputStream(new File(filePath)), encoding)));
		    
			for(int i = 0; i < size(); i++ ) {
				writer.println( get(i).getContent().toLowerCase(trLocale) );
			}
			
		    writer.close();
		    
	    } catch(IOException e) {
	    	
	    	IOException ex = new IOException("An error occured while writing the token file.\n" + filePath);
			ex.setStackTrace(e.getStackTrace());
			throw ex;
	    }
	}	
	
	// communicate with PC_KIMMO to get morphologic parse data from PC-KIMMO  
	public void loadMorphologicAnalysesFromPCKIMMO(String tmpDirPath) throws IOException, InterruptedException {
		    
		// tokens.txt and tmp.morph are written in tmpDirPath and removed when the program ends.
		File x = new File(tmpDirPath);
		// The token file and the analysis output are both read and written as ISO-8859-9.
		printTokensToFile( x.getAbsolutePath() +  "/tokens.txt", "ISO-8859-9" );
		shared.pcKimmoWrapper.setMode( PcKimmoWrapper.Mode.INITIAL );
		shared.pcKimmoWrapper.runCommand("file recognize " + x.getAbsolutePath() +  "/tokens.txt " + x.getAbsolutePath() + "/tmp.morph");
		loadMorphologicAnalysisFile( x.getAbsolutePath() + "/tmp.morph", "ISO-8859-9");
		new File(x, "tokens.txt").deleteOnExit();
		new File(x, "tmp.morph").deleteOnExit();
		   
	}

	// export the document into a file in plain text format
	public void exportAsTXT(String filePath) throws IOException {
		try {
		    PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter( new FileOutputStream(new File(filePath)), "ISO-8859-9")));
		    
		    for( int i = 0; i < size(); i++ ) {
		    	
		    	Token current = get(i);

		    	if( current.isFirstOfSentence() )
		    		writer.println("<S>");
		    	
		    	// The choice is printed 1-based, or "none" when it is -1.
		    	writer.println( current.getContent() + ":" + ( ( current.getChoosen() == -1 ) ? "none" : current.getChoosen() + 1) );
		    	if( current.parseCount() != 0 ) {
		    		for(int j = 0; j < current.parseCount(); j++) {
		    			Parse p = current.getParse(j);
		    			// D marks a dropped parse and P a kept one.
		    			if(p.isDropped())
		    				writer.println("D:     " + p);
		    			else
		    				writer.println("P:     " + p);
		    		}
		    	} else {
		    		writer.println("*** NONE ***");
		    	}
		    	writer.println();
		    }
		    writer.close();
		    
		} catch(IOException e) {
			
			IOException ex = new IOException("An error occured while exporting results as TXT.\n" + filePath);
			ex.setStackTrace(e.getStackTrace());
			throw ex;
		}
	}
	
	public void exportAsXML(String filePath) throws IOException {
		
		try {
		    PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter( new FileOutputStream(new File(filePath)), "UTF-8")));
		    writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		    writer.println();
		    writer.println("<Document numTokens=\"" + size() + "\">");
		    
		    for( int i = 0; i < size(); i++ ) {
		    	Token current = get(i);
		    	if( current.isFirstOfSentence() )
		    		writer.println("\t<Sentence>");
		    	
		    	// & is escaped first so the entities added afterwards are not escaped again.
		    	writer.println("\t\t<Token string=\"" + current.getContent().replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;").
		    																		replaceAll(">", "&gt;").	
		    																		replaceAll("'", "&apos;") + "\""
		    																		+ " numParses=\"" + current.parseCount() + "\">" );
				for(int j = 0; j < current.parseCount(); j++) {
					
					Parse p = current.getParse(j);
					writer.print("\t\t\t<Parse dropped=\"" + p.isDropped() + "\""
							+ " selected=\"" + ( j == current.getChoosen() ) + "\""
							+ " isFromUnkownRecognizer=\"" + current.isFromUnknownRecognizer() + "\"" + ">");
					writer.print(p.toString().replaceAll("&", "&amp;").replaceAll("\"", "&quot;").replaceAll("<", "&lt;").
							replaceAll(">", "&gt;").	
							replaceAll("'", "&apos;"));
					
					writer.println("</Parse>");
				}
				writer.println("\t\t</Token>");
				// A sentence element closes only on a token flagged as last of its sentence.
				if( current.isLastOfSentence() )
					writer.println("\t</Sentence>");
		    }
		    writer.println("</Document>");
		    
		    writer.close();
		} catch(IOException e) {
			
			IOException ex = new IOException("An error occured while exporting results as TXT.\n" + filePath);
			ex.setStackTrace(e.getStackTrace());
			throw ex;
		}
	}
	
	public int findSentenceBeg(int index) {

		Token t = get(index);
		// Walks back to the token starting the sentence, or to index 0.
		while( !t.isFirstOfSentence() && index > 0) {
			index--;
			t = get(index);	
		}
		return index;
	}
	public int findSentenceEnd(int index) {
		Token t = get(index);
		// Walks forward to the token ending the sentence, or to the last index.
		while( !t.isLastOfSentence() && index < size() - 1) {
			index++;
			t = get(index);	
		}
		return index;
	}
}
