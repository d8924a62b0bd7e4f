/*
 * Displays rules in a JTree with a fixed skeleton: root "Rules", then "Collocation Rules" at index
 * 0 and "Disambiguation Rules" at index 1, the latter split into "Choose Rules" (0) and "Drop
 * Rules" (1). add files each rule under its branch by type, labelled through RuleWrapper with a
 * running counter. select finds a rule by identity and selects and scrolls to it. Every insert
 * goes through the model so the view updates. select rebuilds paths from the child indices set in
 * the constructor, so the skeleton order must not change.
 */
package FentaDex.swing;

import FentaDex.Rule;
import FentaDex.collocation.CollocationRule;
import FentaDex.disambiguation.DisambiguationRule;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class RuleInspectorTree extends JTree {

    private DefaultMutableTreeNode root;
    private DefaultMutableTreeNode collocationRules;
    private DefaultMutableTreeNode disambiguationRules;
    private DefaultMutableTreeNode chooseRules;
    private DefaultMutableTreeNode dropRules;
    /**
     * Numbering counters. drCount is shared by choose and drop rules, so a choose rule followed by
     * a drop rule gives "DR #1" and then "DR #2".
     */
    private int crCount = 0;
    private int drCount = 0;
    /**
     * Field initializers run after the JTree super constructor, so this is the tree's own default
     * model, which the constructor then re-roots.
     */
    private DefaultTreeModel model = (DefaultTreeModel) this.getModel();

    public RuleInspectorTree() {
        root = new DefaultMutableTreeNode("Rules");
        model.setRoot(root);
        collocationRules = new DefaultMutableTreeNode("Collocation Rules");
        model.insertNodeInto(collocationRules, root, 0);

        disambiguationRules = new DefaultMutableTreeNode("Disambiguation Rules");
        model.insertNodeInto(disambiguationRules, root, 1);

        chooseRules = new DefaultMutableTreeNode("Choose Rules");
        model.insertNodeInto(chooseRules, disambiguationRules, 0);

        dropRules = new DefaultMutableTreeNode("Drop Rules");
        model.insertNodeInto(dropRules, disambiguationRules, 1);
        initComponents();
        // Only notifies tree expansion listeners for the root path.
        fireTreeExpanded(new TreePath(root));
    }

    private void initComponents() {
    }

    /**
     * An empty array adds nothing; rules are numbered in array order.
     */
    public void add(Rule[] rules) {
        for (int i = 0; i < rules.length; i++) {
            this.add(rules[i]);
        }
    }

    /**
     * Anything that is not a CollocationRule is cast to DisambiguationRule, so any other Rule
     * subtype throws ClassCastException here.
     */
    public void add(Rule r) {
        if (r instanceof CollocationRule) {
            crCount++;
            CollocationRule cr = (CollocationRule) r;
            DefaultMutableTreeNode rule = new DefaultMutableTreeNode(new RuleWrapper(cr, "CR #" + crCount));
            // The action leaf is attached before the rule node is inserted into the visible tree,
            // so both appear in one insertion.
            model.insertNodeInto(new DefaultMutableTreeNode(cr.getAction()), rule, rule.getChildCount());
            model.insertNodeInto(rule, collocationRules, collocationRules.getChildCount());
        } else {
            drCount++;
            DisambiguationRule dr = (DisambiguationRule) r;
            // Every type other than CHOOSE_RULE lands under "Drop Rules".
            if (dr.type == DisambiguationRule.Type.CHOOSE_RULE) {
                DefaultMutableTreeNode rule = new DefaultMutableTreeNode(new RuleWrapper(dr, "DR #" + drCount));
                model.insertNodeInto(rule, chooseRules, chooseRules.getChildCount());
            } else {
                DefaultMutableTreeNode rule = new DefaultMutableTreeNode(new RuleWrapper(dr, "DR #" + drCount));
                model.insertNodeInto(rule, dropRules, dropRules.getChildCount());
            }
        }
    }

    /**
     * Matches by reference (==), not equals. A rule that was never added selects nothing.
     * Selections add to any existing selection rather than replacing it.
     */
    public void select(Rule r) {
        if (r instanceof CollocationRule) {
            for (int i = 0; i < collocationRules.getChildCount(); i++) {
                RuleWrapper wrapper = (RuleWrapper) ((DefaultMutableTreeNode) collocationRules.getChildAt(i)).getUserObject();
                if (wrapper.r == r) {
                    // The path is root, then child 0 ("Collocation Rules"), then the i-th rule,
                    // mirroring the constructor layout.
                    TreePath path = new TreePath(new Object[]{model.getRoot(), model.getChild(model.getRoot(), 0), model.getChild(model.getChild(model.getRoot(), 0), i)});
                    addSelectionPath(path);
                    fireTreeExpanded(path);
                    // Scrolling to the last row first and then back up to the path tends to leave
                    // the target near the top of the viewport instead of at its bottom edge.
                    scrollRowToVisible(this.getRowCount() - 1);
                    scrollPathToVisible(path);
                    break;
                }
            }
        } else {
            DisambiguationRule dr = (DisambiguationRule) r;
            // Index 0 or 1 matches the insertion order of "Choose Rules" and "Drop Rules" in the
            // constructor.
            int type = dr.type == DisambiguationRule.Type.CHOOSE_RULE ? 0 : 1;
            for (int i = 0; i < disambiguationRules.getChildAt(type).getChildCount(); i++) {
                RuleWrapper wrapper = (RuleWrapper) ((DefaultMutableTreeNode) disambiguationRules.getChildAt(type).getChildAt(i)).getUserObject();
                if (wrapper.r == r) {
                    TreePath path = new TreePath(new Object[]{model.getRoot(), model.getChild(model.getRoot(), 1), model.getChild(model.getChild(model.getRoot(), 1), type), model.getChild(model.getChild(model.getChild(model.getRoot(), 1), type), i)});
                    addSelectionPath(path);
                    fireTreeExpanded(path);
                    scrollRowToVisible(this.getRowCount() - 1);
                    scrollPathToVisible(path);
                    break;
                }
            }
        }
    }

    /**
     * Holds the rule for the identity check in select; toString supplies the label, because
     * DefaultMutableTreeNode shows its user object's toString.
     */
    private class RuleWrapper {

        protected Rule r;
        /** used to display the rule */
        protected String title;

        public RuleWrapper(Rule r, String title) {
            this.r = r;
            this.title = title;
        }

        @Override
        public String toString() {
            return title;
        }
    }
}
