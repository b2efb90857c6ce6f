/*
 * Fixed per-resource costs read by ResourceStack for each purpose string; a zero price means that
 * resource is not needed.
 */
package hr.ixvoro.aibg2019.entities;

public final class Prices {

	//Prices for building a town
	public static final int SHEEP_TOWN_PRICE = 100;
	/**
	 * A new town takes 100 each of sheep, wood, wheat and clay, and no iron.
	 */
	public static final int WOOD_TOWN_PRICE = 100;
	public static final int WHEAT_TOWN_PRICE = 100;
	public static final int CLAY_TOWN_PRICE = 100;
	public static final int IRON_TOWN_PRICE = 0;
	
	//Prices for upgrading a town
	public static final int SHEEP_TOWN_UPGRADE_PRICE = 0;
	public static final int WOOD_TOWN_UPGRADE_PRICE = 0;
	/**
	 * Upgrading a town from level one to two takes 200 wheat and 300 iron.
	 */
	public static final int WHEAT_TOWN_UPGRADE_PRICE = 200;
	public static final int CLAY_TOWN_UPGRADE_PRICE = 0;
	public static final int IRON_TOWN_UPGRADE_PRICE = 300;
	
	//Prices for building a road
	public static final int SHEEP_ROAD_PRICE = 0;
	public static final int WOOD_ROAD_PRICE = 100;
	public static final int WHEAT_ROAD_PRICE = 0;
	public static final int CLAY_ROAD_PRICE = 100;
	public static final int IRON_ROAD_PRICE = 0;
	
	//Prices for moving a builder
	public static final int SHEEP_MOVE_PRICE = 50;
	/**
	 * A move costs 50 sheep and 50 wheat, charged only when the edge is not one of the player's
	 * own roads.
	 */
	public static final int WOOD_MOVE_PRICE = 0;
	public static final int WHEAT_MOVE_PRICE = 50;
	public static final int CLAY_MOVE_PRICE = 0;
	public static final int IRON_MOVE_PRICE = 0;
	
}
