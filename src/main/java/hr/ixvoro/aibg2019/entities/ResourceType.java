package hr.ixvoro.aibg2019.entities;

/**
 * Enum containing different types of resources.
 */
public enum ResourceType {
    SHEEP,
    WOOD,
    WHEAT,
    CLAY,
    IRON,
    /**
     * DUST and WATER have no stockpile; ResourceStack.addResource ignores them.
     */
    DUST,
    WATER
}
