package hr.ixvoro.aibg2019.entities;

import hr.ixvoro.aibg2019.game.Game;
import hr.ixvoro.aibg2019.map.IMap;
import hr.ixvoro.aibg2019.map.ThreeWayIntersection;
import hr.ixvoro.aibg2019.map.TwoWayIntersection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Game state of one participant. setOtherPlayer must be called before canBuildTown, canBuildRoad
 * or the build calls, because isIntersectionOccupied reads the opponent's roads and towns.
 */
public class Player implements IPlayer {
    private int ID;
    private IMap map;
    private List<Builder> builders;
    private Map<ThreeWayIntersection, Town> towns;
    private Set<TwoWayIntersection> roads;
    private Player otherPlayer;
    private int initialMoves;
    private IResourceStack resourceStack;

    /**
     * Constructor for the player.
     *
     * @param map The map of the game
     * @param ID  The ID of the player
     */
    public Player(IMap map, int ID) {
        // Starts with no builders. The first builder appears on the first successful initialMove,
        // so builder-index methods throw until then.
        this.ID = ID;
        this.map = map;
        this.builders = new ArrayList<>();
        this.towns = new HashMap<>();
        this.roads = new HashSet<>();
        this.initialMoves = 0;
        this.resourceStack = new ResourceStack();
    }

    public Player(int ID, IMap map, List<Builder> builders, Map<ThreeWayIntersection, Town> towns, Set<TwoWayIntersection> roads,
                  Player otherPlayer, int initialMoves, IResourceStack resourceStack) {
        // Stores the given collections and stack as they are, so changes made through this player
        // are seen by the caller and the reverse.
        this.ID = ID;
        this.map = map;
        this.builders = builders;
        this.towns = towns;
        this.roads = roads;
        this.otherPlayer = otherPlayer;
        this.initialMoves = initialMoves;
        this.resourceStack = resourceStack;
    }

    /**
     * Get the index of the intersection the first builder of this player stands on.
     *
     * @return Index of the first builder's intersection.
     */
    @Override
    public int getBuilderIntersection() {
        // Throws IndexOutOfBoundsException until initialMove has created the first builder.
        return ThreeWayIntersection.getIndexByIntersection(builders.get(0).getIntersection());
    }

    /**
     * Initial trio of town, builder and road
     *
     * @param townIntersection Intersection that the town will be built on
     * @param roadIntersection Intersection on which the road will be built
     * @return true if successful initial move
     */
    @Override
    public boolean initialMove(ThreeWayIntersection townIntersection, TwoWayIntersection roadIntersection) {
    	
    	//Road can't be null
    	if (roadIntersection == null) {
            return false;
        }

        //Only a specific number of moves available in the initial stage
        if (initialMoves >= Game.getMaxInitialMoves()) {
            return false;
        }

        //The roadIntersection must be adjacent to the town and canBuildTown town conditions must be satisfied
        if (!canBuildTown(townIntersection) || roadIntersection.isWater()
                || !townIntersection.includes(roadIntersection) || roads.contains(roadIntersection)) {
            // Nothing has been changed yet, so a refused initial move leaves towns, roads and the
            // counter as they were. canBuildTown runs while initialMoves is below the limit, so no
            // road connection is needed here.
            return false;
        }

        //Add the town
        towns.put(townIntersection, new Town());

        //Add the roadIntersection
        roads.add(roadIntersection);

        //Do this only on the first initial move
        if (builders.size() < 1) {
            // The single builder starts on the first initial town; later initial moves leave it in
            // place.
            getBuilders().add(new Builder(townIntersection, map));
        }

        // Counted only after success. Once this reaches Game.getMaxInitialMoves(), canBuildTown
        // requires a connecting road and further initial moves are refused.
        initialMoves++;

        return true;
    }

    @Override
    public boolean canBuildTown() {
        return canBuildTown(0);
    }

    @Override
    public boolean canBuildTown(int builderIndex) {
        return canBuildTown(builders.get(builderIndex).getIntersection());
    }

    @Override
    public boolean canBuildTown(ThreeWayIntersection intersection) {
    	
    	// Occupied means a town of either player is there, or the opponent holds two of its three
    	// roads.
    	if (isIntersectionOccupied(intersection)) {
            return false;
        }
    	
    	//After the initial stage, town needs to be connected to one of the player's roads
    	if (initialMoves >= Game.getMaxInitialMoves() && !isTownConnected(intersection)) {
    		return false;
    	}
    	
    	//Adjacent intersections must be free of towns
    	if(!intersection.areAdjacentIntersectionsEmpty(this, getOtherPlayer())) {
    		return false;
    	}
    	
    	return true;
    }
    
