/*
 * Frequency subtype with no members of its own, used as the type of transfer categories.
 */
package app.transfer.model;

import app.payments.pending.Frequency;

public final class TransferCategory extends Frequency {
}
