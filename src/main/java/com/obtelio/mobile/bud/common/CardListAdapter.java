/*
 * Binds a list of card number strings into rows and tracks which single row is selected. Each row
 * shows the number, a radio button and a delete icon. Touches on a row go to a SwipeTouchListener,
 * which either reveals or hides the delete icon or toggles the radio. The adapter itself handles
 * radio check changes and delete-icon clicks. A newly checked radio makes the callback, which must
 * be a CardListFragment, store the card id and call goBack. A delete click shows a confirmation
 * dialog whose OK action is a DeleteItemTask. The items list and the fragment's cards list are
 * read at the same positions.
 */
package com.obtelio.mobile.bud.common;

import android.content.Context;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityUtils;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import account.details.Utils2;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.signin.CardListFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CardListAdapter extends RecyclerView.Adapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public final WeakReference<Context> contextRef;
    public final int radioButtonId;
    public final int deleteIconId;
    public final int cardNumberId;
    public final List<String> items;
    /**
     * The radio button currently bound to selectedItem. It is rebound as rows recycle, and cleared
     * when its holder is rebound to another item.
     */
    public CompoundButton selectedRadio;
    public String selectedItem;
    /**
     * Written and cleared by DeleteItemTask; a position of -1 means no delete is pending.
     */
    public String pendingDeleteItem;
    public int pendingDeletePosition;
    public RecyclerView recyclerView;
    /**
     * Must be set before a radio is checked or a delete is confirmed, and must be a
     * CardListFragment, because both paths cast it.
     */
    public CardListCallback callback;
    /**
     * The most recently created holder. onClick reads only its delete icon id, which every holder
     * shares because all holders inflate the same layout.
     */
    public CardViewHolder currentHolder;

    public CardListAdapter(ArrayList<String> dataSet, androidx.fragment.app.FragmentActivity activity, CoordinatorLayout parentLayout) {
        pendingDeletePosition = -1;
        items = dataSet;
        cardNumberId = R.id.card_number;
        radioButtonId = R.id.select_radio_button;
        deleteIconId = R.id.delete_icon;
        contextRef = new WeakReference<>(activity);
        new WeakReference<>(parentLayout);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stored so the listeners can map a touched view back to its holder; onCheckedChanged and
        // onClick need it to be set first.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        String item = items.get(position);
        if (item != null) {
            SwipeTouchListener swipeTouchListener = new SwipeTouchListener(cardViewHolder);
            int background;
            // Rows alternate backgrounds by position: 0, 2 and 4 get the even drawable, 1 and 3
            // the odd one.
            if (position % 2 == 0) {
                background = R.drawable.bg_list_item_even;
            } else {
                background = R.drawable.bg_list_item_odd;
            }
            cardViewHolder.itemView.setBackgroundResource(background);
            cardViewHolder.itemView.setSelected(item.equals(selectedItem));
            cardViewHolder.numberText.setText(item);
            // The spaced-out number is followed by the double_tap_to_select text. contextRef must
            // still hold the activity here.
            cardViewHolder.itemView.setContentDescription(AccessibilityUtils.spaceOutCharacters(item) + contextRef.get().getText(R.string.double_tap_to_select));
            // The listener is removed before setChecked, so restoring the checked state on a
            // recycled row does not fire onCheckedChanged and select a card.
            cardViewHolder.radioButton.setOnCheckedChangeListener(null);
            cardViewHolder.radioButton.setChecked(item.equals(selectedItem));
            if (item.equals(selectedItem)) {
                selectedRadio = cardViewHolder.radioButton;
            } else if (selectedRadio == cardViewHolder.radioButton) {
                selectedRadio = null;
            }
            cardViewHolder.deleteIcon.setOnClickListener(this);
            cardViewHolder.radioButton.setOnCheckedChangeListener(this);
            // One new SwipeTouchListener per bind is shared by the row, its text and its radio, so
            // all three report one gesture to the same object.
            cardViewHolder.itemView.setOnTouchListener(swipeTouchListener);
            cardViewHolder.numberText.setOnTouchListener(swipeTouchListener);
            cardViewHolder.radioButton.setOnTouchListener(swipeTouchListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils2.inflateView(parent, R.layout.card_list_item_rbcc, parent, false);
        CardViewHolder cardViewHolder = new CardViewHolder(view, cardNumberId, radioButtonId, deleteIconId);
        currentHolder = cardViewHolder;
        return cardViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // getClass() throws NullPointerException if the adapter was never attached to a
        // RecyclerView.
        recyclerView.getClass();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder((View) buttonView.getParent());
        int position;
        if (holder != null) {
            position = holder.getLayoutPosition();
        } else {
            position = -1;
        }
        CompoundButton previousRadio = selectedRadio;
        // Only a newly checked button that differs from the current one acts. Unchecking, or
        // checking the same button again, is ignored. Unchecking the previous radio below
        // re-enters this method with isChecked false, which does nothing.
        if (buttonView != previousRadio && isChecked) {
            selectedRadio = buttonView;
            selectedItem = items.get(position);
            if (previousRadio != null && previousRadio.isChecked()) {
                previousRadio.setChecked(false);
            }
            CardListFragment fragment = (CardListFragment) callback;
            // The id is read from fragment.cards at the same position as the string in items, so
            // the two lists must stay in step.
            fragment.selectedCardId = fragment.cards.get(position).id;
            fragment.goBack();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == currentHolder.deleteIcon.getId()) {
            int position;
            recyclerView.getClass();
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder((View) v.getParent());
            if (holder != null) {
                position = holder.getLayoutPosition();
            } else {
                position = -1;
            }
            // The card number is put into confirm_delete_item through String.format. Accepting the
            // dialog runs DeleteItemTask with this position.
            String item = items.get(position);
            final Context context = contextRef.get();
            ActionCallback okAction = new DeleteItemTask(this, position);
            DialogFactory.showDeleteDialog(context,
                    context.getString(R.string.confirm),
                    String.format(context.getString(R.string.confirm_delete_item), item),
                    okAction).show();
        }
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public final CompoundButton radioButton;
        public final View deleteIcon;

        public CardViewHolder(View itemView, int cardNumberId, int radioButtonId, int deleteIconId) {
            super(itemView);
            numberText = itemView.findViewById(cardNumberId);
            radioButton = itemView.findViewById(radioButtonId);
            deleteIcon = itemView.findViewById(deleteIconId);
        }

        /**
         * Plays a haptic tap, then fades alpha from 1.0 to 0.6 over 200 ms and, 200 ms later, back
         * to 1.0 over 200 ms, about 400 ms in all. new Handler() binds to the calling thread's
         * Looper, so this must run on a thread that has one, such as the main thread.
         */
        public final void animateTapFeedback() {
            itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            itemView.animate().alpha(0.6f).setDuration(200).start();
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            itemView.animate().alpha(1.0f).setDuration(200).start();
                        }
                    }, 200);
        }
    }

    /**
     * Declares no methods; code that uses callback casts it to CardListFragment.
     */
    public interface CardListCallback {

    }
}