    @Override
    public boolean isTownConnected(ThreeWayIntersection intersection) {
    
    	// The three roads meeting at an intersection are the tile pairs first-second, first-third
    	// and second-third.
    	boolean firstRoad = getRoads().contains(
    			TwoWayIntersection.get(
    					intersection.getFirstTile(), 
    					intersection.getSecondTile(),map));
    	boolean secondRoad = getRoads().contains(
    			TwoWayIntersection.get(
    					intersection.getFirstTile(), 
    					intersection.getThirdTile(),map));
    	boolean thirdRoad = getRoads().contains(
    			TwoWayIntersection.get(
    					intersection.getSecondTile(), 
    					intersection.getThirdTile(),map));
    	
    	return firstRoad || secondRoad || thirdRoad;
    }

    @Override
    public boolean canUpgradeTown(ThreeWayIntersection intersection) {

        Town town = towns.get(intersection);

        //Can't upgrade null town
        if (town == null) {
            return false;
        }

        //Town has reached max level
        if (!town.canBeUpgraded()) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canBuildRoad(TwoWayIntersection intersection) {
    	
    	//Check for null first
    	if(intersection == null) {
    		return false;
    	}
    	
    	// A road of either player already on this edge blocks building.
    	if (isIntersectionOccupied(intersection)) {
            return false;
        }

        //Can't build road on water
        if (intersection.isWater()) {
            return false;
        }

        //Road next to one of the player's towns
        for (ThreeWayIntersection townIntersection : getTowns().keySet()) {
            // In this overload, a road next to an own town is allowed with no check on builder
            // position or connection.
            if (townIntersection.includes(intersection)) {
                return true;
            }
        }
        
        // Otherwise the road must connect at either end of the path from the first builder's
        // intersection. This uses builder 0, whatever index a caller checks afterwards.
        if (!isRoadConnected(intersection, builders.get(0))) {
			return false;
		}

        return true;
    }

    @Override
    public boolean canBuildRoad(TwoWayIntersection intersection, int builderIndex) {
        if (!canBuildRoad(intersection)) {
            return false;
        }
        // The road must also touch the chosen builder's own intersection.
        if (!builders.get(builderIndex).getIntersection().includes(intersection)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canMoveBuilder(TwoWayIntersection intersection) {
        return canMoveBuilder(intersection, 0);
    }

    @Override
    public boolean canMoveBuilder(TwoWayIntersection intersection, int builderIndex) {
    	//Check for null first, and no builder moves along an edge between two water tiles
    	if(intersection == null || intersection.isWater()) {
    		return false;
    	}
    	
        Builder builder = builders.get(builderIndex);
        // Adjacency is checked here; the far end is checked by Builder.move.
        if(!builder.getIntersection().includes(intersection)) {
        	return false;
        }

        return true;
    }
    
    @Override
    public boolean buildTown() {
        return buildTown(0);
    }

    @Override
    public boolean buildTown(int builderIndex) {
        ThreeWayIntersection intersection = builders.get(builderIndex).getIntersection();
        return buildTown(intersection);
    }
    
    /**
     * Method for building the town on a specific intersection
     *
     * @param intersection the intersection on which we want to build the town
     * @return true if town is built successfully, false otherwise
     */
    private boolean buildTown(ThreeWayIntersection intersection) {
    	
    	// This key must match ResourceStack exactly; an unknown key would be treated as free and
    	// charged nothing.
    	String purpose = "buildtown";

        //First check rules of the game
        if (!canBuildTown(intersection) ||
        		!resourceStack.hasResources(purpose)) {
            return false;
        }
        
        //Pay the resources
        resourceStack.payResources(purpose);
        //Second pass test -> build the actual town
        towns.put(intersection, new Town());

        return true;
    }

    @Override
    public boolean upgradeTown(ThreeWayIntersection intersection) {
        Town town = towns.get(intersection);
        String purpose = "upgradetown";
        
        if (town == null) {
            return false;
        }
        
        // Upgrading needs no road or builder position, only an own town below the maximum level
        // and the upgrade price.
        if (!town.canBeUpgraded() ||
        		!resourceStack.hasResources(purpose)) {
        	return false;
        }
        
        resourceStack.payResources(purpose);
        town.upgrade();
        return true;
    }
    
    /**
     * Uses the first builder automatically to build a road towards the given intersection
     *
     * @param intersection the intersection towards which we want to build the road
     * @return true if road is built successfully, false otherwise
     */
    @Override
    public boolean buildRoad(ThreeWayIntersection intersection) {
    	// Refuses a target holding a town or enclosed by two opponent roads, before the edge from
    	// builder 0 is resolved.
    	if (isIntersectionOccupied(intersection)) {
            return false;
        }
    	
        // The road is the edge between builder 0's intersection and the target; a null edge is
        // refused by canBuildRoad.
        return buildRoad(TwoWayIntersection.get(ThreeWayIntersection.getIndexByIntersection(builders.get(0).getIntersection()), 
        		ThreeWayIntersection.getIndexByIntersection(intersection),map));
    }

    /**
     * Uses the first builder automatically to build a given roadIntersection
     *
     * @param intersection the roadIntersection on which we want to build the road
     * @return true if road is built successfully, false otherwise
     */
    @Override
    public boolean buildRoad(TwoWayIntersection intersection) {
        return buildRoad(intersection, 0);
    }
    
    @Override
    public boolean buildRoad(TwoWayIntersection intersection, int builderIndex) {
    	String purpose = "buildroad";
        //Rule of the game
        if (!canBuildRoad(intersection, builderIndex) || 
        		!resourceStack.hasResources(purpose)) {
            return false;
        }
        
        // The price is deducted only after both the rule check and hasResources have passed.
        resourceStack.payResources(purpose);
        roads.add(intersection);
        return true;
    }

    @Override
    public boolean moveBuilder(ThreeWayIntersection intersection) {
    	// Resolves the edge from builder 0's intersection to the target; null means no such edge,
    	// and the move is refused.
    	TwoWayIntersection twoWayIntersection = TwoWayIntersection.get(ThreeWayIntersection.getIndexByIntersection(builders.get(0).getIntersection()), 
        		ThreeWayIntersection.getIndexByIntersection(intersection),map);

        if(twoWayIntersection == null) {
        	return false;
        }
    	
    	return moveBuilder(twoWayIntersection);
    }

    @Override
    public boolean moveBuilder(TwoWayIntersection intersection) {
        return moveBuilder(intersection, 0);
    }

    /**
     * Method for moving a specific builder along a path
     *
     * @param intersection the path along which we want to move the builder
     * @param builderIndex the index of the builder we are using
     * @return true if moved successfully, false otherwise
     */
    @Override
    public boolean moveBuilder(TwoWayIntersection intersection, int builderIndex) {
    	String purpose = "move";
    	
    	if (!canMoveBuilder(intersection, builderIndex)) {
    		return false;
    	}
        //If the given roadIntersection is not in roads, check if a pay is required
        if (!roads.contains(intersection)) {
        	// Moving along an own road is free. Any other edge costs the move price of 50 sheep
        	// and 50 wheat.
        	if(!resourceStack.hasResources(purpose)) {
        		return false;
        	}
        	resourceStack.payResources(purpose);
        }
        // A land edge of the builder's own intersection always has an intersection at its far end,
        // so Builder.move does not refuse a move that has been paid for.
        return builders.get(builderIndex).move(intersection);
    }

    /**
     * Check if the builder's intersection or the intersection at the other end of the road
     * touches one of the player's roads
     *
     * @param roadIntersection      the roadIntersection on which the road would be built
     * @param builder the builder whose intersection is checked
     * @return true if the road would be connected, false otherwise
     */
    private boolean isRoadConnected(TwoWayIntersection roadIntersection, Builder builder) {

        ThreeWayIntersection intersection = builder.getIntersection();

        // Checks all three roads at the builder's end, so any own road already meeting there makes
        // the new road connected.
        boolean thisIntersectionContainsRoad = roads.contains(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getSecondTile(), map)) ||
        		roads.contains(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getThirdTile(), map))||
        		roads.contains(TwoWayIntersection.get(intersection.getSecondTile(), intersection.getThirdTile(), map));

        // Next comes the intersection at the far end of the planned road; null means the edge does
        // not leave the builder's intersection, and the road is refused.
        intersection = intersection.nextIntersection(roadIntersection);

        if (intersection == null) {
            return false;
        }

        boolean nextIntersectionContainsRoad = roads.contains(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getSecondTile(), map)) ||
        		roads.contains(TwoWayIntersection.get(intersection.getFirstTile(), intersection.getThirdTile(), map)) ||
        		roads.contains(TwoWayIntersection.get(intersection.getSecondTile(), intersection.getThirdTile(), map));

        return thisIntersectionContainsRoad || nextIntersectionContainsRoad;
    }

