/*
 * Unchecked game-level exception that carries an optional message and no cause.
 */
package hr.ixvoro.aibg2019.game;

public class GameException extends RuntimeException {
    public GameException() {
    }

    public GameException(String message) {
        super(message);
    }
}
