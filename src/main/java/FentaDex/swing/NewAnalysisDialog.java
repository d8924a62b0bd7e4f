/*
 * Modal dialog that gathers the inputs for a new analysis: whether the text is typed in or read
 * from a file, that file's encoding, and whether the morphology file is generated or taken from a
 * chosen file. The radio-button handlers set two flags, enterTextManually and
 * morphFileAutoGenerate, and enable or disable the matching fields and choose buttons. The start
 * button reads those flags to decide which arguments go to the parent frame's openFilePair, and
 * only then disposes the dialog. Labels and the file chooser come from the SharedObjects
 * singleton. Because the constructor shows a modal dialog, it blocks until the user starts or
 * cancels.
 */
package FentaDex.swing;

import FentaDex.Indexer;
import FentaDex.MainFrame;
import FentaDex.SharedObjects;
import FentaDex.util.SingleExtensionFileFilter;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Dialog to create an analysis from scratch
 * 
 *
 */
public class NewAnalysisDialog extends JDialog {
    
    /**
     * Frame that receives the chosen files through openFilePair; it is also the owner the modal
     * dialog blocks.
     */
    private MainFrame parent;
    private ResourceBundle resourceBundle;
    /**
     * True while the generate option is chosen; the start handler then passes null for the
     * morphology file and checks the encoding list instead.
     */
    private boolean morphFileAutoGenerate = true;
    /**
     * True while manual entry is chosen; the start handler then checks no field and passes null
     * for both files.
     */
    private boolean enterTextManually = true;
    private SharedObjects shared = SharedObjects.getSharedObjects();
    /**
     * File chooser taken from SharedObjects; both choose handlers set its file filter before
     * opening it, so the filter left over from one choice never applies to the other.
     */
    private JFileChooser chooser;
    
