/*
 * Click handler for one jurisdiction row. It forwards the position captured at bind time to the
 * adapter's listener, cast to JurisdictionsDialogFragment.
 */
package ui.nickname;

import android.view.View;

import com.obtelio.mobile.bud.signin.bottomsheet.JurisdictionsDialogFragment;

public final class JurisdictionClickListener implements View.OnClickListener {

    public final JurisdictionAdapter.JurisdictionViewHolder holder;
    /**
     * Position from onBindViewHolder, not read again at click time.
     */
    public final int position;

    public JurisdictionClickListener(final JurisdictionAdapter.JurisdictionViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        ((JurisdictionsDialogFragment) holder.getAdapter().listener).selectJurisdiction(position);
    }
}
