/*
 * Lists the actions that can apply to a whole series of transfers, with NONE for no action.
 */
package app.transfers.model;

public enum SeriesAction {
    APPROVE,
    RELEASE,
    DELETE,
    NONE
}
