package app.errors2;

/**
 * Exception thrown when the grid card challenge is returned by the service.
 */
public final class GridCardResult extends ChallengeResult {
    public final String cells;

    /**
     * Cells are stored as given; sessionId is set afterwards by the mapper.
     */
    public GridCardResult(String cells) {
        super("Grid Card Challenge");
        this.cells = cells;
    }
}
