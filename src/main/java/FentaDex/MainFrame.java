/*
 * Main window of a supervised part-of-speech tagger: it shows a text, steps through its tokens,
 * lets the user pick one parse per token from radio buttons, and runs collocation recognition and
 * morphological disambiguation over the token sequence. The handlers share tokenSeq, which holds
 * the tokens and the current index, and taggerState, which holds the analysis and its modified
 * flag. An edit typically changes tokenSeq, sets the modified flag, then calls showToken to redraw
 * the highlight, caret and choice buttons. The constructor builds the widgets before redirecting
 * System.out and System.err into the Log tab, then loads the rule sets. main turns command-line
 * flags into a table, builds the frame, optionally opens a text or a saved analysis and applies
 * the requested steps and exports, then exits or shows the window. Highlights are told apart only
 * by painter color, so each color marks one role.
 */
package FentaDex;

import FentaDex.collocation.CollocationRecognizer;
import FentaDex.collocation.CollocationRecognizerThread;
import FentaDex.disambiguation.MorphologicalDisambiguator;
import FentaDex.disambiguation.MorphologicalDisambiguatorThread;
import FentaDex.io.TextAreaOutputStream;
import FentaDex.swing.FindDialog;
import FentaDex.swing.NewAnalysisDialog;
import FentaDex.swing.PCKIMMOFrame;
import FentaDex.swing.ProgressDialog;
import FentaDex.swing.TokenInspectorDialog;
import FentaDex.swing.UnknownTokenRecognizerFrame;
import FentaDex.swing.textInputDialog;
import FentaDex.util.Configuration;
import FentaDex.util.SingleExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

@SuppressWarnings("serial")
public class MainFrame extends JFrame {
	/**
	 * Holds the open analysis: its text, its token sequence and the modified and ever-saved flags
	 * that the exit, open and new handlers consult. openFilePair and loadTaggerStateFromFile
	 * replace the object outright, so code must read the field each time instead of keeping a
	 * reference.
	 */
	public TaggerState taggerState;
	/**
	 * Tokens of the open text plus the current-token index. It is swapped in together with
	 * taggerState; showToken only draws from it and leaves the current index to the caller.
	 */
	private TokenSequence tokenSeq;
	/**
	 * Groups the radio buttons for the current token's parses. constructButtons replaces it on
	 * each redraw, and radioEventFired turns a clicked button into a parse index by counting its
	 * position here. It is null until the first redraw, which removeButtons checks.
	 */
	private ButtonGroup bGroup;
	/**
	 * One chooser serves .anlys, .txt and .xml files, so every open and save dialog sets its own
	 * file filter first.
	 */
	private JFileChooser chooser;
	private SharedObjects shared;
	private ResourceBundle resourceBundle;
	private Configuration conf;
	/**
	 * Colors also act as keys: removeHighlights(Color) finds highlights by equals on the painter
	 * color, so each role needs a distinct value. The two greys alternate between consecutive
	 * sentences.
	 */
	private Color sent_high_color1 = new Color(150,150,150);
	private Color sent_high_color2 = new Color(200,200,200);
	/**
	 * Marks the current token when it is composite; token_high_color marks it otherwise.
	 */
	private Color comp_high_color = new Color(205,150,150);
	private Color token_high_color = new Color(127,255,127);
	/**
	 * Shared by the ambiguous, composite, unevaluated and tag highlights, so showing one of these
	 * categories clears the previous one. An alpha of 70 out of 255 lets the text and the sentence
	 * greys show through.
	 */
	private Color special_high_color = new Color(255,255,0,70);
	/**
	 * Built once in the constructor and afterwards only shown or hidden, through the View menu
	 * checkboxes.
	 */
	private Frame pcKimmoFrame, unknownRecognizerFrame;
	/**
	* Creates new form MainFrame
	*/
	public MainFrame() {
		/* create shared objects */
		this.shared = SharedObjects.getSharedObjects();
		// conf supplies the rule paths, tmp_dir_path and the language setting, and is written back
		// to shared.confFilePath when the language changes.
		this.conf = shared.conf;
		this.chooser = shared.chooser;
		this.resourceBundle = shared.resourceBundle;
		// Starting objects so the menus have something to query before an analysis is opened; the
		// export and save handlers refuse to run while taggerState.isInitialized() is false.
		this.tokenSeq = new TokenSequence();
		this.taggerState = new TaggerState();
		this.pcKimmoFrame = new PCKIMMOFrame();
		this.unknownRecognizerFrame = new UnknownTokenRecognizerFrame(shared.unknownRecognizer);

		/* construct GUI */
		initComponents();
		// logTextArea exists only after initComponents, so the redirect must come after it. From
		// here on System.out and System.err, including every printStackTrace in the error
		// handlers, write into the Log tab instead of the console.
		PrintStream out = new PrintStream(new TextAreaOutputStream(logTextArea));
		System.setErr(out);
		System.setOut(out);
		System.out.println("Supervised Part-of-Speech Tagger");
		System.out.println("Built on "+shared.buildDate+" ("+shared.buildTime+")");

		/* load collocation and morphological disambiguation rules */
		CollocationRecognizer.getRecognizer().loadRules(conf.getProperty("collocation_rules_path"));
		MorphologicalDisambiguator.getDisambiguator().loadRules(conf.getProperty("disambiguation_rules_path"));

		/* finalize GUI initialization */

		initComponents2();
	}

