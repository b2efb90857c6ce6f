/*
 * Holds one match between two players on a shared map and turns text commands into calls on the
 * players. doAction checks the argument range, pays out resources for every action except initial,
 * and dispatches by action name. doRandomBotAction dispatches the same way without paying out, and
 * canAction only asks the player whether a move is possible. Each constructor registers
 * intersections for this game before building indexMap, an adjacency list of intersection indices.
 * Players are linked to each other once both are set, and nextPlayer alternates turns.
 */
package hr.ixvoro.aibg2019.game;

import hr.ixvoro.aibg2019.entities.IResourceStack;
import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.map.IMap;
import hr.ixvoro.aibg2019.map.ITile;
import hr.ixvoro.aibg2019.map.ThreeWayIntersection;
import hr.ixvoro.aibg2019.map.TwoWayIntersection;

import java.util.ArrayList;
import java.util.List;

public class Game {
    private Player player1;
    private Player player2;
    private IMap map;
    /**
     * Built by generateIndexMap: outer positions follow the order of the static
     * ThreeWayIntersection.intersections list, and each inner list holds zero to three indices.
     */
    private ArrayList<ArrayList<Integer>> indexMap;
    /**
     * Read by canAction; no constructor fills it, so it holds whatever was passed to
     * setIntersections.
     */
    private ArrayList<ThreeWayIntersection> intersections;

    private int ID;
    private Player winner;
    private Player nextPlayer;
    private String lastAction;

    /**
     * Exposed only through getMaxInitialMoves; nothing in this class counts initial moves against
     * it.
     */
    private static final int MAX_INITIAL_MOVES = 2;
    /**
     * The first player to reach this score wins.
     */
    private static final int MAX_SCORE = 16;

    /**
     * Leaves both players null, so setPlayer1 and setPlayer2 must run before getPlayerByID or any
     * action, since those dereference the players.
     */
    public Game(IMap map, int ID) {
        this.map = map;
        this.indexMap = new ArrayList<ArrayList<Integer>>();
        this.ID = ID;
        nextPlayer = null;

        // Runs before generateIndexMap, which reads the static ThreeWayIntersection.intersections
        // list.
        ThreeWayIntersection.initialiseIntersections(this);
        generateIndexMap();
    }

    /**
     * Restores a game in a given state; setOtherPlayers is not called here, so this constructor
     * does not link the two players to each other.
     */
    public Game(Player player1, Player player2, IMap map, int ID, Player winner, Player nextPlayer) {
        this.player1 = player1;
        this.player2 = player2;
        this.map = map;
        this.indexMap = new ArrayList<ArrayList<Integer>>();
        this.ID = ID;
        this.winner = winner;
        this.nextPlayer = nextPlayer;

        ThreeWayIntersection.initialiseIntersections(this);
        generateIndexMap();
    }

    /**
     * Player 2 is paid before player 1.
     */
    public void gatherResources() {
        gatherResources(player2);
        gatherResources(player1);
    }

    /**
     * Each of a town's three tiles adds its weight times the town level, in that tile's own
     * resource type. Example: a level-2 town on tiles of weight 3, 1 and 2 adds 6, 2 and 4 units.
     * A tile shared by two of the player's towns is paid once per town.
     */
    private void gatherResources(Player player) {
        for (ThreeWayIntersection intersection : player.getTowns().keySet()) {
            ITile firstTile = intersection.getFirstTile();
            ITile secondTile = intersection.getSecondTile();
            ITile thirdTile = intersection.getThirdTile();

            int townLevel = player.getTowns().get(intersection).getTownLevel();

            IResourceStack resourceStack = player.getResourceStack();
            resourceStack.addResource(
                    firstTile.getResourceWeight() * townLevel,
                    firstTile.getResourceType()
            );

            resourceStack.addResource(
                    secondTile.getResourceWeight() * townLevel,
                    secondTile.getResourceType()
            );

            resourceStack.addResource(
                    thirdTile.getResourceWeight() * townLevel,
                    thirdTile.getResourceType()
            );
        }
    }


    public boolean doAction(int playerID, String action, ArrayList<Integer> arguments) {
        // Converts the list to an array and defers to the varargs overload.
        return doAction(playerID, action, arguments.toArray(new Integer[arguments.size()]));
    }

