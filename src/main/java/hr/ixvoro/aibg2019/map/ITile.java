/*
 * Contract for a map tile: resource, weight, position, config text and a natural order used to
 * sort intersection tiles.
 */
package hr.ixvoro.aibg2019.map;

import hr.ixvoro.aibg2019.entities.ResourceType;

public interface ITile extends Comparable<ITile> {

    String getAdjacentTilePosition(ITile tile);

    String toConfig();

    ResourceType getResourceType();

    int getResourceWeight();

    Coordinates2D getCoordinates();

    int getX();

    int getY();
}
