/*
 * Console window for sending commands to the shared PcKimmoWrapper and reading its output. Each
 * line typed into the input field is passed to runCommand and recorded in a short history that the
 * up and down arrow keys step through. Output comes back through the wrapper's PipedReader, which
 * an OutputAreaUpdater thread started by the constructor appends to the text area. initComponents
 * has to run before the updater is created, since the updater is handed outputArea.
 */
package FentaDex.swing;

import FentaDex.SharedObjects;
import FentaDex.util.PcKimmoWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.PipedReader;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 *Implements a GUI that is a wrapper for pckimmo. User sees only a  Window where
 *s/he can enter some pckimmo commands or read results from it
 *
 * @see OutputAreaUpdater
 */
public class PCKIMMOFrame extends JFrame {
    
    private BufferedReader br;
    private PcKimmoWrapper wrapper;
    private SharedObjects shared = SharedObjects.getSharedObjects();
    /**
     * Commands with the oldest first; inputActionPerformed caps the size.
     */
    private LinkedList<String> commandHistory = new LinkedList<String>();
    /**
     * Index of the history entry shown in the input field; equal to the history size when the
     * field holds a new, empty line.
     */
    private int positionInHistory = 1;
    
    /** Creates a new instance of PCKIMMOFrame */
    public PCKIMMOFrame() {
        initComponents();
        wrapper = shared.pcKimmoWrapper;
        PipedReader pins = wrapper.getPipedReader();
            
        OutputAreaUpdater updater = new OutputAreaUpdater(outputArea,pins);
        updater.start();
    }
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        inputField = new JTextField();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        outputArea = new JTextArea();

        this.setTitle(shared.resourceBundle.getString("pckimmoConsole"));
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jLabel1.setText("Input:");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        jPanel1.add(jLabel1);

        inputField.setPreferredSize(new Dimension(400, 19));
        inputField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                inputActionPerformed(evt);
            }
        });
        inputField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                inputFieldKeyPressed(evt);
            }
        });
        jPanel1.add(inputField);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jPanel2.setLayout(new BorderLayout());

        jPanel2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        outputArea.setColumns(20);
        outputArea.setRows(5);
        jScrollPane1.setViewportView(outputArea);
        
        jPanel2.add(jScrollPane1, BorderLayout.CENTER);
        
        getContentPane().add(jPanel2, BorderLayout.CENTER);
        
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-565)/2, (screenSize.height-536)/2, 565, 536);
    }
    
    private void inputFieldKeyPressed(KeyEvent evt){
        // Up steps back and stops at index 0. With history [a, b] the position is 2; up shows b
        // (1), up again shows a (0), and further ups stay on a.
        if(evt.getKeyCode()==KeyEvent.VK_UP && commandHistory.size()>0 ){
            positionInHistory = positionInHistory > 0 ? positionInHistory-1 : 0;
            inputField.setText(commandHistory.get(positionInHistory));
        } 
        else if(evt.getKeyCode()==KeyEvent.VK_DOWN){
            // Down steps forward until it reaches one past the last entry, where the field is
            // cleared. From position 0 in [a, b]: down shows b (1), down clears (2), and further
            // downs stay at 2 with the field empty.
            positionInHistory = positionInHistory<=commandHistory.size()-1 ? positionInHistory+1 : positionInHistory;
            if(positionInHistory >= commandHistory.size())
                inputField.setText("");
            else
                inputField.setText(commandHistory.get(positionInHistory));
        }
            
    }
    
    private void inputActionPerformed(ActionEvent evt){
       
        
        String c = inputField.getText();
        // Every line is recorded, including empty lines and repeats.
        commandHistory.add(c);
        
        // Once an addition brings the count to 20 the oldest entry is dropped, so at most 19 are
        // kept.
        if(commandHistory.size() >= 20){
            commandHistory.remove();
        }
    
        // Browsing restarts one past the newest entry, so the next up shows this command.
        positionInHistory = commandHistory.size();
        System.out.println("c " + c);
        wrapper.runCommand(c);
        // The field is cleared for the next command.
        inputField.setText("");

    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Only this entry point makes closing the console end the program; the constructor leaves
        // the JFrame default close behaviour.
        EventQueue.invokeLater(new Runnable() {
            public void run(){
                PCKIMMOFrame frame = new PCKIMMOFrame();
                frame.setVisible(true);
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            }
        });
    }
    
    private JTextField inputField;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTextArea outputArea;
    
}
