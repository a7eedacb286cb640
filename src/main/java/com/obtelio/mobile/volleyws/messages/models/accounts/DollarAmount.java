package com.obtelio.mobile.volleyws.messages.models.accounts;

import java.io.Serializable;
import java.math.BigDecimal;

import app.util.NullableStrings;

/**
 * Represents a dollar amount as a <code>String</code> with no decimal point. For example, "123.50" would be represented as "12350". This representation always
 * contains 2 decimal places and is useful as "cents".
 *
 */
public class DollarAmount implements Serializable
{
    private static final String tag = "DollarAmount";
    /**
     * Always holds whole cents as plain digits with an optional leading minus, e.g. "12350" for
     * 123.50; starts as "0".
     */
    private String value = "0";

    private String currency;

    public String getAmount() {
        //Default to dollars
        return getAmountInDollars();
    }

    /**
     * The input is taken as cents, not dollars, e.g. "1234.00" is stored as "1234".
     */
    public void setAmount(String input) {
        // set input modifies input string assuming it as cents.
        fixIncomingCents(input);
    }

    public void setAmountInDollars(String input) {
        convertDollartoCents(fixStringBadCharacters(input));
    }

    /**
     * A null inCents throws NullPointerException on unboxing.
     */
    public String getAmount(Boolean inCents) {
        if(inCents) {
            return value;
        }
        return getAmountInDollars();
    }

    public void setAmount(Double input) {
        // Double.toString(1234.0) gives "1234.0"; fixIncomingCents drops the ".0" and stores 1234
        // cents.
        fixIncomingCents(BigDecimal.valueOf(input).toPlainString());
    }

    public void setAmountInDollars(double input) {
        // 12.5 becomes "12.5", is padded to "12.50", then stored as "1250" cents.
        convertDollartoCents(fixStringBadCharacters(BigDecimal.valueOf(input).toPlainString()));
    }

    public void setAmount(Long input) {
        fixIncomingCents(Long.toString(input));
    }

    /**
     * Leaves the currency null, and equals on this amount then throws until setCurrency is called.
     */
    public DollarAmount() {
    }

    public DollarAmount(String input) {
        // The amount is taken as cents and the currency defaults to TTD.
        init(input, true, Constant.TTD_CURRENCY);
    }

    public DollarAmount(String input, Boolean inCents) {
        init(input, inCents, Constant.TTD_CURRENCY);
    }

    public DollarAmount(String input, String currency) {
        init(input, true, currency);
    }

    public DollarAmount(String input, Boolean inCents, String currency) {
        init(input, inCents, currency);
    }

	/*************************************************************************************************************************************************
	 Private functions
	 *************************************************************************************************************************************************/

    private void init(String input, Boolean inCents, String currency) {
        // A null inCents throws NullPointerException here.
        if (inCents) {
            fixIncomingCents(input);
        } else {
            setAmountInDollars(input);
        }
        // A null currency keeps the current one, which is null in a new object.
        if (currency != null) {
            setCurrency(currency);
        }
    }

    private String fixStringBadCharacters(String input) {
        input = input.replaceAll("[^0-9.,-]", "");
        //This code is to normalize input. If input is cents like 100 will be converted to 100.00
        if (input.indexOf('.') < 0 && input.indexOf(',') < 0) {
            // A whole number is read as dollars: "100" becomes "100.00", i.e. 10000 cents.
            input = input.concat(".00");
        } else if (input.indexOf(',') >= 0) {
            // Replacing comma seperated input (if value is like 1,00 then it will convert to 1.00)
           input = input.indexOf('.') >= 0 ? input.replace(",", "") : input.replace(',','.');
        }
        input = input.replace(" ","").replace("[^0-9\\.-]","");
        if(!input.equals("0") && !input.equals("0.00") && !input.equals("000")) {
            String inputs[] = input.split("\\.");
            if(inputs[0].length() < 1) {
                inputs[0] = "0";
            }

            StringBuilder sb = new StringBuilder();
            sb.append(inputs[0]);
            sb.append('.');
            if(inputs.length > 1) {
                // Extra decimals are cut, not rounded: "1.239" becomes "1.23".
                if(inputs[1].length() > 2) {
                    inputs[1] = inputs[1].substring(0,2);
                }
                // A single decimal digit is padded on the right: "1.5" becomes "1.50".
                sb.append(String.format("%-2s", inputs[1]).replace(' ', '0'));
            } else {
                sb.append("00");
            }
            return sb.toString();
        } else {
            return "0";
        }
    }


