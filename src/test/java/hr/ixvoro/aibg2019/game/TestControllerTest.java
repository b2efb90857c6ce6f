/*
 * Plays a scripted game through the console loop with GameFixture.playLoop, then checks the
 * printed prompts and verdicts, their order, and the game's final state.
 */
package hr.ixvoro.aibg2019.game;

import hr.ixvoro.aibg2019.GameFixture;
import hr.ixvoro.aibg2019.entities.Builder;
import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.entities.Town;
import hr.ixvoro.aibg2019.map.ThreeWayIntersection;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TestControllerTest {

    /**
     * Each part is searched for from the end of the one before, so the parts must appear in this
     * order without overlapping. A missing part fails with the position the search started from.
     */
    private static void assertInOrder(String output, String... parts) {
        int from = 0;
        for (String part : parts) {
            int at = output.indexOf(part, from);
            assertTrue(at >= 0, "missing after position " + from + ": " + part);
            from = at + part.length();
        }
    }

    @Test
    void scriptedGameRunsFromTheOpeningToAWin() {
        Game game = GameFixture.newGame();
        Player player1 = game.getPlayer1();
        // Player 1 starts four points short of the maximum score, with its builder on that town,
        // and can pay for two upgrades. Player 2's builder stands where its first town will, so
        // drawMap finds a builder for both players from the first turn on.
        ThreeWayIntersection center = ThreeWayIntersection.get(40);
        // With towns on 40, 11 and 70 at levels max - 4, 1 and 1, player 1 has max - 2 after the
        // opening, max - 1 after upgrading 11, and reaches max after upgrading 70.
        Town bigTown = new Town();
        bigTown.setTownLevel(Game.getMaxScore() - 4);
        player1.getTowns().put(center, bigTown);
        player1.getBuilders().add(new Builder(center, game.getMap()));
        game.getPlayer2().getBuilders().add(new Builder(ThreeWayIntersection.get(17), game.getMap()));
        // Two upgrades at 200 wheat and 300 iron each fit in this stock.
        GameFixture.give(player1, 0, 0, 1000, 0, 1000);

        String output = GameFixture.playLoop(game,
                "initial 0 0",
                "initial 11 12",
                "buildtown",
                "initial 17 16",
                "initial 70 71",
                "initial 84 83",
                "upgradetown 11",
                "move 1x",
                "upgradetown 11",
                "",
                "upgradetown 70",
                "empty");

        // A refused opening line keeps the turn. Once the opening is done, a refused line passes
        // the turn, as with move 1x, the second upgrade of 11 and the empty line. The builder
        // reported on 40 is the one added by hand, and the winning upgrade ends the loop before
        // the last line is read.
        assertInOrder(output,
                "Player 1> Refused: initial 0 0",
                "Player 1> Accepted: initial 11 12",
                "Player 2> Refused: buildtown",
                "Player 2> Accepted: initial 17 16",
                "Player 1> Accepted: initial 70 71",
                "Player 2> Accepted: initial 84 83",
                "Player 1> Accepted: upgradetown 11",
                "Score: " + (Game.getMaxScore() - 1),
                "Builder on intersection 40, next to [26, 39, 41]",
                "Player 2> Refused: move 1x",
                "Player 1> Refused: upgradetown 11",
                "Player 2> Refused: ",
                "Player 1> Accepted: upgradetown 70",
                "Player 1 wins!");
        assertSame(player1, game.getWinner());
        // The winning line is the last action recorded.
        assertEquals("upgradetown 70", game.getLastAction());
        // Player 2's refused lines built nothing beyond its two opening moves.
        assertEquals(2, game.getPlayer2().getTowns().size());
        assertEquals(2, game.getPlayer2().getRoads().size());
    }
}
