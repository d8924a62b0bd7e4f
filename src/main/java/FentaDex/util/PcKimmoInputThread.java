package FentaDex.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PipedWriter;

/**
 * Class implementing a thread running for printing of PC-KIMMO output.
 * Communication between PC-KIMMO and the main program is accomplished
 * through pipes.
 */
class PcKimmoInputThread extends Thread {
    //reads from pc-kimmo output
    protected BufferedReader commandResult;
    //for logging pc-kimmo outputs
    private PipedWriter pouts;
    private PcKimmoWrapper wrapper;
    private Process proc;
    
    public PcKimmoInputThread(PcKimmoWrapper wrapper, Process p, PipedWriter pouts) throws IOException {
        BufferedInputStream buffer = new BufferedInputStream(p.getInputStream());
        // This charset must match the one PcKimmoWrapper uses to write commands.
        commandResult = new BufferedReader(new InputStreamReader(buffer, "windows-1254"));
        this.pouts = pouts;
        this.wrapper = wrapper;
        this.proc = p;
    }
    
    public void run() {
        int c;
        StringBuffer buffer = new StringBuffer();
        String str;
        try {
            while (true) {
                //read pc-kimmo output into a buffer
                //if new char = '>' and buffered reader is not ready,
                //PC-KIMMO finished all questions posed by current command
                //and waiting for user input
                
                c = commandResult.read();
                buffer.append((char)c);
                // End of stream means the process ended or the stream was closed. First wake a
                // blocked runCommand, then tear down the wrapper. exit() also closes this reader.
                if (c == -1) {
                    wrapper.notifyIfWaiting();
                    wrapper.exit();
                    commandResult.close();
                    return;
                } else {
                    // A '>' with nothing more already buffered is taken as the prompt. A '>'
                    // followed by pending data stays in the buffer, and the reply includes the
                    // prompt line.
                    if(!commandResult.ready() && (char)c == '>') {
                        str= buffer.toString();
                        // setResult must precede notifyIfWaiting so the woken runCommand reads
                        // this reply and not an older one.
                        wrapper.setResult(str);
                        // pouts is null when the wrapper is muted.
                        if(pouts != null) pouts.write(str);
                        buffer.delete(0, buffer.length());

                        wrapper.notifyIfWaiting();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
