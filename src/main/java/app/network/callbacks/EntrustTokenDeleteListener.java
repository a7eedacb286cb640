/*
 * Reacts to a successful token deletion and ignores the response body. The selection callback
 * supplies the list fragment, the identity id and the row position. These drive removal first from
 * IdentityStore and then from the adapter's list.
 */
package app.network.callbacks;

import com.android.volley.Response;
import com.obtelio.mobile.bud.entrust.TokenIdentityAdapter;
import com.obtelio.mobile.bud.entrust.TokenIdentityListFragment;

import app.entrust.IdentityStore;
import app.entrust.TokenIdentitySelectCallback;
import app.entrust.TokenSetEntry;

import java.util.List;

/** Removes the deleted token set from the stored identities and from the list. */
public final class EntrustTokenDeleteListener implements Response.Listener
{
    public final EntrustTokenService.EntrustEmptyCallback target;

    public EntrustTokenDeleteListener(TokenIdentitySelectCallback target)
    {
        this.target = target;
    }

    @Override
    public final void onResponse(Object response)
    {
        TokenIdentitySelectCallback selection = (TokenIdentitySelectCallback) this.target;
        TokenIdentityListFragment fragment = selection.fragment;
        IdentityStore.removeTokenSet(fragment.getContext(), selection.identityId);
        TokenIdentityAdapter adapter = fragment.adapter;
        List<TokenSetEntry> items = adapter.items;
        int removedPosition = selection.position;
        // This get is outside the try, so the position must be in range here or onResponse throws.
        items.remove(items.get(removedPosition));
        adapter.notifyItemRemoved(removedPosition);

        // Also remove a second entry now at the same position, if there is one.
        try
        {
            // Example: with four items and position 1, the first removal leaves three and this
            // step removes the item that was third. With position 3, three items remain, get(3)
            // throws, and the catch skips the second notifyItemRemoved.
            if (items.get(removedPosition) != null)
            {
                items.remove(items.get(removedPosition));
            }

            adapter.notifyItemRemoved(removedPosition);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Runs whether or not the second removal threw, so the adapter redraws from the current
        // list.
        adapter.notifyDataSetChanged();
    }

}
