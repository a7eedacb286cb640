/*
 * Shows server field-validation errors on the current screen. For each entry in the exception's
 * fieldErrors map, it picks a message from the entry's validation code and fills the @@reason@@
 * placeholder. It then finds the error TextView that matches the field key and shows the text
 * there with an error-prefixed content description. Each entry is removed once handled, so after a
 * normal run the map is empty. Finally the exception's own message goes to the invalidFormError
 * view, if the screen has one.
 */
package app.ui.flow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.errors2.FieldErrorException;
import app.errors2.TextPair;
import app.errors2.ValidationCode;
import app.errors2.ValidationType;
import app.root.StringUtils;

public final class ValidationErrorHandler implements Callback<FieldErrorException> {
    /**
     * Supplies the context, string resources and rootView used to find error views; accept
     * dereferences it for every entry, so it must be set first.
     */
    public BaseFragment fragment;

    @Override
    public final void accept(FieldErrorException exception) {
        // A null exception does nothing, while an exception with a null or empty map still gets
        // its message shown in the form-level view below.
        if (exception != null) {
            HashMap errorMap = exception.fieldErrors;
            if (errorMap != null && !errorMap.isEmpty()) {
                // An explicit iterator is used because entries are removed during the walk with
                // it.remove(), which a for-each loop would not allow.
                Iterator it = errorMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    // The key's string form selects the field type; the value must be a TextPair
                    // whose first element is the code and whose second is the reason text.
                    ValidationType validationType = ValidationType.getValidationType(pair.getKey().toString());
                    TextPair textPair = (TextPair) pair.getValue();
                    ValidationCode validationCode = ValidationCode.getValidationCode(textPair.first);

                    String errorMsg = "";

                    Context context = fragment.getContext();

                    // Seven codes have messages of their own; any other ValidationCode constant
                    // falls back to validation_unmapped_code.
                    switch (validationCode) {
                        case TypeMustBeNumeric:
                            errorMsg = context.getString(R.string.validation_type_must_be_numeric);
                            break;
                        case ContainsInvalidCharacter:
                            errorMsg = context.getString(R.string.validation_contains_invalid_character);
                            break;
                        case ExceedsMaximumLength:
                            errorMsg = context.getString(R.string.validation_exceeds_maximum_length);
                            break;
                        case LessThanMinimumLength:
                            errorMsg = context.getString(R.string.validation_less_than_minimum_length);
                            break;
                        case HasFixedLength:
                            errorMsg = context.getString(R.string.validation_has_fixed_length);
                            break;
                        case InvalidDate:
                            errorMsg = context.getString(R.string.validation_invalid_date);
                            break;
                        case InvalidDateTime:
                            errorMsg = context.getString(R.string.validation_invalid_date_time);
                            break;
                        default:
                            errorMsg = context.getString(R.string.validation_unmapped_code);
                            break;
                    }
                    String reason = textPair.second;

                    String retVal = "";

                    // With reason "10" and a message such as "At most @@reason@@ characters", the
                    // result is "At most 10 characters"; an empty reason simply deletes the
                    // placeholder.
                    if (!StringUtils.isEmpty(reason)) {
                        retVal = errorMsg.replace("@@reason@@", reason);
                    } else {
                        // replaceAll takes a regular expression, but the placeholder has no
                        // special characters, so here it acts like a plain replace.
                        retVal = errorMsg.replaceAll("@@reason@@", "");
                    }
                    errorMsg = retVal;

                    TextView errorView = null;
                    // Each known field type maps to its own error TextView in rootView, and
                    // unmatched types fall back to generalFieldValidationError.
                    switch (validationType) {
                        case AMOUNT:
                            errorView = fragment.rootView.findViewById(R.id.invalidAmountError);
                            break;

                        case NUMBER_OF_TRANSFER:
                            errorView = fragment.rootView.findViewById(R.id.invalidNumOfPaymentsError);
                            break;

                        case EFFECTIVE_DATE:
                            errorView = fragment.rootView.findViewById(R.id.invalidWhenError);
                            break;

                        case TRANSFER_MEMO:
                            errorView = fragment.rootView.findViewById(R.id.msg_error_textView);
                            break;

                        case BENEFICIARY_NAME:
                            errorView = fragment.rootView.findViewById(R.id.account_name_error);
                            break;

                        case TO_ACCOUNT_NUMBER:
                            errorView = fragment.rootView.findViewById(R.id.account_number_err);
                            break;

                        case TRANSFER_NAME:
                            errorView = fragment.rootView.findViewById(R.id.template_name_err);
                            break;

                        // The five answer fields map one-to-one onto pvqAnswer1_error through
                        // pvqAnswer5_error.
                        case PVQ_1_ANSWER:
                            errorView = fragment.rootView.findViewById(R.id.pvqAnswer1_error);
                            break;

                        case PVQ_2_ANSWER:
                            errorView = fragment.rootView.findViewById(R.id.pvqAnswer2_error);
                            break;

                        case PVQ_3_ANSWER:
                            errorView = fragment.rootView.findViewById(R.id.pvqAnswer3_error);
                            break;

                        case PVQ_4_ANSWER:
                            errorView = fragment.rootView.findViewById(R.id.pvqAnswer4_error);
                            break;

                        case PVQ_5_ANSWER:
                            errorView = fragment.rootView.findViewById(R.id.pvqAnswer5_error);
                            break;

                        case CHEQUE_NUMBER:
                            errorView = fragment.rootView.findViewById(R.id.invalidChequeError);
                            break;

                        case ADDRESS1:
                            errorView = fragment.rootView.findViewById(R.id.beneficiary_address1_error);
                            break;

                        case ADDRESS2:
                            errorView = fragment.rootView.findViewById(R.id.beneficiary_address2_error);
                            break;

                        case ADDRESS3:
                            errorView = fragment.rootView.findViewById((R.id.beneficiary_address3_error));
                            break;

                        case BANK_ADDRESS3:
                            errorView = fragment.rootView.findViewById(R.id.beneficiary_bank_city_country_error);
                            break;

                        case BANK_ID:
                            errorView = fragment.rootView.findViewById(R.id.beneficiary_bank_identifier_error);
                            break;

                        case BANK_NAME:
                            errorView = fragment.rootView.findViewById(R.id.beneficiary_bank_name_error);
                            break;
                        case SUBJECT:
                            errorView = fragment.rootView.findViewById(R.id.subjectFieldValidationError);
                            break;

                        case BODY:
                            errorView = fragment.rootView.findViewById(R.id.messageFieldValidationError);
                            break;

                        case PAYEE_ACCOUNT_NUMBER:
                            errorView = fragment.rootView.findViewById(R.id.invalid_account_num_text);
                            break;

                        case PAYEE_ACCOUNT_HOLDER_NAME:
                            errorView = fragment.rootView.findViewById(R.id.invalid_account_hldr_name);
                            break;

                        default:
                            errorView = fragment.rootView.findViewById(R.id.generalFieldValidationError);
                            break;

                    }
                    // findViewById returns null when the current layout lacks that view, so errors
                    // for fields not on this screen are skipped.
                    if (errorView != null) {
                        errorView.setText(errorMsg);
                        // The content description puts the localized error word in front, giving
                        // "<error word>. <message>" for accessibility services.
                        errorView.setContentDescription(fragment.getString(R.string.error) + ". " + errorMsg);
                        errorView.setVisibility(View.VISIBLE);

                    }
                    // Removing each handled entry empties the exception's map as a side effect, so
                    // a second accept on the same exception shows only the form-level message.
                    it.remove();
                }
            }
            // Shown whether or not there were any field errors, using the exception's own message.
            TextView errorView = fragment.rootView.findViewById(R.id.invalidFormError);
            if (errorView != null) {
                errorView.setText(exception.getMessage());
                errorView.setContentDescription(fragment.getString(R.string.error) + ". " + exception.getMessage());
                errorView.setVisibility(View.VISIBLE);
            }

        }
    }
}
