/*
 * Tests the random bot both inside the console loop and on its own. The test sets the bot's
 * counter and random fields directly from this package. The counter marks how far the bot is into
 * its opening, and a seeded Random makes its choices repeatable.
 */
package hr.ixvoro.aibg2019.randombot;

import hr.ixvoro.aibg2019.GameFixture;
import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.game.Game;
import org.junit.jupiter.api.Test;

import java.util.Random;

import static hr.ixvoro.aibg2019.GameFixture.give;
import static hr.ixvoro.aibg2019.map.ThreeWayIntersection.get;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RandomBotSingletonTest {

    /** A bot past its opening, as after its first two calls. */
    private static RandomBotSingleton botPastItsOpening() {
        RandomBotSingleton bot = new RandomBotSingleton();
        // A fresh instance rather than the shared singleton, with its counter set to the number of
        // opening moves.
        bot.counter = Game.getMaxInitialMoves();
        return bot;
    }

    @Test
    void botLinesPlayASideFromItsOpeningOn() {
        Game game = GameFixture.newGame();
        RandomBotSingleton bot = RandomBotSingleton.getInstance();
        // The singleton outlives each test, so its counter is reset and its Random is seeded.
        bot.counter = 0;
        bot.random = new Random(7);

        // Player 1 types its lines and player 2 answers each one with bot, and a bot line always
        // passes the turn.
        String output = GameFixture.playLoop(game,
                "initial 11 12", "bot",
                "initial 70 71", "bot",
                "empty", "bot");

        Player player2 = game.getPlayer2();
        // Splitting with limit -1 keeps trailing pieces, so the piece count minus one counts the
        // bot's opening lines: two.
        assertEquals(2, output.split("Player 2> Bot played: initial ", -1).length - 1, output);
        assertEquals(2, player2.getTowns().size());
        assertTrue(player2.isFirstMoveDone());
        assertTrue(output.contains("Player 2> Bot played: " + game.getLastAction()), output);
        // Input runs out at player 1's prompt, so the game ends with no winner.
        assertTrue(output.endsWith("Player 1> \nEnd of input, no winner.\n"), output);
    }

    @Test
    void botBuildsATownWhereItMayAndCanPay() {
        Game game = GameFixture.newGameAfterOpenings();
        Player player1 = game.getPlayer1();
        GameFixture.walkBuilderToCorner24(player1);
        give(player1, 100, 100, 100, 100, 0);

        // Past its opening and able to pay, the bot builds a town on corner 24, where the builder
        // stands.
        botPastItsOpening().doAction(game, 1);

        assertTrue(player1.getTowns().containsKey(get(24)));
        assertEquals(3, player1.getScore());
    }

    @Test
    void botOnAnEdgeCornerPassesOverTheEdgeBetweenWaterTiles() {
        // Corner 0 has two water tiles, and the edge between them is its first.
        Game game = GameFixture.newGame();
        game.doAction(1, "initial", 0, 1);
        game.doAction(2, "initial", 17, 16);
        game.doAction(1, "initial", 70, 71);
        game.doAction(2, "initial", 84, 83);

        // It can afford nothing, so the free move along its own road is all it can do.
        assertEquals("move 1", botPastItsOpening().doAction(game, 1));
        assertEquals(1, game.getPlayer1().getBuilderIntersection());
    }
}
