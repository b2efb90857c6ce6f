/*
 * Chooses one move per call for a random bot, applies it through game.doRandomBotAction and
 * returns it as a text command. While the shared counter stays within Game.getMaxInitialMoves(),
 * the bot places an initial town and road at random. After that it starts from the first builder's
 * intersection and tries, in a fixed order, to build a town, upgrade towns, build roads and move
 * the builder.
 */
package hr.ixvoro.aibg2019.randombot;

import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.game.Game;
import hr.ixvoro.aibg2019.map.ThreeWayIntersection;
import hr.ixvoro.aibg2019.map.TwoWayIntersection;

import java.time.LocalDateTime;
import java.util.Random;

public class RandomBotSingleton {
    private static RandomBotSingleton instance;
    Random random = new Random(LocalDateTime.now().getNano());
    /**
     * Counts every doAction call on the single shared instance, whatever playerID is passed, and
     * decides whether the initial phase is still running.
     */
    int counter;

    RandomBotSingleton() {
    }

    public static RandomBotSingleton getInstance() {
        if (instance == null) {
            instance = new RandomBotSingleton();
        }
        return instance;
    }

    public String doAction(Game game, int playerID) {
        counter++;
        Player player = game.getPlayerByID(playerID);
        if (counter <= Game.getMaxInitialMoves()) {
            int townIntersection, roadIntersection;
            boolean done;
            // Picks a town intersection from 0 to 95 and pairs it with the next index for the
            // road: 10 gives 11, and 95 gives 94. The loop repeats until the game accepts a pair.
            do {
                townIntersection = random.nextInt(96);
                roadIntersection = townIntersection == 95 ? townIntersection - 1 : townIntersection + 1;
                done = game.doRandomBotAction(playerID, "initial", townIntersection, roadIntersection);
            } while (!done);
            return "initial " + townIntersection + " " + roadIntersection;
        } else {
            // Every road and move below starts from this intersection; get(0) needs the player to
            // have at least one builder.
            ThreeWayIntersection intersection = player.getBuilders().get(0).getIntersection();
            // A town build's result is not returned, and the call goes on to try the other
            // actions.
            if (player.canBuildTown()) {
                game.doRandomBotAction(playerID, "buildtown");
            }
            // Returns on the first town, in key-set order, that passes canUpgradeTown and that the
            // game accepts.
            for (ThreeWayIntersection townIntersection : player.getTowns().keySet()) {
                if (player.canUpgradeTown(townIntersection)) {
                    int indexIntersection = ThreeWayIntersection.intersectionToIndex.get(townIntersection);
                    boolean done = game.doRandomBotAction(playerID, "upgradetown", indexIntersection);
                    if (done)
                        return "upgradetown " + indexIntersection;
                }
            }
            // Roads are tried on the three edges in the order first–second, first–third,
            // second–third tile. Each command carries the index of the intersection across that
            // edge, and the first accepted one is returned.
            if (player.canBuildRoad(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getSecondTile(), game.getMap()))) {
                int indexIntersection = ThreeWayIntersection.getIndexByIntersection(intersection.nextIntersection(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getSecondTile(), game.getMap())));
                boolean done = game.doRandomBotAction(playerID, "buildroad", indexIntersection);
                if (done)
                    return "buildroad " + indexIntersection;
            }
            if (player.canBuildRoad(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getThirdTile(), game.getMap()))) {
                int indexIntersection = ThreeWayIntersection.getIndexByIntersection(intersection.nextIntersection(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getThirdTile(), game.getMap())));
                boolean done = game.doRandomBotAction(playerID, "buildroad", indexIntersection);
                if (done)
                    return "buildroad " + indexIntersection;
            }
            if (player.canBuildRoad(TwoWayIntersection.get(intersection.getSecondTile(), intersection.getThirdTile(), game.getMap()))) {
                int indexIntersection = ThreeWayIntersection.getIndexByIntersection(intersection.nextIntersection(TwoWayIntersection.get(intersection.getSecondTile(), intersection.getThirdTile(), game.getMap())));
                boolean done = game.doRandomBotAction(playerID, "buildroad", indexIntersection);
                if (done)
                    return "buildroad " + indexIntersection;
            }
            // Builder moves follow the same three edges in the same order, and are reached only
            // when no road was built.
            if (player.canMoveBuilder(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getSecondTile(), game.getMap()))) {
                int indexIntersection = ThreeWayIntersection.getIndexByIntersection(intersection.nextIntersection(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getSecondTile(), game.getMap())));
                boolean done = game.doRandomBotAction(playerID, "move", indexIntersection);
                if (done)
                    return "move " + indexIntersection;
            }
            if (player.canMoveBuilder(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getThirdTile(), game.getMap()))) {
                int indexIntersection = ThreeWayIntersection.getIndexByIntersection(intersection.nextIntersection(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getThirdTile(), game.getMap())));
                boolean done = game.doRandomBotAction(playerID, "move", indexIntersection);
                if (done)
                    return "move " + indexIntersection;
            }
            if (player.canMoveBuilder(TwoWayIntersection.get(intersection.getSecondTile(), intersection.getThirdTile(), game.getMap()))) {
                int indexIntersection = ThreeWayIntersection.getIndexByIntersection(intersection.nextIntersection(TwoWayIntersection.get(intersection.getSecondTile(), intersection.getThirdTile(), game.getMap())));
                boolean done = game.doRandomBotAction(playerID, "move", indexIntersection);
                if (done)
                    return "move " + indexIntersection;
            }
        }
        // Reached when nothing in the later phase was accepted, including when only a town was
        // built.
        return "empty";
    }

}
