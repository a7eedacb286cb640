package app.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obtelio.mobile.android.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class DatePickerFragment extends DialogFragment {

    /**
     * Null when the bundle has no entry for the initial date; the picker then opens on the current
     * date.
     */
    public Date initDate;

    public Date minDate;
    
    public Date maxDate;

    public DatePickerDialog.OnDateSetListener dateSetListener;

    public DatePickerFragment()
    {
        // Required empty public constructor
    }


    /**
     * Reads the initial, minimum and maximum dates and the date listener from the given bundle.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setArguments(Bundle savedInstanceState)
    {
    	// The bundle must not be null. An absent key yields null for each date.
    	initDate = (Date) savedInstanceState.getSerializable("DatePickerDialog.INIT_DATE");
    	minDate = (Date) savedInstanceState.getSerializable("DatePickerDialog.MIN_DATE");
    	maxDate = (Date) savedInstanceState.getSerializable("DatePickerDialog.MAX_DATE");
        dateSetListener = (DatePickerDialog.OnDateSetListener) savedInstanceState.get("DatePickerDialog.DATEPICKER_SETDATE_LISTENER");
        // The listener belongs to the screen that opened the picker, which can't be saved, so only
        // the dates are kept; a picker re-created from them sets no date.
        savedInstanceState.remove("DatePickerDialog.DATEPICKER_SETDATE_LISTENER");
        super.setArguments(savedInstanceState);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Calendar calendar = Calendar.getInstance();
        
        if(initDate != null) calendar.setTime(initDate);
    	
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is what DatePickerDialog expects, so
        // no adjustment is made.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);


        DatePickerDialog datePickerDialog = new
                DatePickerDialog(getActivity(), R.style.CustomDatePickerDialogStyle, dateSetListener, year, month, day);
        
        // minDate has no null check, unlike maxDate, so it must be set before the dialog is
        // created or this throws NullPointerException.
        datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        
        if(maxDate != null) datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
       
        return datePickerDialog;
    }
    
}
