/*
 * Binds a list of TokenInfo records into rows that show each token set name, with alternating row
 * colours, and turns a row tap into a device selection on the pre-auth token fragment. Colours are
 * read through the owning fragment's context. The pre-auth fragment is reached through the
 * listener, which must be a ProtectedDeviceFragment for a tap to work. A tap tells that fragment a
 * device was selected, then stores the row's token set name and serial number on it.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import helpers.Utils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.signin.EntrustTokenFragmentPreAuth;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.List;

final public class ProtectedDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ProtectedDeviceFragment fragment;
    public final DeviceSelectionListener listener;
    /**
     * Backing list, read by index on each bind; the adapter holds the caller's list itself, so
     * later changes to it only show after a notify call.
     */
    public final List<TokenInfo> tokens;

    public ProtectedDeviceAdapter(ProtectedDeviceFragment fragment, DeviceSelectionListener listener,
                                  List<TokenInfo> tokens) {
        this.fragment = fragment;
        this.listener = listener;
        this.tokens = tokens;
    }

    @Override
    public int getItemCount() {
        return tokens.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = Utils.inflateView(parent, R.layout.protected_device_row, parent, false);
        return new ProtectedDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, int position) {

        final TokenInfo token = tokens.get(position);

        final ProtectedDeviceViewHolder holder = (ProtectedDeviceViewHolder) rawHolder;

        // Set the name
        String deviceNameString = token.getTokenSet();
        holder.nameText.setText(deviceNameString);

        // Set background row color based on alternation
        if ((position % 2) == 0) {
            // Even positions (0, 2, 4…) get the dark background and odd ones the light, so row 3
            // is light.
            holder.rowLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_dark));
        } else {
            holder.rowLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_light));
        }

        // Set onClickListener for selection
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name and serial are read from the token when the row is tapped, not when it is
                // bound; a null listener makes the tap do nothing.
                if (listener != null) {

                    String deviceName = token.getTokenSet();
                    String serialNumber = token.getSerialNumber();
                    // The cast throws ClassCastException unless the listener is a
                    // ProtectedDeviceFragment; if that fragment's preAuthFragment is null, the tap
                    // has no effect.
                    EntrustTokenFragmentPreAuth tokenFragment = ((ProtectedDeviceFragment) listener).preAuthFragment;
                    if (tokenFragment != null) {
                        tokenFragment.onProtectedDeviceSelected();
                        tokenFragment.defaultTokenSet = deviceName;
                        tokenFragment.selectedSerial = serialNumber;
                    }
                }
            }
        });

    }

    /**
     * Empty interface; the adapter only checks it for null and casts it.
     */
    public interface DeviceSelectionListener {
    }

    public final class ProtectedDeviceViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        public final TextView nameText;
        public final LinearLayout rowLayout;

        public ProtectedDeviceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.protected_device);

            rowLayout = view.findViewById(R.id.hold_linear_layout_root);
        }

        /**
         * Empty; taps reach the listener that onBindViewHolder sets on rowLayout, not this method.
         */
        @Override
        public void onClick(View view) {

        }
    }

}
