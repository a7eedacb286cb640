/*
 * Fills a bottom sheet list with token set names and, on a tap, hands the chosen device back as a
 * result map and closes the sheet. The click builds a map holding a selection flag, the token set
 * name and the serial number. It publishes that map through the bottom sheet fragment's view model
 * attributes, then pops the navigation back stack found from the fragment's recycler view. The
 * listener passed in must be a ProtectedDeviceBottomSheetFragment, because the click casts it to
 * reach the view model and the recycler view.
 */
package com.obtelio.mobile.bud.entrust;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.auth.TokenInfo;

import java.util.HashMap;
import java.util.List;

import helpers.Utils;

final public class ProtectedDeviceBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final BottomSheetDeviceListener listener;
    public final List<TokenInfo> tokens;

    public ProtectedDeviceBottomSheetAdapter(BottomSheetDeviceListener listener,
                                             List<TokenInfo> tokens) {
        this.listener = listener;
        this.tokens = tokens;
    }

    @Override
    public int getItemCount() {
        return tokens.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = Utils.inflateView(parent, R.layout.protected_device_bottom_sheet_row, parent, false);
        return new BottomSheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder rawHolder, int position) {

        final TokenInfo token = tokens.get(position);

        final BottomSheetViewHolder holder = (BottomSheetViewHolder) rawHolder;

        // Set the name
        String deviceNameString = token.getTokenSet();
        holder.nameText.setText(deviceNameString);

        // Set onClickListener for selection
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a null listener the tap is ignored and the sheet stays open.
                if (listener != null) {
                    String deviceName = token.getTokenSet();
                    String serialNumber = token.getSerialNumber();
                    ProtectedDeviceBottomSheetFragment fragment = (ProtectedDeviceBottomSheetFragment) listener;
                    // These three keys are what readers of attributes receive; renaming one
                    // means changing those readers too.
                    HashMap<String, Object> result = new HashMap<>();
                    result.put("isProtectedDeviceSelected", Boolean.TRUE);
                    result.put("deviceName", deviceName);
                    result.put("serialNumber", serialNumber);
                    fragment.viewModel.attributes.setValue(result);
                    // Closes the sheet by popping the back stack of the navigation controller
                    // found from the recycler view; the lookup throws if that view is not inside a
                    // navigation host.
                    androidx.navigation.Navigation.findNavController(fragment.recyclerView).popBackStack();
                }
            }
        };

        // Only rowLayout gets the listener, so a tap anywhere on the row's root layout selects the
        // device.
        holder.rowLayout.setOnClickListener(clickListener);
    }

    /**
     * Empty interface; the adapter null-checks it and casts it to the bottom sheet fragment.
     */
    public interface BottomSheetDeviceListener {
    }

    public final class BottomSheetViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final TextView nameText;
        public final LinearLayout rowLayout;

        public BottomSheetViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.protected_device);

            rowLayout = view.findViewById(R.id.hold_linear_layout_root);
        }

        /**
         * Empty; selection runs through the listener bound on rowLayout instead.
         */
        @Override
        public void onClick(View view) {

        }
    }

}
