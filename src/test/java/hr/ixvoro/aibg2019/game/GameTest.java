/*
 * Tests the Player and Game rules that the console loop relies on, on the fixed map of
 * GameFixture. JUnit makes a new instance for each test, so the fields give every test its own
 * game just past the openings, with player 1's stock empty. Tests of the opening build their own
 * game instead. Stocks are set with give and read with stock in the order sheep, wood, wheat,
 * clay, iron, and the prices below are found by tracing a stock down to zero.
 */
package hr.ixvoro.aibg2019.game;

import hr.ixvoro.aibg2019.GameFixture;
import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.map.TwoWayIntersection;
import org.junit.jupiter.api.Test;

import java.util.List;

import static hr.ixvoro.aibg2019.GameFixture.give;
import static hr.ixvoro.aibg2019.GameFixture.stock;
import static hr.ixvoro.aibg2019.map.ThreeWayIntersection.get;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules that the console loop rests on, on the fixed map of GameFixture: corner 11 has the
 * tiles (1,1), (1,2), (2,2) and the neighbours 10, 12, 23; corner 70 the tiles (4,5), (3,6), (4,6).
 */
class GameTest {

    private final Game game = GameFixture.newGameAfterOpenings();
    private final Player player1 = game.getPlayer1();

    @Test
    void openingIsTwoFreeMovesWithTownsApartAndRoadsAtTheirTown() {
        Game game = GameFixture.newGame();
        Player player1 = game.getPlayer1();

        assertFalse(game.doAction(1, "buildtown"));
        assertTrue(game.doAction(1, "initial", 11, 12));
        // The first opening move puts the builder on its new town, and the later moves leave it
        // there.
        assertEquals(11, player1.getBuilderIntersection());
        // Corner 12 is next to 11, and corner 11 is taken.
        assertFalse(game.doAction(2, "initial", 12, 13));
        assertFalse(game.doAction(2, "initial", 11, 10));
        // The road must start at the town.
        assertFalse(game.doAction(1, "initial", 40, 27));
        // A second opening move far from the first is accepted and completes the opening, so a
        // third one is refused.
        assertTrue(game.doAction(1, "initial", 40, 41));
        assertTrue(player1.isFirstMoveDone());
        assertFalse(game.doAction(1, "initial", 70, 71));

        assertEquals(2, player1.getTowns().size());
        assertEquals(2, player1.getRoads().size());
        assertEquals(11, player1.getBuilderIntersection());
        // Both opening moves were free and gathered nothing.
        assertArrayEquals(new int[5], stock(player1));
    }

    @Test
    void townNeedsAConnectingRoadNoNeighbouringTownAndItsPrice() {
        // 300 wood and 300 clay pay for the two roads to 23 and 24 at 100 each and still leave the
        // town's wood and clay.
        give(player1, 100, 300, 100, 300, 0);
        // No road reaches corner 24 yet.
        assertFalse(player1.canBuildTown(get(24)));

        // Next to its own town a road needs no other road; moving along it is free.
        assertTrue(player1.buildRoad(get(23)));
        assertTrue(player1.moveBuilder(get(23)));
        assertFalse(player1.buildTown(), "corner 23 is next to the town on 11");

        assertTrue(player1.buildRoad(get(24)));
        assertTrue(player1.moveBuilder(get(24)));
        // Being one sheep short of the price refuses the town.
        give(player1, 99, 100, 100, 100, 0);
        assertFalse(player1.buildTown());
        give(player1, 100, 100, 100, 100, 0);
        assertTrue(player1.buildTown());

        // The stock falls to exactly zero, so a town costs 100 each of sheep, wood, wheat and
        // clay.
        assertArrayEquals(new int[5], stock(player1));
        assertEquals(3, player1.getTowns().size());
        // The score counts town levels: three towns at level 1.
        assertEquals(3, player1.getScore());
    }

