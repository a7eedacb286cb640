/*
 * Base screen for confirming a payee change, with a footer of two buttons, a help menu item and an
 * animated success header. Subclasses draw the body in setState and handle the footer buttons.
 * onCreateView builds the footer, onViewCreated applies the current state and passes the footer to
 * the confirmation list, and showSuccess moves to SUCCESS. The state field also decides whether
 * help is shown and what back does.
 */
package com.obtelio.mobile.bud.manage_payees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;
import com.obtelio.mobile.bud.movemoney.common.ConfirmationListControl;

import java.util.Calendar;

@LayoutRes(R.layout.manage_payees_confirmation_fragment)
public abstract class AlneNoBaseConfirmationFragment extends BaseFragment {

    @BindView(R.id.payeeConfirmationList)
    protected ConfirmationListControl confirmationList;

    @BindView(R.id.alneNoAnimatedHeader)
    protected AnimatedHeader animatedHeader;

    @BindView(R.id.tvAlneNoError)
    TextView txtInlineMessage;


    @BindView(R.id.svConfirmation)
    ScrollView scrollView;

    public SpinnerButton submitButton;

    public Button bottomButton;
    public View footerView;

    public enum ConfirmationState {
        CONFIRMATION,
        SUCCESS,
        FAIL
    }

    public ConfirmationState state = ConfirmationState.CONFIRMATION;

    public abstract void onMiddleButtonClick();

    public abstract void onBottomButtonClick();



    @Override
    public void onCreate(Bundle savedinstanceState) {
        super.onCreate(savedinstanceState);
        this.setHasOptionsMenu(true);

    }



    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_help);
        if (menuItem != null) {
            // Help is shown only while confirming; once showSuccess invalidates the menu, this
            // runs again and hides it.
            menuItem.setVisible(state == ConfirmationState.CONFIRMATION);
        }
    }

    /**
     * On a finished screen, back pops this fragment and then opens a fresh payee list rather than
     * returning to the previous step; in other states this returns false and does nothing itself.
     */
    @Override
    public final boolean allowsBackPress() {
        if (state == ConfirmationState.SUCCESS) {
            navigateBack();
            navigateTo(new AlneNoFragment(), true);
            return true;
        }
        return false;
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        baseActivity.getMenuInflater().inflate(R.menu.menu_help, menu);
    }

    /**
     * Returning false for every item leaves each selection to normal menu handling elsewhere.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Re-applies the stored state, CONFIRMATION on first creation, so a rebuilt view shows the
        // right content.
        setState(state);
        // footerView is set in onCreateView, which runs before onViewCreated, so it is non-null
        // here.
        confirmationList.setFooter(footerView);
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so it stays detached until the confirmation list takes it in
        // onViewCreated.
        footerView = inflater.inflate(R.layout.baseconfirmation_footer, null);

        submitButton = footerView.findViewById(R.id.button_middle);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onMiddleButtonClick();
            }
        });

        bottomButton = footerView.findViewById(R.id.button_bottom);

        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBottomButtonClick();
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }




    public final void setHeaderInfoFromResource(int resId) {
        animatedHeader.setHeaderInfoText(getString(resId));
    }

    public abstract void setState(ConfirmationState state);



    public final void showSuccess(String title) {
        // The assignment inside the argument updates the field first, so state already reads
        // SUCCESS inside the subclass's setState.
        AlneNoBaseConfirmationFragment.this.setState(state =  ConfirmationState.SUCCESS);
        // Makes onPrepareOptionsMenu run again, which now hides the help item.
        getActivity().invalidateOptionsMenu();

        animatedHeader.setDateTime(Calendar.getInstance().getTime());
        animatedHeader.setHeaderText(title);

        animatedHeader.showSuccess();

    }
}
