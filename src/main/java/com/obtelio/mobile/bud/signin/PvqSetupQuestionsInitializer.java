/*
 * Builds the five question pickers of the setup fragment and stores them on that fragment. Each
 * picker gets a distinct result code from 0 to 4 and hides its add button. All five use the item
 * list from the fragment's accountsModel, and each is paired through a QuestionDialogListener with
 * the spinner of the same number. initQuestionSpinners reads accountsModel.accounts directly, so
 * accountsModel must be set before it runs.
 */
package com.obtelio.mobile.bud.signin;

import app.verification.QuestionPickerDialog;
import app.transfer.templates.AccountFilter;

public final class PvqSetupQuestionsInitializer implements AccountFilter.SelectionListener {
  public final PvqSetupFragment fragment;

  public PvqSetupQuestionsInitializer(PvqSetupFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Result codes are zero-based: picker 1 gets 0 and picker 5 gets 4, so the codes stay unique
   * across the five pickers.
   */
  public final void initQuestionSpinners() {
    PvqSetupFragment fragment = this.fragment;
    fragment.questionPicker1 = new QuestionPickerDialog<>();
    fragment.questionPicker1.resultCode = 0;
    fragment.questionPicker1.hideAddButton = true;
    // All five pickers are given the same list reference, not separate copies.
    fragment.questionPicker1.items = fragment.accountsModel.accounts;
    // fragment.new creates an inner-class listener bound to this particular fragment instance,
    // linking the picker to its matching spinner.
    fragment.questionPicker1.dismissListener = fragment.new QuestionDialogListener(fragment.questionPicker1, fragment.spinnerQuestion1);

    fragment.questionPicker2 = new QuestionPickerDialog<>();
    fragment.questionPicker2.resultCode = 1;
    fragment.questionPicker2.hideAddButton = true;
    fragment.questionPicker2.items = fragment.accountsModel.accounts;
    fragment.questionPicker2.dismissListener = fragment.new QuestionDialogListener(fragment.questionPicker2, fragment.spinnerQuestion2);

    fragment.questionPicker3 = new QuestionPickerDialog<>();
    fragment.questionPicker3.hideAddButton = true;
    fragment.questionPicker3.resultCode = 2;
    fragment.questionPicker3.items = fragment.accountsModel.accounts;
    fragment.questionPicker3.dismissListener = fragment.new QuestionDialogListener(fragment.questionPicker3, fragment.spinnerQuestion3);

    fragment.questionPicker4 = new QuestionPickerDialog<>();
    fragment.questionPicker4.hideAddButton = true;
    fragment.questionPicker4.resultCode = 3;
    fragment.questionPicker4.items = fragment.accountsModel.accounts;
    fragment.questionPicker4.dismissListener = fragment.new QuestionDialogListener(fragment.questionPicker4, fragment.spinnerQuestion4);

    fragment.questionPicker5 = new QuestionPickerDialog<>();
    fragment.questionPicker5.hideAddButton = true;
    fragment.questionPicker5.resultCode = 4;
    fragment.questionPicker5.items = fragment.accountsModel.accounts;
    fragment.questionPicker5.dismissListener = fragment.new QuestionDialogListener(fragment.questionPicker5, fragment.spinnerQuestion5);
  }
}
