package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.jurisdiction.JurisdictionItem;

import java.util.List;

/**
 * View model holding the list of cards.
 */
public final class CardsViewModel extends ViewModel {
    /**
     * List of available cards.
     */
    public final MutableLiveData<List<JurisdictionItem>> cards;

    /**
     * New instance.
     */
    public CardsViewModel() {
        // The field is final, so this one holder is the only list holder for the life of the view
        // model.
        cards = new MutableLiveData<>();
    }
}
