/*
 * Feeds a list of reminder message strings into a RecyclerView. onCreateViewHolder inflates
 * row_reminder into a ReminderViewHolder, onBindViewHolder sets the text and alternates row
 * backgrounds, and getItemCount reads the shared list's size. The list and context passed to the
 * constructor are used for the adapter's whole life.
 */
package app.reminders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

public final class ReminderAdapter extends RecyclerView.Adapter {
    public final List<String> messages;
    public final Context context;
    public final LayoutInflater inflater;

    public ReminderAdapter(Context context, List<String> messages) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so later changes to it change what getItemCount() reports.
        this.messages = messages;
        this.context = context;
    }

    /**
     * Caches the two views once per row so binding does not repeat findViewById.
     */
    public final class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView messageView;
        public final LinearLayout rowLayout;

        public ReminderViewHolder(View v) {
            super(v);
            messageView = v.findViewById(R.id.reminder_message);
            rowLayout = v.findViewById(R.id.reminder_row_linear_layout);
            // The holder registers itself as the row's click listener.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout's params resolve against it.
        View itemView = inflater.inflate(R.layout.row_reminder, parent, false);
        return new ReminderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReminderViewHolder instances.
        ReminderViewHolder holder = (ReminderViewHolder) genericHolder;

        // position comes from RecyclerView and must be below getItemCount(), so the list must not
        // shrink without notifying the adapter.
        String message = this.messages.get(position);
        holder.messageView.setText(message);

        // Even positions (0, 2, 4) get the dark background and odd ones the light one. Both
        // branches set a color because recycled holders keep whatever color they were last given.
        if(position % 2 == 0)
            holder.rowLayout.setBackgroundColor(context.getColor(R.color.list_item_bg_dark));
        else
            holder.rowLayout.setBackgroundColor(context.getColor(R.color.list_item_bg_light));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
