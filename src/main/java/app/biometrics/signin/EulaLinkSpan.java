/*
 * Makes the EULA wording in the registration header tappable. A tap navigates the host fragment to
 * a web view of the legal link resource, passing the EULA text as the second argument.
 */
package app.biometrics.signin;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.biometrics.BiometricsRegistrationFragment;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;

public final class EulaLinkSpan extends ClickableSpan {

    public final BaseFragment fragment;
    public final String eulaText;

    public EulaLinkSpan(final BiometricsRegistrationFragment fragment, final String eulaText) {
        this.fragment = fragment;
        this.eulaText = eulaText;
    }

    @Override
    public final void onClick(final View widget) {
        this.fragment.navigateTo(
            DefaultWebViewFragment.newInstance(
                this.fragment.getResources()
                    .getString(R.string.link_post_auth_legal),
                this.eulaText),
            true);
    }

    @Override
    public final void updateDrawState(final TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link colour that the default drawing applies but removes the underline.
        ds.setUnderlineText(false);
    }
}