    /**
     * Check if either player already has a road on the intersection
     *
     * @param intersection the road intersection to check
     * @return true if occupied, false otherwise
     */
    private boolean isIntersectionOccupied(TwoWayIntersection intersection) {

        boolean playerHasRoad = roads.contains(intersection);
        // Requires otherPlayer to be set.
        boolean otherPlayerHasRoad = otherPlayer.getRoads().contains(intersection);

        return playerHasRoad || otherPlayerHasRoad;
    }

    /**
     * Check if the intersection is enclosed by at least two of the other player's roads
     * or if either player has a town on it
     *
     * @param intersection the intersection to check
     * @return true if occupied, false otherwise
     */
    private boolean isIntersectionOccupied(ThreeWayIntersection intersection) {
    	
    	// Counts opponent roads among the three edges of the intersection.
    	boolean firstRoad = otherPlayer.getRoads().contains(
    			TwoWayIntersection.get(
    					intersection.getFirstTile(), 
    					intersection.getSecondTile(),map));
    	boolean secondRoad = otherPlayer.getRoads().contains(
    			TwoWayIntersection.get(
    					intersection.getFirstTile(), 
    					intersection.getThirdTile(),map));
    	boolean thirdRoad = otherPlayer.getRoads().contains(
    			TwoWayIntersection.get(
    					intersection.getSecondTile(), 
    					intersection.getThirdTile(),map));

		// Two or more opponent roads mark the intersection as taken; a single one does not.
		if ((firstRoad && secondRoad)
				|| (firstRoad && thirdRoad)
				|| (secondRoad && thirdRoad)) {
			return true;
		}

        boolean activePlayerHasTown = getTowns().containsKey(intersection);
        boolean inactivePlayerHasTown = otherPlayer.getTowns().containsKey(intersection);

        return activePlayerHasTown || inactivePlayerHasTown;
    }

