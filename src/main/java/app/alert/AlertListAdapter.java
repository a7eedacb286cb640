/*
 * Shows a list of PayeeInfo entries as swipeable alert rows. Each row slides open to a delete
 * action, which must be confirmed in place before the delete goes to the fragment's alert service.
 * Tapping a row queues an alert-details request whose success and error listeners get an
 * AlertDetailsCallback. Each holder keeps a SwipeState that the swipe callbacks and click
 * listeners update. onBindViewHolder redraws the row from that state, so a rebound holder shows
 * the same mode it was left in.
 */
package app.alert;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import account.details.Utils2;
import androidx.recyclerview.widget.RecyclerView;

import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.AlertDetailsListener;
import app.network.callbacks.AlertService;
import app.network.callbacks.TransferErrorListener2;
import app.payments.pending.PayeeInfo;
import app.swipe.SwipeRecyclerAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.alert.ui.AlertDeleteListener;
import com.obtelio.mobile.bud.alert.ui.AlertFragment;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetAlertDetailsRequest;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetAlertDetailsResponse;

import app.swipe.attributes.SwipeMode;

import java.util.List;

public final class AlertListAdapter extends SwipeRecyclerAdapter<RecyclerView.ViewHolder> {
    public final AlertFragment fragment;
    /**
     * The adapter holds this list by reference, and the item count and positions come straight
     * from it, so a change to the list only shows after a RecyclerView notify call.
     */
    public final List<PayeeInfo> alerts;

    public AlertListAdapter(AlertFragment fragment, List<PayeeInfo> alerts) {
        this.fragment = fragment;
        this.alerts = alerts;
        setMode(SwipeMode.Single);
    }

