/*
 * The kind of value held: properties, plain text or a URL.
 */
package app.payments.pending;

public enum ValueKind {
    PROPERTIES,
    TEXT,
    URL
}
