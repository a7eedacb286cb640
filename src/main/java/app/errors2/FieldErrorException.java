/*
 * Service error that copies a list of field errors into a map, keyed by field name, with each
 * entry holding that field error's code and reason as a TextPair.
 */
package app.errors2;

import com.obtelio.mobile.volleyws.messages.common.MobilizerFieldError;

import java.util.HashMap;
import java.util.List;

/**
 * Exception thrown when the service returned one or more field errors
 */
public final class FieldErrorException extends ServiceError {
    public final HashMap<String, TextPair> fieldErrors = new HashMap<>();

    public FieldErrorException(String title, List<MobilizerFieldError> fieldErrors) {
        super(title);
        // A null list leaves the map empty, the same as the title-only constructor.
        if (fieldErrors != null) {
            for (MobilizerFieldError fieldError : fieldErrors) {
                // When two errors name the same field, the later one replaces the earlier one.
                this.fieldErrors.put(fieldError.field, new TextPair(fieldError.code, fieldError.reason));
            }
        }
    }

    public FieldErrorException(String title) {
        super(title);
    }
}