    /** Creates new form NewAnalysisDialog */
    public NewAnalysisDialog(MainFrame parent) {
        // Modal, with the main frame as owner, so the frame takes no input while the dialog is
        // open.
        super(parent, true);
        this.parent = parent;
        // Must be set before initComponents, which reads every label and title through this
        // bundle.
        this.resourceBundle = shared.resourceBundle;
        this.chooser = shared.chooser;
        initComponents();
        // For a modal dialog this call returns only after the dialog is disposed, so the
        // constructor finishes only after the user starts or cancels.
        setVisible(true);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        textChoiceGroup = new javax.swing.ButtonGroup();
        morphChoiceGroup = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jRadioButton2 = new javax.swing.JRadioButton();
        jCheckBox = new javax.swing.JCheckBox();
        jPanel9 = new javax.swing.JPanel();
        jRadioButton1 = new javax.swing.JRadioButton();
        txtFileField = new javax.swing.JTextField();
        encoding = new javax.swing.JComboBox();
        chooseButton1 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        radioButton1 = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        radioButton2 = new javax.swing.JRadioButton();
        morphFileField = new javax.swing.JTextField();
        chooseButton2 = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        openButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();

        // Closing the window disposes the dialog without calling openFilePair, with the same
        // result as the cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(resourceBundle.getString("newAnalysisDialogTitle"));
        setModal(true);
        setName("fileOpenDialog");
        setResizable(false);
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jPanel3.setAlignmentX(0.0F);
        jPanel3.setPreferredSize(new java.awt.Dimension(330, 25));
        jLabel3.setText(resourceBundle.getString("newAnalysisDialogMessage"));

        jLabel3.setAlignmentY(0.0F);
        jLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jPanel3.add(jLabel3);

        getContentPane().add(jPanel3, java.awt.BorderLayout.NORTH);

        jPanel5.setLayout(new java.awt.BorderLayout());

        // Three rows: manual entry with the line option, the text file with its choose button, and
        // the encoding list.
        jPanel4.setLayout(new java.awt.GridLayout(3, 1));

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceBundle.getString("textFileLabel")));
        jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        textChoiceGroup.add(jRadioButton2);
        // Manual entry starts selected, matching the initial value true of enterTextManually.
        jRadioButton2.setSelected(true);
        jRadioButton2.setText(resourceBundle.getString("enterManually"));
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enterManuallyEventFired(evt);
            }
        });

        jPanel10.add(jRadioButton2);

        // Read by the start handler and passed to Indexer.setEachLine whichever text source is
        // chosen.
        jCheckBox.setSelected(false);
        jCheckBox.setText("Each line is a sentence");
        jPanel10.add(jCheckBox);

        jPanel4.add(jPanel10);

        jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        textChoiceGroup.add(jRadioButton1);
        jRadioButton1.setText(resourceBundle.getString("useFile"));
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                useTextFileSelectedEventFired(evt);
            }
        });

        jPanel9.add(jRadioButton1);

        // Not editable until the file option is picked; useTextFileSelectedEventFired turns
        // editing on and enterManuallyEventFired turns it off again.
        txtFileField.setEditable(false);
        txtFileField.setMinimumSize(new java.awt.Dimension(30, 20));
        txtFileField.setPreferredSize(new java.awt.Dimension(175, 20));
        jPanel9.add(txtFileField);

        chooseButton1.setText(resourceBundle.getString("choose"));
        chooseButton1.setEnabled(false);
        chooseButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseButton1ActionPerformed(evt);
            }
        });

        jPanel9.add(chooseButton1);

        jPanel4.add(jPanel9);

        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel11.add(new JLabel("Encoding :"));
        // Encoding names offered to the user; the selected name is passed to openFilePair only on
        // the text-file path with a generated morphology file, and the other paths pass UNICODE.
        encoding.insertItemAt("UTF-8",0);
        encoding.insertItemAt("UNICODE",1);
        encoding.insertItemAt("windows-1254",2);
        jPanel11.add(encoding);
        
        jPanel4.add(jPanel11);
        
        jPanel5.add(jPanel4, java.awt.BorderLayout.NORTH);

        // Two rows: generate the morphology file, or use a chosen one.
        jPanel1.setLayout(new java.awt.GridLayout(2, 1));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceBundle.getString("morphFileLabel")));
        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        morphChoiceGroup.add(radioButton1);
        // Generation starts selected, matching the initial value true of morphFileAutoGenerate.
        radioButton1.setSelected(true);
        radioButton1.setText(resourceBundle.getString("generateWithPckimmo"));
        radioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                automaticallyGenarateEventFired(evt);
            }
        });

        jPanel7.add(radioButton1);

        jPanel1.add(jPanel7);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        morphChoiceGroup.add(radioButton2);
        radioButton2.setText(resourceBundle.getString("useFile"));
        // Using a morphology file is offered only once a text file is the source;
        // enterManuallyEventFired disables this option again.
        radioButton2.setEnabled(false);
        radioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                useMorphFileSelectedEventFired(evt);
            }
        });

        jPanel2.add(radioButton2);

        morphFileField.setEditable(false);
        morphFileField.setPreferredSize(new java.awt.Dimension(175, 20));
        jPanel2.add(morphFileField);

        chooseButton2.setText(resourceBundle.getString("choose"));
        chooseButton2.setEnabled(false);
        chooseButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chooseButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(chooseButton2);

        jPanel1.add(jPanel2);

        jPanel5.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel5, java.awt.BorderLayout.WEST);

        openButton.setText(resourceBundle.getString("start"));
        openButton.setFocusCycleRoot(true);
        openButton.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        openButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openButtonActionPerformed(evt);
            }
        });

        jPanel6.add(openButton);

        cancelButton.setText(resourceBundle.getString("cancel"));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel6.add(cancelButton);

        getContentPane().add(jPanel6, java.awt.BorderLayout.SOUTH);

        getContentPane().add(jPanel8, java.awt.BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // The position is computed from a 366 by 288 box while the size set is 366 by 310; on a
        // 1920 by 1080 screen the top-left corner lands at 777, 396.
        setBounds((screenSize.width-366)/2, (screenSize.height-288)/2, 366, 310);
    }
    
    /**
     * Every time the enterManually radio button is selected, the state of <code>txtFileField</code> is modified according
     * to which option is chosen.
     * @param evt
     */
    private void enterManuallyEventFired(java.awt.event.ActionEvent evt) {
        // Returning to manual entry forces the morphology choice back to generation. setSelected
        // fires no action event, so automaticallyGenarateEventFired is called directly to bring
        // the morphology field, its choose button and the flag in line.
        radioButton2.setEnabled(false);
        radioButton1.setSelected(true);
        txtFileField.setEditable(false);
        chooseButton1.setEnabled(false);
        automaticallyGenarateEventFired(evt);
        enterTextManually = true;
    }
    
    /**
     * Activate the GUI components which choose text file.
     *
     * @param evt
     */
    private void useTextFileSelectedEventFired(java.awt.event.ActionEvent evt) {
        // Also enables the morphology file option, which exists only with a text file; the
        // morphology choice itself stays as it was.
        radioButton2.setEnabled(true);
        txtFileField.setEditable(true);
        chooseButton1.setEnabled(true);
        enterTextManually = false;
    }
    
    /**
     * Locks the morphology path field and its choose button and marks the morphology file for
     * generation; enterManuallyEventFired also calls this.
     */
    private void automaticallyGenarateEventFired(java.awt.event.ActionEvent evt) {
        morphFileField.setEditable(false);
        chooseButton2.setEnabled(false);
        morphFileAutoGenerate = true;
    }
    
    /**
     * Unlocks the morphology path field and its choose button; the start handler will then require
     * a non-empty morphology path as well as a text path.
     */
    private void useMorphFileSelectedEventFired(java.awt.event.ActionEvent evt) {
        morphFileField.setEditable(true);
        chooseButton2.setEnabled(true);
        morphFileAutoGenerate = false;
    }
    
    /**
     * Pressing cancel button disposes this dialog
     * @param evt
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
    
    /**
     * Choose a morphology file.
     *
     * @param evt
     */
    private void chooseButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Shows only files with the morph extension, described by a localized string.
        SingleExtensionFileFilter filter = new SingleExtensionFileFilter(
                "morph",resourceBundle.getString("morphExtensionInfo"));
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        // Cancelling the chooser leaves the field unchanged.
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            morphFileField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
        
    }
    
    /**
     * Picks the text file and fills the morphology field with a path derived from it, so a
     * matching morphology file beside the text is proposed.
     */
    private void chooseButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        SingleExtensionFileFilter filter = new SingleExtensionFileFilter(
                "txt",resourceBundle.getString("txtExtensionInfo"));
        chooser.setFileFilter(filter);
        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            String path = chooser.getSelectedFile().getAbsolutePath();
            // Example: for /data/v1.2/story.txt the last dot starts the extension, giving
            // /data/v1.2/story.morph; for /data/v1.2/story the last dot lies before the last
            // separator, so extensionPos becomes -1 and the whole path gets .morph appended.
            int extensionPos = path.lastIndexOf('.');
            // a dot in a folder's name is no extension
            if (extensionPos < path.lastIndexOf(java.io.File.separatorChar))
                extensionPos = -1;
            // the morphology file sits beside the text file, with its extension replaced
            String morphPath = (extensionPos >= 0 ? path.substring(0,extensionPos) : path) + ".morph";
            // The morphology field is filled even while generation is chosen; the start handler
            // reads it only when a morphology file is to be used.
            txtFileField.setText(path);
            morphFileField.setText(morphPath);
        }
    }
    
    /**
     * If morphology file will be automatically generated, only <code>txtFileField</code>'s state
     * and the chosen encoding are checked,
     * otherwise <code>morphFileField</code>'s state is checked also. If one of them is found to be empty,
     * appropriate error message is shown otherwise this dialog is disposed.
     * @param evt
     */
    private void openButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Resets shared.punc and gives the shared lists fresh empty instances on every press,
        // including one that ends in an error message.
        shared.punc ="";
        shared.notWorkingOnPCKimmo = new ArrayList<String>();
        shared.illegalChars = new ArrayList<String>();
        // Set before the branch, so the line option applies to both manual and file text.
        Indexer.setEachLine(jCheckBox.isSelected());
        String textFile = txtFileField.getText();
        // Manual entry passes no file names and always the UNICODE encoding.
        if(enterTextManually){
            parent.openFilePair(null,null,"UNICODE");
            dispose();
        }
        else{
            if (morphFileAutoGenerate) {
                // A null parent or an empty text path shows the text-file error and keeps the
                // dialog open for another try.
                if (parent!=null && !textFile.equals("")) {
                    // Only this path uses the encoding list; with nothing selected it shows the
                    // encoding error and keeps the dialog open.
                    if(encoding.getSelectedItem() != null){
                        parent.openFilePair(textFile, null,encoding.getSelectedItem().toString());
                        dispose();
                    }else {
                        JOptionPane.showMessageDialog(this, resourceBundle.getString("chooseEncodingErrorMessage"),
                                resourceBundle.getString("error"), JOptionPane.ERROR_MESSAGE);                    
                    }
                } else {
                    JOptionPane.showMessageDialog(this, resourceBundle.getString("chooseTextFileErrorMessage"),
                            resourceBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
                }
            } else {
                String morphFile = morphFileField.getText();
                // Both paths must be non-empty; the dialog stays open otherwise.
                if (parent!=null && !textFile.equals("") && !morphFile.equals("")) {
                    // With a chosen morphology file the encoding list is ignored and UNICODE is
                    // passed.
                    parent.openFilePair(textFile, morphFile,"UNICODE");
                    dispose();
                } else {
                    JOptionPane.showMessageDialog(this, resourceBundle.getString("chooseBothErrorMessage"),
                            resourceBundle.getString("error"), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds the dialog on the event dispatch thread with a new MainFrame as owner; the modal
        // dialog blocks there until it is closed.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new NewAnalysisDialog(new MainFrame());
            }
        });
    }
    
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton chooseButton1;
    private javax.swing.JButton chooseButton2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JCheckBox jCheckBox;
    /**
     * Keeps exactly one of radioButton1 and radioButton2 selected.
     */
    private javax.swing.ButtonGroup morphChoiceGroup;
    private javax.swing.JTextField morphFileField;
    private javax.swing.JButton openButton;
    private javax.swing.JRadioButton radioButton1;
    private javax.swing.JRadioButton radioButton2;
    /**
     * Keeps exactly one of jRadioButton1 and jRadioButton2 selected.
     */
    private javax.swing.ButtonGroup textChoiceGroup;
    private javax.swing.JTextField txtFileField;
    private javax.swing.JComboBox encoding;
    
}
