package app.lorveria.volley;

/**
 * Thrown when a Lorveria status code cannot be parsed or has no LorveriaStatusCode constant.
 */
public class InvalidStatusCodeException extends Exception {
	public InvalidStatusCodeException(String message) {
		super(message);
	}
}
