package com.obtelio.mobile.volleyws.messages.wiretransfers;

/**
 * Describes one country by its name and its ISO two-letter, three-letter and numeric codes, each
 * held as a plain String with a matching getter and setter.
 */
public class CountryDTO {
    private String ISO2LetterCode;
    private String ISO3LetterCode;
    /**
     * Kept as a String rather than a number, so the code's text, including any leading zeros,
     * passes through unchanged.
     */
    private String ISONumericCode;
    private String name;

    public String getISO2LetterCode() {
        return ISO2LetterCode;
    }

    public String getISO3LetterCode() {
        return ISO3LetterCode;
    }

    public String getISONumericCode() {
        return ISONumericCode;
    }

    public String getName() {
        return name;
    }

    public void setISO2LetterCode(String ISO2LetterCode) {
        this.ISO2LetterCode = ISO2LetterCode;
    }

    public void setISO3LetterCode(String ISO3LetterCode) {
        this.ISO3LetterCode = ISO3LetterCode;
    }

    public void setISONumericCode(String ISONumericCode) {
        this.ISONumericCode = ISONumericCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
