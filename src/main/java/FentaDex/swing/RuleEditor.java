/*
 * Builds a rule-viewer window: a rule tree on the left of a split pane and two tabbed editor panes
 * on the right. The constructor takes the shared configuration, loads collocation and
 * disambiguation rules from the paths configured under "collocation_rules_path" and
 * "disambiguation_rules_path" into their singleton recognizers, and then adds the loaded rules to
 * the tree. The steps must run in this order: the components are built first, then the rules are
 * loaded, and only then are they read back.
 */
package FentaDex.swing;

import FentaDex.SharedObjects;
import FentaDex.collocation.CollocationRecognizer;
import FentaDex.disambiguation.MorphologicalDisambiguator;
import FentaDex.util.Configuration;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class RuleEditor extends JFrame {

    private RuleInspectorTree ruleInspectorTree;
    /**
     * Static, yet reassigned by every constructor call, so all instances share whatever the latest
     * construction fetched.
     */
    private static SharedObjects shared;
    private static Configuration conf;
    private JEditorPane jEditorPane1;
    private JEditorPane jEditorPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSplitPane jSplitPane1;
    private JTabbedPane jTabbedPane1;
    private JScrollPane treeScrollPane;

    /** Creates new form RuleEditor */
    public RuleEditor() {
        shared = SharedObjects.getSharedObjects();
        conf = shared.conf;
        // Must come before the next lines, because treeScrollPane is only created here; setting
        // its viewport earlier would throw a NullPointerException.
        initComponents();
        ruleInspectorTree = new RuleInspectorTree();
        treeScrollPane.setViewportView(ruleInspectorTree);
        // Loading has to happen before getRules below, otherwise the tree is filled from
        // recognizers that have no rules yet.
        CollocationRecognizer.getRecognizer().loadRules(conf.getProperty("collocation_rules_path"));
        MorphologicalDisambiguator.getDisambiguator().loadRules(conf.getProperty("disambiguation_rules_path"));
        ruleInspectorTree.add(CollocationRecognizer.getRecognizer().getRules());
        ruleInspectorTree.add(MorphologicalDisambiguator.getDisambiguator().getRules());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jSplitPane1 = new JSplitPane();
        treeScrollPane = new JScrollPane();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        jEditorPane1 = new JEditorPane("text/html", "");
        jScrollPane2 = new JScrollPane();
        jEditorPane2 = new JEditorPane();

        // Closing this window ends the whole JVM, not just the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Only the width of 250 matters for the split; the height of 2 lets the 600-high editor
        // panes decide the height that pack gives the frame.
        treeScrollPane.setPreferredSize(new Dimension(250, 2));
        jSplitPane1.setLeftComponent(treeScrollPane);

        jScrollPane1.setPreferredSize(new Dimension(600, 600));
        jScrollPane1.setViewportView(jEditorPane1);

        jTabbedPane1.addTab("tab1", jScrollPane1);

        jScrollPane2.setPreferredSize(new Dimension(600, 600));
        jScrollPane2.setViewportView(jEditorPane2);

        jTabbedPane1.addTab("tab2", jScrollPane2);

        jSplitPane1.setRightComponent(jTabbedPane1);

        getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            // A failure to set the system look and feel is ignored, and the default look stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        // The frame is built and shown on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new RuleEditor().setVisible(true);
            }
        });
    }
}
