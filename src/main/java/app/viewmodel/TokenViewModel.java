package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.List;
import java.util.Map;

/**
 * View model holding tokens and their attributes.
 */
public final class TokenViewModel extends ViewModel {
    /**
     * List of tokens to display.
     */
    public final MutableLiveData<List<TokenInfo>> tokens = new MutableLiveData<>();

    /**
     * Token attributes.
     */
    public final MutableLiveData<Map<String, Object>> attributes = new MutableLiveData<>();

    /**
     * New instance.
     */
    public TokenViewModel() { }
}
