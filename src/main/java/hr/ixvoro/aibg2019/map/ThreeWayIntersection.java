/*
 * Represents a corner where three mutually adjacent tiles meet, kept in compareTo order (by y,
 * then x) so the same three tiles form equal objects with equal hashes. The static get factories
 * return null for missing or non-adjacent tiles. initialiseIntersections fills the shared static
 * list and index map, where each index equals the list position. It must run before get(int),
 * getIndexByIntersection or TwoWayIntersection.get(int, int, IMap). nextIntersection and
 * areAdjacentIntersectionsEmpty walk across an edge of the triangle to the corner on its other
 * side.
 */
package hr.ixvoro.aibg2019.map;

import hr.ixvoro.aibg2019.entities.IPlayer;
import hr.ixvoro.aibg2019.entities.Town;
import hr.ixvoro.aibg2019.game.Game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ThreeWayIntersection {

    /**
     * Three tiles of a three way intersection, sorted so that
     * the second tile ends up in the middle.
     */
    private ITile firstTile;
    private ITile secondTile;
    private ITile thirdTile;
    /**
     * Used to find neighbours when looking across an edge; equals and hashCode ignore it.
     */
    private final IMap map;
    /**
     * Filled by initialiseIntersections and replaced, not cleared, on each call.
     */
    public static ArrayList<ThreeWayIntersection> intersections;
    /**
     * Inverse of intersections. Keys hash by their tiles, so no tile may be set on an instance
     * while it is a key here.
     */
    public static Map<ThreeWayIntersection, Integer> intersectionToIndex;

    public static ThreeWayIntersection get(int index) {
        return intersections.get(index);
    }

    public static ThreeWayIntersection get(int x1, int y1, int x2, int y2, int x3, int y3, IMap map) {
        return get(map.getTile(x1, y1), map.getTile(x2, y2), map.getTile(x3, y3), map);
    }

    public static ThreeWayIntersection get(ITile firstTile, ITile secondTile, ITile thirdTile, IMap map) {
        if (firstTile == null || secondTile == null || thirdTile == null) return null;
        // Requires every pair to be neighbours, not just a chain.
        if (!map.areAdjacent(firstTile, secondTile, thirdTile)) return null;

        ArrayList<ITile> tileList = new ArrayList<>();
        Collections.addAll(tileList, firstTile, secondTile, thirdTile);
        // Sorting makes input order irrelevant, e.g. tiles (1, 2), (0, 1), (1, 1) as (x, y) sort
        // to (0, 1), (1, 1), (1, 2).
        Collections.sort(tileList);

        firstTile = tileList.get(0);
        secondTile = tileList.get(1);
        thirdTile = tileList.get(2);

        return new ThreeWayIntersection(firstTile, secondTile, thirdTile, map);
    }

    private ThreeWayIntersection(ITile firstTile, ITile secondTile, ITile thirdTile, IMap map) {
        this.firstTile = firstTile;
        this.secondTile = secondTile;
        this.thirdTile = thirdTile;
        this.map = map;
    }

    /**
     * Two adjacent tiles share up to two common neighbours. One is this triangle's third tile; the
     * other, if on the map, closes the triangle on the far side of the edge. Returns null if the
     * edge is not part of this triangle or no such tile exists.
     */
    public ThreeWayIntersection nextIntersection(TwoWayIntersection intersection) {
        if (!includes(intersection))
            return null;

        Collection<ITile> firstTileAdjacentFields = map.getAdjacent(intersection.getFirstTile()).values();
        Collection<ITile> secondTileAdjacentFields = map.getAdjacent(intersection.getSecondTile()).values();

        for (ITile firstAdjacent : firstTileAdjacentFields)
            for (ITile secondAdjacent : secondTileAdjacentFields)
                if (firstAdjacent.equals(secondAdjacent) &&
                        !firstAdjacent.equals(this.getFirstTile()) &&
                        !firstAdjacent.equals(this.getSecondTile()) &&
                        !firstAdjacent.equals(this.getThirdTile())
                ) {
                    return ThreeWayIntersection.get(intersection.getFirstTile(),
                            intersection.getSecondTile(), firstAdjacent, map);
                }

        return null;
    }

    /**
     * Both objects are sorted the same way, so an edge can only match (first, second), (second,
     * third) or (first, third) in that order.
     */
    public boolean includes(TwoWayIntersection intersection) {
        return firstTile.equals(intersection.getFirstTile()) &&
                secondTile.equals(intersection.getSecondTile()) ||
                secondTile.equals(intersection.getFirstTile()) &&
                thirdTile.equals(intersection.getSecondTile()) ||
                firstTile.equals(intersection.getFirstTile()) &&
                thirdTile.equals(intersection.getSecondTile());
    }

    public boolean includes(ITile tile) {
        return firstTile.equals(tile) ||
                secondTile.equals(tile) ||
                thirdTile.equals(tile);
    }

    /**
     * Looks across all three edges. Returns true only when neither player has a town keyed by any
     * of those neighbouring corners; this corner itself is not checked.
     */
    public boolean areAdjacentIntersectionsEmpty(IPlayer player1, IPlayer player2) {
        ThreeWayIntersection adjacent1 = nextIntersection(TwoWayIntersection.get(getFirstTile(), getSecondTile(),
                map));
        ThreeWayIntersection adjacent2 = nextIntersection(TwoWayIntersection.get(getFirstTile(), getThirdTile(),
                map));
        ThreeWayIntersection adjacent3 = nextIntersection(TwoWayIntersection.get(getSecondTile(), getThirdTile(),
                map));

        Map<ThreeWayIntersection, Town> towns1 = player1.getTowns();
        Map<ThreeWayIntersection, Town> towns2 = player2.getTowns();

        boolean firstIntersectionContainsTown = towns1.containsKey(adjacent1) || towns2.containsKey(adjacent1);
        boolean secondIntersectionContainsTown = towns1.containsKey(adjacent2) || towns2.containsKey(adjacent2);
        boolean thirdIntersectionContainsTown = towns1.containsKey(adjacent3) || towns2.containsKey(adjacent3);

        if (!firstIntersectionContainsTown && !secondIntersectionContainsTown && !thirdIntersectionContainsTown)
            return true;

        return false;
    }

    /**
     * Scans every (i, j) within width and height and tries the two triangles that have that tile
     * first in sorted order. Rows above the middle pair it with (i, j+1) and (i+1, j+1), or with
     * (i+1, j) and (i+1, j+1). The middle row and those below use (i-1, j+1) and (i, j+1), or
     * (i+1, j) and (i, j+1). Each triangle is built once, and off-board or non-adjacent ones come
     * back null and are skipped.
     */
    public static void initialiseIntersections(Game game) {
        ThreeWayIntersection.intersections = new ArrayList<>();
        ThreeWayIntersection.intersectionToIndex = new HashMap<>();

        IMap map = game.getMap();
        int width = map.getWidth();
        int height = map.getHeight();
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                ThreeWayIntersection intersection = null;
                ThreeWayIntersection intersection2 = null;

                if (j < height / 2) {
                    intersection = ThreeWayIntersection.get(i, j, i, j + 1, i + 1, j + 1, map);
                    intersection2 = ThreeWayIntersection.get(i, j, i + 1, j, i + 1, j + 1, map);
                } else {
                    intersection = ThreeWayIntersection.get(i, j, i - 1, j + 1, i, j + 1, map);
                    intersection2 = ThreeWayIntersection.get(i, j, i + 1, j, i, j + 1, map);
                }

                if (intersection != null) {
                    ThreeWayIntersection.intersections.add(intersection);
                    ThreeWayIntersection.intersectionToIndex.put(intersection, index);
                    index++;
                }

                if (intersection2 != null) {
                    ThreeWayIntersection.intersections.add(intersection2);
                    ThreeWayIntersection.intersectionToIndex.put(intersection2, index);
                    index++;
                }
            }
        }

        game.setIntersections(intersections);
    }

    /**
     * An intersection never registered gives a null Integer, and unboxing it throws
     * NullPointerException.
     */
    public static int getIndexByIntersection(ThreeWayIntersection intersection) {
        return ThreeWayIntersection.intersectionToIndex.get(intersection);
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

    public ITile getThirdTile() {
        return thirdTile;
    }

    public void setThirdTile(ITile thirdTile) {
        this.thirdTile = thirdTile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThreeWayIntersection that = (ThreeWayIntersection) o;
        return getFirstTile().equals(that.getFirstTile()) && getSecondTile().equals(that.getSecondTile()) && getThirdTile().equals(that.getThirdTile());
    }

    /**
     * Consistent with equals, since equal tiles give equal hashes; the factors 11 and 17 make a
     * tile's slot in the triple matter.
     */
    @Override
    public int hashCode() {
        return firstTile.hashCode() + secondTile.hashCode() * 11 + thirdTile.hashCode() * 17;
    }

    @Override
    public String toString() {
        return firstTile.toString() + secondTile.toString() + thirdTile.toString();
    }
}
