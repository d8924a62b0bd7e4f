/*
 * Non-modal, always-on-top dialog with a progress bar, shown while a task runs. The constructor
 * disables the parent frame and the overridden dispose enables it again, so control returns to the
 * frame whenever the dialog is disposed. The close button does nothing, so disposal has to come
 * from code. Callers report progress through setCompletionRatio, which moves the bar only in steps
 * of jump percent.
 */
package FentaDex.swing;

import FentaDex.MainFrame;
import FentaDex.SharedObjects;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Shows the progress of a running operation while disabling the parent frame
 * 
 *
 */
public class ProgressDialog extends JDialog {
    
    private MainFrame parent;
    private ResourceBundle resourceBundle;
    /**
     * Last ratio reported, capped at 100.
     */
    private int percentageCompleted = 0;
    private int jump = 5;
    /**
     * Threshold the next ratio must reach before the bar moves; grows by jump after each update.
     */
    private int nextStep = jump;
    private SharedObjects shared = SharedObjects.getSharedObjects();
    
    /** Creates new form ProgressDialog */
    public ProgressDialog(MainFrame parent) {
        // Non-modal so the caller keeps running after the constructor returns; the parent is
        // disabled by hand instead.
        super(parent, false);
        this.parent = parent;
        parent.setEnabled(false);
        this.resourceBundle = shared.resourceBundle;
        initComponents();
        setVisible(true);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jProgressBar1 = new JProgressBar();

        getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setTitle(resourceBundle.getString("processing"));
        setAlwaysOnTop(true);
        setResizable(false);
        jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jProgressBar1.setPreferredSize(new Dimension(200, 18));
        jPanel1.add(jProgressBar1);

        getContentPane().add(jPanel1);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-231)/2, (screenSize.height-80)/2, 231, 80);
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ProgressDialog(new MainFrame()).setVisible(true);
            }
        });
    }
    
    public void setCompletionRatio(final int percentage){
        // Example with jump 5: calls with 3, 5, 7 and 12 move the bar at 5 (nextStep becomes 10)
        // and at 12 (nextStep 15), while 3 and 7 leave it as it is. A ratio that passes several
        // thresholds still advances nextStep by one step only.
        if (percentage > 100)
            percentageCompleted = 100;
        else
            percentageCompleted = percentage;
        // the bar is only refreshed every <code>jump</code> percent
        if(percentageCompleted >= nextStep){	
            jProgressBar1.setValue(percentage);
            nextStep += jump;
        }
    }
    
    public void dispose(){
        // The parent is enabled again before the dialog goes away.
        parent.setEnabled(true);
        super.dispose();
    }
    private JPanel jPanel1;
    private JProgressBar jProgressBar1;

}
