/*
 * Represents an edge between two adjacent tiles, stored in compareTo order so equality and hashing
 * do not depend on argument order. The factories return null for missing or non-adjacent tiles.
 * The index-based factory finds the edge shared by two registered three-way intersections.
 */
package hr.ixvoro.aibg2019.map;

import hr.ixvoro.aibg2019.entities.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class TwoWayIntersection {

    /**
     * Two tiles of a two way intersection
     */
    private ITile firstTile;
    private ITile secondTile;

    /**
     * Keeps the tiles of the first corner that also appear in the second; exactly two means the
     * corners share an edge. One shared tile, or the same index twice (three shared tiles), gives
     * null. Indices come from ThreeWayIntersection.intersections, so initialiseIntersections must
     * have run.
     */
    public static TwoWayIntersection get(int index1, int index2, IMap map) {

        ThreeWayIntersection intersection1 = ThreeWayIntersection.intersections.get(index1);
        ThreeWayIntersection intersection2 = ThreeWayIntersection.intersections.get(index2);

        ArrayList<ITile> tileList1 = new ArrayList<>();
        ArrayList<ITile> tileList2 = new ArrayList<>();

        Collections.addAll(tileList1,
                intersection1.getFirstTile(),
                intersection1.getSecondTile(),
                intersection1.getThirdTile()
                );
        Collections.addAll(tileList2,
                intersection2.getFirstTile(),
                intersection2.getSecondTile(),
                intersection2.getThirdTile()
        );

        List<ITile> intersectionList = tileList1.stream()
                .filter(tileList2::contains)
                .collect(Collectors.toList());
        if (intersectionList.size() == 2) {
            return TwoWayIntersection.get(intersectionList.get(0), intersectionList.get(1), map);
        }
        return null;
    }

    public static TwoWayIntersection get(int x1, int y1, int x2, int y2, IMap map) {
        return get(map.getTile(x1, y1), map.getTile(x2, y2), map);
    }

    public static TwoWayIntersection get(ITile firstTile, ITile secondTile, IMap map) {
        if (firstTile == null || secondTile == null) return null;
        // areAdjacent also rejects two tiles at the same coordinates.
        if (!map.areAdjacent(firstTile, secondTile)) return null;

        ArrayList<ITile> tileList = new ArrayList<>();
        Collections.addAll(tileList, firstTile, secondTile);
        // Same ordering as ThreeWayIntersection, so includes can match an edge against a corner's
        // sorted tiles.
        Collections.sort(tileList);

        firstTile = tileList.get(0);
        secondTile = tileList.get(1);

        return new TwoWayIntersection(firstTile, secondTile);
    }

    private TwoWayIntersection(ITile firstTile, ITile secondTile) {
        this.firstTile = firstTile;
        this.secondTile = secondTile;
    }

    /**
     * True only when both sides of the edge are water, e.g. on the outer ring.
     */
    public boolean isWater() {
        return firstTile.getResourceType().equals(ResourceType.WATER) &&
                secondTile.getResourceType().equals(ResourceType.WATER);
    }

    public ITile findThird() {
        return null;
    }

    public ITile getFirstTile() {
        return firstTile;
    }

    public void setFirstTile(ITile firstTile) {
        this.firstTile = firstTile;
    }

    public ITile getSecondTile() {
        return secondTile;
    }

    public void setSecondTile(ITile secondTile) {
        this.secondTile = secondTile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TwoWayIntersection that = (TwoWayIntersection) o;
        return getFirstTile().equals(that.getFirstTile()) && getSecondTile().equals(that.getSecondTile());
    }

    @Override
    public String toString() {
        return firstTile.toString() + secondTile.toString();
    }

    /**
     * Matches equals, which compares the sorted tiles.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getFirstTile(), getSecondTile());
    }
}
