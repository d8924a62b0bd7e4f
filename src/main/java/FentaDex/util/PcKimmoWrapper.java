package FentaDex.util;

import FentaDex.exceptions.PcKimmoError;
import FentaDex.exceptions.PcKimmoNotRunningException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintWriter;

/**
 * Class which initializes PC-KIMMO and runs pc-kimmo commands through
 * its standard input and output.
 */
public class PcKimmoWrapper {
    
    /**
     * One PC-KIMMO process per wrapper. Replies arrive through PcKimmoInputThread, and commands
     * are serialized by the synchronized runCommand.
     */
    private Process proc;
    private PrintWriter commandInput;
    private PcKimmoInputThread inputThread;
    
    public static enum Mode {
        INITIAL, RECOGNIZER, GENERATOR, SYNTHESIZER;
        /**
         * Matches the prompt text, e.g. "recognizer>" gives RECOGNIZER. Any other prompt,
         * including the top-level one, gives INITIAL.
         */
        public static Mode stringToMode(String s) {
            if(s.startsWith("recognizer"))
                return RECOGNIZER;
            if(s.startsWith("generator"))
                return GENERATOR;
            if(s.startsWith("synthesizer"))
                return SYNTHESIZER;
            return INITIAL;
        }
    };
    
    private PipedWriter pouts = null;
    private PipedReader pins = null;
    private boolean waiting = false;
    private boolean pcKimmoTerminated = false;
    private String result = "";
    private Mode operationMode = Mode.INITIAL;
    private boolean muted;
    
    /**
     * Start PC-KIMMO by initializing it where inputs and outputs are unmuted
     * @param pckimmoExecPath path of PC-KIMMO exec file
     * @param pckimmoRulesDirPath path of PC-KIMMO rules dir
     */
    public PcKimmoWrapper(String pckimmoExecPath, String pckimmoRulesDirPath) {
        //unmuted, std_err and std_out open
        this(pckimmoExecPath, pckimmoRulesDirPath, false);
    }
    
    /**
     * Start PC-KIMMO by initializing it
     * @param pckimmoExecPath path of PC-KIMMO exec file
     * @param pckimmoRulesDirPath path of PC-KIMMO rules dir
     * @param muted true if inputs and outputs should be muted
     */
    public PcKimmoWrapper(String pckimmoExecPath, String pckimmoRulesDirPath, boolean muted) {
        ProcessBuilder pb =
            new ProcessBuilder(pckimmoExecPath);
        pb.directory(new File(pckimmoRulesDirPath));
        // Merging stderr into stdout lets the single reader thread see error messages and the
        // prompt in one stream.
        pb.redirectErrorStream(true);
        this.muted = muted;
        try {
            // When muted no pipes exist, getPipedReader returns null and output is not copied
            // anywhere.
            if(!muted) {
                //to be read pc-kimmo output from
                pouts = new PipedWriter();
                // A piped pair holds a bounded buffer; once it fills, the reader thread blocks on
                // write until someone drains getPipedReader.
                pins = new PipedReader(pouts);
            } else {
                pouts = null;
                pins = null;
            }
            //start pc-kimmo
            proc = pb.start();
            BufferedOutputStream bufferout = new BufferedOutputStream(proc.getOutputStream());
            // Autoflush makes each println reach the process at once; the reader thread waits for
            // the reply only after this.
            commandInput = new PrintWriter(new OutputStreamWriter(bufferout, "windows-1254"), true);
            //thread to read pc-kimmo output
            inputThread = new PcKimmoInputThread(this, proc, pouts);
            inputThread.start();
            
        } catch (IOException e) {
            e.printStackTrace();
            // With no process, every runCommand throws PcKimmoNotRunningException.
            pcKimmoTerminated = true;
        }
    }
    
    /**
     * Get the PipeReader receiving output of PC-Kimmo
     * @return pipe reader receiving output of PC-Kimmo
     */
    public PipedReader getPipedReader() {
        return pins;
    }
    
    /**
     * Set pc-kimmo mode and runs a command on pc-kimmo
     * @param mode waiting pc-kimmo mode
     * @param command command to run
     */
    public String runCommand(Mode mode, String command) throws PcKimmoNotRunningException {
        setMode(mode);
        return runCommand(command);
    }
    
