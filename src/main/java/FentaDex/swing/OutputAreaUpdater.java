/*
 * Background thread that copies characters from a pipe into a text area. It collects them in a
 * buffer and posts the buffer to the event dispatch thread as a TextAreaUpdater each time a
 * newline or '>' arrives, so a prompt appears without waiting for a line end. When the pipe ends
 * or a read fails, the rest of the buffer is posted and the area is disabled; a failure also calls
 * exit on the shared pcKimmoWrapper.
 */
package FentaDex.swing;

import FentaDex.SharedObjects;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.PipedReader;

import javax.swing.JTextArea;

/**
 * Updates JTextArea from a piped reader which carries the output of the PCKIMMO program
 * 
 * 
 */
class OutputAreaUpdater extends Thread {
    
    private JTextArea outputArea;
    private PipedReader pins;
    private SharedObjects shared = SharedObjects.getSharedObjects();
    
    public OutputAreaUpdater(JTextArea outputArea,PipedReader pins){
        this.pins = pins;
        this.outputArea = outputArea;
    }
    
    @Override
    public void run() {
        int c;
        StringBuffer buffer = new StringBuffer();
        try {
            // read blocks until a character arrives and returns -1 once the writing side is
            // closed.
            while((c = pins.read()) != -1){
                buffer.append((char)c);
                
                if((char)c == '\n' || (char) c == '>'){ 
                    // A separate string is posted because the buffer is cleared right after while
                    // the runnable runs later.
                    EventQueue.invokeLater(new TextAreaUpdater(outputArea,buffer.toString()));
                    buffer.delete(0,buffer.length());
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            shared.pcKimmoWrapper.exit();
        }
        // What came after the last '\n' or '>' is shown too.
        if (buffer.length() > 0)
            EventQueue.invokeLater(new TextAreaUpdater(outputArea,buffer.toString()));
        EventQueue.invokeLater(new Runnable(){
            public void run(){
                outputArea.setEnabled(false);
            }
        });
    }
    
    private class TextAreaUpdater implements Runnable{
        private JTextArea outputArea;
        private String s;
        
        public TextAreaUpdater(JTextArea outputArea,String s){
            this.outputArea = outputArea;
            this.s = s;
        }
        
        public void run(){
            outputArea.append(s);
            // Moving the caret to the end makes the scroll pane follow new output.
            outputArea.setCaretPosition(outputArea.getDocument().getLength());
        }
    }
}
