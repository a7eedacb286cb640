/*
 * Callbacks for a page change and for a primary or secondary action, each given an int.
 */
package app.accountsummary;

public interface SummaryActionListener {
  public void onPageChanged(int view);
  public void onPrimaryAction(int view);
  public void onSecondaryAction(int view);
}
