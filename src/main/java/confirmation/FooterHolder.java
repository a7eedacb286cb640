package confirmation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the footer view (the action buttons) shown after the last row of a confirmation list.
 */
public final class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View footerView) {
        super(footerView);
    }
}
