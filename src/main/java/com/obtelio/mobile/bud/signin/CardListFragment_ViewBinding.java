/*
 * Fills the fragment's recycler view, its wrapper and its title string from the inflated layout
 * and resources when constructed. unbind() clears the two view fields and then the base bindings,
 * and a second call throws.
 */
package com.obtelio.mobile.bud.signin;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment_ViewBinding;

/**
 * Binding for the {@link CardListFragment} view.
 */
public class CardListFragment_ViewBinding extends BaseFragment_ViewBinding
{
    public CardListFragment target;

    public CardListFragment_ViewBinding(CardListFragment target, View source)
    {
        super(target, source);

        this.target = target;

        // Both lookups are required: a missing id or a view of another type makes the lookup fail,
        // so the fields are never left null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_list_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewWrapper = Utils.findRequiredViewAsType(source, R.id.card_list_view_wrapper, "field 'recyclerViewWrapper'", CoordinatorLayout.class);
        
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.title = resources.getString(R.string.card_list_title);        
    }

    @Override
    public final void unbind()
    {
        CardListFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind() call hit the exception above. The title
        // string is left in place because it holds no view.
        this.target = null;
        target.recyclerView = null;
        target.recyclerViewWrapper = null;

        super.unbind();
    }
}
