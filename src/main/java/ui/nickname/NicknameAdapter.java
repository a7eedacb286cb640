/*
 * Backs the nickname bottom sheet list, which mixes nickname rows with an add-user-ID row chosen
 * by each ErrorInfo item's code. Code 2 gets the add-user-ID layout, every other code gets the
 * nickname layout, and only code 0 is bound as a nickname. Nickname rows show a check for the
 * nickname matching selectedNickname and change icons and swipe directions with editMode. Each
 * bind gives them new click, touch and delete listeners, which reach the fragment through
 * getAdapter(). The inherited swipeManager keeps each row's swipe state.
 */
package ui.nickname;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ItemTouchResetCallback;
import app.root.StringUtils;
import app.swipe.SwipeRecyclerAdapter;
import app.swipe.attributes.SwipeMode;
import app.viewmodel.ErrorInfo;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.signin.bottomsheet.NicknameBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter for the nickname selection bottom sheet list.
 */
public final class NicknameAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> implements ItemTouchResetCallback.ResetListener {

    /**
     * Rows in display order; the list is held, not copied. Each item's code picks the row type,
     * and its message is the text shown.
     */
    public final List<ErrorInfo> items;

    public final NicknameBottomSheetFragment fragment;

    /**
     * Entity with callbacks provided to this adapters view holders for handling UI and model changes.
     */
    public final NicknameCallbacks callbacks;

    /**
     * Compared, ignoring case, with each nickname row's text to decide where the check icon shows;
     * null or empty checks no row. NicknameSelectClickListener sets it on a tap.
     */
    public String selectedNickname;

    /**
     * True if a nickname is currently in edit mode (reordering or removing nicknames).
     */
    public boolean editMode;

    /**
     * Kept for listeners; NicknameDragTouchListener casts it to NicknameBottomSheetFragment to
     * reach its ItemTouchHelper.
     */
    public final SwipeListener listener;

    /**
     * Constructs an instance with the required parameters.
     */
    public NicknameAdapter(final NicknameBottomSheetFragment fragment, final ArrayList items, final NicknameCallbacks callbacks, final SwipeListener swipeListener) {
        this.fragment = fragment;
        this.items = items;
        this.callbacks = callbacks;
        this.listener = swipeListener;

        // Set swiping to single. Only 1 at a time.
        setMode(SwipeMode.Single);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row keeps its swipe layout under the same id
        return R.id.swipe;
    }

    /**
     * Row for one nickname. It registers itself as the swipe surface's click listener and the
     * swipe layout's listener; of the swipe callbacks, only onStartOpen adjusts the view.
     */
    public final class NicknameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener {

        public final ImageView removeIcon;

        public final ImageView selectedIcon;

        public final ImageView dragIcon;

        public final TextView nicknameText;

        public final LinearLayout rootLayout;

        public final TextView deleteText;

        public final SwipeLayout swipeLayout;

        public final RelativeLayout slideOutAction;

        public NicknameViewHolder(final View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.nickNameItemRoot);
            removeIcon = itemView.findViewById(R.id.remove_nickname_icon);
            selectedIcon = itemView.findViewById(R.id.selected_nickname_icon);
            dragIcon = itemView.findViewById(R.id.hamburger_drag_icon);
            nicknameText = itemView.findViewById(R.id.nickname_text);
            deleteText = itemView.findViewById(R.id.deleteActionText);
            swipeLayout = itemView.findViewById(R.id.swipe);
            swipeLayout.getSurfaceView().setOnClickListener(this);
            swipeLayout.addSwipeListener(this);
            // Attaches the delete action to the right drag edge, so it is uncovered from the right
            // side as the surface slides.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.actionSlideOut));
            // LayDown keeps the action view in place under the surface while the surface slides,
            // instead of pulling it along.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            slideOutAction = itemView.findViewById(R.id.actionSlideOut);
        }

        public NicknameAdapter getAdapter() {
            return NicknameAdapter.this;
        }

        /**
         * Lines up the action view's right edge with the swipe layout's before opening. For
         * example, action right 1100 and layout right 1080 give translation -20; 1060 against 1080
         * gives +20; equal edges leave the translation as it was.
         */
        @Override
        public void onStartOpen(final SwipeLayout layout) {
            if (slideOutAction.getRight() > swipeLayout.getRight()) {
                slideOutAction.setTranslationX(-(slideOutAction.getRight() - swipeLayout.getRight()));
            } else if (slideOutAction.getRight() < swipeLayout.getRight()) {
                slideOutAction.setTranslationX(-(slideOutAction.getRight() - swipeLayout.getRight()));
            }
        }

        @Override
        public void onOpen(final SwipeLayout layout) {

        }

        @Override
        public void onUpdate(SwipeLayout updatedLayout, final int position, int topOffset) {

        }

        @Override
        public void onStartClose(SwipeLayout closingLayout) {

        }

