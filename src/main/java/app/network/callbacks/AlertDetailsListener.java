/*
 * Turns an alert-details response into a TransferDetails and opens it in a new
 * AlertDetailsFragment. Header fields are copied first, then the content type picks a path: for
 * PROPERTIES, each key-value property is matched to a TransferDetailField and written into an
 * AccountDetail and a Money that become the recipient; otherwise the raw content becomes notes.
 * The result is pushed through the fragment held by the details callback.
 */
package app.network.callbacks;

import account.AccountDetail;
import app.alert.AlertDetailsCallback;
import app.payments.pending.Currency;
import app.payments.pending.Money;
import app.payments.pending.ScopeType;
import app.payments.pending.TransferDetails;
import app.payments.pending.ValueKind;
import com.android.volley.Response;
import com.obtelio.mobile.bud.alert.ui.AlertDetailsFragment;
import com.obtelio.mobile.volleyws.messages.alert.Property;
import com.obtelio.mobile.volleyws.messages.alert.RBCGetAlertDetailsResponse;
import java.util.Locale;

public final class AlertDetailsListener implements Response.Listener {
    public final AlertService presenter;
    /**
     * Declared with the marker type but set only from an AlertDetailsCallback argument, which is
     * why onResponse can cast it back.
     */
    public final AlertService.AlertActionMarker callback;

    public AlertDetailsListener(AlertService presenter,
                                AlertDetailsCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        RBCGetAlertDetailsResponse alert = (RBCGetAlertDetailsResponse) o;

        TransferDetails alertDetails = new TransferDetails();

        alertDetails.referenceId = alert.getAlertID();
        alertDetails.description = alert.getTitle();
        if (alert.getAlertType() != null) {
            // Locale.ROOT keeps the upper-casing independent of the device language, so the text
            // matches the enum constant names. An unknown type makes valueOf throw
            // IllegalArgumentException, which this method does not catch, so no fragment opens.
            alertDetails.scope = ScopeType.valueOf(alert.getAlertType().toUpperCase(Locale.ROOT));
        }
        alertDetails.payeeName = alert.getDate();
        if (alert.getMessageType() != null) {
            alertDetails.label = alert.getMessageType().toUpperCase(Locale.ROOT);
        }

        if (alert.getContentType() != null) {
            // A null content type leaves kind as the new TransferDetails has it; an unknown one
            // throws, like the type above.
            alertDetails.kind = ValueKind.valueOf(alert.getContentType().toUpperCase(Locale.ROOT));

        }
        boolean read = Boolean.valueOf(alert.getRead()).booleanValue();
        if (alertDetails.kind == ValueKind.PROPERTIES) {

            AccountDetail detail = new AccountDetail();
            // Created before the loop so detail.amount is always set, even when no AMOUNT or
            // CURRENCY property arrives.
            Money money = new Money("", "");
            java.util.List<Property> properties = alert.getAlertProperties();
            if (properties != null) {
                // A null property list skips the loop, and the recipient still gets an
                // AccountDetail, with none of its fields set here.
                java.util.Iterator iterator = properties.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    Property property = (Property) iterator.next();
                    try {
                        // Keys are matched to the enum after upper-casing. For example, key
                        // "amount" with value "1250" becomes AMOUNT and sets 1250 cents. An
                        // unknown or null key, or a value such as "12.50" that parseLong rejects,
                        // throws a RuntimeException that is caught below, so only that property is
                        // skipped.
                        AlertService.TransferDetailField field = AlertService.TransferDetailField.valueOf(property.getKey().toUpperCase(Locale.ROOT));
                        switch (field) {
                            case AMOUNT: {
                                long cents = Long.parseLong(property.getValue());
                                money.setCents(cents);
                                break;
                            }

                            case CURRENCY: {
                                Currency currency = new Currency(property.getValue());
                                money.setCurrency(currency);
                                break;
                            }

                            case TRANSFERID: {
                                detail.transactionId = property.getValue();
                                break;
                            }

                            case TOACCOUNTTYPE:
                            case TRANSFERTYPE:
                            case FROMACCOUNTTYPE:
                                property.getValue();
                                break;


                            // Payee, beneficiary and to-account numbers all write toNumber, so if
                            // several arrive the last one in list order wins. The name group below
                            // works the same way.
                            case PAYEEACCOUNT:
                            case BENEFICIARYACCOUNTNUMBER:
                            case TOACCOUNTNUMBER: {
                                detail.toNumber = property.getValue();
                                break;
                            }

                            case FROMACCOUNTNUMBER: {
                                detail.fromNumber = property.getValue();
                                break;
                            }

                            case PAYEENAME:
                            case BENEFICIARYACCOUNTNAME:
                            case TOACCOUNTNAME: {
                                detail.toName = property.getValue();
                                break;
                            }

                            case FROMACCOUNTNAME: {
                                detail.fromName = property.getValue();
                                break;
                            }

                            case FREQUENCY: {
                                detail.frequency = (property.getValue());
                                break;
                            }


                            case DISCLAIMER: {
                                detail.disclaimer = (property.getValue());
                                break;
                            }

                            case RBCMEMO: {
                                detail.memo = property.getValue();
                                break;
                            }
                        }
                    } catch (RuntimeException e) {
                        String msg = String.format("Unable to set property: %s", e);

                    }
                } while (true);
            }

            // Attached after the loop so AMOUNT and CURRENCY may come in any order.
            detail.amount = money;
            alertDetails.recipient = detail;
        } else {
            alertDetails.notes = alert.getContent();
        }

        // This cast holds because the constructor accepts only an AlertDetailsCallback.
        AlertDetailsCallback detailsCallback = (AlertDetailsCallback) this.callback;
        AlertDetailsFragment fragment = new AlertDetailsFragment();
        // Set before navigateTo so the fragment carries the details when it is pushed.
        fragment.alertDetails = alertDetails;

        detailsCallback.fragment.navigateTo(fragment, true);
    }
}
