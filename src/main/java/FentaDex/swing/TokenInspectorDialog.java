/*
 * Runs a modal dialog that lists a token's parses and lets the user add parses, remove them, or
 * toggle a parse's dropped flag through a right-click popup checkbox. listModel mirrors the token:
 * the constructor copies the parses in order, and add and remove update both the list and the
 * token. Every change marks parent.taggerState as modified. Because the dialog is modal and made
 * visible inside its own constructor, constructing it blocks until the dialog is closed. Dropped
 * parses are drawn in red by coloredListCellRenderer.
 */
package FentaDex.swing;

import FentaDex.MainFrame;
import FentaDex.Parse;
import FentaDex.SharedObjects;
import FentaDex.Token;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * This class to display a dialog containing the parses of a token and
 * modifies them (adds/removes)
 */
public class TokenInspectorDialog extends javax.swing.JDialog {

    /**
     * Has to be initialized here, before initComponents runs, because parseList is created on top
     * of this model.
     */
    private DefaultListModel listModel = new DefaultListModel();
    private SharedObjects shared = SharedObjects.getSharedObjects();
    private ResourceBundle resourceBundle = shared.resourceBundle;
    private Token token;
    private MainFrame parent;
    /** Creates new form TokenInspectorDialog */
    public TokenInspectorDialog(MainFrame parent, Token token) {
        super(parent, true);
        // Builds parseList and the popup, which the following lines depend on.
        initComponents();
        this.token = token;
        this.parent = parent;
        parseList.setCellRenderer(new coloredListCellRenderer());
        MouseListener mouseListener = new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Only the right button (BUTTON3) opens the popup.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    int index = parseList.locationToIndex(e.getPoint());
                    Rectangle rec = parseList.getCellBounds(index, index);
                    // The short-circuit on index stops a null rec from being dereferenced.
                    // locationToIndex returns the nearest cell even for clicks in the empty space
                    // below the last row, so comparing against the cell's bottom edge ignores
                    // those clicks.
                    if (index != -1 && rec.y + rec.height >= e.getY()) {
                        parseList.setSelectedIndex(index);
                        // Syncs the checkbox with the parse before showing it. The change event
                        // this fires is ignored by droppedStateChanged, because the states already
                        // match.
                        jCheckBoxMenuItem1.setState(((Parse) parseList.getSelectedValue()).isDropped());
                        jPopupMenu1.show(parseList, e.getX(), e.getY());
                    }
                }
            }
        };
        parseList.addMouseListener(mouseListener);
        // List index i equals token parse index i; droppedStateChanged and the renderer rely on
        // that alignment.
        for (int i = 0; i < token.parseCount(); i++) {
            Parse parse = token.getParse(i);
            listModel.addElement(parse);
        }
        // Blocks here until dispose, because the dialog is modal.
        setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jCheckBoxMenuItem1 = new javax.swing.JCheckBoxMenuItem();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        parseList = new javax.swing.JList(listModel);
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        jCheckBoxMenuItem1.setText("Marked As Dropped");
        jCheckBoxMenuItem1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                droppedStateChanged(evt);
            }
        });

        jPopupMenu1.add(jCheckBoxMenuItem1);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(false);
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 0));
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.X_AXIS));

        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Parses of the token", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11), new java.awt.Color(0, 0, 0)));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 160));
        parseList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(parseList);

        jPanel3.add(jScrollPane1);

        jPanel1.setPreferredSize(new java.awt.Dimension(90, 60));
        // Four rows for three buttons, so each button is a quarter-height cell and the last row
        // stays empty.
        jPanel4.setLayout(new java.awt.GridLayout(4, 1, 0, 10));

        jPanel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel4.setRequestFocusEnabled(false);
        jButton1.setText("Add");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addParseEventFired(evt);
            }
        });

        jPanel4.add(jButton1);

        jButton2.setText("Remove");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeParseEventFired(evt);
            }
        });

        jPanel4.add(jButton2);

        jButton3.setText("Close");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeEventFired(evt);
            }
        });

        jPanel4.add(jButton3);

        jPanel1.add(jPanel4);

        jPanel3.add(jPanel1);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the fixed 556x408 dialog on the screen; for example, a 1920x1080 screen gives
        // x=682 and y=336.
        setBounds((screenSize.width-556)/2, (screenSize.height-408)/2, 556, 408);
    }

    private void closeEventFired(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    private void droppedStateChanged(javax.swing.event.ChangeEvent evt) {
        // Uses the list index directly as the token's parse index, which holds only while the list
        // and the token stay in the same order.
        int index = parseList.getSelectedIndex();
        // Rollover and the popup's own setState fire too; only a toggle changes the parse.
        if (index != -1 && token.getParse(index).isDropped() != jCheckBoxMenuItem1.getState()) {
            token.getParse(index).setDropped(jCheckBoxMenuItem1.getState(), null);
            parent.taggerState.setModified(true);
        }
    }

    private void removeParseEventFired(java.awt.event.ActionEvent evt) {
        int index = parseList.getSelectedIndex();
        // With nothing selected, the click does nothing.
        if (index != -1) {
            Parse parse = (Parse) listModel.getElementAt(index);
            listModel.remove(index);
            // Removed by object from the token, after the list entry is removed by position.
            token.removeParse(parse);
            parent.taggerState.setModified(true);
        }
    }

    private void addParseEventFired(java.awt.event.ActionEvent evt) {
        String s = JOptionPane.showInputDialog(
                this,
                resourceBundle.getString("addParseMessage"),
                resourceBundle.getString("addParseDialogTitle"),
                JOptionPane.QUESTION_MESSAGE);
        // Cancel returns null and an empty entry is ignored, so neither creates a parse.
        if (s != null && !s.equals("")) {
            Parse parse = new Parse(s);
            token.addParse(parse);
            listModel.addElement(parse);
            // The newly added parse becomes the token's chosen parse.
            token.setChoosen(token.getIndexLastAdded());
            parent.taggerState.setModified(true);
        }
    }
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JCheckBoxMenuItem jCheckBoxMenuItem1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList parseList;
}
