/*
 * Shows a modal, always-on-top text-area dialog with localized OK and Cancel buttons and hands
 * back what was typed. showTextInputDialog builds the dialog, and setVisible blocks until the OK
 * or Cancel handler stores the outcome in the text field and disposes the window, after which the
 * field is read. Button labels come from the resource bundle held by SharedObjects, so that bundle
 * must provide "ok" and "cancel" keys.
 */
package FentaDex.swing;

import FentaDex.SharedObjects;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class textInputDialog extends JDialog {
    
    private SharedObjects shared = SharedObjects.getSharedObjects();
    private ResourceBundle resourceBundle;
    
    /**
     * Stays null unless OK is pressed, so both Cancel and closing the window give the caller null.
     */
    private String text = null;
    
    private JButton jButton1;
    private JButton jButton2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextArea textArea;
    /**
     * Creates new form textInputDialog
     */
    private textInputDialog(java.awt.Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        // Must run before initComponents, which reads the button labels from this bundle.
        resourceBundle = shared.resourceBundle;
        initComponents();
    }
    
    public static String showTextInputDialog(java.awt.Frame parent, String title) {
        textInputDialog dialog = new textInputDialog(parent, title, true);
        // Blocks because the dialog is modal, and returns once a button or the close box disposes
        // it.
        dialog.setVisible(true);
        return dialog.text;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jScrollPane1 = new JScrollPane();
        textArea = new JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setAlwaysOnTop(true);
        setModal(true);
        // The buttons sit at the right edge.
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        jButton1.setText(resourceBundle.getString("ok"));
        // Null sizes let the look and feel work out the button's size from its label.
        jButton1.setMaximumSize(null);
        jButton1.setMinimumSize(null);
        jButton1.setPreferredSize(null);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonEventFired(evt);
            }
        });

        jPanel1.add(jButton1);

        jButton2.setText(resourceBundle.getString("cancel"));
        jButton2.setMaximumSize(null);
        jButton2.setMinimumSize(null);
        jButton2.setPreferredSize(null);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonEventFired(evt);
            }
        });

        jPanel1.add(jButton2);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        textArea.setColumns(20);
        textArea.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        textArea.setLineWrap(true);
        textArea.setRows(5);
        jScrollPane1.setViewportView(textArea);

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 400 by 300 window: on a 1920 by 1080 screen it lands at x 760, y 390.
        setBounds((screenSize.width-400)/2, (screenSize.height-300)/2, 400, 300);
    }

    private void cancelButtonEventFired(ActionEvent evt) {
        text = null;
        this.dispose();
    }

    private void okButtonEventFired(java.awt.event.ActionEvent evt) {
        // An empty area gives "" rather than null, so callers can tell an empty OK from Cancel.
        text = textArea.getText();
        this.dispose();
    }
    
    /**
     * Opens the dialog on the event thread, with a new frame that is never shown as its owner.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new textInputDialog(new javax.swing.JFrame(), "Text Input", true).setVisible(true);
            }
        });
    }        
}
