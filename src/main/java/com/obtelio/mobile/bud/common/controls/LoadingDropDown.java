/*
 * Wraps a spinner and a default text view together with a loading panel, all inflated from one
 * layout into this linear layout. setLoadingStatus swaps between the panel and the other two
 * views, while the remaining setters pass adapters, text, selection and listeners straight to the
 * inner views.
 */
package com.obtelio.mobile.bud.common.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.billpay.PayeeArrayAdapter;

import com.obtelio.mobile.android.R;

public class LoadingDropDown
    extends LinearLayout {

    public final RelativeLayout loadingLayout;

    public final TextView defaultTextView;
    public final TextView loadingMsgView;
    public final Spinner spinner;

    public LoadingDropDown( Context context,
                            AttributeSet atts ) {
        super( context, atts );
        LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflating with this as root attaches the layout's views as children, so the returned
        // view is this layout itself and the lookups below search its inflated children.
        View loadingDropDown = layoutInflator.inflate( R.layout.loading_spinner_layout, this );

        this.loadingLayout = loadingDropDown.findViewById( R.id.loading_layout );
        // The message is looked up inside the loading panel, so it is shown and hidden along with
        // that panel.
        this.loadingMsgView = loadingLayout.findViewById( R.id.loadingMsgTextView );

        TextView view = loadingDropDown.findViewById( R.id.notify_by_id );

        this.defaultTextView = loadingDropDown.findViewById( R.id.defaultTextView );

        this.spinner = loadingDropDown.findViewById( R.id.loading_spinner );

    }

    public void setAdapter( PayeeArrayAdapter adapter ) {
        spinner.setAdapter( adapter );
    }

    public void setDefaultText( String text ) {
        defaultTextView.setText( text );

    }

    public void setDefaultTextEnabled( boolean enabled ) {
        defaultTextView.setEnabled( enabled );

    }

    public void setLoadingMsg( String loadingMsg ) {
        this.loadingMsgView.setText( loadingMsg );
    }

    /**
     * GONE takes the hidden views out of layout, so they use no space: true shows only the panel,
     * while false shows the default text and spinner and hides the panel.
     */
    public void setLoadingStatus( boolean isLoading ) {
        View loadingLayout = this.loadingLayout;
        View spinner = this.spinner;
        View defaultTextView = this.defaultTextView;
        if ( isLoading ) {

            defaultTextView.setVisibility( GONE );
            spinner.setVisibility( GONE );

            loadingLayout.setVisibility( VISIBLE );
        }
        else {
            defaultTextView.setVisibility( VISIBLE );
            spinner.setVisibility( VISIBLE );
            loadingLayout.setVisibility( GONE );
        }
    }

    /**
     * Clicks go to the default text view rather than this layout, so a listener set on the
     * drop-down fires only for taps on that text.
     */
    @Override
    public void setOnClickListener( android.view.View.OnClickListener listener ) {
        defaultTextView.setOnClickListener( listener );
    }

    /**
     * The listener is registered for selection changes on the spinner, so it is told when the
     * selected position changes.
     */
    public void setOnItemClickListener( final AdapterView.OnItemSelectedListener listener ) {
        this.spinner.setOnItemSelectedListener( listener );
    }

    public void setSpinnerSelection( int position ) {

        spinner.setSelection( position );
    }
}
