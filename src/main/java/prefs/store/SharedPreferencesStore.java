/*
 * Implements PreferenceStore over one SharedPreferences, one key per value, saving stored cards as
 * a JSON string.
 */
package prefs.store;

import android.content.SharedPreferences;

import app.json.JsonConverter;
import app.verification.QuestionStore;

public final class SharedPreferencesStore implements PreferenceStore {

    public final SharedPreferences preferences;
    public final JsonConverter converter = new JsonConverter();
    
    public SharedPreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences; 
    }

    @Override
    public String getLastUser() {
        // Null when no user was saved.
        return preferences.getString("lastUser", null);
    }

    @Override
    public void setLastUser(String lastUser) {
        // commit writes at once and blocks until done, while setStoredCards uses apply, which
        // writes in the background.
        preferences.edit().putString("lastUser", lastUser).commit(); 
    }

    @Override
    public void setStoredCards(QuestionStore cards) {
        String json = converter.toJson(cards);
        preferences.edit().putString("storedCards", json).apply();
    }

    @Override
    public int getLastEntity() {
        // -1 when no entity was saved.
        return preferences.getInt("lastEntity", -1);
    }
}
