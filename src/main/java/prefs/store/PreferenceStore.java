/*
 * Reads and writes the last user, stored cards and last entity.
 */
package prefs.store;

import app.verification.QuestionStore;

public interface PreferenceStore {

    String getLastUser();

    void setLastUser(String lastUser);

    void setStoredCards(QuestionStore cards);

    int getLastEntity();

}
