/*
 * Connects HistorySortFragment to its layout: the constructor looks up each view by id, stores it
 * in the fragment's matching field and attaches click listeners that call the fragment's handlers,
 * and unbind undoes all of it. The constructor needs the view hierarchy to exist, and unbind may
 * run only once per binding because a second call throws. Every clickable view is also kept in a
 * field of this class so unbind can detach its listener after the fragment's fields are cleared.
 * The base class binding is set up first and released last.
 */
package com.obtelio.mobile.bud.history_and_upcoming.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

public class HistorySortFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Fragment whose fields are filled in; unbind sets this to null, which is also how a repeated
     * unbind is detected.
     */
    public HistorySortFragment target;

    /**
     * Kept, like the other view fields below, only so unbind can remove the listener from that
     * view.
     */
    public View selectTypeView;

    public View selectDateView;

    public View selectFromView;

    public View selectToView;

    public View selectAmountView;

    public View selectStatusView;

    public View selectAscendingView;

    public View selectDescendingView;

    public View selectCreatedByView;

    /**
     * Button whose listener runs apply, the call that sends the sort request.
     */
    public View applyView;

    public HistorySortFragment_ViewBinding(final HistorySortFragment target, View source) {
        // The base class binds its own fields before this class binds any of the fragment's.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the quoted field in its message;
        // findRequiredViewAsType also fails if the view found is not of the given class.
        target.mainView = Utils.findRequiredView(source, R.id.mainLinearView, "field 'mainView'");
        target.progressBar = Utils.findRequiredView(source, R.id.fetchMoreProgressBar, "field 'progressBar'");
        target.radioType = Utils.findRequiredViewAsType(source, R.id.radioButtonType, "field 'radioType'", RadioButton.class);
        target.radioDate = Utils.findRequiredViewAsType(source, R.id.radioButtonDate, "field 'radioDate'", RadioButton.class);
        target.radioFrom = Utils.findRequiredViewAsType(source, R.id.radioButtonFrom, "field 'radioFrom'", RadioButton.class);
        target.radioTo = Utils.findRequiredViewAsType(source, R.id.radioButtonTo, "field 'radioTo'", RadioButton.class);
        target.radioAmount = Utils.findRequiredViewAsType(source, R.id.radioButtonAmount, "field 'radioAmount'", RadioButton.class);
        target.radioStatus = Utils.findRequiredViewAsType(source, R.id.radioButtonStatus, "field 'radioStatus'", RadioButton.class);
        target.radioAscending = Utils.findRequiredViewAsType(source, R.id.radioButtonAscending, "field 'radioAscending'", RadioButton.class);
        target.radioDescending = Utils.findRequiredViewAsType(source, R.id.radioButtonDescending, "field 'radioDescending'", RadioButton.class);
        target.radioCreatedBy = Utils.findRequiredViewAsType(source, R.id.radioButtonCreatedBy, "field 'radioCreatedBy'", RadioButton.class);
        target.groupSortBy = Utils.findRequiredViewAsType(source, R.id.radioGroupSortBy, "field 'groupSortBy'", RadioGroup.class);
        // From here the one local view is reused for each clickable id: textView11 goes to
        // selectType, textView10 to selectDate, textView9 to selectFrom, textView8 to selectTo,
        // textView7 to selectAmount and textView6 to selectStatus.
        view = Utils.findRequiredView(source, R.id.textView11, "method 'selectType'");
        selectTypeView = view;
        // DebouncingOnClickListener ignores a click that arrives before the reset posted after the
        // previous click has run, and that check is shared by all such listeners.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectType();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView10, "method 'selectDate'");
        selectDateView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView9, "method 'selectFrom'");
        selectFromView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView8, "method 'selectTo'");
        selectToView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTo();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView7, "method 'selectAmount'");
        selectAmountView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAmount();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView6, "method 'selectStatus'");
        selectStatusView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectStatus();
            }
        });
        // textView18 and textView19 set the direction; textViewCreatedBy is wired after them.
        view = Utils.findRequiredView(source, R.id.textView18, "method 'selectAscending'");
        selectAscendingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAscending();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView19, "method 'selectDescending'");
        selectDescendingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDescending();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewCreatedBy, "method 'selectCreatedBy'");
        selectCreatedByView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCreatedBy();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonApply, "method 'apply'");
        applyView = view;
        // Because of the debounce, a second tap on Apply that lands before the reset does not call
        // apply again.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the target captured from the constructor argument, not
                // this.target, so it keeps reaching the fragment until unbind removes it.
                target.apply();
            }
        });
    }

    @Override
    public final void unbind() {
        // The target is read into a local so the fragment's fields can still be cleared after
        // this.target is set to null.
        HistorySortFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before anything else makes any later unbind fail at the check above.
        this.target = null;

        // After this, fragment code that touches any of these view fields gets a
        // NullPointerException until a new binding fills them.
        target.mainView = null;
        target.progressBar = null;
        target.radioType = null;
        target.radioDate = null;
        target.radioFrom = null;
        target.radioTo = null;
        target.radioAmount = null;
        target.radioStatus = null;
        target.radioAscending = null;
        target.radioDescending = null;
        target.radioCreatedBy = null;
        target.groupSortBy = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that point back at the fragment.
        selectTypeView.setOnClickListener(null);
        selectTypeView = null;
        selectDateView.setOnClickListener(null);
        selectDateView = null;
        selectFromView.setOnClickListener(null);
        selectFromView = null;
        selectToView.setOnClickListener(null);
        selectToView = null;
        selectAmountView.setOnClickListener(null);
        selectAmountView = null;
        selectStatusView.setOnClickListener(null);
        selectStatusView = null;
        selectAscendingView.setOnClickListener(null);
        selectAscendingView = null;
        selectDescendingView.setOnClickListener(null);
        selectDescendingView = null;
        selectCreatedByView.setOnClickListener(null);
        selectCreatedByView = null;
        applyView.setOnClickListener(null);
        applyView = null;

        // The base class is released last, the reverse of the constructor order.
        super.unbind();
    }
}
