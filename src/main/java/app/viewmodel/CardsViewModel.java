package app.viewmodel;

import androidx.lifecycle.p_2;
import androidx.lifecycle.x_2;

import app.model.JurisdictionItem;

import java.util.List;

/**
 * View model holding the list of cards.
 */
public final class CardsViewModel extends x_2 {
    /**
     * List of available cards.
     */
    public final p_2<List<JurisdictionItem>> cards;

    /**
     * New instance.
     */
    public CardsViewModel() {
        // The field is final, so this one holder is the only list holder for the life of the view
        // model.
        cards = new p_2<>();
    }
}