	/**
	 * Builds every widget, menu and listener; each anonymous listener only forwards to a private
	 * handler of this class, so behaviour changes belong in the handlers. It reads resourceBundle
	 * and shared, so the constructor must set those before calling it.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		tokenPopupMenu = new JPopupMenu();
		jMenuItem11 = new JMenuItem();
		jSeparator3 = new JSeparator();
		jMenuItem12 = new JMenuItem();
		lasOfSentenceCheckBoxMenuItem1 = new JCheckBoxMenuItem();
		languageGroup = new ButtonGroup();
		jTabbedPane1 = new JTabbedPane();
		jSplitPane1 = new JSplitPane();
		topPane = new JPanel();
		scrollPane = new JScrollPane();
		plaintextArea = new JTextArea();
		navigationPane = new JPanel();
		prevButton = new JButton();
		nextButton = new JButton();
		bottomPane = new JPanel();
		jScrollPane2 = new JScrollPane();
		choicesPane = new JPanel();
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		logTextArea = new JTextArea();
		jPanel2 = new JPanel();
		jButton1 = new JButton();
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		newAnalysisMenuItem = new JMenuItem();
		openAnalysisMenuItem = new JMenuItem();
		saveAnalysisMenuItem = new JMenuItem();
		saveAnalysisAsMenuItem = new JMenuItem();
		jSeparator4 = new JSeparator();
		exportResultsMenu = new JMenu();
		exportResultsTXTMenuItem = new JMenuItem();
		exportResultsXMLMenuItem = new JMenuItem();
		jSeparator6 = new JSeparator();
		ExitMenuItem = new JMenuItem();
		viewMenu = new JMenu();
		viewPcKimmoCheckBoxMenuItem = new JCheckBoxMenuItem();
		viewUnknownRecognizerCheckBoxMenuItem = new JCheckBoxMenuItem();
		tokenMenu = new JMenu();
		jMenuItem2 = new JMenuItem();
		jMenuItem3 = new JMenuItem();
		jSeparator11 = new JSeparator();
		splitAllMenuItem = new JMenuItem();
		jSeparator1 = new JSeparator();
		jMenuItem5 = new JMenuItem();
		jMenuItem15 = new JMenuItem();
		lasOfSentenceCheckBoxMenuItem2 = new JCheckBoxMenuItem();
		jSeparator9 = new JSeparator();
		jMenuItem13 = new JMenuItem();
		analyisisMenu = new JMenu();
		collocationMenuItem = new JMenuItem();
		disambiguationMenuItem = new JMenuItem();
		jSeparator5 = new JSeparator();
		undropAllMenuItem = new JMenuItem();
		jSeparator10 = new JSeparator();
		reloadCollocationMenuItem = new JMenuItem();
		reloadDisambiguationMenuItem = new JMenuItem();
		toolsMenu = new JMenu();
		highlightMenu = new JMenu();
		jMenuItem14 = new JMenuItem();
		jSeparator8 = new JSeparator();
		jMenuItem1 = new JMenuItem();
		jMenuItem4 = new JMenuItem();
		jMenuItem6 = new JMenuItem();
		jSeparator2 = new JSeparator();
		jMenuItem7 = new JMenuItem();
		jMenuItem8 = new JMenuItem();
		jMenuItem9 = new JMenuItem();
		jMenuItem10 = new JMenuItem();
		jSeparator7 = new JSeparator();
		sentenceHighlightMenuItem = new JCheckBoxMenuItem();
		optionsMenu = new JMenu();
		languageMenu = new JMenu();
		turkishRadioButton = new JRadioButtonMenuItem();
		englishRadioButton = new JRadioButtonMenuItem();
		helpMenu = new JMenu();
		AboutMenuItem = new JMenuItem();
		// Only the becoming-visible event does work: it refreshes the popup's Split and
		// sentence-end items for the current token just before the popup appears.
		tokenPopupMenu.addPopupMenuListener(new PopupMenuListener() {

			public void popupMenuCanceled(PopupMenuEvent evt) {//GEN-FIRST:event_popupMenuCanceled
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {//GEN-FIRST:event_popupMenuWillBecomeInvisible
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {//GEN-FIRST:event_popupMenuWillBecomeVisible
				tokenPopupMenuWillBecomeVisible(evt);
			}
		} );
		// The popup's Split item; it runs the same splitEventFired as jMenuItem3 in the Token
		// menu, so both split the current token.
		jMenuItem11.setText(resourceBundle.getString("split")); // NOI18N
		jMenuItem11.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem11ActionPerformed
				splitEventFired(evt);
			}
		} );
		tokenPopupMenu.add(jMenuItem11);
		tokenPopupMenu.add(jSeparator3);
		// The popup's Add Parse item, sharing addParseEventFired with jMenuItem5 in the Token
		// menu.
		jMenuItem12.setText(resourceBundle.getString("addParse")); // NOI18N
		jMenuItem12.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem12ActionPerformed
				addParseEventFired(evt);
			}
		} );
		tokenPopupMenu.add(jMenuItem12);
		lasOfSentenceCheckBoxMenuItem1.setText(resourceBundle.getString("sentenceDelimiter")); // NOI18N
		// A ChangeListener rather than an ActionListener, so the handler also runs when
		// tokenPopupMenuWillBecomeVisible sets the box in code; lasOfSentenceCheckBoxMenuItem2 in
		// the Token menu is wired to the same handler.
		lasOfSentenceCheckBoxMenuItem1.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent evt) {//GEN-FIRST:event_lasOfSentenceCheckBoxStateChanged
				lasOfSentenceCheckBoxStateChanged(evt);
			}
		} );
		tokenPopupMenu.add(lasOfSentenceCheckBoxMenuItem1);
		// The window does not close by itself: closing it runs windowClosingEventFired and the exit
		// handler, which can ask to save or cancel.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// The build date in the title matches the one the log and the About dialog report.
		setTitle(resourceBundle.getString("title")+" ("+this.shared.buildDate+")"); // NOI18N
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {//GEN-FIRST:event_windowClosingEventFired
				windowClosingEventFired(evt);
			}
		} );
		// The Analysis and Log tabs sit below their content.
		jTabbedPane1.setTabPlacement(JTabbedPane.BOTTOM);
		jSplitPane1.setBorder(null);
		jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
		jSplitPane1.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		jSplitPane1.setLastDividerLocation(-1);
		topPane.setLayout(new BorderLayout());
		topPane.setBorder(BorderFactory.createTitledBorder(resourceBundle.getString("textAreaTitle"))); // NOI18N
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		scrollPane.setAutoscrolls(true);
		scrollPane.setPreferredSize(new Dimension(800, 300));
		// Read-only: the text is set only when an analysis opens, so token start offsets stay
		// valid document positions for highlighting and caret moves.
		plaintextArea.setEditable(false);
		plaintextArea.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
		plaintextArea.setLineWrap(true);
		plaintextArea.setToolTipText(resourceBundle.getString("plaintextAreaTooltip")); // NOI18N
		plaintextArea.setWrapStyleWord(true);
		plaintextArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// A fresh highlighter with layered drawing on; the sentence-highlight handler switches
		// layering off while it paints and turns it back on afterwards.
		plaintextArea.setHighlighter(new DefaultHighlighter());
		((DefaultHighlighter)plaintextArea.getHighlighter()).setDrawsLayeredHighlights(true);
		// A null preferred size lets the text area compute its own size from the wrapped text,
		// which the scroll pane then scrolls.
		plaintextArea.setPreferredSize(null);
		plaintextArea.setSelectedTextColor(new Color(0, 0, 0));
		// The selection matters beyond looks: Merge maps its start and end offsets to the first
		// and last tokens to join.
		plaintextArea.setSelectionColor(new Color(150, 220, 255));
		// Left and Right arrows step through tokens the same way as the Previous and Next buttons.
		plaintextArea.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {//GEN-FIRST:event_plaintextAreaKeyReleased
				plaintextAreaKeyReleased(evt);
			}
		} );
		// Left click makes the clicked token current; right click does too and then opens
		// tokenPopupMenu.
		plaintextArea.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {//GEN-FIRST:event_plaintextAreaMouseClicked
				plaintextAreaMouseClicked(evt);
			}
		} );
		scrollPane.setViewportView(plaintextArea);
		topPane.add(scrollPane, BorderLayout.CENTER);
		navigationPane.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 2));
		prevButton.setText(resourceBundle.getString("previous")); // NOI18N
		// Both navigation buttons start disabled; showToken enables them according to the index it
		// shows.
		prevButton.setEnabled(false);
		prevButton.setPreferredSize(new Dimension(150, 23));
		prevButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_prevEventFired
				prevEventFired(evt);
			}
		} );
		navigationPane.add(prevButton);
		nextButton.setText(resourceBundle.getString("next")); // NOI18N
		nextButton.setEnabled(false);
		nextButton.setMaximumSize(new Dimension(73, 23));
		nextButton.setMinimumSize(new Dimension(73, 23));
		nextButton.setPreferredSize(new Dimension(150, 23));
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_nextEventFired
				nextEventFired(evt);
			}
		} );
		navigationPane.add(nextButton);
		topPane.add(navigationPane, BorderLayout.SOUTH);
		jSplitPane1.setTopComponent(topPane);
		bottomPane.setLayout(new BorderLayout());
		bottomPane.setBorder(BorderFactory.createTitledBorder(resourceBundle.getString("choices")));
		bottomPane.setToolTipText(resourceBundle.getString("choicesPaneTooltip"));
		jScrollPane2.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		// Stacks one radio button per parse vertically; constructButtons refills it for each
		// token.
		choicesPane.setLayout(new BoxLayout(choicesPane, BoxLayout.Y_AXIS));
		jScrollPane2.setViewportView(choicesPane);
		bottomPane.add(jScrollPane2, BorderLayout.CENTER);
		jSplitPane1.setBottomComponent(bottomPane);
		// The analysis view is the first tab and the log the second.
		this.jTabbedPane1.addTab(resourceBundle.getString("analysis"), jSplitPane1);
		jPanel1.setLayout(new BorderLayout());
		// The log keeps a vertical scrollbar even when short, and uses a monospaced font.
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		logTextArea.setEditable(false);
		logTextArea.setFont(new Font("Courier", Font.PLAIN, 12)); // NOI18N
		jScrollPane1.setViewportView(logTextArea);
		jPanel1.add(jScrollPane1, BorderLayout.CENTER);
		// The Clear button sits at the right edge.
		jPanel2.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jButton1.setText(resourceBundle.getString("clear")); // NOI18N
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearLogEventFired
				clearLogEventFired(evt);
			}
		} );
		jPanel2.add(jButton1);
		jPanel1.add(jPanel2, BorderLayout.SOUTH);
		this.jTabbedPane1.addTab(resourceBundle.getString("log"), jPanel1);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		// Each mnemonic is the first character of its bundle entry, so every mnemonic_ key must
		// hold at least one character or charAt(0) throws while the window is being built.
		fileMenu.setMnemonic(resourceBundle.getString("mnemonic_file").charAt(0));
		fileMenu.setText(resourceBundle.getString("file")); // NOI18N
		fileMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileMenuActionPerformed
				fileMenuActionPerformed(evt);
			}
		} );
		// Ctrl+N here; Open and Save get Ctrl+O and Ctrl+S below, while Save As has no
		// accelerator.
		newAnalysisMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
		newAnalysisMenuItem.setMnemonic(resourceBundle.getString("mnemonic_new").charAt(0));
		newAnalysisMenuItem.setText(resourceBundle.getString("newAnalysis")); // NOI18N
		newAnalysisMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_newAnalysisEventFired
				newAnalysisEventFired(evt);
			}
		} );
		fileMenu.add(newAnalysisMenuItem);
		openAnalysisMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
		openAnalysisMenuItem.setMnemonic(resourceBundle.getString("mnemonic_open").charAt(0));
		openAnalysisMenuItem.setText(resourceBundle.getString("openAnalysis")); // NOI18N
		openAnalysisMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_openAnalysisEvenFired
				openAnalysisEvenFired(evt);
			}
		} );
		fileMenu.add(openAnalysisMenuItem);
		saveAnalysisMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		saveAnalysisMenuItem.setMnemonic(resourceBundle.getString("mnemonic_save").charAt(0));
		saveAnalysisMenuItem.setText(resourceBundle.getString("saveAnalysis")); // NOI18N
		saveAnalysisMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveAnalysisEventFired
				saveAnalysisEventFired(evt);
			}
		} );
		fileMenu.add(saveAnalysisMenuItem);
		saveAnalysisAsMenuItem.setMnemonic(resourceBundle.getString("mnemonic_save_as").charAt(0));
		saveAnalysisAsMenuItem.setText(resourceBundle.getString("saveAnalysisAs")); // NOI18N
		saveAnalysisAsMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveAnalysisAsEventFired
				saveAnalysisAsEventFired(evt);
			}
		} );
		fileMenu.add(saveAnalysisAsMenuItem);
		fileMenu.add(jSeparator4);
		// Export offers two formats in a submenu; both refuse to run with no analysis open and go
		// through showSaveDialog with their own extension.
		exportResultsMenu.setMnemonic(resourceBundle.getString("mnemonic_export_results").charAt(0));
		exportResultsMenu.setText(resourceBundle.getString("exportResults")); // NOI18N
		exportResultsTXTMenuItem.setMnemonic(resourceBundle.getString("mnemonic_export_results_txt").charAt(0));
		exportResultsTXTMenuItem.setText(resourceBundle.getString("exportResultsAsTXT")); // NOI18N
		exportResultsTXTMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_exportAsTXTEventFired
				exportAsTXTEventFired(evt);
			}
		} );
		exportResultsMenu.add(exportResultsTXTMenuItem);
		exportResultsXMLMenuItem.setMnemonic(resourceBundle.getString("mnemonic_export_results_xml").charAt(0));
		exportResultsXMLMenuItem.setText(resourceBundle.getString("exportResultsAsXML")); // NOI18N
		exportResultsXMLMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_exportAsXMLEventFired
				exportAsXMLEventFired(evt);
			}
		} );
		exportResultsMenu.add(exportResultsXMLMenuItem);
		fileMenu.add(exportResultsMenu);
		fileMenu.add(jSeparator6);
		// Exit runs the same prompt-and-save logic as closing the window.
		ExitMenuItem.setMnemonic(resourceBundle.getString("mnemonic_exit").charAt(0));
		ExitMenuItem.setText(resourceBundle.getString("exit")); // NOI18N
		ExitMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_ExitMenuItemActionPerformed
				ExitMenuItemActionPerformed(evt);
			}
		} );
		fileMenu.add(ExitMenuItem);
		menuBar.add(fileMenu);
		viewMenu.setMnemonic(resourceBundle.getString("mnemonic_view").charAt(0));
		viewMenu.setText(resourceBundle.getString("view")); // NOI18N
		// Before the View menu shows, its checkmarks are reset from the frames' actual isVisible
		// state, whatever showed or hid them in between.
		viewMenu.addMenuListener(new MenuListener() {

			public void menuCanceled(MenuEvent evt) {//GEN-FIRST:event_menuCanceled
			}

			public void menuDeselected(MenuEvent evt) {//GEN-FIRST:event_menuDeselected
			}

			public void menuSelected(MenuEvent evt) {//GEN-FIRST:event_viewMenuSelectedEvetFired
				viewMenuSelectedEvetFired(evt);
			}
		} );
		viewPcKimmoCheckBoxMenuItem.setMnemonic(resourceBundle.getString("mnemonic_show_Pckimmo_Console").charAt(0));
		viewPcKimmoCheckBoxMenuItem.setText(resourceBundle.getString("showPckimmoConsole")); // NOI18N
		// By the time the action fires the checkbox has already toggled, so getState gives the
		// requested visibility.
		viewPcKimmoCheckBoxMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_viewPcKimmoEvenFired
				viewPcKimmoEvenFired(evt);
			}
		} );
		viewMenu.add(viewPcKimmoCheckBoxMenuItem);
		viewUnknownRecognizerCheckBoxMenuItem.setMnemonic(resourceBundle.getString("mnemonic_show_unknown_recognizer_Console").charAt(0));
		viewUnknownRecognizerCheckBoxMenuItem.setText(resourceBundle.getString("showUnknownRecognizerConsole")); // NOI18N
		viewUnknownRecognizerCheckBoxMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_viewUnknownRecognizerEventFired
				viewUnknownRecognizerEventFired(evt);
			}
		} );
		viewMenu.add(viewUnknownRecognizerCheckBoxMenuItem);
		menuBar.add(viewMenu);
		tokenMenu.setMnemonic(resourceBundle.getString("mnemonic_token").charAt(0));
		tokenMenu.setText(resourceBundle.getString("token")); // NOI18N
		// Each time the Token menu opens, tokenMenuSelected enables or disables its items for the
		// current token and the current selection.
		tokenMenu.addMenuListener(new MenuListener() {

			public void menuCanceled(MenuEvent evt) {//GEN-FIRST:event_menuCanceled
			}

			public void menuDeselected(MenuEvent evt) {//GEN-FIRST:event_menuDeselected
			}

			public void menuSelected(MenuEvent evt) {//GEN-FIRST:event_tokenMenuSelected
				tokenMenuSelected(evt);
			}
		} );
		// Merge is enabled only when the selection covers at least two tokens.
		jMenuItem2.setMnemonic(resourceBundle.getString("mnemonic_merge").charAt(0));
		jMenuItem2.setText(resourceBundle.getString("mergeSelected")); // NOI18N
		jMenuItem2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_mergeSelectedEventFired
				mergeSelectedEventFired(evt);
			}
		} );
		tokenMenu.add(jMenuItem2);
		jMenuItem3.setMnemonic(resourceBundle.getString("mnemonic_split").charAt(0));
		jMenuItem3.setText(resourceBundle.getString("split")); // NOI18N
		jMenuItem3.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_splitEventFired
				splitEventFired(evt);
			}
		} );
		tokenMenu.add(jMenuItem3);
		tokenMenu.add(jSeparator11);
		// Splits every composite token at once rather than only the current one.
		splitAllMenuItem.setText(resourceBundle.getString("splitAllCompositeTokens")); // NOI18N
		splitAllMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_splitAllTokensEventFired
				splitAllTokensEventFired(evt);
			}
		} );
		tokenMenu.add(splitAllMenuItem);
		tokenMenu.add(jSeparator1);
		jMenuItem5.setMnemonic(resourceBundle.getString("mnemonic_add").charAt(0));
		jMenuItem5.setText(resourceBundle.getString("addParse")); // NOI18N
		jMenuItem5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_addParseEventFired
				addParseEventFired(evt);
			}
		} );
		tokenMenu.add(jMenuItem5);
		jMenuItem15.setMnemonic(resourceBundle.getString("mnemonic_edit").charAt(0));
		jMenuItem15.setText(resourceBundle.getString("editToken")); // NOI18N
		jMenuItem15.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_inspectTokenEventFired
				inspectTokenEventFired(evt);
			}
		} );
		tokenMenu.add(jMenuItem15);
		lasOfSentenceCheckBoxMenuItem2.setMnemonic(resourceBundle.getString("mnemonic_delimiter").charAt(0));
		lasOfSentenceCheckBoxMenuItem2.setText(resourceBundle.getString("sentenceDelimiter")); // NOI18N
		lasOfSentenceCheckBoxMenuItem2.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {//GEN-FIRST:event_lasOfSentenceCheckBoxStateChanged
				lasOfSentenceCheckBoxStateChanged(evt);
			}
		} );
		tokenMenu.add(lasOfSentenceCheckBoxMenuItem2);
		tokenMenu.add(jSeparator9);
		// Ctrl+F opens the find dialog; the item is enabled only once an analysis is open.
		jMenuItem13.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		jMenuItem13.setMnemonic(resourceBundle.getString("mnemonic_find").charAt(0));
		jMenuItem13.setText(resourceBundle.getString("find")+"..."); // NOI18N
		jMenuItem13.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_findTokenEventFired
				findTokenEventFired(evt);
			}
		} );
		tokenMenu.add(jMenuItem13);
		menuBar.add(tokenMenu);
		analyisisMenu.setMnemonic(resourceBundle.getString("mnemonic_analysis").charAt(0));
		analyisisMenu.setText(resourceBundle.getString("analysis")); // NOI18N
		analyisisMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_analyisisMenuActionPerformed
				analyisisMenuActionPerformed(evt);
			}
		} );
		// Ctrl+F5 runs collocation recognition and Ctrl+F6 below runs disambiguation, each through
		// its own thread class with a progress dialog.
		collocationMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_MASK));
		collocationMenuItem.setMnemonic(resourceBundle.getString("mnemonic_collocation").charAt(0));
		collocationMenuItem.setText(resourceBundle.getString("runCollcationRecognizer")); // NOI18N
		collocationMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_collocationAnalysisEvenFired
				collocationAnalysisEvenFired(evt);
			}
		} );
		analyisisMenu.add(collocationMenuItem);
		disambiguationMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_MASK));
		disambiguationMenuItem.setMnemonic(resourceBundle.getString("mnemonic_disambiguation").charAt(0));
		disambiguationMenuItem.setText(resourceBundle.getString("runDisambiguator")); // NOI18N
		disambiguationMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_disambiguationEvenFired
				disambiguationEvenFired(evt);
			}
		} );
		analyisisMenu.add(disambiguationMenuItem);
		analyisisMenu.add(jSeparator5);
		// Restores every dropped parse in the whole sequence.
		undropAllMenuItem.setMnemonic(resourceBundle.getString("mnemonic_undrop_all_parses").charAt(0));
		undropAllMenuItem.setText(resourceBundle.getString("undropAllParses")); // NOI18N
		undropAllMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_undropAllParsesEventFired
				undropAllParsesEventFired(evt);
			}
		} );
		analyisisMenu.add(undropAllMenuItem);
		analyisisMenu.add(jSeparator10);
		// The Reload items re-read the rule files without applying them to the current tokens.
		reloadCollocationMenuItem.setMnemonic(resourceBundle.getString("mnemonic_reload_collocation").charAt(0));
		reloadCollocationMenuItem.setText(resourceBundle.getString("reloadCollocationRules")); // NOI18N
		reloadCollocationMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadCollocationEvenFired
				reloadCollocationEvenFired(evt);
			}
		} );
		analyisisMenu.add(reloadCollocationMenuItem);
		reloadDisambiguationMenuItem.setMnemonic(resourceBundle.getString("mnemonic_reload_disambiguation").charAt(0));
		reloadDisambiguationMenuItem.setText(resourceBundle.getString("reloadDisambiguationRules")); // NOI18N
		reloadDisambiguationMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadDisambiguationEvenFired
				reloadDisambiguationEvenFired(evt);
			}
		} );
		analyisisMenu.add(reloadDisambiguationMenuItem);
		menuBar.add(analyisisMenu);
		toolsMenu.setMnemonic(resourceBundle.getString("mnemonic_tools").charAt(0));
		toolsMenu.setText(resourceBundle.getString("tools")); // NOI18N
		highlightMenu.setMnemonic(resourceBundle.getString("mnemonic_highlight").charAt(0));
		highlightMenu.setText(resourceBundle.getString("highlight")); // NOI18N
		// Clears the sentence and category highlights but leaves the current-token highlight.
		jMenuItem14.setMnemonic(resourceBundle.getString("mnemonic_clear_all").charAt(0));
		jMenuItem14.setText(resourceBundle.getString("clearAll")); // NOI18N
		jMenuItem14.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_clearAllHighlightsEventFired
				clearAllHighlightsEventFired(evt);
			}
		} );
		highlightMenu.add(jMenuItem14);
		highlightMenu.add(jSeparator8);
		jMenuItem1.setMnemonic(resourceBundle.getString("mnemonic_ambiguous").charAt(0));
		jMenuItem1.setText(resourceBundle.getString("ambiguous")); // NOI18N
		jMenuItem1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightAmbiguous
				highlightAmbiguous(evt);
			}
		} );
		highlightMenu.add(jMenuItem1);
		jMenuItem4.setMnemonic(resourceBundle.getString("mnemonic_unevaluated").charAt(0));
		jMenuItem4.setText(resourceBundle.getString("unevaluated")); // NOI18N
		jMenuItem4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightUnevaluated
				highlightUnevaluated(evt);
			}
		} );
		highlightMenu.add(jMenuItem4);
		jMenuItem6.setMnemonic(resourceBundle.getString("mnemonic_composite").charAt(0));
		jMenuItem6.setText(resourceBundle.getString("composite")); // NOI18N
		jMenuItem6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightComposite
				highlightComposite(evt);
			}
		} );
		highlightMenu.add(jMenuItem6);
		highlightMenu.add(jSeparator2);
		jMenuItem7.setMnemonic(resourceBundle.getString("mnemonic_nouns").charAt(0));
		jMenuItem7.setText(resourceBundle.getString("nouns")); // NOI18N
		jMenuItem7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightNounEventFired
				highlightNounEventFired(evt);
			}
		} );
		highlightMenu.add(jMenuItem7);
		jMenuItem8.setMnemonic(resourceBundle.getString("mnemonic_verbs").charAt(0));
		jMenuItem8.setText(resourceBundle.getString("verbs")); // NOI18N
		jMenuItem8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightVerbEventFired
				highlightVerbEventFired(evt);
			}
		} );
		highlightMenu.add(jMenuItem8);
		jMenuItem9.setMnemonic(resourceBundle.getString("mnemonic_adjectives").charAt(0));
		jMenuItem9.setText(resourceBundle.getString("adjectives")); // NOI18N
		jMenuItem9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightAdjEventFired
				highlightAdjEventFired(evt);
			}
		} );
		highlightMenu.add(jMenuItem9);
		jMenuItem10.setMnemonic(resourceBundle.getString("mnemonic_adverbs").charAt(0));
		jMenuItem10.setText(resourceBundle.getString("adverbs")); // NOI18N
		jMenuItem10.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightAdvEventFired
				highlightAdvEventFired(evt);
			}
		} );
		highlightMenu.add(jMenuItem10);
		highlightMenu.add(jSeparator7);
		// A toggle: ticked paints sentence bands, unticked removes them.
		sentenceHighlightMenuItem.setMnemonic(resourceBundle.getString("mnemonic_sentences").charAt(0));
		sentenceHighlightMenuItem.setText(resourceBundle.getString("sentences")); // NOI18N
		sentenceHighlightMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_highlightSentencesToggleEventFired
				highlightSentencesToggleEventFired(evt);
			}
		} );
		highlightMenu.add(sentenceHighlightMenuItem);
		toolsMenu.add(highlightMenu);
		optionsMenu.setMnemonic(resourceBundle.getString("mnemonic_options").charAt(0));
		optionsMenu.setText(resourceBundle.getString("options")); // NOI18N
		languageMenu.setMnemonic(resourceBundle.getString("mnemonic_language").charAt(0));
		languageMenu.setText(resourceBundle.getString("language")); // NOI18N
		// languageGroup keeps Turkish and English mutually exclusive; initComponents2 ticks the
		// one matching the configuration.
		languageGroup.add(turkishRadioButton);
		turkishRadioButton.setMnemonic(resourceBundle.getString("mnemonic_turkish").charAt(0));
		turkishRadioButton.setText(resourceBundle.getString("turkish")); // NOI18N
		turkishRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_turkishSelectedEventFired
				turkishSelectedEventFired(evt);
			}
		} );
		languageMenu.add(turkishRadioButton);
		languageGroup.add(englishRadioButton);
		englishRadioButton.setMnemonic(resourceBundle.getString("mnemonic_english").charAt(0));
		englishRadioButton.setText(resourceBundle.getString("english")); // NOI18N
		englishRadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_englishSelectedEventFired
				englishSelectedEventFired(evt);
			}
		} );
		languageMenu.add(englishRadioButton);
		optionsMenu.add(languageMenu);
		toolsMenu.add(optionsMenu);
		menuBar.add(toolsMenu);
		helpMenu.setMnemonic(resourceBundle.getString("mnemonic_help").charAt(0));
		helpMenu.setText(resourceBundle.getString("help")); // NOI18N
		AboutMenuItem.setMnemonic(resourceBundle.getString("mnemonic_about").charAt(0));
		AboutMenuItem.setText(resourceBundle.getString("about")); // NOI18N
		AboutMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {//GEN-FIRST:event_AboutMenuItemActionPerformed
				AboutMenuItemActionPerformed(evt);
			}
		} );
		helpMenu.add(AboutMenuItem);
		menuBar.add(helpMenu);
		setJMenuBar(menuBar);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 575 by 624 window: on a 1920 by 1080 screen x = (1920-575)/2 = 672 and y =
		// (1080-624)/2 = 228.
		setBounds((screenSize.width-575)/2, (screenSize.height-624)/2, 575, 624);
	}//GEN-END:initComponents

	/**
	 * Passing null is fine: the exit path hands the event only to the save handlers, and none of
	 * them reads it.
	 */
	private void windowClosingEventFired(WindowEvent evt) {//GEN-FIRST:event_windowClosingEventFired
		this.ExitMenuItemActionPerformed(null);
	}//GEN-LAST:event_windowClosingEventFired