    @Test
    void roadsAndMovesCostUnlessAlongAnOwnRoad() {
        assertFalse(player1.buildRoad(get(23)), "a road costs wood and clay");
        assertFalse(player1.moveBuilder(get(10)), "a move off the own roads costs sheep and wheat");
        // Corner 12 lies along the opening road, so these moves are free even with an empty stock.
        assertTrue(player1.moveBuilder(get(12)));
        assertTrue(player1.moveBuilder(get(11)));

        // The stock ends at zero, so a road costs 100 wood and 100 clay and a paid move costs 50
        // sheep and 50 wheat.
        give(player1, 50, 100, 50, 100, 0);
        assertTrue(player1.buildRoad(get(23)));
        assertTrue(player1.moveBuilder(get(10)));
        assertArrayEquals(new int[5], stock(player1));

        give(player1, 0, 100, 0, 100, 0);
        // From corner 10 to 9 no own road or town is met.
        assertFalse(player1.buildRoad(get(9)));
        // These are the two opening roads and the one to 23.
        assertEquals(3, player1.getRoads().size());

        // The edge between corner 0's two water tiles is next to it, but no builder crosses water.
        player1.getBuilders().get(0).setIntersection(get(0));
        give(player1, 50, 0, 50, 0, 0);
        assertFalse(player1.moveBuilder(TwoWayIntersection.get(get(0).getFirstTile(), get(0).getSecondTile(), game.getMap())));
        assertEquals(0, player1.getBuilderIntersection());
        assertArrayEquals(new int[] {50, 0, 50, 0, 0}, stock(player1), "a refused move costs nothing");
    }

    @Test
    void townUpgradesOnceToLevelTwo() {
        assertFalse(player1.upgradeTown(get(11)), "an upgrade costs wheat and iron");
        give(player1, 0, 0, 400, 0, 600);
        assertFalse(player1.upgradeTown(get(12)), "no town there");
        assertTrue(player1.upgradeTown(get(11)));
        assertFalse(player1.upgradeTown(get(11)));

        assertEquals(2, player1.getTowns().get(get(11)).getTownLevel());
        // Level 2 on 11 plus level 1 on 70.
        assertEquals(3, player1.getScore());
        // 400 wheat and 600 iron less the remaining 200 and 300 means one upgrade costs 200 wheat
        // and 300 iron.
        assertArrayEquals(new int[] {0, 0, 200, 0, 300}, stock(player1));
    }

    @Test
    void everyLineButAnOpeningMoveGathersTileWeightTimesTownLevel() {
        Game opening = GameFixture.newGame();
        opening.doAction(1, "initial", 11, 12);
        opening.doAction(2, "initial", 17, 16);
        assertArrayEquals(new int[5], stock(opening.getPlayer1()));

        // Corner 11: wheat 2, clay 3, iron 4. Corner 70: iron 9 twice, sheep 10.
        assertFalse(game.doAction(1, "empty"));
        // The empty line is refused but still gathers once, and iron sums to 4 + 9 + 9 = 22.
        assertArrayEquals(new int[] {10, 0, 2, 3, 22}, stock(player1));

        // Raises the town on 11 to level 2 without paying.
        player1.getTowns().get(get(11)).upgrade();
        assertFalse(game.doAction(2, "move", 96), "indices run from 0 to 95");
        assertFalse(game.doAction(2, "initial", -1, 0), "and an opening move gathers nothing");
        // One more round with 11 at level 2 gives wheat 2 + 4 = 6, clay 3 + 6 = 9, iron 22 + 8 +
        // 18 = 48 and sheep 10 + 10 = 20. So player 2's refused move gathered for player 1 as
        // well.
        assertArrayEquals(new int[] {20, 0, 6, 9, 48}, stock(player1));
    }

    @Test
    void canActionAnswersForEachActionWithoutDoingIt() {
        assertFalse(game.canAction(1, "buildtown", List.of()), "the builder stands on its own town");
        assertTrue(game.canAction(1, "upgradetown", List.of(11)));
        assertFalse(game.canAction(1, "upgradetown", List.of(12)));
        assertTrue(game.canAction(1, "buildroad", List.of(23)));
        assertFalse(game.canAction(1, "buildroad", List.of(12)), "its own road is there");
        assertTrue(game.canAction(1, "move", List.of(10)));
        assertFalse(game.canAction(1, "move", List.of(40)), "corner 40 is not next to 11");

        // Pays the road prices and walks the builder to 24 along two new roads.
        GameFixture.walkBuilderToCorner24(player1);
        assertTrue(game.canAction(1, "buildtown", List.of()));
        // canAction neither moved the builder nor built the town.
        assertEquals(24, player1.getBuilderIntersection());
        assertEquals(2, player1.getTowns().size());
    }
}
