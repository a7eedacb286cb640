package app.transfer.details;

import com.obtelio.mobile.volleyws.messages.common.AddressData;

import java.io.Serializable;

/**
 * A postal address as transfer details show it: up to three address lines and a country. The
 * first line is read as the street and the second as the city.
 */
public final class PostalAddress implements Serializable {
    public String line1;
    public String line2;
    public String line3;
    public String street;
    public String city;
    public String country;
    public String cityCountry;

    public PostalAddress() {
    }

    /**
     * A null data gives an empty address. AddressData returns a single blank for a missing line,
     * so each line is trimmed and a blank line becomes null.
     */
    public PostalAddress(AddressData data) {
        if (data != null) {
            this.line1 = clean(data.getAddress1());
            this.line2 = clean(data.getAddress2());
            this.line3 = clean(data.getAddress3());
            this.country = clean(data.getCountryName());
        }
        this.street = this.line1;
        this.city = this.line2;
        this.cityCountry = join(join(null, this.city), this.country);
    }

    /**
     * An address from its lines and country name, cleaned as for service data.
     */
    public PostalAddress(String line1, String line2, String line3, String country) {
        this.line1 = clean(line1);
        this.line2 = clean(line2);
        this.line3 = clean(line3);
        this.country = clean(country);
        this.street = this.line1;
        this.city = this.line2;
        this.cityCountry = join(join(null, this.city), this.country);
    }

    public String getCityCountry() {
        return cityCountry;
    }

    /**
     * Joins the non-empty lines and the country with ", ". An empty address gives "".
     */
    public final String format() {
        String text = join(join(join(null, line1), line2), line3);
        text = join(text, country);
        return text == null ? "" : text;
    }

    private static String clean(String value) {
        if (value == null) return null;
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    private static String join(String head, String part) {
        if (part == null || part.trim().isEmpty()) return head;
        return head == null ? part : head + ", " + part;
    }
}