    /**
     * Runs a command on pc-kimmo and returns result
     * @return result of the command
     * @param command PC-Kimmo command to execute
     */
    public synchronized String runCommand(String command) throws PcKimmoNotRunningException {
        if(pcKimmoTerminated)
            throw new PcKimmoNotRunningException("PC-KIMMO previously terminated by user.\nCannot execute command.");
        
        try {
            commandInput.println(command);
            
            waiting = true;
            // notifyIfWaiting clears waiting, so a spurious wakeup waits again
            while(waiting)
                this.wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        // The mode comes from the prompt on the reply's last line, so it must be read before
        // clearResult strips that line.
        operationMode = findMode(result);
        result = clearResult(result);
        if(result.startsWith("ERROR")) {
            throw new PcKimmoError(result);
        }
        return result;
    }
    
    private Mode findMode(String s) {
        // e.g. "cmd\nline1\nrecognizer>" gives "recognizer>".
        int last = s.lastIndexOf('\n');
        if(last != -1)
            return Mode.stringToMode(s.substring(last, s.length()).trim());
        else
            return Mode.stringToMode(s.trim());
    }
    
    private String clearResult(String s) {
        // Drops the first and last lines: "cmd\nline1\nrecognizer>" gives "line1". With exactly
        // one newline the result is empty; with none the whole string is trimmed.
        int start = s.indexOf('\n');
        int end = s.lastIndexOf('\n');
        if(start != -1)
            return s.substring(start, end).trim();
        else
            return s.trim();
    }
    
    protected synchronized void setResult(String result) {
        this.result = result;
    }
    
    /**
     * Called by the reader thread at every prompt and at end of stream. With no command waiting it
     * does nothing, and the reply only overwrites result.
     */
    public synchronized void notifyIfWaiting() {
        if(waiting) {
            waiting = false;
            notify();
        }
    }
    
    /**
     * Change the mode of the pc-kimmo with the help of command recursively.
     * @param mode mode of PC-Kimmo
     * @throws FentaDex.exceptions.PcKimmoNotRunningException if termination of PC-Kimmo is previously executed.
     */
    public synchronized void setMode(Mode mode) throws PcKimmoNotRunningException {
        //do nothing if the passed mode equals to current mode of PC-Kimmo
        if(operationMode == mode)
            return;
        
        //if initial mode is wanted
        if(mode == Mode.INITIAL) {
            runCommand("");
        }
        
        //recursive mode setting
        if(mode == Mode.RECOGNIZER) {
            runCommand("");
            runCommand("RECOGNIZE");
        } else if(mode == Mode.GENERATOR) {
            runCommand("");
            runCommand("GENERATE");
        } else if(mode == Mode.SYNTHESIZER) {
            runCommand("");
            runCommand("SYNTHESIZE");
        }
    }
    
    /**
     * Get mode of the PC-Kimmo
     * @return mode of the PC-Kimmo
     * @see FentaDex.util.PcKimmoWrapper.Mode#stringToMode
     */
    public Mode getMode() {
        return operationMode;
    }
    
    /**
     * Initialize termination of PC-KIMMO by first closing all inputs and
     * outputs and then destroying PC-Kimmo process.
     */
    public synchronized void exit() {
        // Runs both on request and from the reader thread at end of stream, so it may run twice;
        // pouts is nulled to avoid closing it again.
        commandInput.close();
        try {
            //pipes are absent when muted
            if(pouts != null) {
                pouts.close();
                pouts = null;
            }
            if(pins != null) pins.close();
            inputThread.commandResult.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        proc.destroy();
        // After this every runCommand throws PcKimmoNotRunningException.
        pcKimmoTerminated = true;
    }
    
    /**
     * Returns true if termination of PC-Kimmo is previously executed.
     * @return true if termination of PC-Kimmo is previously executed.
     */
    public synchronized boolean isTerminated() {
        return pcKimmoTerminated;
    }
    
    /**
     * Raw process streams bypass the reader thread and the wait/notify exchange. Reading here
     * competes with PcKimmoInputThread.
     */
    public OutputStream getOutputStream() {
        return proc.getOutputStream();
    }
    
    public InputStream getInputStream() {
        return proc.getInputStream();
    }
    
}
