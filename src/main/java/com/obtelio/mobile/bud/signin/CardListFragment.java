package com.obtelio.mobile.bud.signin;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import app.annotation.LayoutRes;
import callbacks.RemoveCardCallback;
import app.network.callbacks.AuthSessionService;
import app.verification.Account;
import app.verification.Question;
import app.verification.QuestionStore;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.CardListAdapter;
import com.obtelio.mobile.bud.common.FocusAccessibilityRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user view and remove saved cards.<br>
 */
@LayoutRes(R.layout.fragment_card_list)
public class CardListFragment extends BaseFragment implements CardListAdapter.CardListCallback
{

    public static final int DEFAULT_INDEX = 0;

    /**
     * Callback notified of the selected card id.
     */
    public interface CardSelectionListener
    {
        void onCardSelected(String selectedCardId);
    }

    @BindView(R.id.card_list_view_wrapper)
    CoordinatorLayout recyclerViewWrapper;
    
    @BindView(R.id.card_list_view)
    RecyclerView recyclerView;

    @BindString(R.string.card_list_title)
    String title;

    public ArrayList<Question> cards;
    public String selectedCardId;  // Card ID that initially was checked
    public String defaultCardId;   // Card ID that was set as default  
    public QuestionStore cardService;
    public Question selectedCard;
    public Account accountType;
    public AuthSessionService removeRequest;
    public CardSelectionListener selectionListener;
    public CardListAdapter adapter;

    @Override
    public final void initViewModels()
    {
        super.initViewModels();
        // Both fields are read by onViewCreated to load this account type's cards and defaults.
        accountType = Account.fromInteger(sessionViewModel.getLastEntity());
        cardService = BaseFragment.getViewModel(QuestionStore.class);
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Remove the pending card first: removeCard may replace selectedCardId, so the listener
        // below receives the updated id.
        if (selectedCard != null)
        {
            removeCard(selectedCard);
        }

        if (selectionListener != null)
        {
            selectionListener.onCardSelected(selectedCardId);
        }

        // The card store is handed back after any removal above.
        sessionViewModel.setStoredCards(cardService);
    }
    
    
    public final void removeCard(Question removeCard)
    {
        String removedCardId = removeCard.id;

        cards.remove(removeCard);

        // Issue the removal request for this card
        removeRequest = new AuthSessionService(getActivity());
        // Each removal sends its own request; the field keeps only the most recent one.
        removeRequest.signOut(removedCardId, new RemoveCardCallback(this, removeCard));

        // If the card being removed is selected, then reset selected cart.
        if ((selectedCard != null) &&
            (selectedCard.id.equals(removedCardId)))
        {
            
            // Dropping the reference keeps a later onPause() from removing this card a second time.
            selectedCard = null;
        }

        // If the card being removed was the default, then we default to index 0 instead.
        if (removedCardId.equals(defaultCardId))
        {
            // Cleared so the fallback below never picks the removed card as default.
            defaultCardId = null;
        }

        // With no cards left there is nothing to fall back to, so the screen leaves; the default
        // id was already cleared above if it was the removed card.
        if (cards.size() == 0)
        {
            // If there are no cards left, nothing will be selected, we set selectedCardId
            // to whatever default card was and go back.
            selectedCardId = (defaultCardId != null) ? defaultCardId : "";
            adapter.selectedItem = selectedCardId;
            adapter.notifyItemChanged(0);
            goBack();
        }
        else if (removedCardId.equals(selectedCardId))
        {
            // The card was selected, we reset it to default
            selectedCardId = (defaultCardId != null) ? defaultCardId : cards.get(DEFAULT_INDEX).id;
            adapter.selectedItem = selectedCardId;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        setToolbarTitleText(title);
        cards = cardService.getQuestions(accountType);
        // Null when the fragment was opened without arguments.
        selectedCardId = (getArguments() != null) ?
                getArguments().getString("CardListFragment:SELECTED_ACCOUNT_BUNDLE_KEY") : null;

        defaultCardId = cardService.getEntry(accountType).selectedKey;

        recyclerView.setHasFixedSize(true);
        
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        
        ArrayList<String> cardNumbers = new ArrayList<>();
        
        // The adapter gets card ids in the same order as cards; every element is expected to be a
        // Card.
        for(Object account: cards)
        {
            Question acc = (Question) account;
            cardNumbers.add(acc.id);
        }
        
        adapter = new CardListAdapter(cardNumbers, getActivity(), recyclerViewWrapper);
        adapter.callback = this;
        adapter.selectedItem = selectedCardId;
        recyclerView.setAdapter(adapter);
        
        // Put accessibility focus on recycler view container.
        recyclerViewWrapper.postDelayed(new FocusAccessibilityRunnable(recyclerViewWrapper), 2L);
    }

    @Override
    public final void goBack()
    {
        if (!isAdded())
        {
            return;
        }

        // Pop the back stack if there is anything on it.
        if (getParentFragmentManager() != null && getParentFragmentManager().getBackStackEntryCount() > 0)
        {
            getParentFragmentManager().popBackStack();
        }
    }
}
