/*
 * Gives a console window for the unknown-token recognizer. Each line typed into the input field is
 * echoed after a "recognize>>" prompt, wrapped in a Token, and passed to
 * UnknownTokenRecognizer.recognize; the returned parses are listed, numbered, in a read-only
 * output area, followed by a fresh prompt. main builds the recognizer on a PcKimmoWrapper whose
 * executable and rules directory come from the shared configuration.
 */
package FentaDex.swing;

import FentaDex.Parse;
import FentaDex.SharedObjects;
import FentaDex.Token;
import FentaDex.util.PcKimmoWrapper;
import FentaDex.util.UnknownTokenRecognizer;

import javax.swing.JFrame;

public class UnknownTokenRecognizerFrame extends JFrame {

	private JFrame pcKimmoFrame;
	private UnknownTokenRecognizer unknownRecognizer;
	private SharedObjects shared = SharedObjects.getSharedObjects();

	public UnknownTokenRecognizerFrame(UnknownTokenRecognizer unknownRecognizer) {
		this.unknownRecognizer = unknownRecognizer;
		initComponents();
		// The first prompt; each result ends by writing the next one, so the output always ends in
		// a prompt.
		outputArea.append("recognize>> ");
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		 bottomPanel = new javax.swing.JPanel();
		 jLabel1 = new javax.swing.JLabel();
		 inputField = new javax.swing.JTextField();
		 topPanel = new javax.swing.JPanel();
		 jScrollPane1 = new javax.swing.JScrollPane();
		 outputArea = new javax.swing.JTextArea();

		 setTitle(shared.resourceBundle.getString("unknownRecognizerConsole"));

		 bottomPanel.setLayout(new java.awt.BorderLayout());

		 bottomPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
		 bottomPanel.setMinimumSize(new java.awt.Dimension(320, 34));
		 bottomPanel.setPreferredSize(new java.awt.Dimension(100, 34));
		 jLabel1.setText("Input: ");
		 jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
		 bottomPanel.add(jLabel1, java.awt.BorderLayout.WEST);

		 inputField.setMinimumSize(new java.awt.Dimension(300, 19));
		 inputField.setPreferredSize(new java.awt.Dimension(300, 19));
		 inputField.addActionListener(new java.awt.event.ActionListener() {
			  public void actionPerformed(java.awt.event.ActionEvent evt) {
					inputEventFired(evt);
			  }
		 });

		 bottomPanel.add(inputField, java.awt.BorderLayout.CENTER);

		 getContentPane().add(bottomPanel, java.awt.BorderLayout.SOUTH);

		 topPanel.setLayout(new java.awt.BorderLayout());

		 topPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
		 outputArea.setColumns(20);
		 outputArea.setEditable(false);
		 outputArea.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
		 outputArea.setRows(5);
		 jScrollPane1.setViewportView(outputArea);

		 topPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		 getContentPane().add(topPanel, java.awt.BorderLayout.CENTER);

		 java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		 // Centers a 565x536 window with the same arithmetic as the other dialogs.
		 setBounds((screenSize.width-565)/2, (screenSize.height-536)/2, 565, 536);
	}

	private void inputEventFired(java.awt.event.ActionEvent evt) {
		 String c = inputField.getText();
		 try {
			  outputArea.append(c + "\n\n");
			  // The token wraps the whole input text, running from 0 to its length.
			  Parse[] parses = unknownRecognizer.recognize(new Token(c, 0, c.length(), 0));
			  // The input is cleared only if recognition succeeds. On an exception the text stays,
			  // the error and a new prompt are written and the stack trace goes to standard error.
			  inputField.setText("");
			  for (int i = 0; i < parses.length; i++) {
					// Numbering starts at 1, e.g. two parses print "1- ..." and "2- ...". An empty
					// result prints nothing before the new prompt.
					outputArea.append((i + 1) + "- " + parses[i] + "\n");
			  }
			  outputArea.append("\nrecognize>> ");
			  // Moves the caret to the end so the scroll pane follows the newest output.
			  outputArea.setCaretPosition(outputArea.getDocument().getLength());

		 } catch (Exception e) {
			  e.printStackTrace();
			  outputArea.append(e + "\n\nrecognize>> ");
		 }
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		 java.awt.EventQueue.invokeLater(new Runnable() {
			  public void run() {
					SharedObjects shared = SharedObjects.getSharedObjects();
					PcKimmoWrapper pcKimmoWrapper = new PcKimmoWrapper(shared.conf.getProperty("pckimmo_exec_path"), shared.conf.getProperty("pckimmo_rules_dir_path"), true);
					JFrame frame = new UnknownTokenRecognizerFrame(new UnknownTokenRecognizer(pcKimmoWrapper));
					frame.setVisible(true);
					// Exiting on close is set only when the frame is launched from main; a frame
					// built elsewhere keeps the default close behavior.
					frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			  }
		 });
	}
	private javax.swing.JPanel bottomPanel;
	private javax.swing.JTextField inputField;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextArea outputArea;
	private javax.swing.JPanel topPanel;
}
