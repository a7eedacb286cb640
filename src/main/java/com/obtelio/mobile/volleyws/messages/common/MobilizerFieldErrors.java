/*
 * Wraps a list of MobilizerFieldError entries in the fieldError property; the setter stores the
 * given list reference and the getter returns that same reference.
 */
package com.obtelio.mobile.volleyws.messages.common;

import java.util.List;

public class MobilizerFieldErrors {

    private List<MobilizerFieldError> fieldError;

    public List<MobilizerFieldError> getFieldError() {
        return fieldError;
    }

    public void setFieldError(List<MobilizerFieldError> fieldError) {
        this.fieldError = fieldError;
    }
}
