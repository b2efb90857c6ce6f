/*
 * Checks the hexagonal map that HexMap builds from GameFixture's tiles. It covers the map's size
 * and water ring, its 96 corners with their indices and neighbour lists, its tile adjacency
 * lookups, and whether its config file reads back into equal tiles. forEachTile walks the hexagon
 * by each tile's own coordinates and reports whether the tile lies on the outer ring.
 */
package hr.ixvoro.aibg2019.map;

import hr.ixvoro.aibg2019.GameFixture;
import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.game.Game;
import hr.ixvoro.aibg2019.map.provider.ConfTileProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HexMapTest {

    private final IMap map = new HexMap(7, 7, GameFixture.FIXED_TILES);

    /** Every tile of the hexagon, by its own coordinates: rows of 5, 6, 7, 8, 9, 8, 7, 6, 5. */
    private void forEachTile(BiConsumer<ITile, Boolean> action) {
        for (int y = 0; y < 9; y++) {
            // Rows grow from 5 tiles at y = 0 to 9 at y = 4 and then shrink back, for example 9 -
            // |0 - 4| = 5.
            int rowLength = 9 - Math.abs(y - 4);
            for (int x = 0; x < rowLength; x++) {
                // The first and last rows and the two ends of every row form the outer ring.
                boolean ring = y == 0 || y == 8 || x == 0 || x == rowLength - 1;
                action.accept(map.getTile(x, y), ring);
            }
        }
    }

    @Test
    void mapHasWaterRingAnd96ConnectedCorners() {
        // Sizes 7 and 7 give a map 9 wide and 9 high, the outer ring included.
        assertEquals(9, map.getWidth());
        assertEquals(9, map.getHeight());
        forEachTile((tile, ring) -> {
            assertNotNull(tile);
            // The fixture makes only the five land types, so the water on the ring comes from
            // HexMap, and no inner tile is water.
            assertEquals(ring, tile.getResourceType() == ResourceType.WATER, tile.toString());
        });

        Game game = new Game(map, 1);
        // Building a Game yields one neighbour list per corner index.
        List<ArrayList<Integer>> indexMap = game.getIndexMap();
        assertEquals(96, ThreeWayIntersection.intersections.size());
        assertEquals(96, indexMap.size());
        for (int i = 0; i < 96; i++) {
            ThreeWayIntersection corner = ThreeWayIntersection.get(i);
            // Built again from its tiles' coordinates, the corner finds its index.
            ThreeWayIntersection rebuilt = ThreeWayIntersection.get(
                    corner.getFirstTile().getX(), corner.getFirstTile().getY(),
                    corner.getSecondTile().getX(), corner.getSecondTile().getY(),
                    corner.getThirdTile().getX(), corner.getThirdTile().getY(), map);
            assertEquals(i, ThreeWayIntersection.getIndexByIntersection(rebuilt));

            List<Integer> neighbours = indexMap.get(i);
            // A corner has either two or three neighbours.
            assertTrue(neighbours.size() == 2 || neighbours.size() == 3, "corner " + i);
            for (int j : neighbours) {
                assertNotNull(TwoWayIntersection.get(i, j, map), i + " and " + j + " share no edge");
                // Each neighbour shares an edge with the corner and lists the corner back.
                assertTrue(indexMap.get(j).contains(i), j + " does not list " + i);
            }
        }
    }

    @Test
    void neighbourLookupsFindTilesByCoordinates() {
        forEachTile((tile, ring) -> {
            Map<Coordinates2D, ITile> adjacent = map.getAdjacent(tile);
            if (!ring) {
                // Inner tiles have all six neighbours, while ring tiles may have fewer and are not
                // counted.
                assertEquals(6, adjacent.size(), tile.toString());
            }
            adjacent.forEach((coordinates, neighbour) -> {
                // Each key finds, through getTile, the very tile it maps to, and looking up that
                // tile's neighbours by coordinates leads back to the starting tile.
                assertEquals(map.getTile(new Coordinates2D(coordinates.getX(), coordinates.getY())), neighbour);
                assertTrue(map.areAdjacent(tile, neighbour), tile + " " + neighbour);
                assertEquals(tile, map.getAdjacent(neighbour.getCoordinates()).get(tile.getCoordinates()));
            });
        });
    }

    @Test
    void configFileReadsBackIntoTheSameTiles(@TempDir Path folder) {
        Path file = folder.resolve("map.txt");
        // JUnit deletes the temporary folder after the test.
        map.printToConfigFile(file);

        IMap readBack = new HexMap(7, 7, new ConfTileProvider(file));
        // Every tile read back, water ring included, equals the one written at its position.
        forEachTile((tile, ring) -> assertEquals(tile, readBack.getTile(tile.getX(), tile.getY())));
    }
}
