package app.viewmodel;

import androidx.lifecycle.p_2;
import androidx.lifecycle.x_2;

import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.List;
import java.util.Map;

/**
 * View model holding tokens and their attributes.
 */
public final class TokenViewModel extends x_2 {
    /**
     * List of tokens to display.
     */
    public final p_2<List<TokenInfo>> tokens = new p_2<>();

    /**
     * Token attributes.
     */
    public final p_2<Map<String, Object>> attributes = new p_2<>();

    /**
     * New instance.
     */
    public TokenViewModel() { }
}
