package hr.ixvoro.aibg2019;

import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.entities.ResourceStack;
import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.game.DrawingTool;
import hr.ixvoro.aibg2019.game.Game;
import hr.ixvoro.aibg2019.game.TestController;
import hr.ixvoro.aibg2019.map.HexMap;
import hr.ixvoro.aibg2019.map.Tile;
import hr.ixvoro.aibg2019.map.provider.ITileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import static hr.ixvoro.aibg2019.map.ThreeWayIntersection.get;

/**
 * A game on a fixed 7x7 map, joined as main joins it: tile (x, y) holds resource type number
 * (x + y) % 5 (sheep, wood, wheat, clay, iron) with weight x + y.
 */
public final class GameFixture {

    public static final ITileProvider FIXED_TILES =
            (x, y) -> new Tile(ResourceType.values()[(x + y) % 5], x + y, x, y);

    public static Game newGame() {
        HexMap map = new HexMap(7, 7, FIXED_TILES);
        Game game = new Game(map, 1);
        game.setPlayer1(new Player(map, 1));
        game.setPlayer2(new Player(map, 2));
        return game;
    }

    /**
     * Towns on corners 11 and 70 for player 1 (builder on 11), 17 and 84 for player 2 (builder
     * on 17), each with a road towards the next corner named.
     */
    public static Game newGameAfterOpenings() {
        Game game = newGame();
        game.doAction(1, "initial", 11, 12);
        game.doAction(2, "initial", 17, 16);
        game.doAction(1, "initial", 70, 71);
        game.doAction(2, "initial", 84, 83);
        return game;
    }

    /**
     * After the openings: player 1 builds roads from its town on 11 to 23 and on to 24, and walks
     * its builder along them to corner 24, where nothing stops a town but its price.
     */
    public static void walkBuilderToCorner24(Player player1) {
        give(player1, 0, 200, 0, 200, 0);
        player1.buildRoad(get(23));
        player1.moveBuilder(get(23));
        player1.buildRoad(get(24));
        player1.moveBuilder(get(24));
    }

    public static ResourceStack resources(Player player) {
        return (ResourceStack) player.getResourceStack();
    }

    public static void give(Player player, int sheep, int wood, int wheat, int clay, int iron) {
        ResourceStack stack = resources(player);
        stack.setSheepStockpile(sheep);
        stack.setWoodStockpile(wood);
        stack.setWheatStockpile(wheat);
        stack.setClayStockpile(clay);
        stack.setIronStockpile(iron);
    }

    public static int[] stock(Player player) {
        ResourceStack stack = resources(player);
        return new int[] {stack.getSheepStockpile(), stack.getWoodStockpile(), stack.getWheatStockpile(),
                stack.getClayStockpile(), stack.getIronStockpile()};
    }

    /** Runs the console loop as main does on the given lines and returns what it printed. */
    public static String playLoop(Game game, String... lines) {
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes()));
        System.setOut(new PrintStream(out, true));
        try {
            TestController.initalize(game.getMap(), game, new DrawingTool(game, game.getMap()));
            TestController.getInstance().controllerLoop();
        } finally {
            System.setIn(stdin);
            System.setOut(stdout);
        }
        return out.toString();
    }
}
