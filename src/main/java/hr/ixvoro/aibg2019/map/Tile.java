/*
 * Holds one tile's resource type, weight and coordinates. Supplies what the map and intersections
 * need from it: the direction to a neighbour, its config token, a row-major order and value
 * equality.
 */
package hr.ixvoro.aibg2019.map;

import hr.ixvoro.aibg2019.entities.ResourceType;

import java.util.Objects;

public class Tile implements ITile {

    private ResourceType resourceType;
    private int resourceWeight;
    private Coordinates2D coordinates;

    public Tile(ResourceType resourceType, int resourceWeight, Coordinates2D coordinates) {
        this.resourceType = resourceType;
        this.resourceWeight = resourceWeight;
        this.coordinates = coordinates;
    }

    public Tile(ResourceType resourceType, int resourceWeight, int x, int y) {
        this.resourceType = resourceType;
        this.resourceWeight = resourceWeight;
        this.coordinates = new Coordinates2D(x, y);
    }

    /**
     * Gives this tile's direction as seen from the given tile, by coordinate offset alone. Six
     * offsets are recognised, and the same position or any other offset throws. E.g. this (3, 2)
     * against (2, 1) gives lowerright.
     */
    @Override
    public String getAdjacentTilePosition(ITile tile) {
        if (this.getX() == tile.getX() + 1) {
            if (this.getY() == tile.getY() + 1) {
                return "lowerright";

            } else if (this.getY() == tile.getY()) {
                return "right";
            }
        } else if (this.getX() == tile.getX()) {
            if (this.getY() == tile.getY() + 1) {
                return "lowerleft";

            } else if (this.getY() == tile.getY() - 1) {
                return "uperright";
            }
        } else if (this.getX() == tile.getX() - 1) {
            if (this.getY() == tile.getY()) {
                return "left";

            } else if (this.getY() == tile.getY() - 1) {
                return "upperleft";

            }
        }

        throw new IllegalArgumentException("The given tile is not adjacent!");
    }

    @Override
    public ResourceType getResourceType() {
        return resourceType;
    }

    @Override
    public int getResourceWeight() {
        return resourceWeight;
    }

    @Override
    public Coordinates2D getCoordinates() {
        return coordinates;
    }

    @Override
    public int getX() {
        return this.coordinates.getX();
    }

    @Override
    public int getY() {
        return this.coordinates.getY();
    }

    @Override
    public String toString() {
        return String.format("Tile x = %d, y = %d:", this.getX(), this.getY());
    }

    /**
     * Builds a token of one letter and the weight, e.g. WOOD with weight 3 gives w3. Water yields
     * an empty string, and a type outside the switch keeps the letter x.
     */
    @Override
    public String toConfig() {
        char resourceChar = 'x';

        switch (this.resourceType) {
            case SHEEP:
                resourceChar = 's';
                break;
            case WOOD:
                resourceChar = 'w';
                break;
            case WHEAT:
                resourceChar = 'h';
                break;
            case CLAY:
                resourceChar = 'c';
                break;
            case IRON:
                resourceChar = 'i';
                break;
            case DUST:
                resourceChar = 'n';
                break;
            case WATER:
                resourceChar = 'r';
                break;
        }

        if (resourceChar == 'r') return "";

        return Character.toString(resourceChar) + Integer.toString(this.resourceWeight);
    }

    /**
     * Orders by row, then by column, which puts intersection tiles in a fixed order.
     */
    @Override
    public int compareTo(ITile iTile) {
        int result = Integer.compare(this.getY(), iTile.getY());
        if (result != 0)
            return result;
        return Integer.compare(this.getX(), iTile.getX());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares type and weight as well as position, so two tiles at one spot with different
        // resources are unequal.
        if (o == null || getClass() != o.getClass()) return false;
        Tile tile = (Tile) o;
        return tile.getResourceWeight() == this.getResourceWeight() &&
                this.getResourceType() == tile.getResourceType() &&
                Objects.equals(this.getCoordinates(), tile.getCoordinates());
    }

    /**
     * Uses only coordinates, which stays consistent with equals because equal tiles share
     * coordinates.
     */
    @Override
    public int hashCode() {
        return this.coordinates.hashCode();
    }
}
