/*
 * Runs every disambiguation rule of the shared singleton over one token sequence on a background
 * thread. It posts progress to the dialog and, once finished, closes the dialog and notifies the
 * main frame, both through the Swing event queue. Callers start it with disambiguate.
 */
package FentaDex.disambiguation;

import FentaDex.MainFrame;
import FentaDex.TokenSequence;
import FentaDex.swing.ProgressDialog;

import java.awt.EventQueue;

public class MorphologicalDisambiguatorThread extends Thread 
{
	private TokenSequence tokenSeq;
	private ProgressDialog dialog;
	private MainFrame mainframe;
	
	public MorphologicalDisambiguatorThread(TokenSequence s, ProgressDialog d, MainFrame f)
	{
		tokenSeq = s;
		dialog = d;
		mainframe = f;
	}
		
	public void disambiguate(){
		start();
	}
	
	public void run()
	{
		MorphologicalDisambiguator disambiguator = MorphologicalDisambiguator.getDisambiguator();
		int n = disambiguator.ruleCount();
		for (int i=0; i<n; i++) {
			DisambiguationRule rule = disambiguator.getRule(i);
			disambiguator.applytoAllTokens(tokenSeq, rule);
			// With 3 rules, (i+1)*100/n yields 33, 66, then 100; when there are no rules the loop
			// never divides.
			updateProgressBar(((i + 1) * 100) / n);
		}
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				dialog.dispose();
				mainframe.postDisambiguation();
			}
		});
	}
	
	private void updateProgressBar(final int percentage)
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				dialog.setCompletionRatio(percentage);
			}
		});
	}
}