	/**
	 * Splits every composite token and marks the analysis modified if any split reports success.
	 * The loop re-reads tokenSeq.size() on each pass, so it follows any change in length a split
	 * makes. Afterwards it clears highlights, which also unticks Sentences, and shows the first
	 * token; main calls it with null for the -r flag.
	 */
	private void splitAllTokensEventFired(ActionEvent evt) {//GEN-FIRST:event_splitAllTokensEventFired
		for(int i=0; i<tokenSeq.size(); i++){
			Token element = tokenSeq.get(i);

			if (element instanceof CompositeToken)
				if(tokenSeq.split(i)) taggerState.setModified(true);
		}
		this.clearAllHighlightsEventFired(evt);
		this.showToken(0);
	}//GEN-LAST:event_splitAllTokensEventFired

	private void viewUnknownRecognizerEventFired(ActionEvent evt) {//GEN-FIRST:event_viewUnknownRecognizerEventFired
		unknownRecognizerFrame.setVisible(viewUnknownRecognizerCheckBoxMenuItem.getState());
	}//GEN-LAST:event_viewUnknownRecognizerEventFired

	/**
	 * For each token with at least one dropped parse, clears the dropped flag on all of its
	 * parses, passing null as the second argument, and marks the analysis modified. Tokens with no
	 * drops are left alone, so a sequence without any stays unmodified. The current token is
	 * redrawn so its red entries turn back to normal.
	 */
	private void undropAllParsesEventFired(ActionEvent evt) {//GEN-FIRST:event_undropAllParsesEventFired
		for(int i=0; i<tokenSeq.size(); i++){
			Token element;

			if ((element=tokenSeq.get(i)).droppedCount() > 0) {
				for(int j=0; j<element.parseCount(); j++)
					element.getParse(j).setDropped(false,null);
				taggerState.setModified(true);
			}
		}
		showToken(tokenSeq.getCurrentTokenIndex());
	}//GEN-LAST:event_undropAllParsesEventFired