    private void convertDollartoCents(String input) {
        value = input;
        // Strips a leading zero dollar part so cents have no leading zeros: "0.05" becomes "5",
        // "0.50" becomes "50", and "-0.05" becomes "-5".
        value = value.replaceAll("^-0.0", "-").replaceAll("^-0.", "-");
        value = value.replaceAll("^0.0", "").replaceAll("^0.", "");
        value = value.replace(",", "");
        value = value.replace(" ", "");
        value = value.replace(".", "");
    }

    private void fixIncomingCents(String input) {
        value = input;
        // input will be a String that represents even number of cents. It could be of form 1234 or it could be "1234.00" etc
        // firstly get rid of ".0." or ".00"
        value = value.replaceAll("\\.0.*$", "");
        // "1234.00" loses ".00" through the regex above; plain "1234" passes through unchanged.
        value = value.replace(".0", "");
        value = value.replace(",", "");
        value = value.replace(".", "");
        value = value.replace(" ", "");
    }

	/*************************************************************************************************************************************************
	 Public functions
	 *************************************************************************************************************************************************/


    /**
     * Adds the input amount to the current amount.
     *
     * @param d The amount to add
     */
    public void add(DollarAmount d) {
        // Both values must be plain cent digits or parseLong throws NumberFormatException; the sum
        // uses long arithmetic, which wraps on overflow.
        long m = Long.parseLong(this.value);
        long n = Long.parseLong(d.getAmount(true));
        this.setAmount(Long.valueOf(m + n));
    }

    /**
     * Removes the value of the input from the current amount.
     *
     * @param d The amount to subtract
     */
    public void subtract(DollarAmount d) {
        long m = Long.parseLong(this.value);
        long n = Long.parseLong(d.getAmount(true));
        // Example: 1000 minus 250 stores "750", i.e. 7.50.
        this.setAmount(Long.valueOf(m - n));
    }

    /**
     * Returns this amount in cents as a string.
     *
     * @return value in cents
     */
    public String getAmountInCents() {
        String s = this.value;
        // Applies the same leading-zero stripping as convertDollartoCents to the stored cents.
        s = s.replaceAll("^-0.0", "-").replaceAll("^-0.", "-");
        s = s.replaceAll("^0.0", "").replaceAll("^0.", "");
        s = s.replace(",", "");
        s = s.replace(" ", "");
        s = s.replace(".", "");
        return s;
    }

    /**
     * Returns true if this dollar amount equals the specified object.
     *
     * @param obj The object to compare this DollarAmount against
     * @return true if the dollar amounts are equal, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DollarAmount) {
            DollarAmount tAmount = (DollarAmount) obj;
            // Compares the formatted dollar strings and the currency; this object's currency must
            // not be null.
            return (this.getAmount().equals(tAmount.getAmount()) && this.getCurrency().equals(tAmount.getCurrency()));
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return getAmount().hashCode() * 31 + (currency == null ? 0 : currency.hashCode());
    }

    /**
     * Returns this amount in dollars as a string.
     *
     * @return dollars as a string.
     */
    public String getAmountInDollars() {
        if(NullableStrings.isNullOrEmpty(this.value))
        {
            return "";
        }

        if (this.value.equals("0") || this.value.equals("0.00") || this.value.equals("000")) {
            return "0.00";
        }
        char c = this.value.charAt(0);

        String workingStr = this.value;

        // The sign is dropped only to measure the digits; it is added back for short values and
        // stays in value for longer ones.
        if (c == '-') {
            workingStr = workingStr.replace("-", "");
        }

        if (workingStr.length() <= 2) {
            StringBuilder sb = new StringBuilder();
            if (c == '-') {
                sb.append("-0.");
            } else {
                sb.append("0.");
            }
            // Left-pads to two digits: "5" becomes "0.05", and "-5" becomes "-0.05".
            sb.append(String.format("%2s", workingStr).replace(' ', '0'));
            return sb.toString();
        }
        StringBuilder sb = new StringBuilder();
        // Splits off the last two digits as cents: "12350" becomes "123.50", and "-123" becomes
        // "-1.23".
        String part = this.value.substring(0, this.value.length() - 2);
        part = (part.length() == 0) ? "0" : part;
        sb.append(part);
        sb.append('.');
        part = this.value.substring(this.value.length() - 2, this.value.length());
        part = (part.length() == 0) ? "00" : part;
        sb.append(part);
        return sb.toString();
    }

    /**
     * Get the currency for the dollar amount.
     *
     * @return the currency for the dollar amount
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the amount, specified in cents.
     *
     * @param value value in cents
     */
    public void setAmountInCents(long value) {
        // Long.toString never gives a leading zero or a decimal point, so the digits are stored
        // unchanged, e.g. 12350 stays "12350".
        convertDollartoCents(Long.toString(value));
    }

    /**
     * Sets the currency for the dollar amount.
     *
     * @param currency The currency to set.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
