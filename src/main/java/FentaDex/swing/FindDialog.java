/*
 * Builds a non-modal, always-on-top search dialog that collects a search text and three options,
 * and passes them to the owning MainFrame's findToken each time Find is pressed. The constructor
 * stores the parent, builds the layout through initComponents and then shows the dialog, so
 * creating an instance is enough to display it. All visible labels are looked up in the resource
 * bundle held by SharedObjects. The Close button and the window's close control both dispose of
 * the dialog.
 */
package FentaDex.swing;

import FentaDex.MainFrame;
import FentaDex.SharedObjects;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ResourceBundle;

public class FindDialog extends javax.swing.JDialog {
    /**
     * Receives every search request; the dialog keeps no search state of its own.
     */
    private FentaDex.MainFrame parent;
    private SharedObjects shared = SharedObjects.getSharedObjects();
    /**
     * Read when the field is initialized, so it must already be set in SharedObjects before a
     * dialog is created.
     */
    private ResourceBundle resourceBundle = shared.resourceBundle;

    /**
     * Creates new form FindDialog
     */
    public FindDialog(FentaDex.MainFrame parent) {
        // false makes the dialog non-modal, so the main window stays usable while it is open.
        super(parent, false);
        this.parent = parent;
        initComponents();
        // Shown only after initComponents has packed and centered it, so it first appears at its
        // final size and position.
        setVisible(true);
    }
    
    /**
     * Lays out the label on the west, the text field with the option checkboxes in the center and
     * the Find and Close buttons on the east, then sizes the dialog and centers it on the screen.
     */
    private void initComponents() {
        jPanel4 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jTextField1 = new javax.swing.JTextField();
        jPanel6 = new javax.swing.JPanel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jCheckBox2 = new javax.swing.JCheckBox();
        jCheckBox3 = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        getContentPane().setLayout(new java.awt.BorderLayout(10, 10));
        // Closing the window releases the dialog rather than only hiding it; a new search needs a
        // new FindDialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(resourceBundle.getString("find"));
        setAlwaysOnTop(true);
        jPanel4.setLayout(new java.awt.BorderLayout(10, 10));
        jPanel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jLabel1.setText(resourceBundle.getString("findWhat"));
        jPanel1.add(jLabel1);
        jPanel4.add(jPanel1, java.awt.BorderLayout.WEST);
        jPanel2.setLayout(new java.awt.BorderLayout(0, 5));
        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 1, 1, 1));
        jPanel2.add(jTextField1, java.awt.BorderLayout.NORTH);
        // A 2x2 grid holds the three checkboxes, so one cell stays empty.
        jPanel6.setLayout(new java.awt.GridLayout(2, 2, 5, 5));
        jCheckBox1.setText(resourceBundle.getString("matchCase"));
        jCheckBox1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel6.add(jCheckBox1);
        jCheckBox2.setText(resourceBundle.getString("searchBackwards"));
        jCheckBox2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox2.setMargin(new java.awt.Insets(0, 0, 0, 0));
            jPanel6.add(jCheckBox2);
        jCheckBox3.setText(resourceBundle.getString("wrapAround"));
        jCheckBox3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox3.setMargin(new java.awt.Insets(0, 0, 0, 0));
            jPanel6.add(jCheckBox3);
        jPanel2.add(jPanel6, java.awt.BorderLayout.CENTER);
        jPanel4.add(jPanel2, java.awt.BorderLayout.CENTER);
        jPanel3.setLayout(new java.awt.BorderLayout());
        jPanel5.setLayout(new java.awt.GridLayout(2, 1, 0, 5));
        jButton1.setText(resourceBundle.getString("find"));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                findEventFired(evt);
            }
        });
        jPanel5.add(jButton1);
        jButton2.setText(resourceBundle.getString("close"));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeEventFired(evt);
            }
        });
        jPanel5.add(jButton2);
        jPanel3.add(jPanel5, java.awt.BorderLayout.NORTH);
        jPanel4.add(jPanel3, java.awt.BorderLayout.EAST);
        getContentPane().add(jPanel4, java.awt.BorderLayout.CENTER);
        // pack must run before getSize below, since the centering uses the packed size.
        pack();
        // center dialog to screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = this.getSize();
        // For example, a 1920x1080 screen and a 400x150 dialog give a top-left corner at (760,
        // 465).
        this.setLocation((screenSize.width - dialogSize.width)/2, (screenSize.height - dialogSize.height)/2);
    }

    private void findEventFired(java.awt.event.ActionEvent evt) {
        // Arguments go in order: search text, match case, search backwards, wrap around; the find
        // happens in the parent each time the button is pressed.
        this.parent.findToken(this.jTextField1.getText(),
                              this.jCheckBox1.isSelected(),
                              this.jCheckBox2.isSelected(),
                              this.jCheckBox3.isSelected());
    }

    private void closeEventFired(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    public static void main(String args[]) {
        // Builds the dialog on the event dispatch thread with a fresh MainFrame as its owner.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FindDialog(new MainFrame());
            }
        });
    }
    
    /**
     * These components are created in initComponents and read later only by findEventFired.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JCheckBox jCheckBox3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JTextField jTextField1;

}