	private void viewPcKimmoEvenFired(ActionEvent evt) {//GEN-FIRST:event_viewPcKimmoEvenFired
		pcKimmoFrame.setVisible(viewPcKimmoCheckBoxMenuItem.getState());
	}//GEN-LAST:event_viewPcKimmoEvenFired

	private void viewMenuSelectedEvetFired(MenuEvent evt) {//GEN-FIRST:event_viewMenuSelectedEvetFired
		viewPcKimmoCheckBoxMenuItem.setState(pcKimmoFrame.isVisible());
		viewUnknownRecognizerCheckBoxMenuItem.setState(unknownRecognizerFrame.isVisible());
	}//GEN-LAST:event_viewMenuSelectedEvetFired

	/**
	 * The inspector dialog gets the current token; the token is redrawn afterwards so the choice
	 * buttons reflect its parses.
	 */
	private void inspectTokenEventFired(ActionEvent evt) {//GEN-FIRST:event_inspectTokenEventFired
		new TokenInspectorDialog(this,tokenSeq.getCurrent());
		showToken(tokenSeq.getCurrentTokenIndex());
	}//GEN-LAST:event_inspectTokenEventFired

	/**
	 * The find dialog receives this frame; findToken is the frame's public search method.
	 */
	private void findTokenEventFired(ActionEvent evt) {//GEN-FIRST:event_findTokenEventFired
		new FindDialog(this);
	}//GEN-LAST:event_findTokenEventFired

	/**
	 * Removes both sentence greys and the category color, and unticks Sentences so its checkmark
	 * matches.
	 */
	private void clearAllHighlightsEventFired(ActionEvent evt) {//GEN-FIRST:event_clearAllHighlightsEventFired
		removeHighlights(this.sent_high_color1);
		removeHighlights(this.sent_high_color2);
		removeHighlights(this.special_high_color);
		sentenceHighlightMenuItem.setState(false);
	}//GEN-LAST:event_clearAllHighlightsEventFired

	/**
	 * When ticked, walks all tokens once: a first-of-sentence token flips the color and records
	 * its start, and a last-of-sentence token paints from that start to its own end. Example:
	 * tokens at 0 (length 3, first) and 4 (length 5, last) give a band from 0 to 9 in
	 * sent_high_color2, since the color starts as color1 and flips before use; the next sentence
	 * gets color1. A sentence end with no first-of-sentence token since the previous band reuses
	 * the previous start, 0 at the beginning.
	 */
	private void highlightSentencesToggleEventFired(ActionEvent evt) {//GEN-FIRST:event_highlightSentencesToggleEventFired
		// The cast holds because only sentenceHighlightMenuItem is wired to this handler.
		if (((JCheckBoxMenuItem)evt.getSource()).getState()) {
			Color hilightColor = this.sent_high_color1;
			int start = 0;
			((DefaultHighlighter)plaintextArea.getHighlighter()).setDrawsLayeredHighlights(false);
			for(int i=0; i<tokenSeq.size(); i++) {
				Token element = tokenSeq.get(i);
				/* alternate the two colors from one sentence to the next */
				if (element.isFirstOfSentence()) {
					if (hilightColor == this.sent_high_color1)
						hilightColor = this.sent_high_color2;
					else
						hilightColor = this.sent_high_color1;
					start = element.start;
				}
				if (element.isLastOfSentence()) {
					int end = element.start + element.length;
					highlight(start, end, hilightColor);
				}
			}
			((DefaultHighlighter)plaintextArea.getHighlighter()).setDrawsLayeredHighlights(true);
		} else {
			// Unticking removes only the sentence greys, leaving the category and current-token
			// highlights.
			removeHighlights(this.sent_high_color1);
			removeHighlights(this.sent_high_color2);
		}
	}//GEN-LAST:event_highlightSentencesToggleEventFired

	// Writes the checkbox state to the current token. A ChangeListener fires on any model change,
	// including the setSelected calls in tokenMenuSelected and the popup handler, which write back
	// the value the token already has; only a real change marks the state modified. With no current
	// token (no analysis open) it changes nothing.
	private void lasOfSentenceCheckBoxStateChanged(ChangeEvent evt) {//GEN-FIRST:event_lasOfSentenceCheckBoxStateChanged
		if (!tokenSeq.isCurrentTokenIndexValid()) return;
		boolean b = ((JCheckBoxMenuItem)evt.getSource()).getState();
		boolean last = tokenSeq.getCurrent().isLastOfSentence();
		tokenSeq.setLastOfSentence(tokenSeq.getCurrentTokenIndex(), b);
		if (tokenSeq.getCurrent().isLastOfSentence() != last)
			taggerState.setModified(true);
	}//GEN-LAST:event_lasOfSentenceCheckBoxStateChanged

