package app.confirmation;

import android.util.SparseArray;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row of a confirmation or details list. The type selects the row layout: 0 title and value,
 * 2 message, 3 title and value on a plain background, 4 centred message, 5 title and value with
 * an information icon, 6 message with a clickable text. Texts are kept by column: 0 the title,
 * 1 the value and 2 an optional extra line.
 */
public final class ConfirmationRow {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MESSAGE = 2;
    public static final int TYPE_PLAIN = 3;
    public static final int TYPE_WITH_ICON = 5;

    public final int type;
    public final SparseArray<String> texts;
    public final String title;
    public final String value;
    public final boolean titleIsHtml;
    public final boolean valueIsHtml;
    public final String contentDescription;

    public ConfirmationRow(int type, SparseArray<String> texts, String title, String value,
                           boolean titleIsHtml, boolean valueIsHtml, String contentDescription) {
        this.type = type;
        this.texts = texts;
        this.title = title;
        this.value = value;
        this.titleIsHtml = titleIsHtml;
        this.valueIsHtml = valueIsHtml;
        this.contentDescription = contentDescription;
    }

    /** The text of a column, or null when the row has none there. */
    public String getText(int column) {
        return texts != null ? texts.get(column) : null;
    }

    /** A row of the given type that shows title and value and is read out as description. */
    public static ConfirmationRow createTypedRow(String title, int type, String value, String description) {
        SparseArray<String> texts = new SparseArray<>();
        texts.put(0, title);
        texts.put(1, value);
        return new ConfirmationRow(type, texts, title, value, false, false, description);
    }

    public static ConfirmationRow createTypedRow(String title, int type, String value) {
        return createTypedRow(title, type, value, describe(title, value));
    }

    /** A title and value row; it is read out as "title. value". */
    public static ConfirmationRow create(String title, String value) {
        return createTypedRow(title, TYPE_DEFAULT, value);
    }

    /**
     * A title and date row; the date shows in the default date style of the device's locale, and
     * a missing date leaves the value empty.
     */
    public static ConfirmationRow create(String title, Date date) {
        return create(title, date != null ? DateFormat.getDateInstance().format(date) : null);
    }

    /** Adds a title and date row (see create(String, Date)) to the end of rows. */
    public static void addDateRow(Date date, String title, List<? super ConfirmationRow> rows) {
        rows.add(create(title, date));
    }

    /** A title and value row read out as the given description. */
    public static ConfirmationRow create(String title, String value, String description) {
        return createTypedRow(title, TYPE_DEFAULT, value, description);
    }

    /** A title and value row that, when flagged, carries the information icon. */
    public static ConfirmationRow createFlagged(String title, boolean flagged, String value) {
        return createTypedRow(title, flagged ? TYPE_WITH_ICON : TYPE_DEFAULT, value);
    }

    /** A row without texts, used as a spacer. */
    public static ConfirmationRow empty() {
        return createTypedRow("", TYPE_PLAIN, "", "");
    }

    /** A section heading on a plain background. */
    public static ConfirmationRow ofHeader(String title, String description) {
        return createTypedRow(title, TYPE_PLAIN, "", description);
    }

    private static String describe(String title, String value) {
        if (value == null || value.isEmpty()) {
            return title;
        }
        return title + ". " + value;
    }
}
