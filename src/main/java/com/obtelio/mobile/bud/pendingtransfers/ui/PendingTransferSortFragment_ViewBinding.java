package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/**
 * Connects the sort fragment's radio buttons, radio groups and apply button to views in its
 * layout, and attaches one debouncing click listener per tappable view. Each listener calls the
 * matching select or apply method on the fragment. The view fields hold the listened-to views so
 * unbind can detach each listener. unbind must run at most once: it clears every bound field on
 * the fragment and every held view, then calls the base unbind.
 */
public class PendingTransferSortFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  public PendingTransferSortFragment fragment;

  /**
   * The views from applyView to descendingView are kept only so unbind can detach their click
   * listeners.
   */
  public View applyView;

  public View typeView;

  public View dateView;

  public View createdByView;

  public View fromView;

  public View toView;

  public View amountView;

  public View statusView;

  public View ascendingView;

  public View descendingView;

  public PendingTransferSortFragment_ViewBinding(final PendingTransferSortFragment fragment,
      View source) {
    // The base binding runs before these lookups.
    super(fragment, source);

    this.fragment = fragment;
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    fragment.radioType = Utils.findRequiredViewAsType(source, R.id.radioButtonType, "field 'radioType'", RadioButton.class);
    fragment.radioDate = Utils.findRequiredViewAsType(source, R.id.radioButtonDate, "field 'radioDate'", RadioButton.class);
    fragment.radioFrom = Utils.findRequiredViewAsType(source, R.id.radioButtonFrom, "field 'radioFrom'", RadioButton.class);
    fragment.radioTo = Utils.findRequiredViewAsType(source, R.id.radioButtonTo, "field 'radioTo'", RadioButton.class);
    fragment.radioAmount = Utils.findRequiredViewAsType(source, R.id.radioButtonAmount, "field 'radioAmount'", RadioButton.class);
    fragment.radioStatus = Utils.findRequiredViewAsType(source, R.id.radioButtonStatus, "field 'radioStatus'", RadioButton.class);
    fragment.radioAscending = Utils.findRequiredViewAsType(source, R.id.radioButtonAscending, "field 'radioAscending'", RadioButton.class);
    fragment.radioDescending = Utils.findRequiredViewAsType(source, R.id.radioButtonDescending, "field 'radioDescending'", RadioButton.class);
    fragment.radioCreatedBy = Utils.findRequiredViewAsType(source, R.id.radioButtonCreatedBy, "field 'radioCreatedBy'", RadioButton.class);
    fragment.groupSortBy = Utils.findRequiredViewAsType(source, R.id.radioGroupSortBy, "field 'groupSortBy'", RadioGroup.class);
    fragment.groupAscending = Utils.findRequiredViewAsType(source, R.id.radioGroupAscending, "field 'groupAscending'", RadioGroup.class);
    // The apply button is both stored as a field and given a click listener, so one lookup serves
    // both and castView narrows it to Button.
    view = Utils.findRequiredView(source, R.id.buttonApply, "field 'buttonApply' and method 'apply'");
    fragment.buttonApply = Utils.castView(view, R.id.buttonApply, "field 'buttonApply'", Button.class);
    applyView = view;
    view.setOnClickListener(new ApplyClickListener(fragment));
    // The rest of the tappable views are only given listeners; the fragment holds no field for
    // them, so each is stored here for unbind.
    view = Utils.findRequiredView(source, R.id.textView11, "method 'selectType'");
    typeView = view;
    view.setOnClickListener(new TypeClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.textView10, "method 'selectDate'");
    dateView = view;
    view.setOnClickListener(new DateClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.txtCreatedBy, "method 'selectCreatedBy'");
    createdByView = view;
    view.setOnClickListener(new CreatedByClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.textView9, "method 'selectFrom'");
    fromView = view;
    view.setOnClickListener(new FromClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.textView8, "method 'selectTo'");
    toView = view;
    view.setOnClickListener(new ToClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.textView7, "method 'selectAmount'");
    amountView = view;
    view.setOnClickListener(new AmountClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.textView6, "method 'selectStatus'");
    statusView = view;
    view.setOnClickListener(new StatusClickListener(fragment));
    // The ascending and descending views get their own listeners, separate from the radio group
    // bound above.
    view = Utils.findRequiredView(source, R.id.textView18, "method 'selectAscending'");
    ascendingView = view;
    view.setOnClickListener(new AscendingClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.textView19, "method 'selectDescending'");
    descendingView = view;
    view.setOnClickListener(new DescendingClickListener(fragment));
  }

  @Override
  public final void unbind() {
    // The field is copied to a local so it can be nulled at once while the copy is used to clear
    // the fragment's fields.
    PendingTransferSortFragment fragment = this.fragment;
    if (fragment == null) {
      // A second unbind fails here, before any field is touched.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Nulling the fragment's widget fields stops it from holding views after they are released.
    fragment.radioType = null;
    fragment.radioDate = null;
    fragment.radioFrom = null;
    fragment.radioTo = null;
    fragment.radioAmount = null;
    fragment.radioStatus = null;
    fragment.radioAscending = null;
    fragment.radioDescending = null;
    fragment.radioCreatedBy = null;
    fragment.groupSortBy = null;
    fragment.groupAscending = null;
    fragment.buttonApply = null;

    // Detaching each listener before dropping the view removes the listener's link back to the
    // fragment.
    applyView.setOnClickListener(null);
    applyView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    createdByView.setOnClickListener(null);
    createdByView = null;
    fromView.setOnClickListener(null);
    fromView = null;
    toView.setOnClickListener(null);
    toView = null;
    amountView.setOnClickListener(null);
    amountView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    ascendingView.setOnClickListener(null);
    ascendingView = null;
    descendingView.setOnClickListener(null);
    descendingView = null;

    // The base class's bindings are released last.
    super.unbind();
  }
}