    public boolean doAction(int playerID, String action, Integer... arguments) {
        Player player = getPlayerByID(playerID);

        // Resources are paid out before the arguments are checked. Every call except initial
        // therefore pays both players even when the action is then rejected, including unknown and
        // empty actions.
        if(!action.equals("initial"))
            gatherResources();

        // Any argument below 0 or above 95 rejects the whole action before dispatch.
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] < 0 || arguments[i] > 95) {
                return false;
            }
        }

        switch (action) {
            case "initial":
                if (arguments.length < 2) {
                    return false;
                }
                // arguments[0] picks the three-way intersection; together with arguments[1] it
                // also picks the two-way intersection passed alongside it.
                return player.initialMove(
                        ThreeWayIntersection.get(arguments[0]),
                        TwoWayIntersection.get(arguments[0], arguments[1], map)
                );
            case "buildtown":
                // Every action other than initial requires the player's first move to be done.
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                // Arguments are ignored here; buildTown always receives 0.
                return player.buildTown(0);

            case "upgradetown":
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                if (arguments.length < 1) {
                    return false;
                }
                return player.upgradeTown(ThreeWayIntersection.get(arguments[0]));

            case "buildroad":
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                if (arguments.length < 1) {
                    return false;
                }

                return player.buildRoad(ThreeWayIntersection.get(arguments[0]));

            case "move":
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                if (arguments.length < 1) {
                    return false;
                }

                return player.moveBuilder(ThreeWayIntersection.get(arguments[0]));

            // An empty action is a known name that does nothing and reports false, the same result
            // as an unknown name.
            case "empty":
                return false;
        }

        return false;
    }


    /**
     * Same range check and dispatch as doAction, but no resources are gathered, so the caller
     * decides when payouts happen.
     */
    public boolean doRandomBotAction(int playerID, String action, Integer... arguments) {
        Player player = getPlayerByID(playerID);

        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] < 0 || arguments[i] > 95) {
                return false;
            }
        }

        switch (action) {
            case "initial":
                if (arguments.length < 2) {
                    return false;
                }
                return player.initialMove(
                        ThreeWayIntersection.get(arguments[0]),
                        TwoWayIntersection.get(arguments[0], arguments[1], map)
                );
            case "buildtown":
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                return player.buildTown(0);

            case "upgradetown":
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                if (arguments.length < 1) {
                    return false;
                }
                return player.upgradeTown(ThreeWayIntersection.get(arguments[0]));

            case "buildroad":
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                if (arguments.length < 1) {
                    return false;
                }
                return player.buildRoad(ThreeWayIntersection.get(arguments[0]));

            case "move":
                if (!player.isFirstMoveDone()) {
                    return false;
                }

                if (arguments.length < 1) {
                    return false;
                }

                return player.moveBuilder(ThreeWayIntersection.get(arguments[0]));

            case "empty":
                return false;
        }

        return false;
    }

    /**
     * Unlike doAction, arguments are not range-checked. An unknown name, including initial and
     * empty, throws IllegalArgumentException instead of returning false. A player ID that matches
     * neither player returns false.
     */
    public boolean canAction(int playerID, String action, List<Integer> arguments) {
        Player player = getPlayerByID(playerID);

        if (player == null) {
            return false;
        }

        switch (action) {
            case "buildtown":
                return player.canBuildTown();
            case "upgradetown":
                if (arguments.size() < 1) {
                    return false;
                }
                // Looks the intersection up in the intersections field, not through
                // ThreeWayIntersection.get as doAction does.
                return player.canUpgradeTown(intersections.get(arguments.get(0)));
            case "buildroad":
                if (arguments.size() < 1) {
                    return false;
                }
                // The road is the two-way intersection between the given index and the builder's
                // current intersection.
                return player.canBuildRoad(TwoWayIntersection.get(arguments.get(0), player.getBuilderIntersection(), map));
            case "move":
                if (arguments.size() < 1) {
                    return false;
                }
                // Passes the builder's current intersection first and the target second, the
                // reverse of the argument order used for buildroad.
                return player.canMoveBuilder(TwoWayIntersection.get(player.getBuilderIntersection(), arguments.get(0), map));
        }

        throw new IllegalArgumentException("That is not a valid command!");
    }

    /**
     * Called by both setters; it does nothing until both players exist, then links each player to
     * the other.
     */
    private void setOtherPlayers() {
        if (player1 == null || player2 == null) {
            return;
        }

        player1.setOtherPlayer(player2);
        player2.setOtherPlayer(player1);
    }

    /**
     * A nextPlayer value other than null, player1 or player2 is left unchanged.
     */
    public void nextPlayer() {
        if (nextPlayer == null) {
            nextPlayer = player1; // Inicijalno player1 je uvijek prvi
        } else if (nextPlayer == player1) {
            nextPlayer = player2;
        } else if (nextPlayer == player2) {
            nextPlayer = player1;
        }
    }

    /**
     * Checks player1 first, so if both players share an ID, player1 is returned.
     */
    public Player getPlayerByID(int ID) {

        if (player1.getID() == ID) return player1;
        if (player2.getID() == ID) return player2;

        return null;
    }

    /**
     * Each intersection is followed along its three tile pairs: first and second, first and third,
     * second and third. A pair whose nextIntersection is null adds nothing, so an inner list can
     * hold fewer than three indices.
     */
    private void generateIndexMap() {
        //List.get(x) bi vratio sve intersectione sa kojima
        //intersection x povezan

        for (ThreeWayIntersection intersection : ThreeWayIntersection.intersections) {

            // A list is appended for every intersection, even one with no neighbours, which keeps
            // position i aligned with intersection i. The checks below write into that last list.
            indexMap.add(new ArrayList<Integer>());

            ThreeWayIntersection intersection1 =
                    intersection.nextIntersection(
                            TwoWayIntersection.get(intersection.getFirstTile(), intersection.getSecondTile(), map)
                    );

            ThreeWayIntersection intersection2 =
                    intersection.nextIntersection(
                            TwoWayIntersection.get(intersection.getFirstTile(), intersection.getThirdTile(), map)
                    );

            ThreeWayIntersection intersection3 =
                    intersection.nextIntersection(
                            TwoWayIntersection.get(intersection.getSecondTile(), intersection.getThirdTile(), map)
                    );

            if (intersection1 != null) {
                indexMap.get(indexMap.size() - 1).add(ThreeWayIntersection.getIndexByIntersection(intersection1));
            }
            if (intersection2 != null) {
                indexMap.get(indexMap.size() - 1).add(ThreeWayIntersection.getIndexByIntersection(intersection2));
            }
            if (intersection3 != null) {
                indexMap.get(indexMap.size() - 1).add(ThreeWayIntersection.getIndexByIntersection(intersection3));
            }
        }
    }

    public Player getPlayer1() {
        return player1;
    }

    public void setPlayer1(Player player1) {
        this.player1 = player1;
        setOtherPlayers();
    }

    public Player getPlayer2() {
        return player2;
    }

    public void setPlayer2(Player player2) {
        this.player2 = player2;
        setOtherPlayers();
    }

    public IMap getMap() {
        return map;
    }

    public void setMap(IMap map) {
        this.map = map;
    }

    /**
     * Returns the live list, so changes made by the caller affect this game.
     */
    public ArrayList<ArrayList<Integer>> getIndexMap() {
        return indexMap;
    }

    public void setIndexMap(ArrayList<ArrayList<Integer>> indexMap) {
        this.indexMap = indexMap;
    }

    public ArrayList<ThreeWayIntersection> getIntersections() {
        return intersections;
    }

    public void setIntersections(ArrayList<ThreeWayIntersection> intersections) {
        this.intersections = intersections;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public Player getWinner() {
        return winner;
    }

    public void setWinner(Player winner) {
        this.winner = winner;
    }

    public Player getNextPlayer() {
        return nextPlayer;
    }

    /**
     * Replaces the turn holder directly; nextPlayer() then alternates from the new value.
     */
    public void setNextPlayer(Player nextPlayer) {
        this.nextPlayer = nextPlayer;
    }

    public String getLastAction() {
        return lastAction;
    }

    public void setLastAction(String lastAction) {
        this.lastAction = lastAction;
    }

    public static int getMaxInitialMoves() {
        return MAX_INITIAL_MOVES;
    }

    public static int getMaxScore() {
        return MAX_SCORE;
    }
}
