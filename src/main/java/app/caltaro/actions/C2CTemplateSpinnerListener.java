/*
 * Reacts to a currency choice in a C2C template form. It sets that currency on the template
 * amount, marks the form as changed and triggers validation.
 */
package app.caltaro.actions;

import android.view.View;
import android.widget.AdapterView;

import app.payments.pending.Currency;

import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateFragment;

public final class C2CTemplateSpinnerListener implements AdapterView.OnItemSelectedListener
{
    public final C2CTransferTemplateFragment fragment;

    public C2CTemplateSpinnerListener(C2CTransferTemplateFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 maps to an empty currency code, and any other position indexes the fragment's
        // codes array; for example, position 2 uses codes[2].
        String selectedCode = (position == 0) ? "" : fragment.codes[position];
        // When the amount is null no currency is set, but the form is still marked changed and
        // validated.
        if (fragment.template.amount != null)
            fragment.template.amount.setCurrency(new Currency(selectedCode));
        fragment.hasChanges = true;
        fragment.validateForm();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