        @Override
        public void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel) {

        }

        @Override
        public void onClose(SwipeLayout closedLayout) {

        }

        @Override
        public void onClick(final View v) {

        }
    }

    /**
     * Row inviting the user to add a user ID; its whole card takes the tap.
     */
    public final class AddUserIdViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final TextView textView;

        public AddUserIdViewHolder(final View itemView) {
            super(itemView);
            this.card = itemView.findViewById(R.id.add_user_id_card_view);
            this.textView = itemView.findViewById(R.id.add_user_id_text_view);
        }

        public NicknameAdapter getAdapter() {
            return NicknameAdapter.this;
        }
    }

    /**
     * The click listeners cast this to NicknameBottomSheetFragment, which also receives
     * requestNicknameUpdate from the delete action.
     */
    public interface NicknameCallbacks {
        void onNicknameSelected(int position);
    }

    /**
     * Declares no methods; the value is used only through a cast, as in NicknameDragTouchListener.
     */
    public interface SwipeListener {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The item's code doubles as the view type, so creation and binding branch on the same
        // value.
        return items.get(position).code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Code 2 gets the add-user-ID layout; every other code falls through to the nickname
        // layout.
        if (viewType == 2) {
            final View inflated = LayoutInflater.from(fragment.getContext()).inflate(R.layout.row_nickname_add_user_id, parent, false);
            return new AddUserIdViewHolder(inflated);
        }
        final View inflated = LayoutInflater.from(fragment.getContext()).inflate(R.layout.row_nickname_item, parent, false);
        return new NicknameViewHolder(inflated);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Branches on the same code as getItemViewType, so the casts in bar and baz match the
        // holder created for the row.
        if (items.get(position).code == 0) {
            final NicknameViewHolder viewHolder = bar(holder, position);
            // If in edit mode, we want to show the reorder hamburger icon and remove icon.
            if (editMode) {
                viewHolder.removeIcon.setVisibility(View.VISIBLE);
                viewHolder.dragIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.removeIcon.setVisibility(View.GONE);
                viewHolder.dragIcon.setVisibility(View.GONE);
            }
        } else if (items.get(position).code == 2) {
            final AddUserIdViewHolder viewHolder = baz(holder, position);
        }

    }

    /**
     * Binds the add-user-ID row: shows the item's message and makes a tap on the card report the
     * row's position to onNicknameSelected.
     */
    private AddUserIdViewHolder baz(final RecyclerView.ViewHolder holder, final int position) {
        final AddUserIdViewHolder viewHolder = (AddUserIdViewHolder) holder;
        final String message = items.get(position).message;
        viewHolder.textView.setText(message);
        // A new listener on each bind; it reads the adapter position when clicked, so later moves
        // of the row are reported correctly.
        final NicknameItemClickListener clickListener = new NicknameItemClickListener(viewHolder);
        viewHolder.card.setOnClickListener(clickListener);
        return viewHolder;
    }

    /**
     * Binds a nickname row: text, selection check, swipe directions, and new listeners for remove,
     * select, delete and drag, then registers the row with the swipe manager.
     */
    private NicknameViewHolder bar(final RecyclerView.ViewHolder holder, final int position) {
        final NicknameViewHolder viewHolder = (NicknameViewHolder) holder;
        final ErrorInfo item = items.get(position);
        final String message = item.message;
        viewHolder.nicknameText.setText(message);

        // For example, selectedNickname "Home" matches a row reading "home", so that row's check
        // shows and every other row hides its check.
        if (!StringUtils.isEmpty(selectedNickname) && selectedNickname.equalsIgnoreCase(item.message)) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }


        if (editMode) {
            // If in edit mode, we want to allow the swipe delete option.
            viewHolder.swipeLayout.setLeftSwipeEnabled(true);
            // Edit mode turns off right swipe only; left swipe stays on in both modes.
            viewHolder.swipeLayout.setRightSwipeEnabled(false);
        } else {
            viewHolder.swipeLayout.setLeftSwipeEnabled(true);
            viewHolder.swipeLayout.setRightSwipeEnabled(true);
        }

        // Each listener holds the view holder rather than a position, so it acts on the row the
        // holder shows at click time.
        viewHolder.removeIcon.setOnClickListener(new NicknameRemoveClickListener(viewHolder));

        final NicknameSelectClickListener selectListener = new NicknameSelectClickListener(viewHolder);
        viewHolder.rootLayout.setOnClickListener(selectListener);

        final NicknameDeleteClickListener deleteListener = new NicknameDeleteClickListener(viewHolder);
        viewHolder.deleteText.setOnClickListener(deleteListener);

        // Touching the drag handle starts a reorder drag through the fragment's ItemTouchHelper.
        final NicknameDragTouchListener dragTouchListener = new NicknameDragTouchListener(viewHolder);
        viewHolder.dragIcon.setOnTouchListener(dragTouchListener);

        // Registers this row's swipe layout with the inherited swipe manager at this position; the
        // manager applies the single-open mode set in the constructor.
        swipeManager.bindSwipeLayout(holder.itemView, position);
        return viewHolder;
    }

}
