/*
 * Turns taps on the banking page's floating menu into navigation. Positions 0 to 5 each create a
 * new transfer or payee fragment and open it through the host page's fragment with navigateTo. Any
 * other position does nothing. The case order must stay aligned with the label and icon arrays
 * that AccountDetailsBankingPage.setupLayout gives the menu.
 */
package account.details;

import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment;

public final class TransferMenuClickListener implements FloatingMenu.OnItemClickListener {
    /**
     * The listener holds the page rather than the fragment and reads host.fragment at click time.
     */
    public final AccountDetailsBankingPage host;
    public TransferMenuClickListener(AccountDetailsBankingPage host){
        this.host=host;
    }

    @Override
    public final void onItemClick(int position) {
        // Each tap builds a new fragment instance, so no state carries over from an earlier visit
        // through this menu.
        switch (position) {
            case 0:
                PersonalTransferFragment personalTransfer = new PersonalTransferFragment();
                host.fragment.navigateTo(personalTransfer, true);
                break;
            case 1:
                AlneNoFragment payee = new AlneNoFragment();
                host.fragment.navigateTo(payee, true);
                break;
            case 2:
                C2CTransferTemplateListFragment c2cTemplateList = new C2CTransferTemplateListFragment();
                host.fragment.navigateTo(c2cTemplateList, true);
                break;
            case 3:
                DominionTransferFragment dominion = new DominionTransferFragment();
                host.fragment.navigateTo(dominion, true);
                break;
            case 4:
                ACHTransferTemplateListFragment achTrfList = new ACHTransferTemplateListFragment();
                host.fragment.navigateTo(achTrfList, true);
                break;
            case 5:
                WireTransferTemplateListFragment wireTrfList = new WireTransferTemplateListFragment();
                host.fragment.navigateTo(wireTrfList, true);
                break;
        }
    }
}
