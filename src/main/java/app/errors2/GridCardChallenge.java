package app.errors2;

/**
 * Exception thrown when the grid card challenge is returned by the service.
 */
public final class GridCardChallenge extends ChallengeException {
    public final String cells;

    public GridCardChallenge(String cells) {
        super("Grid Card Challenge");
        this.cells = cells;
    }
}
