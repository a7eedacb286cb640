package kyc.ui.adapters;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.kyc.MailingAddressFormFragment;
import com.obtelio.mobile.bud.kyc.MailingAddressRequestConfirmationFragment;

import models.RequestTypeItem;
import parcels.FormParcel;
import requests.FormDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The mailing address form as a single list row: address lines, city, postal code, a country
 * picker filled from the country codes, and a continue button. Each field is checked against the
 * rules the fragment read from the property tree; a valid form opens the review step.
 */
public final class RequestTypeAdapter extends RecyclerView.Adapter<RequestTypeAdapter.FormViewHolder> {
    public final MailingAddressFormFragment fragment;
    public final List<RequestTypeItem> countryCodes;

    public RequestTypeAdapter(MailingAddressFormFragment fragment, List<RequestTypeItem> countryCodes) {
        this.fragment = fragment;
        this.countryCodes = countryCodes;
    }

    @NonNull
    @Override
    public FormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout form = new LinearLayout(parent.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FormViewHolder(form);
    }

    @Override
    public void onBindViewHolder(@NonNull FormViewHolder holder, int position) {
        ArrayAdapter<RequestTypeItem> countries = new ArrayAdapter<>(holder.itemView.getContext(),
                android.R.layout.simple_spinner_item, countryCodes);
        countries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.countrySpinner.setAdapter(countries);
        holder.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Checks every field, marking each one that fails, and moves on to the review step only when
     * all of them pass.
     */
    public void submit(FormViewHolder holder) {
        MailingAddressFormFragment form = fragment;
        boolean valid = check(holder.addressLine1, form.addressLine1Required, form.addressLine1MinLength,
                form.addressLine1MaxLength, form.addressLine1AllowedCharacters);
        valid &= check(holder.addressLine2, form.addressLine2Required, form.addressLine2MinLength,
                form.addressLine2MaxLength, form.addressLine2AllowedCharacters);
        valid &= check(holder.city, form.cityRequired, form.cityMinLength,
                form.cityMaxLength, form.cityAllowedCharacters);
        valid &= check(holder.postalCode, form.postalCodeRequired, form.postalCodeMinLength,
                form.postalCodeMaxLength, form.postalCodeAllowedCharacters);
        RequestTypeItem country = (RequestTypeItem) holder.countrySpinner.getSelectedItem();
        if (!valid || country == null) {
            return;
        }
        form.countryCode = country.code;

        ArrayList<FormDetail> formDetails = new ArrayList<>();
        formDetails.add(detail(R.string.address1_hint, text(holder.addressLine1)));
        formDetails.add(detail(R.string.address2_hint, text(holder.addressLine2)));
        formDetails.add(detail(R.string.city_hint, text(holder.city)));
        formDetails.add(detail(R.string.zip_code_hint, text(holder.postalCode)));
        formDetails.add(detail(R.string.country, country.label));

        Bundle args = new Bundle();
        args.putParcelable("param1", new FormParcel(text(holder.addressLine1), text(holder.addressLine2),
                text(holder.city), text(holder.postalCode), country.code));
        args.putParcelableArrayList("formDetails", formDetails);
        args.putString("selectedProfileInformationTypeCode", form.selectedProfileInformationTypeCode);
        MailingAddressRequestConfirmationFragment confirmation = new MailingAddressRequestConfirmationFragment();
        confirmation.setArguments(args);
        // The review step reports its progress to the same request type screen.
        confirmation.requestTypeFragment = form.parentRequestTypeFragment;
        form.navigateTo(confirmation, true);
    }

    public FormDetail detail(int labelRes, String value) {
        FormDetail detail = new FormDetail();
        detail.label = fragment.getString(labelRes);
        detail.value = value;
        detail.itemType = 1;
        return detail;
    }

    public static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /**
     * A field passes when it is empty and optional, or when its length is within the limits (a
     * maximum of 0 means none) and every character is allowed. allowedCharacters is the body of a
     * character class, such as "A-Za-z0-9 ,.-"; if it does not compile as one, its characters are
     * taken literally. A failing field shows an error mark.
     */
    public boolean check(EditText field, boolean required, int minLength, int maxLength, String allowedCharacters) {
        String value = text(field);
        boolean valid;
        if (value.isEmpty()) {
            valid = !required;
        } else {
            valid = value.length() >= minLength && (maxLength <= 0 || value.length() <= maxLength)
                    && allowed(value, allowedCharacters);
        }
        field.setError(valid ? null : fragment.getString(R.string.please_correct_errors));
        return valid;
    }

    public static boolean allowed(String value, String allowedCharacters) {
        if (allowedCharacters == null || allowedCharacters.isEmpty()) {
            return true;
        }
        try {
            return Pattern.compile("[" + allowedCharacters + "]*").matcher(value).matches();
        } catch (PatternSyntaxException e) {
            for (int i = 0; i < value.length(); i++) {
                if (allowedCharacters.indexOf(value.charAt(i)) < 0) {
                    return false;
                }
            }
            return true;
        }
    }

    public final class FormViewHolder extends RecyclerView.ViewHolder {
        public final EditText addressLine1;
        public final EditText addressLine2;
        public final EditText city;
        public final EditText postalCode;
        public final Spinner countrySpinner;
        public final Button continueButton;

        public FormViewHolder(LinearLayout form) {
            super(form);
            addressLine1 = field(form, R.string.address1_hint, fragment.addressLine1MaxLength);
            addressLine2 = field(form, R.string.address2_hint, fragment.addressLine2MaxLength);
            city = field(form, R.string.city_hint, fragment.cityMaxLength);
            postalCode = field(form, R.string.zip_code_hint, fragment.postalCodeMaxLength);
            countrySpinner = new Spinner(form.getContext());
            countrySpinner.setPrompt(fragment.getString(R.string.country));
            form.addView(countrySpinner);
            continueButton = new Button(form.getContext());
            continueButton.setText(R.string.ok);
            form.addView(continueButton);
        }

        public EditText field(LinearLayout form, int hintRes, int maxLength) {
            EditText field = new EditText(form.getContext());
            field.setHint(hintRes);
            field.setSingleLine(true);
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
            if (maxLength > 0) {
                field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            form.addView(field, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return field;
        }
    }
}
