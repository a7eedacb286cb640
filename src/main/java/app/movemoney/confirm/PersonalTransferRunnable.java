/*
 * An ActionCallback whose run() calls goBack on the transfer fragment, which is fixed at
 * construction.
 */
package app.movemoney.confirm;

import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;

import app.dialogs.ActionCallback;

public final class PersonalTransferRunnable implements ActionCallback {
    public final PersonalTransferFragment fragment;

    public PersonalTransferRunnable(PersonalTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.goBack();
    }
}
