package hr.ixvoro.aibg2019.entities;

/**
 * Contains information about the town and it's level.
 * If the level is below 2, the town can be upgraded, otherwise it can't.
 */
public class Town {
    /**
     * The level starts at 1 and is also the town's score. upgrade raises it only as far as
     * MAX_TOWN_LEVEL when callers check canBeUpgraded first.
     */
    private int townLevel;
    private final static int MAX_TOWN_LEVEL = 2;

    public Town() {
        townLevel = 1;
    }

    public boolean canBeUpgraded() {
        return townLevel < MAX_TOWN_LEVEL;
    }

    public void upgrade() {
        townLevel++;
    }

    public int getTownLevel() {
        return townLevel;
    }

    /**
     * Sets the level without the MAX_TOWN_LEVEL check.
     */
    public void setTownLevel(int townLevel) {
        this.townLevel = townLevel;
    }
}