	/**
	 * Refuses with an error when no analysis is initialized. showSaveDialog returns null on
	 * cancel, and then nothing is written; an IOException is shown with its message and its stack
	 * trace goes to the log.
	 */
	private void exportAsXMLEventFired(ActionEvent evt) {//GEN-FIRST:event_exportAsXMLEventFired
		if(!taggerState.isInitialized()) {
			JOptionPane.showMessageDialog(this,resourceBundle.getString("noAnalysisOpenMessage"),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			return;
		}

		String path;
		if((path=showSaveDialog("xml", resourceBundle.getString("xmlExtensionInfo"))) != null)
			try {
				tokenSeq.exportAsXML(path);
			}
			catch(IOException e) {
				JOptionPane.showMessageDialog(this,e.getMessage(),
					resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
	}//GEN-LAST:event_exportAsXMLEventFired

	/**
	 * Same flow as the XML export, with the txt extension and exportAsTXT.
	 */
	private void exportAsTXTEventFired(ActionEvent evt) {//GEN-FIRST:event_exportAsTXTEventFired
		if(!taggerState.isInitialized()) {
			JOptionPane.showMessageDialog(this,resourceBundle.getString("noAnalysisOpenMessage"),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			return;
		}

		String path;
		if((path=showSaveDialog("txt",resourceBundle.getString("txtExtensionInfo"))) != null)
			try {
				tokenSeq.exportAsTXT(path);
			}
			catch(IOException e) {
				JOptionPane.showMessageDialog(this,e.getMessage(),
					resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
	}//GEN-LAST:event_exportAsTXTEventFired

	/**
	 * Empties only the log view; the redirected streams keep writing into it.
	 */
	private void clearLogEventFired(ActionEvent evt) {//GEN-FIRST:event_clearLogEventFired
		logTextArea.setText("");
	}//GEN-LAST:event_clearLogEventFired

	// Shows the program's title with the build date and time that the log prints at start.
	private void AboutMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AboutMenuItemActionPerformed
		JOptionPane.showMessageDialog(this, resourceBundle.getString("title")+"\nBuilt on "+shared.buildDate+" ("+shared.buildTime+")",
			resourceBundle.getString("about"), JOptionPane.INFORMATION_MESSAGE);
	}//GEN-LAST:event_AboutMenuItemActionPerformed

	private void fileMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileMenuActionPerformed
	}//GEN-LAST:event_fileMenuActionPerformed

	/**
	 * Only the stored setting changes: resourceBundle stays the one loaded at start, which is why
	 * saveConfigurationChanges asks for a restart.
	 */
	private void englishSelectedEventFired(ActionEvent evt) {//GEN-FIRST:event_englishSelectedEventFired
		conf.setProperty("language","english");
		saveConfigurationChanges();
	}//GEN-LAST:event_englishSelectedEventFired

	/**
	 * Same as the English handler, storing the turkish value.
	 */
	private void turkishSelectedEventFired(ActionEvent evt) {//GEN-FIRST:event_turkishSelectedEventFired
		conf.setProperty("language","turkish");
		saveConfigurationChanges();
	}//GEN-LAST:event_turkishSelectedEventFired

	/**
	 * Reacts on key release; prevEventFired and nextEventFired get null since neither reads the
	 * event.
	 */
	private void plaintextAreaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_plaintextAreaKeyReleased
		if(evt.getKeyCode() == KeyEvent.VK_LEFT)
			prevEventFired(null);
		else if (evt.getKeyCode() == KeyEvent.VK_RIGHT)
			nextEventFired(null);
	}//GEN-LAST:event_plaintextAreaKeyReleased

	/**
	 * Re-reads the disambiguation rules; the current analysis is not re-run.
	 */
	private void reloadDisambiguationEvenFired(ActionEvent evt) {//GEN-FIRST:event_reloadDisambiguationEvenFired
		MorphologicalDisambiguator.getDisambiguator().reloadRules();
	}//GEN-LAST:event_reloadDisambiguationEvenFired

	/**
	 * Re-reads the collocation rules; tokenSeq is not touched, so merges already made stay as they
	 * are.
	 */
	private void reloadCollocationEvenFired(ActionEvent evt) {//GEN-FIRST:event_reloadCollocationEvenFired
		CollocationRecognizer.getRecognizer().reloadRules();
	}//GEN-LAST:event_reloadCollocationEvenFired

	/**
	 * The run goes through MorphologicalDisambiguatorThread with a progress dialog, given the
	 * sequence and this frame. postDisambiguation below marks the analysis modified and redraws
	 * the current token.
	 */
	private void disambiguationEvenFired(ActionEvent evt) {//GEN-FIRST:event_disambiguationEvenFired
		ProgressDialog dialog = new ProgressDialog(this);
		new MorphologicalDisambiguatorThread(tokenSeq, dialog, this).disambiguate();
	}//GEN-LAST:event_disambiguationEvenFired

	/**
	 * Marks modified unconditionally, unlike postCollocationAnalysis, which does so only when
	 * something was found.
	 */
	public void postDisambiguation() {
		taggerState.setModified(true);
		this.showToken(tokenSeq.getCurrentTokenIndex());
	}

	private void analyisisMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_analyisisMenuActionPerformed
	}//GEN-LAST:event_analyisisMenuActionPerformed

	private void ExitMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ExitMenuItemActionPerformed
		// With unsaved changes, Yes saves and exits, No exits without saving, and Cancel keeps the
		// frame open, as does a save that did not happen; with none it exits at once.
		if (taggerState.isModified()) {
			int returnVal = JOptionPane.showConfirmDialog(this,
				resourceBundle.getString("stateChangedMessage")+
				resourceBundle.getString("saveConfirmMessage"),
				resourceBundle.getString("confirmDialogTitle"), JOptionPane.YES_NO_CANCEL_OPTION);

			if (returnVal == JOptionPane.YES_OPTION) {
				saveAnalysisEventFired(evt);
				// a cancelled or failed save leaves the changes unsaved, so the frame stays open
				if (taggerState.isModified())
					return;
			}
			else if (returnVal == JOptionPane.CANCEL_OPTION)
				return;
		}
		// dispose closes this window; System.exit then ends the whole program, including the
		// PCKIMMOFrame and the recognizer frame if they are open.
		dispose(); System.exit(0);
	}//GEN-LAST:event_ExitMenuItemActionPerformed

	/**
	 * Without an earlier save there is no file to write back to, so it falls through to the Save
	 * As chooser.
	 */
	private void saveAnalysisEventFired(ActionEvent evt) {//GEN-FIRST:event_saveAnalysisEventFired
		if (taggerState.isEverSaved()) saveTaggerState();
		else saveAnalysisAsEventFired(evt);
	}//GEN-LAST:event_saveAnalysisEventFired

	/**
	 * Replaces any earlier category highlight, since all categories share special_high_color, then
	 * marks every token whose isAmbiguous holds.
	 */
	private void highlightAmbiguous(ActionEvent evt) {//GEN-FIRST:event_highlightAmbiguous
		removeHighlights(this.special_high_color);
		for(int i=0; i<tokenSeq.size(); i++) {
			Token element;
			if ((element=tokenSeq.get(i)).isAmbiguous()) {
				highlight(element.start, element.start + element.length, this.special_high_color);
			}
		}
	}//GEN-LAST:event_highlightAmbiguous

	/**
	 * Same pattern for composite tokens; postCollocationAnalysis calls it with null to show new
	 * merges.
	 */
	private void highlightComposite(ActionEvent evt) {//GEN-FIRST:event_highlightComposite
		removeHighlights(this.special_high_color);
		for(int i=0; i<tokenSeq.size(); i++){
			Token element;

			if ((element=tokenSeq.get(i)).isComposite()) {
				highlight(element.start, element.start + element.length, this.special_high_color);
			}
		}
	}//GEN-LAST:event_highlightComposite

	/**
	 * Starts collocation recognition through CollocationRecognizerThread with a progress dialog.
	 * postCollocationAnalysis is the frame's public follow-up that takes the number of
	 * collocations found.
	 */
	private void collocationAnalysisEvenFired(ActionEvent evt) {//GEN-FIRST:event_collocationAnalysisEvenFired
		ProgressDialog dialog = new ProgressDialog(this);
		new CollocationRecognizerThread(tokenSeq, dialog, this).recognize();
		tokenSeq.setCurrentTokenIndex(0);
	}//GEN-LAST:event_collocationAnalysisEvenFired

	/**
	 * With a positive count it marks the analysis modified, shows the first token, highlights
	 * composites and reports the count; with zero or less it only reports that none were found.
	 * Both messages appear only while the frame is visible, so a hidden frame shows no dialog.
	 */
	public void postCollocationAnalysis(int collocationCount) {
		if (collocationCount > 0) {
			taggerState.setModified(true);
			showToken(0);
			this.highlightComposite(null);
			if (this.isVisible())
				JOptionPane.showMessageDialog(this,resourceBundle.getString("collocationCountMessage") +
					collocationCount, resourceBundle.getString("message"), JOptionPane.INFORMATION_MESSAGE);
		} else {
			if(this.isVisible())
				JOptionPane.showMessageDialog(this,
					resourceBundle.getString("noMoreCollocationsMessage"),
					resourceBundle.getString("message"), JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Refuses with no analysis open; otherwise the chosen path gets ".anlys" appended if missing
	 * before the state is written there.
	 */
	private void saveAnalysisAsEventFired(ActionEvent evt) {//GEN-FIRST:event_saveAnalysisAsEventFired
		if (!taggerState.isInitialized()) {
			JOptionPane.showMessageDialog(this,resourceBundle.getString("noAnalysisOpenMessage"),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			return;
		}

		String path;
		if((path = showSaveDialog("anlys",resourceBundle.getString("analysisExtensionInfo")))!=null)
			saveTaggerStateToFile(path);
	}//GEN-LAST:event_saveAnalysisAsEventFired

	// Same save prompt as exit. Cancelling the prompt, the save or the chooser leaves the current
	// analysis open.
	private void openAnalysisEvenFired(ActionEvent evt) {//GEN-FIRST:event_openAnalysisEvenFired
		if (taggerState.isModified()) {
			int returnVal = JOptionPane.showConfirmDialog(this,
				resourceBundle.getString("stateChangedMessage")+
				resourceBundle.getString("saveConfirmMessage"), resourceBundle.getString("confirmDialogTitle"),
				JOptionPane.YES_NO_CANCEL_OPTION);

			if (returnVal == JOptionPane.YES_OPTION) {
				saveAnalysisEventFired(evt);
				if (taggerState.isModified())
					return;
			}
			else if (returnVal == JOptionPane.CANCEL_OPTION)
				return;
		}

		// Filters the chooser to .anlys files before opening it.
		SingleExtensionFileFilter filter =
			new SingleExtensionFileFilter("anlys",resourceBundle.getString("analysisExtensionInfo"));
		this.chooser.setFileFilter(filter);

		int returnVal = this.chooser.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			String path = this.chooser.getSelectedFile().getAbsolutePath();
			loadTaggerStateFromFile(path);
			// loadTaggerStateFromFile has already shown token 0; this second call moves the view
			// to the current-token index the loaded sequence reports.
			showToken(tokenSeq.getCurrentTokenIndex());
		}
	}//GEN-LAST:event_openAnalysisEvenFired

	/**
	 * After the save prompt, NewAnalysisDialog takes over with this frame as its parent.
	 */
	private void newAnalysisEventFired(ActionEvent evt) {//GEN-FIRST:event_newAnalysisEventFired
		if (taggerState.isModified()) {
			int returnVal = JOptionPane.showConfirmDialog(this,
				resourceBundle.getString("stateChangedMessage")+
				resourceBundle.getString("saveConfirmMessage"),
				resourceBundle.getString("confirmDialogTitle"), JOptionPane.YES_NO_CANCEL_OPTION);

			if (returnVal == JOptionPane.YES_OPTION) {
				saveAnalysisEventFired(evt);
				if (taggerState.isModified())
					return;
			}
			else if (returnVal == JOptionPane.CANCEL_OPTION)
				return;
		}
		new NewAnalysisDialog(this);
	}//GEN-LAST:event_newAnalysisEventFired

	/**
	 * The popup is shown only by plaintextAreaMouseClicked after a token was made current, so
	 * getCurrent() returns a token here. Split is enabled only for composite tokens, and the
	 * checkbox is set to the token's sentence-end state.
	 */
	private void tokenPopupMenuWillBecomeVisible(PopupMenuEvent evt) {//GEN-FIRST:event_popupMenuWillBecomeVisible
		if (tokenSeq.getCurrent() instanceof CompositeToken)
			jMenuItem11.setEnabled(true);
		else
			jMenuItem11.setEnabled(false);
		if (tokenSeq.getCurrent().isLastOfSentence())
			lasOfSentenceCheckBoxMenuItem1.setSelected(true);
		else
			lasOfSentenceCheckBoxMenuItem1.setSelected(false);
	}//GEN-LAST:event_popupMenuWillBecomeVisible

	/**
	 * Each tag item delegates to highlightTokensWithTag with its own POSTag.
	 */
	private void highlightAdvEventFired(ActionEvent evt) {//GEN-FIRST:event_highlightAdvEventFired
		this.highlightTokensWithTag(POSTag.ADV);
	}//GEN-LAST:event_highlightAdvEventFired

	private void highlightAdjEventFired(ActionEvent evt) {//GEN-FIRST:event_highlightAdjEventFired
		this.highlightTokensWithTag(POSTag.ADJ);
	}//GEN-LAST:event_highlightAdjEventFired

	private void highlightVerbEventFired(ActionEvent evt) {//GEN-FIRST:event_highlightVerbEventFired
		this.highlightTokensWithTag(POSTag.VERB);
	}//GEN-LAST:event_highlightVerbEventFired

	private void highlightNounEventFired(ActionEvent evt) {//GEN-FIRST:event_highlightNounEventFired
		this.highlightTokensWithTag(POSTag.NOUN);
	}//GEN-LAST:event_highlightNounEventFired

	/**
	 * Splits the current token; only when the split reports success is the token redrawn and the
	 * analysis marked modified.
	 */
	private void splitEventFired(ActionEvent evt) {//GEN-FIRST:event_splitEventFired
		if(tokenSeq.split(tokenSeq.getCurrentTokenIndex())) {
			showToken(tokenSeq.getCurrentTokenIndex());
			taggerState.setModified(true);
		}
	}//GEN-LAST:event_splitEventFired

	/**
	 * Marks every token whose isEvaluated is false, replacing earlier category highlights.
	 */
	private void highlightUnevaluated(ActionEvent evt) {//GEN-FIRST:event_highlightUnevaluated
		removeHighlights(this.special_high_color);
		for(int i=0; i<tokenSeq.size(); i++){
			Token element;
			if (!(element=tokenSeq.get(i)).isEvaluated()) {
				highlight(element.start, element.start + element.length, this.special_high_color);
			}
		}
	}//GEN-LAST:event_highlightUnevaluated

	/**
	 * Maps the selection to a token range and joins it. Example: a selection over tokens 3 to 5
	 * gives first 3 and last 5, and the collocation rules are tried on last-first+1 = 3 tokens; if
	 * any rule applies that result is kept, otherwise tokenSeq.merge(3,5) joins them. Either way
	 * the first token becomes current and is shown, and the selection collapses to its start. The
	 * Token menu enables this item only when both ends map to tokens and first < last.
	 */
	private void mergeSelectedEventFired(ActionEvent evt) {//GEN-FIRST:event_mergeSelectedEventFired
		int first = tokenSeq.searchByPos(plaintextArea.getSelectionStart(), TokenSequence.SearchModes.START);
		int last = tokenSeq.searchByPos(plaintextArea.getSelectionEnd(), TokenSequence.SearchModes.END);
		if (CollocationRecognizer.getRecognizer().applyAllRules(tokenSeq,first,last-first+1) > 0) {
			tokenSeq.setCurrentTokenIndex(first);
			showToken(first);
			plaintextArea.setSelectionEnd(plaintextArea.getSelectionStart());
			taggerState.setModified(true);
		} else {
			if (tokenSeq.merge(first,last)) {
				tokenSeq.setCurrentTokenIndex(first);
				showToken(first);
				plaintextArea.setSelectionEnd(plaintextArea.getSelectionStart());
				taggerState.setModified(true);
			}
		}
	}//GEN-LAST:event_mergeSelectedEventFired

	/**
	 * Runs each time the Token menu opens. Add Parse and the sentence-end box need a valid current
	 * token, Split also needs it to be composite, Find needs an initialized analysis, and Merge
	 * needs the selection to span at least two tokens.
	 */
	private void tokenMenuSelected(MenuEvent evt) {//GEN-FIRST:event_tokenMenuSelected
		if (tokenSeq.isCurrentTokenIndexValid()) {
			jMenuItem5.setEnabled(true);
			this.lasOfSentenceCheckBoxMenuItem2.setEnabled(true);
			if (tokenSeq.getCurrent().isLastOfSentence())
				this.lasOfSentenceCheckBoxMenuItem2.setSelected(true);
			else
				this.lasOfSentenceCheckBoxMenuItem2.setSelected(false);
		} else {
			jMenuItem5.setEnabled(false);
			this.lasOfSentenceCheckBoxMenuItem2.setEnabled(false);
		}
		if (tokenSeq.isCurrentTokenIndexValid() && tokenSeq.getCurrent() instanceof CompositeToken)
			jMenuItem3.setEnabled(true);
		else
			jMenuItem3.setEnabled(false);
		if (taggerState.isInitialized())
			jMenuItem13.setEnabled(true);
		else
			jMenuItem13.setEnabled(false);
		// Same selection-to-token mapping as mergeSelectedEventFired, so the item's enabled state
		// matches the range the merge handler will receive.
		int first = tokenSeq.searchByPos(plaintextArea.getSelectionStart(), TokenSequence.SearchModes.START);
		int last = tokenSeq.searchByPos(plaintextArea.getSelectionEnd(), TokenSequence.SearchModes.END);
		if ( first != -1 && last != -1 && first < last)
			jMenuItem2.setEnabled(true);
		else
			jMenuItem2.setEnabled(false);
	}//GEN-LAST:event_tokenMenuSelected

	/**
	 * Does nothing without a current token, or when the dialog is cancelled (null) or left empty.
	 * The new parse becomes the chosen one, and only the buttons are rebuilt, so highlight and
	 * caret stay where they are.
	 */
	private void addParseEventFired(ActionEvent evt) {//GEN-FIRST:event_addParseEventFired
		if (tokenSeq.isCurrentTokenIndexValid()) {
			String s = JOptionPane.showInputDialog(this,
				resourceBundle.getString("addParseMessage"),resourceBundle.getString("addParseDialogTitle"),
				JOptionPane.QUESTION_MESSAGE);
			if (s != null && !s.equals("")) {
				Token p;
				p = tokenSeq.getCurrent();
				p.addParse(s);
				p.setChoosen(p.getIndexLastAdded());
				this.constructButtons(p);
				taggerState.setModified(true);
			}
		}
	}//GEN-LAST:event_addParseEventFired

	/**
	 * No-op on the first token; setCurrentTokenIndex returns the index, which goes straight to
	 * showToken.
	 */
	private void prevEventFired(ActionEvent evt) {//GEN-FIRST:event_prevEventFired
		int current = tokenSeq.getCurrentTokenIndex();
		if (current > 0)
			this.showToken(tokenSeq.setCurrentTokenIndex(current - 1));
	}//GEN-LAST:event_prevEventFired

	/**
	 * Left click uses the caret, which the click has already moved; right click does not move the
	 * caret, so the click point is converted with viewToModel instead. A search result of -1
	 * leaves everything unchanged and shows no popup.
	 */
	private void plaintextAreaMouseClicked(MouseEvent evt) {//GEN-FIRST:event_plaintextAreaMouseClicked

		int index = -1;
		if (evt.getButton() == MouseEvent.BUTTON1) {
			int caretPos = this.plaintextArea.getCaret().getDot();
			index = tokenSeq.searchByPos(caretPos);

			if(index != -1) {
				tokenSeq.setCurrentTokenIndex(index);
				showToken(tokenSeq.getCurrentTokenIndex());
			}
		} else if (evt.getButton() == MouseEvent.BUTTON3) {
			int clickPos = this.plaintextArea.viewToModel(new Point(evt.getX(),evt.getY()));
			index = tokenSeq.searchByPos(clickPos);
			if (index != -1) {
				tokenSeq.setCurrentTokenIndex(index);
				showToken(tokenSeq.getCurrentTokenIndex());
				this.tokenPopupMenu.show(plaintextArea,evt.getX(),evt.getY());
			}
		}
	}//GEN-LAST:event_plaintextAreaMouseClicked

	/**
	 * Stops at the last token: with 10 tokens, index 9 is not below 9, so nothing moves.
	 */
	private void nextEventFired(ActionEvent evt) {//GEN-FIRST:event_nextEventFired
		try {
			int current = tokenSeq.getCurrentTokenIndex();
			if (current < tokenSeq.size()-1)
				this.showToken(tokenSeq.setCurrentTokenIndex(current + 1));
		}
		catch(ArrayIndexOutOfBoundsException ex) {
			JOptionPane.showMessageDialog(this,resourceBundle.getString("parseMissingErrorMessage"),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
		}
	}//GEN-LAST:event_nextEventFired

	/**
	 * A parse index is the button's position in bGroup: constructButtons adds buttons in parse
	 * order and ButtonGroup enumerates them in the order added, so the third button picks parse 2.
	 * Focus then moves to Next so the keyboard can go straight on to the following token.
	 */
	private void radioEventFired(ActionEvent evt) {
		if (evt.getSource().getClass().getName() == "javax.swing.JRadioButton") {
			JRadioButton rButton = (JRadioButton) evt.getSource();
			Enumeration enumeration = bGroup.getElements();
			int i=0;
			while(enumeration.hasMoreElements()) {
				JRadioButton b = (JRadioButton)enumeration.nextElement();
				if (b.equals(rButton)) {
					tokenSeq.getCurrent().setChoosen(i);
					taggerState.setModified(true);
					break;
				}
				i++;
			}
			this.nextButton.requestFocusInWindow();
		}
	}

	/**
	 * Parses arguments into argsTable keyed by option letter, creates the frame, opens either a
	 * new text (-n) or a saved analysis (-a), runs the requested steps, then exits on -x or shows
	 * the window. Example: "-n in.txt -cd -o out.xml" stores n, c, d and o, opens in.txt, runs
	 * collocation and disambiguation, and exports XML.
	 */
	public static void main(String[] args) {
		Hashtable<Character, String> argsTable = new Hashtable<Character, String>();
		try {
			// Options with a value consume the next argument through ++i. -n is taken only if -a
			// has not been, and vice versa, so "-a x -n y" reaches the single-letter branch, where
			// handleFlag does not know 'n', throws, and the run ends in help.
			for(int i=0; i<args.length; i++){
				/* handle options with arguments */
				if (args[i].equals("-n") && !argsTable.containsKey(new Character('a')))
					argsTable.put(new Character('n'),args[++i]);
				else if (args[i].equals("-a") && !argsTable.containsKey(new Character('n')))
					argsTable.put(new Character('a'),args[++i]);
				else if (args[i].equals("-o"))
					argsTable.put(new Character('o'),args[++i]);
				else if (args[i].equals("-s"))
					argsTable.put(new Character('s'),args[++i]);
				/* handle composite flags */
				else if (args[i].startsWith("--"))
					handleLongFlag(args[i], argsTable);
				else if (args[i].startsWith("-"))
					for(int j=1; j<args[i].length(); j++)
						handleFlag(args[i].charAt(j), argsTable);
				else {
					// A bare word that is not an option prints help and exits.
					printHelp();
					System.exit(0);
				}
			}
		}
		catch(Exception e){
			// Catches both the ArrayIndexOutOfBoundsException of a missing option value and
			// handleFlag's IllegalArgumentException. Help printed here still reaches the console,
			// since the streams are redirected only once the frame is built.
			printHelp();
			System.exit(0);
		}

		/* set L&F */
		try {
			// If the system look and feel cannot be set, the default one stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {}

		/* process arguments */
		MainFrame frame = new MainFrame();

		// skip marks that neither a text nor an analysis was given, in which case r, c, d, o and s
		// are ignored.
		boolean skip = false;
		// n is checked first, so it wins over a; the text file is read with the encoding name
		// "UNICODE" and no morphology file.
		String infile = argsTable.get(new Character('n'));
		if (infile != null)
			frame.openFilePair(infile,null,"UNICODE");
		else if ((infile = argsTable.get(new Character('a'))) != null)
			frame.loadTaggerStateFromFile(infile);
		else skip = true;

		if(!skip) {
			// The frame is still hidden here, so showToken returns at once inside these handlers
			// and only the data changes.
			if(argsTable.get(new Character('r')) != null) {
				frame.splitAllTokensEventFired(null);
				frame.undropAllParsesEventFired(null);
			}
			// Runs the recognizer directly on this thread, without a progress dialog, and marks
			// modified only when it reports at least one collocation.
			if(argsTable.get(new Character('c')) != null)
				if (CollocationRecognizer.getRecognizer().recognize(frame.tokenSeq) > 0)
					frame.taggerState.setModified(true);
			if(argsTable.get(new Character('d')) != null) {
				// Disambiguation also runs directly and always marks the analysis modified.
				MorphologicalDisambiguator.getDisambiguator().disambiguate(frame.tokenSeq);
				frame.taggerState.setModified(true);
			}
			String outfile = argsTable.get(new Character('o'));
			if(outfile != null) {
				try {
					// Export failures are only printed, which with the streams redirected lands in
					// the frame's Log tab rather than the console.
					frame.tokenSeq.exportAsXML(outfile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			String analysfile = argsTable.get(new Character('s'));
			if(analysfile != null) {
				System.out.println(analysfile);
				// Writes the state to the named file; errors show a dialog with this frame as
				// parent.
				frame.saveTaggerStateToFile(analysfile);
			}
		}

		/* set window visible unless non-interactive mode is requested */
		if (argsTable.get(new Character('x')) != null)
			System.exit(0);
		else
			frame.setVisible(true);
	}

	/**
	 * c, d, r and x store an empty string, which main treats as present since it tests get(...)
	 * against null. h prints help and exits; any other letter throws, so main prints help and
	 * exits. For "-cx" the letters c and x are handled one after another.
	 */
	public static void handleFlag(char f, Hashtable<Character, String> argsTable) {
		switch(f){
			case 'c':
			case 'd':
			case 'r':
			case 'x':
				argsTable.put(new Character(f), "");
				break;
			case 'h':
				printHelp();
				System.exit(0);
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public static void handleLongFlag(String f, Hashtable<Character, String> argsTable) {
		// Splits on "=": "--output=out.xml" gives two parts and stores o. "--output=a=b" gives
		// three and "--output=" gives one, since String.split drops trailing empty strings, so
		// both reach the no-value branch, match nothing and throw. The long forms of n and a do
		// not check each other; if both are set, main uses n.
		String[] tokens = f.split("=");
		if (tokens.length == 2) {
			if (tokens[0].equals("--new-analysis"))
				argsTable.put(new Character('n'), tokens[1]);
			else if (tokens[0].equals("--open-analysis"))
				argsTable.put(new Character('a'), tokens[1]);
			else if (tokens[0].equals("--save-analysis"))
				argsTable.put(new Character('s'), tokens[1]);
			else if (tokens[0].equals("--output"))
				argsTable.put(new Character('o'),tokens[1]);
			else throw new IllegalArgumentException();
		} else {
			if (tokens[0].equals("--non-interactive"))
				argsTable.put('x',"");
			else if (tokens[0].equals("--reset"))
				argsTable.put('r',"");
			else if (tokens[0].equals("--collocation"))
				argsTable.put('c',"");
			else if (tokens[0].equals("--disambiguation"))
				argsTable.put('d',"");
			else if (tokens[0].equals("--help")) {
				printHelp();
				System.exit(0);
			} else throw new IllegalArgumentException();
		}
	}

	/**
	 * Writes to System.out: during argument parsing that is still the console, and once the frame
	 * exists it is the Log tab.
	 */
	public static void printHelp() {
		System.out.print(	"Usage:\n" +
							"\tNormal usage: FentaDex.jar\n" +
							"\tNew Analysis from text file: FentaDex.jar -n <txt_file>\n" +
							"\tOpen analysis from file: FentaDex.jar -a <anlys_file>\n" +
							"\tAutomatic mode: FentaDex.jar -n <txt_file> -cd -o <xml_file> -s <anlys_file>\n\n" +

							"Flags:\n" +
							"\t-n <txt_file> or --new-analysis=<txt_file>: New analysis from TXT file (only if -a is not used)\n" +
							"\t-a <anlys_file> or --open-analysis=<anlys_file>: Open ANLYS file (only if -n is not used)\n" +
							"\t-r or --reset: Remove effects of all previous analyses (meaningful only if -a is used)\n" +
							"\t-c or --collocation: Run collocation recognizer\n" +
							"\t-d or --disambiguation: Run morphological disambiguator\n" +
							"\t-o <xml_file> or --output=<xml_file>: Write output to XML file\n" +
							"\t-s <anlys_file> or --save-analysis=<anlys_file>: Save analysis as a new ANLYS file\n" +
							"\t-x or --non-interactive: Non-interactive mode\n" +
							"\t-h or --help: Print this help message and quit\n"
						);
	}

	/**
	 * Draws token index without changing the current index, so callers set that themselves.
	 * Returns at once for an invalid index or a hidden frame. Otherwise it scrolls to the token,
	 * highlights it, moves the caret to its start, rebuilds the choice buttons and sets Previous
	 * and Next: with 10 tokens, index 0 disables Previous, index 9 disables Next, and a one-token
	 * text disables both.
	 */
	public void showToken(int index) {
		if (!tokenSeq.isIndexValid(index) || !this.isVisible())
			return;

		Token element = tokenSeq.get(index);

		try {
			// A BadLocationException only skips the scroll; the rest of the redraw still happens.
			final Rectangle r = plaintextArea.modelToView(element.start);
			// The scroll is posted to the event queue so it runs after pending layout work, such
			// as that from a fresh setText.
			EventQueue.invokeLater(new Runnable() {public void run() {plaintextArea.scrollRectToVisible(r);}});
		} catch (BadLocationException ex) {}

		// Composite tokens get their own color so they stand out as the current token.
		if (element instanceof CompositeToken)
			this.highlightSingle(element.start, element.start+element.length,this.comp_high_color);
		else
			this.highlightSingle(element.start, element.start+element.length);
		plaintextArea.setCaretPosition(element.start);
		this.constructButtons(tokenSeq.get(index));
		if (index == 0)
			prevButton.setEnabled(false);
		else
			prevButton.setEnabled(true);
		if (index == tokenSeq.size()-1)
			nextButton.setEnabled(false);
		else
			nextButton.setEnabled(true);
	}

    /**
     * Highlights added by this class use this painter type, so removeHighlights(Color) can tell
     * them from other highlights such as the text selection, which it leaves in place.
     */
    private class MyHighlightPainter extends DefaultHighlighter.DefaultHighlightPainter {
        public MyHighlightPainter (Color c) {
			super(c);
		}
	}

	/**
	 * Replaces the category highlight with one mark per token whose getPOSTag() is the given tag,
	 * compared by reference.
	 */
	public void highlightTokensWithTag(POSTag tag) {
		int i;
		removeHighlights(this.special_high_color);
		for(i=0; i<tokenSeq.size(); i++) {
			if( tokenSeq.get(i).getPOSTag() == tag) {
				Token element = tokenSeq.get(i);
				highlight(element.start, element.start + element.length, this.special_high_color);
			}
		}
	}

	public void highlightSingle(int start, int end) {
		highlightSingle(start,end,this.token_high_color);
	}

	/**
	 * Both current-token colors are removed first, so exactly one current-token highlight remains
	 * whether the previous token was composite or not.
	 */
	public void highlightSingle(int start, int end, Color color) {
		removeHighlights(this.comp_high_color);
		removeHighlights(this.token_high_color);
		highlight(start,end,color);
	}

	/**
	 * A new painter per call carries the color that removeHighlights(Color) later matches; offsets
	 * the document rejects are silently ignored.
	 */
	public void highlight(int start, int end, Color color) {
		Highlighter.HighlightPainter myHighlightPainter = new MyHighlightPainter(color);
		DefaultHighlighter hilite = (DefaultHighlighter)plaintextArea.getHighlighter();
		try {
			hilite.addHighlight(start, end, myHighlightPainter);
		} catch (BadLocationException ex) {}
	}

	public void removeHighlights() {
		plaintextArea.getHighlighter().removeAllHighlights();
	}

	/**
	 * Null removes everything. Otherwise it walks the array getHighlights returned and removes
	 * only MyHighlightPainter highlights whose color equals c; the array is separate from the
	 * highlighter's list, so removing while looping does not disturb the iteration.
	 */
	public void removeHighlights(Color c) {
		Highlighter hilite = plaintextArea.getHighlighter();
		if (c != null) {
			Highlighter.Highlight[] hilites = hilite.getHighlights();
			for (int i=0; i < hilites.length; i++) {
				if (hilites[i].getPainter() instanceof MyHighlightPainter)
					if (((MyHighlightPainter)hilites[i].getPainter()).getColor().equals(c))
						hilite.removeHighlight(hilites[i]);
			}
		} else
			hilite.removeAllHighlights();
	}

	/**
	 * Rebuilds the choice list for token: one radio button per parse, numbered from 1, in a new
	 * bGroup, with the chosen parse selected. Dropped parses are shown in red and, when a rule
	 * dropped them, carry that rule's XML as a tooltip. If the chosen index matches no parse, no
	 * button starts selected.
	 */
	private void constructButtons(Token token) {
		this.removeButtons();
		bGroup = new ButtonGroup();

		for(int i=0; i<token.parseCount(); i++){
			JRadioButton rButton;

			if (token.getParse(i).isDropped()) {
				Parse p = token.getParse(i);
				// Example: a dropped second parse is labelled "2- " followed by the parse text,
				// inside an HTML red font.
				rButton = new JRadioButton("<html><font color='red'>" + (i+1) + "- " + p.toString() + "</font></html>");
				// The rule XML is escaped for HTML and its line breaks become <br>, so "<r>\n"
				// shows as "&lt;r&gt;<br>".
				if (p.getAffectingRule() != null)
					rButton.setToolTipText(
						"<html>Dropped by rule:<br>"+p.getAffectingRule().
						toXML().replaceAll("<","&lt;").replaceAll(">","&gt;").
						replaceAll("\\n","<br>")+"</html>");
			}
			else
				rButton = new JRadioButton("<html>" + (i+1) + "- " + token.getParse(i).toString() + "</html>");

			// Each button reports clicks to radioEventFired, which finds its parse by position in
			// bGroup.
			rButton.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						radioEventFired(evt);
					}
				}
			);

			bGroup.add(rButton);
			this.choicesPane.add(rButton);
			if (token.getChoosen() == i)
				rButton.setSelected(true);
		}

		if (this.isVisible())
			this.setVisible(true);
	}

	/**
	 * Empties the old group and the panel, then repaints so the previous token's buttons disappear
	 * at once.
	 */
	private void removeButtons(){
		if (bGroup != null) {
			Enumeration<AbstractButton> bEnumeration = bGroup.getElements();
			while(bEnumeration.hasMoreElements())
				bGroup.remove(bEnumeration.nextElement());
		}
		this.choicesPane.removeAll();
		this.choicesPane.repaint();
	}

	/**
	 * Reads the whole file in the given encoding line by line and appends "\n" after each, so line
	 * ends become "\n" and the result always ends with one: "a\r\nb" gives "a\nb\n". Errors are
	 * rethrown with a localized message plus the path and the original stack trace; an unknown
	 * encoding name is an IOException and gets the read-error message.
	 */
	public String readPlaintextFile(String filePath, String encoding) throws IOException {
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader;
		String line;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(filePath)),encoding));
			try {
				while ( (line=reader.readLine()) != null)
					buffer.append(line+"\n");
			} finally {
				reader.close();
			}
		}
		catch(FileNotFoundException e) {
			// FileNotFoundException must be caught before IOException, its superclass, to get its
			// own message.
			FileNotFoundException ex = new FileNotFoundException(resourceBundle.getString("fileNotFoundErrorMessage") + filePath);
			ex.setStackTrace(e.getStackTrace());
			throw ex;
		}
		catch(IOException e) {
			IOException ex = new IOException(resourceBundle.getString("fileReadErrorMessage") + filePath);
			ex.setStackTrace(e.getStackTrace());
			throw ex;
		}
		return new String(buffer);
	}

	public String getPlaintext(){
		return this.plaintextArea.getText();
	}

	// A null textfile asks for the text in a dialog, and cancelling returns with nothing changed.
	// A null morphfile takes analyses from PC-KIMMO via tmp_dir_path; otherwise the file is read
	// as ISO-8859-9. tokenSeq, taggerState and the text area change only after the analyses load.
	public void openFilePair(String textfile, String morphfile, String encoding) {
		try {
			String text;
			if (textfile != null)
				text = readPlaintextFile(textfile,encoding);
			else
				if ((text = textInputDialog.showTextInputDialog(this,resourceBundle.getString("textInput"))) == null)
					return;

			// Indexer.index turns the text into tokens; a null result leaves the current analysis
			// untouched and shows an error.
			TokenSequence sequence = Indexer.index(text);
			if (sequence != null) {
				if (morphfile != null)
					sequence.loadMorphologicAnalysisFile(morphfile,"iso-8859-9");
				else {
					// Logs the token count before the morphological analyses load.
					System.out.println(sequence.size());
					sequence.loadMorphologicAnalysesFromPCKIMMO(conf.getProperty("tmp_dir_path"));
				}
				// The text is set before showToken, so token offsets match document positions when
				// it highlights.
				plaintextArea.setText(text);
				tokenSeq = sequence;
				// textfile is null when the text came from the dialog and is passed on as is.
				taggerState = new TaggerState(textfile,text,tokenSeq);
				showToken(0);
			} else
				JOptionPane.showMessageDialog(this,resourceBundle.getString("encryptionError"),
					resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
		}
		catch(Exception e) {
			// Any exception, not only an IOException, ends in a dialog with its message and a
			// stack trace in the log.
			JOptionPane.showMessageDialog(this,e.getMessage(),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * Replaces taggerState and tokenSeq with the saved ones and puts the saved text in the area.
	 * If loading throws, both fields keep their previous values and the error is shown;
	 * showToken(0) runs either way.
	 */
	public void loadTaggerStateFromFile(String fileName) {
		try {
			taggerState = TaggerState.loadFromFile(fileName);
			plaintextArea.setText(taggerState.getText());
			tokenSeq = taggerState.getTokenSequence();
		}
		catch(InvalidClassException e) {
			// InvalidClassException is an IOException, so it has to be caught first; it gets a
			// message of its own, while any other IOException shows its own text.
			JOptionPane.showMessageDialog(this,resourceBundle.getString("olderVersionErrorMessage"),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		catch(IOException e) {
			JOptionPane.showMessageDialog(this,e.getMessage(),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		showToken(0);
	}

	/**
	 * Writes to the given path; errors are shown and logged but not thrown, so callers learn of a
	 * failure only through the dialog.
	 */
	public void saveTaggerStateToFile(String fileName) {
		try {
			taggerState.saveToFile(fileName);
		}
		catch(IOException e) {
			JOptionPane.showMessageDialog(this,e.getMessage(),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	/**
	 * Writes back to the file taggerState already knows; Save uses it once the analysis has been
	 * saved before.
	 */
	public void saveTaggerState() {
		try {
			taggerState.save();
		}
		catch(IOException e) {
			JOptionPane.showMessageDialog(this,e.getMessage(),
				resourceBundle.getString("error"),JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}

	//init components for "language" menus, etc.
	private void initComponents2() {
		// equals is called on the stored language value, so it must not be null. For Turkish it
		// ticks the Turkish item and puts translated button, label and tooltip texts into
		// UIManager, which option panes and file choosers whose UI reads these keys afterwards
		// will use; English keeps the look and feel's own texts.
		if (conf.getProperty("language").equals("turkish")) {
			turkishRadioButton.setSelected(true);
			UIManager.put("FileChooser.openDialogTitleText", resourceBundle.getString("open"));
			UIManager.put("FileChooser.saveDialogTitleText", resourceBundle.getString("save"));

			UIManager.put("OptionPane.okButtonText", resourceBundle.getString("ok"));
			UIManager.put("OptionPane.cancelButtonText", resourceBundle.getString("cancel"));
			UIManager.put("OptionPane.yesButtonText", resourceBundle.getString("yes"));
			UIManager.put("OptionPane.noButtonText", resourceBundle.getString("no"));

			UIManager.put("FileChooser.cancelButtonText", resourceBundle.getString("cancel"));
			UIManager.put("FileChooser.saveButtonText", resourceBundle.getString("save"));
			UIManager.put("FileChooser.openButtonText", resourceBundle.getString("open"));
			UIManager.put("FileChooser.directoryOpenButtonText", resourceBundle.getString("open"));
			UIManager.put("FileChooser.updateButtonText", resourceBundle.getString("update"));
			UIManager.put("FileChooser.helpButtonText", resourceBundle.getString("help"));

			UIManager.put("FileChooser.lookInLabelText",resourceBundle.getString("lookInLabelText"));
			UIManager.put("FileChooser.fileNameLabelText",resourceBundle.getString("fileNameLabelText"));
			UIManager.put("FileChooser.filesOfTypeLabelText",resourceBundle.getString("filesOfTypeLabelText"));

			UIManager.put("FileChooser.upFolderToolTipText",resourceBundle.getString("upFolderToolTipText"));
			UIManager.put("FileChooser.newFolderToolTipText",resourceBundle.getString("newFolderToolTipText"));
			UIManager.put("FileChooser.listViewButtonToolTipText",resourceBundle.getString("listViewButtonToolTipText"));
			UIManager.put("FileChooser.detailsViewButtonToolTipText",resourceBundle.getString("detailsViewButtonToolTipText"));
			UIManager.put("FileChooser.homeFolderToolTipText",resourceBundle.getString("homeFolderToolTipText"));
		}
		else
			englishRadioButton.setSelected(true);
	}

	/**
	 * Persists the configuration to shared.confFilePath and tells the user a restart is needed.
	 */
	private void saveConfigurationChanges() {
		conf.store(shared.confFilePath);
		JOptionPane.showMessageDialog(this, resourceBundle.getString("restartNeededMessage"),
			resourceBundle.getString("message"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Shows the shared chooser filtered to one extension and returns an absolute path ending in
	 * "." plus extension, or null. "out" becomes "out.xml", but the check is case-sensitive, so
	 * "out.XML" becomes "out.XML.xml". For an existing file, Yes returns the path, No reopens the
	 * chooser by calling itself, and Cancel or closing the prompt returns null.
	 */
	private String showSaveDialog(String extension, String extensionInfo) {
		SingleExtensionFileFilter filter =
			new SingleExtensionFileFilter(extension,extensionInfo);
		this.chooser.setFileFilter(filter);
		int returnVal;

		if ((returnVal=this.chooser.showSaveDialog(this)) == JFileChooser.APPROVE_OPTION) {
			String path = this.chooser.getSelectedFile().getAbsolutePath();
			if (!path.endsWith("."+extension))
				path += "." + extension;
			if(new File(path).exists()) {
				if((returnVal=JOptionPane.showConfirmDialog(this, path+" "
					+resourceBundle.getString("fileReplaceConfirmMessage"),
					resourceBundle.getString("confirmDialogTitle"), JOptionPane.YES_NO_CANCEL_OPTION))
					== JOptionPane.YES_OPTION)
					return path;
				else if (returnVal == JOptionPane.NO_OPTION)
					return showSaveDialog(extension,extensionInfo);
			} else
				return path;
		}
		return null;
	}

	/**
	 * Searches tokens by content with the given options; -1 leaves the view and the current index
	 * unchanged, otherwise the token is shown and made current.
	 */
	public void findToken(String content, boolean matchCase, boolean backward, boolean wrapAround){
		int index = tokenSeq.searchByContent(content, matchCase, backward, wrapAround);
		if(index != -1) {
			showToken(index);
			tokenSeq.setCurrentTokenIndex(index);
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JMenuItem AboutMenuItem;
	private JMenuItem ExitMenuItem;
	private JMenu analyisisMenu;
	private JPanel bottomPane;
	private JPanel choicesPane;
	private JMenuItem collocationMenuItem;
	private JMenuItem disambiguationMenuItem;
	private JRadioButtonMenuItem englishRadioButton;
	private JMenu exportResultsMenu;
	private JMenuItem exportResultsTXTMenuItem;
	private JMenuItem exportResultsXMLMenuItem;
	private JMenu fileMenu;
	private JMenu helpMenu;
	private JMenu highlightMenu;
	private JButton jButton1;
	private JMenuItem jMenuItem1;
	private JMenuItem jMenuItem10;
	/**
	 * jMenuItem11 and jMenuItem12 are the popup's Split and Add Parse; jMenuItem3 and jMenuItem5
	 * are their Token menu twins.
	 */
	private JMenuItem jMenuItem11;
	private JMenuItem jMenuItem12;
	private JMenuItem jMenuItem13;
	private JMenuItem jMenuItem14;
	private JMenuItem jMenuItem15;
	private JMenuItem jMenuItem2;
	private JMenuItem jMenuItem3;
	private JMenuItem jMenuItem4;
	private JMenuItem jMenuItem5;
	private JMenuItem jMenuItem6;
	private JMenuItem jMenuItem7;
	private JMenuItem jMenuItem8;
	private JMenuItem jMenuItem9;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JSeparator jSeparator1;
	private JSeparator jSeparator10;
	private JSeparator jSeparator11;
	private JSeparator jSeparator2;
	private JSeparator jSeparator3;
	private JSeparator jSeparator4;
	private JSeparator jSeparator5;
	private JSeparator jSeparator6;
	private JSeparator jSeparator7;
	private JSeparator jSeparator8;
	private JSeparator jSeparator9;
	private JSplitPane jSplitPane1;
	private JTabbedPane jTabbedPane1;
	private ButtonGroup languageGroup;
	private JMenu languageMenu;
	/**
	 * Item 1 sits in the token popup and item 2 in the Token menu; both feed
	 * lasOfSentenceCheckBoxStateChanged.
	 */
	private JCheckBoxMenuItem lasOfSentenceCheckBoxMenuItem1;
	private JCheckBoxMenuItem lasOfSentenceCheckBoxMenuItem2;
	private JTextArea logTextArea;
	private JMenuBar menuBar;
	private JPanel navigationPane;
	private JMenuItem newAnalysisMenuItem;
	private JButton nextButton;
	private JMenuItem openAnalysisMenuItem;
	private JMenu optionsMenu;
	private JTextArea plaintextArea;
	private JButton prevButton;
	private JMenuItem reloadCollocationMenuItem;
	private JMenuItem reloadDisambiguationMenuItem;
	private JMenuItem saveAnalysisAsMenuItem;
	private JMenuItem saveAnalysisMenuItem;
	private JScrollPane scrollPane;
	private JCheckBoxMenuItem sentenceHighlightMenuItem;
	private JMenuItem splitAllMenuItem;
	private JMenu tokenMenu;
	private JPopupMenu tokenPopupMenu;
	private JMenu toolsMenu;
	private JPanel topPane;
	private JRadioButtonMenuItem turkishRadioButton;
	private JMenuItem undropAllMenuItem;
	private JMenu viewMenu;
	private JCheckBoxMenuItem viewPcKimmoCheckBoxMenuItem;
	private JCheckBoxMenuItem viewUnknownRecognizerCheckBoxMenuItem;
	// End of variables declaration//GEN-END:variables

}