    @Override
    public int getScore() {
        // Each town adds its level. For example, two towns with one upgraded score 1 + 2 = 3.
        return towns.values().stream().mapToInt(Town::getTownLevel).sum();
    }

    @Override
    public int getID() {
        return ID;
    }

    public IMap getMap() {
        return map;
    }

    public void setMap(IMap map) {
        this.map = map;
    }

    public List<Builder> getBuilders() {
        return builders;
    }

    public void setBuilders(List<Builder> builders) {
        this.builders = builders;
    }

    @Override
    public Map<ThreeWayIntersection, Town> getTowns() {
        // Returns the live map, so changes made through it affect rule checks directly.
        return towns;
    }

    public void setTowns(Map<ThreeWayIntersection, Town> towns) {
        this.towns = towns;
    }

    public Set<TwoWayIntersection> getRoads() {
        return roads;
    }

    public void setRoads(Set<TwoWayIntersection> roads) {
        this.roads = roads;
    }

    public Player getOtherPlayer() {
        return otherPlayer;
    }

    public void setOtherPlayer(Player otherPlayer) {
        this.otherPlayer = otherPlayer;
    }

    @Override
    public IResourceStack getResourceStack() {
        return resourceStack;
    }

    public void setResourceStack(IResourceStack resourceStack) {
        this.resourceStack = resourceStack;
    }

    public int getInitialMoves() {
        return initialMoves;
    }

    /**
     * True once the initial moves reach Game.getMaxInitialMoves(), the same point where new towns
     * begin to need a connected road.
     */
    public boolean isFirstMoveDone() {
        if (initialMoves < Game.getMaxInitialMoves()) {
            return false;
        }
        return true;
    }

    public void print() {
        System.out.println("Player ID: " + this.getID());
        // Throws if called before the first builder exists.
        System.out.println("Builder: " + this.getBuilders().get(0).getIntersection().toString());
        System.out.println("Towns: " + this.getTowns().size());
        System.out.println("Roads: " + this.getRoads().size());
    }
}