    @Override
    public final int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, R.id.swipe, which is also the view
        // AlertViewHolder looks up.
        return R.id.swipe;

    }

    @Override
    public final int getItemCount() {
        return alerts.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final PayeeInfo payee = alerts.get(position);
        // The cast always holds, because onCreateViewHolder creates only AlertViewHolder, whatever
        // the viewType.
        AlertViewHolder viewHolder = (AlertViewHolder) holder;
        // With a null memo the image is cleared, so a recycled holder does not keep its previous
        // image.
        if (payee.memo!= null) {
            // A memo of exactly "FAILED_TRANSFER" gets the alert icon, and any other non-null memo
            // gets the message icon.
            if (!payee.memo.equals("FAILED_TRANSFER")) {
                viewHolder.alertImage.setImageDrawable(fragment.getContext().getDrawable( R.drawable.message));
            }
            else {
                viewHolder.alertImage.setImageDrawable(fragment.getContext().getDrawable( R.drawable.alert));
            }
        } else {
            viewHolder.alertImage.setImageDrawable(null);
        }
        viewHolder.actionText.setText(R.string.delete);
        // The slide-out icon and the action image both get the delete drawable, loaded as two
        // separate Drawable instances.
        Drawable makeActiveIcon = fragment.getContext().getDrawable( R.drawable.ic_delete_white_24dp);
        viewHolder.actionIcon.setImageDrawable(makeActiveIcon);
        Drawable deleteIcon = fragment.getContext().getDrawable( R.drawable.ic_delete_white_24dp);
        viewHolder.actionImage.setImageDrawable(deleteIcon);
        // A new listener is made on each bind, so the slide-out button acts on this row's payee
        // and never on the payee a recycled holder showed before.
        ConfirmClickListener listener = new ConfirmClickListener(this, viewHolder, payee);
        viewHolder.actionSlideOut.setOnClickListener(listener);

        // OPEN shows the row swiped open from the right edge. ACTION_CONFIRM hides the row behind
        // the confirm panel with swiping turned off. NORMAL shows the row closed with swiping on.
        if (viewHolder.swipeState.equals(SwipeState.OPEN)) {
            viewHolder.confirmAction.setVisibility(View.GONE);
            viewHolder.listItem.setVisibility(View.VISIBLE);
            viewHolder.swipeLayout.open(SwipeLayout.DragEdge.Right);
            viewHolder.swipeLayout.setSwipeEnabled(true);
        } else if (viewHolder.swipeState.equals(SwipeState.ACTION_CONFIRM)) {
            viewHolder.confirmAction.setVisibility(View.VISIBLE);
            viewHolder.swipeLayout.close(false, true);
            viewHolder.swipeLayout.setSwipeEnabled(false);
            viewHolder.listItem.setVisibility(View.GONE);
        } else {
            viewHolder.confirmAction.setVisibility(View.GONE);
            viewHolder.listItem.setVisibility(View.VISIBLE);
            viewHolder.swipeLayout.close(false, false);
            viewHolder.swipeLayout.setSwipeEnabled(true);
        }
        // The title is bold when payee.active is false and normal when it is true. With a null
        // nickname, the title text and typeface are left as the holder last had them.
        if (payee.nickname != null) {
            viewHolder.title.setText(payee.nickname);
            if(!payee.active){
                viewHolder.title.setTypeface(null, Typeface.BOLD);
            }else{
                viewHolder.title.setTypeface(null, Typeface.NORMAL);
            }
        }
        // With a null institution, the date text is also left as it was.
        if (payee.institution != null) {
            viewHolder.date.setText(payee.institution);
        }
        // Backgrounds alternate by position: even positions (0, 2, 4) get the dark color and odd
        // ones the light color.
        if(position % 2 == 0) {
            viewHolder.listItem.setBackgroundColor(fragment.getContext().getColor( R.color.list_item_bg_dark));
        } else {
            viewHolder.listItem.setBackgroundColor(fragment.getContext().getColor( R.color.list_item_bg_light));
        }
        // A tap on the row builds an alert-details request for this payee and queues it through
        // the alert service's context.
        viewHolder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertFragment alertFragment = fragment;
                AlertService alertService = alertFragment.alertService;
                AlertDetailsCallback callback = new AlertDetailsCallback(alertFragment);
                LorveriaVolleyRequest request = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ALERT_DETAILS, RBCGetAlertDetailsResponse.class);
                request.setTag("y");
                // The request is keyed by the payee's account number and the string form of its
                // scope, so scope must be non-null or toString throws.
                RBCGetAlertDetailsRequest detailsRequest = new RBCGetAlertDetailsRequest(payee.accountNumber, payee.scope.toString());
                Context serviceContext = alertService.context;
                // The same service context prepares the request and picks the VolleyManager queue
                // below.
                request.prepareRequest(detailsRequest, serviceContext);
                request.successListener = new AlertDetailsListener(alertService, callback);
                request.errorListener = new TransferErrorListener2(alertService, callback);
                VolleyManager.getInstance(serviceContext).addToQueue(request);
            }
        });
        // The row's swipe layout is registered with the swipe manager for this position after the
        // row's state has been restored.
        swipeManager.bindSwipeLayout(holder.itemView, position);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated alert_list_item layout must contain every id the holder looks up, such as
        // swipe, actionSlideOut, confirmAction and rlAlertListItem.
        View view = helpers.Utils.inflateView(parent, R.layout.alert_list_item, parent, false);
        return new AlertViewHolder(view);
    }

    /**
     * Looks up the row's views once and listens to its own SwipeLayout. onOpen and onClose keep
     * swipeState in step with where the layout ends up.
     */
    public final class AlertViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener {
        public final TextView title;
        public final TextView date;
        public final TextView actionText;
        public final TextView cancelAction, confirmActionText;
        public final ImageView alertImage;
        public final ImageView actionIcon, actionImage;
        public final SwipeLayout swipeLayout;
        public final RelativeLayout confirmAction, actionSlideOut, listItem;
        public SwipeState swipeState;

        public AlertViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.alert_title);
            date = itemView.findViewById(R.id.alert_date);
            actionText = itemView.findViewById(R.id.actionText);
            cancelAction = (TextView) itemView.findViewById(R.id.cancelAction);
            confirmActionText = (TextView) itemView.findViewById(R.id.confirmActionText);
            alertImage = itemView.findViewById(R.id.alert_image);
            actionIcon = (ImageView) itemView.findViewById(R.id.action);
            actionImage = (ImageView) itemView.findViewById(R.id.actionImg);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            // The holder's own onClick does nothing, so row taps are handled by the listItem
            // listener set in onBindViewHolder.
            swipeLayout.getSurfaceView().setOnClickListener(this);
            swipeLayout.addSwipeListener(this);
            // The actionSlideOut panel is the view that dragging from the right edge reveals, and
            // it lies under the surface.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewById(R.id.actionSlideOut));
            // bottom view lies under the surface
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            listItem = (RelativeLayout) itemView.findViewById(R.id.rlAlertListItem);
            confirmAction = (RelativeLayout) itemView.findViewById(R.id.confirmAction);
            actionSlideOut = (RelativeLayout) itemView.findViewById(R.id.actionSlideOut);
            // Every new holder starts in NORMAL.
            swipeState = SwipeState.NORMAL;
        }

        @Override
        public void onStartOpen(SwipeLayout swipeLayout) {
            // Shifts the slide-out panel so its right edge lines up with the swipe layout's. For
            // example, with the panel's right at 1100 and the layout's at 1080, translationX
            // becomes -20; with 1060 it becomes +20. When the two are equal, the translation is
            // left unchanged.
            if (actionSlideOut.getRight() > this.swipeLayout.getRight()) {
                actionSlideOut.setTranslationX(-(actionSlideOut.getRight() - this.swipeLayout.getRight()));
            } else if (actionSlideOut.getRight() < this.swipeLayout.getRight()) {
                actionSlideOut.setTranslationX(-(actionSlideOut.getRight() - this.swipeLayout.getRight()));
            }
        }

        @Override
        public void onUpdate(SwipeLayout updatedLayout, int leftOffset, int topOffset) {

        }

        @Override
        public void onStartClose(SwipeLayout closingLayout) {

        }

        @Override
        public void onHandRelease(SwipeLayout releasedLayout, float xvel, float yvel) {

        }

        @Override
        public void onClose(SwipeLayout closedLayout) {
            // A fully closed row is recorded as NORMAL.
            swipeState = SwipeState.NORMAL;
        }

        @Override
        public void onOpen(SwipeLayout swipeLayout) {
            // A fully open row is recorded as OPEN, so the next bind reopens it.
            swipeState = SwipeState.OPEN;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * NORMAL is closed, OPEN is swiped open to the delete action, and ACTION_CONFIRM shows the
     * confirm panel in place of the row.
     */
    public enum SwipeState {
        NORMAL, OPEN, ACTION_CONFIRM
    }

    /**
     * Handles a tap on the slide-out delete for one row. It puts the holder in confirm mode and
     * attaches cancel and confirm listeners bound to this row's payee.
     */
    public final class ConfirmClickListener implements View.OnClickListener {
        private final PayeeInfo payee;
        private final AlertViewHolder holder;
        private final AlertListAdapter adapter;

        public ConfirmClickListener(AlertListAdapter adapter, AlertViewHolder holder, PayeeInfo payee) {
            this.adapter = adapter;
            this.holder = holder;
            this.payee = payee;
        }

        @Override
        public void onClick(View v) {
            // The state is set before the views change, so a rebind of this holder also shows the
            // confirm panel.
            holder.swipeState = SwipeState.ACTION_CONFIRM;
            holder.confirmAction.setVisibility(View.VISIBLE);
            holder.swipeLayout.close(false, true);
            holder.swipeLayout.setSwipeEnabled(false);
            holder.listItem.setVisibility(View.GONE);

            // New cancel and confirm listeners are attached on each tap and replace any left from
            // an earlier tap on this holder.
            CancelClickListener cancelListener = new CancelClickListener(this);
            holder.cancelAction.setOnClickListener(cancelListener);
            ConfirmActionClickListener listener = new ConfirmActionClickListener(this);
            holder.confirmActionText.setOnClickListener(listener);
        }

        public final class ConfirmActionClickListener implements View.OnClickListener {
            private final ConfirmClickListener listener;

            public ConfirmActionClickListener(ConfirmClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View v) {
                // Restores the row and sends the delete. swipeState returns to NORMAL and
                // swiping is enabled again here.
                listener.holder.swipeLayout.setSwipeEnabled(true);
                listener.holder.swipeState = SwipeState.NORMAL;
                listener.holder.actionIcon.setVisibility(View.VISIBLE);
                listener.holder.listItem.setVisibility(View.VISIBLE);
                listener.holder.confirmAction.setVisibility(View.GONE);
                // The delete is sent with the payee's account number and scope, and its listener
                // gets the fragment. The alerts list is not changed here.
                listener.adapter.fragment.alertService.deleteAlert(listener.payee.accountNumber, listener.payee.scope, new AlertDeleteListener(listener.adapter.fragment));
            }
        }

        public final class CancelClickListener implements View.OnClickListener {
            private final ConfirmClickListener listener;

            public CancelClickListener(ConfirmClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onClick(View v) {
                // Restores the row the same way the confirm action does, but sends no request.
                listener.holder.swipeLayout.setSwipeEnabled(true);
                listener.holder.swipeState = SwipeState.NORMAL;
                listener.holder.actionIcon.setVisibility(View.VISIBLE);
                listener.holder.listItem.setVisibility(View.VISIBLE);
                listener.holder.confirmAction.setVisibility(View.GONE);
            }
        }
    }
}
