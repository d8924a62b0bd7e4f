/*
 * Runs collocation recognition on a background thread once recognize starts it. At each token
 * index it applies the shared recognizer's rules, then posts a progress percentage and finally the
 * count of indexes where a rule applied.
 */
package FentaDex.collocation;

import FentaDex.MainFrame;
import FentaDex.TokenSequence;
import FentaDex.swing.ProgressDialog;

import java.awt.EventQueue;

public class CollocationRecognizerThread extends Thread
{
  private TokenSequence tokenSeq;
  private ProgressDialog dialog;
  private MainFrame mainframe;
  
  public CollocationRecognizerThread(TokenSequence s, ProgressDialog d, 
                                     MainFrame f)
  {
    tokenSeq = s;
    dialog = d;
    mainframe = f;
  }
  
  public void recognize()
  {
    start();
  }
  
  public void run()
  {
    CollocationRecognizer recognizer = CollocationRecognizer.getRecognizer();
    int counter = 0;
    
    for (int i = 0; i < tokenSeq.size(); i++) 
    {
      if (recognizer.applyAllRules(tokenSeq, i) > 0)
        counter++;
      
      // Size is read again on each pass because merges shrink the sequence. For example, with 8
      // tokens, after index 1 the ratio is (1+1)*100/8 = 25.
      updateProgressBar(((i+1)*100)/tokenSeq.size());
    }
    
    // Both calls are posted to the event dispatch thread, like the progress updates.
    final int count = counter;
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        dialog.dispose();
        mainframe.postCollocationAnalysis(count);
      }
    });
  }
  
  private void updateProgressBar(final int percentage)
  {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        dialog.setCompletionRatio(percentage);
      }
    });
  }
}
