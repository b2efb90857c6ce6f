package hr.ixvoro.aibg2019.entities;

import hr.ixvoro.aibg2019.map.ThreeWayIntersection;
import hr.ixvoro.aibg2019.map.TwoWayIntersection;

import java.util.Map;

/**
 * In Player, overloads without a builder index act on the first builder, index 0.
 */
public interface IPlayer {

	/**
	 * Returns the index of the first builder's intersection, as given by
	 * ThreeWayIntersection.getIndexByIntersection.
	 */
	int getBuilderIntersection();

	/**
	 * Places a town and an adjacent road during the opening stage without spending resources,
	 * limited to Game.getMaxInitialMoves() successful calls.
	 */
	boolean initialMove(ThreeWayIntersection townIntersection, TwoWayIntersection roadIntersection);

	/**
	 * Tests the town rules at the first builder's intersection.
	 */
	boolean canBuildTown();

	boolean canBuildTown(int builderIndex);

	boolean canBuildTown(ThreeWayIntersection intersection);

	/**
	 * True when any of the three roads meeting at the intersection belongs to this player.
	 */
	boolean isTownConnected(ThreeWayIntersection intersection);

	boolean canUpgradeTown(ThreeWayIntersection intersection);

	boolean canBuildRoad(TwoWayIntersection intersection);

	boolean canBuildRoad(TwoWayIntersection intersection, int builderIndex);
	
	boolean canMoveBuilder(TwoWayIntersection intersection);

	boolean canMoveBuilder(TwoWayIntersection intersection, int builderIndex);
	
	boolean buildTown();

	boolean buildTown(int builderIndex);

	boolean upgradeTown(ThreeWayIntersection intersection);

	/**
	 * Uses the first builder automatically to build a road towards the given intersection
	 * @param intersection the intersection towards which we want to build the road
	 * @return true if road is built successfully, false otherwise
	 */
	boolean buildRoad(ThreeWayIntersection intersection);

	/**
	 * Uses the first builder automatically to build a given roadIntersection
	 * @param intersection the roadIntersection on which we want to build the road
	 * @return true if road is built successfully, false otherwise
	 */
	boolean buildRoad(TwoWayIntersection intersection);

	/**
	 * Method for building the road with a specific builder
	 * @param intersection the roadIntersection on which we want to build the road
	 * @param builderIndex the index of the builder we are using
	 * @return true if road is built successfully, false otherwise
	 */
	boolean buildRoad(TwoWayIntersection intersection, int builderIndex);

	/**
	 * Uses the first builder to move towards the given intersection
	 * @param intersection the intersection to where we want to move the builder to
	 * @return true if moved successfully, false otherwise
	 */
	boolean moveBuilder(ThreeWayIntersection intersection);

	/**
	 * Uses already first builder to move
	 * @param intersection the path to where we want to move the builder to
	 * @return true if moved successfully, false otherwise
	 */
	boolean moveBuilder(TwoWayIntersection intersection);

	/**
	 * Move the builder
	 * @param intersection the path to where we want to move the builder to
	 * @param builderIndex the index of the builder we want to move
	 * @return true if moved successfully, false otherwise
	 */
	boolean moveBuilder(TwoWayIntersection intersection, int builderIndex);

	int getScore();

	int getID();

	/**
	 * Keyed by the intersection the town stands on, so there is at most one town per intersection.
	 */
	Map<ThreeWayIntersection, Town> getTowns();

	IResourceStack getResourceStack();

}
