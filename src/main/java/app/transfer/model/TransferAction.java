/*
 * Create, update or delete action, each with the capitalized name that getName returns.
 */
package app.transfer.model;

public enum TransferAction {
    CREATE("Create"),
    UPDATE("Update"),
    DELETE("Delete");

    private final String name;

    TransferAction(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
