/*
 * Builds a hex map, a game, two players that share that map, and a drawing tool, then runs the
 * test controller's loop.
 */
package hr.ixvoro.aibg2019;

import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.game.DrawingTool;
import hr.ixvoro.aibg2019.game.Game;
import hr.ixvoro.aibg2019.game.TestController;
import hr.ixvoro.aibg2019.map.HexMap;
import hr.ixvoro.aibg2019.map.IMap;
import hr.ixvoro.aibg2019.map.provider.BalancedGaussianRandomTileProvider;

class main {

    public static void main(String[] args) {
        IMap map = new HexMap(7, 7, new BalancedGaussianRandomTileProvider());
        Game   game = new Game(map, 1);
        game.setPlayer1(new Player(map, 1));
        game.setPlayer2(new Player(map, 2));

        DrawingTool drawingTool = new DrawingTool(game, map);
        // The controller is initialised with the map, game and drawing tool before its instance is
        // fetched and its loop started.
        TestController.initalize(map, game, drawingTool);
        TestController testController = TestController.getInstance();
        testController.controllerLoop();
    }

}
