package confirmation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

/**
 * Holds the views of one row of a confirmation list. A row layout may lack any of the text views
 * (a message row has no value), in which case that field is null.
 */
public final class ConfirmationRowHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView extraView;

    public ConfirmationRowHolder(View rowView) {
        super(rowView);
        this.rowView = rowView;
        this.titleView = rowView.findViewById(R.id.txtLabel);
        this.valueView = rowView.findViewById(R.id.txtValue);
        this.extraView = rowView.findViewById(R.id.txtSecondaryValue);
    }
}
