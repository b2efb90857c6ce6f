/*
 * Builds and queries a hexagon-shaped board stored as a 2D tile array indexed [y][x]. The provider
 * constructor pads both dimensions by two, rings the board with water and fills the interior from
 * the ITileProvider; the other constructor takes a ready grid. A tile's x counts from 0 at the
 * start of its row, so lookups shift x for rows below the middle. Neighbour rules also differ
 * above and below the middle row.
 */
package hr.ixvoro.aibg2019.map;

import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.map.provider.ITileProvider;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class HexMap implements IMap {

    /**
     * Rows are allocated at full width but only the hexagon cells are filled, so off-board
     * positions read as null.
     */
    private ITile[][] tiles;

    private final int width;

    private final int height;

    public HexMap(int width, int height, ITileProvider tileProvider) {
        // The padded size must be odd, so odd inputs are needed, e.g. 5 becomes 7, with a water
        // ring around a 5-wide interior.
        this.width = width + 2;
        this.height = height + 2;

        initializeMap(tileProvider);
    }

    public HexMap(ITile[][] tiles, int width, int height) {
        this.tiles = tiles;
        this.width = width;
        this.height = height;
    }

    private void initializeMap(ITileProvider tileProvider) {
        if (this.width % 2 == 0 || this.height % 2 == 0) {
            throw new IllegalArgumentException("Grid dimensions must be uneven");
        }
        if (tileProvider == null) {
            throw new NullPointerException("TileProvider must not be null");
        }

        // Rows are indexed by y, columns by x
        this.tiles = new ITile[height][width];

        // Calculate half height
        int halfHeight = this.height / 2;

        // Initialize tiles, using an offset for X
        for (int j = 0; j < this.height; j++) {
            // For a 7x7 grid (halfHeight 3), row 0 fills indices 0 to 3, row 3 fills 0 to 6 and
            // row 6 fills 3 to 6. Rows widen toward the middle and then lose cells on the left.
            int iOffset = j > halfHeight ? (j - halfHeight) : 0;
            int iMax = j < halfHeight ? this.width - halfHeight + j : this.width;

            for (int i = iOffset; i < iMax; i++) {
                // Tiles at the edges are water
                if (i == iOffset || i == iMax - 1 || j == 0 || j == this.height - 1) {
                    // Logical x is i - iOffset, so each row's first tile has x 0.
                    tiles[j][i] = new Tile(ResourceType.WATER, 0, i - iOffset, j);
                } else {
                    // Use TileProvider to create appropriate Tiles
                    tiles[j][i] = tileProvider.getTile(i - iOffset, j);
                }
            }
        }
    }

    @Override
    public ITile getTile(Coordinates2D coordinates) {
        return getTile(coordinates.getX(), coordinates.getY());
    }

    @Override
    public ITile getTile(int x, int y) {
        // Rows below the middle are stored shifted to the right, so x is adjusted before indexing
        if (y >= 0 && y < tiles.length) {
            x = adjustX(x, y);
            if (x >= 0 && x < tiles[y].length) {
                return tiles[y][x];
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Map<Coordinates2D, ITile> getAdjacent(ITile tile) {
        return getAdjacent(tile.getX(), tile.getY());
    }

    @Override
    public Map<Coordinates2D, ITile> getAdjacent(Coordinates2D coordinates) {
        return getAdjacent(coordinates.getX(), coordinates.getY());
    }

    @Override
    public Map<Coordinates2D, ITile> getAdjacent(int x, int y) {
        // Coordinates that map to an out of bounds index are left out of the result
        Map<Coordinates2D, ITile> coordinatesToTiles = new HashMap<>();

        // Rows up to the middle have upper neighbours (x-1, y-1) and (x, y-1), and rows below it
        // have (x, y-1) and (x+1, y-1). Rows above the middle have lower neighbours (x, y+1) and
        // (x+1, y+1), and the rest have (x-1, y+1) and (x, y+1). Tile (0, 0) on a 7x7 map gets (1,
        // 0), (1, 1) and (0, 1).
        if (x - 1 >= 0)
            coordinatesToTiles.put(new Coordinates2D(x - 1, y), getTile(x - 1, y)); // left
        if (y <= height / 2 && x - 1 >= 0 && y - 1 >= 0)
            coordinatesToTiles.put(new Coordinates2D(x - 1, y - 1), getTile(x - 1, y - 1)); // upper left
        if (y > height / 2 && y - 1 >= 0)
            coordinatesToTiles.put(new Coordinates2D(x, y - 1), getTile(x, y - 1)); // upper left
        if (y <= height / 2 && y - 1 >= 0)
            coordinatesToTiles.put(new Coordinates2D(x, y - 1), getTile(x, y - 1)); // top right
        if (y > height / 2 && x + 1 <= width && y - 1 >= 0)
            coordinatesToTiles.put(new Coordinates2D(x + 1, y - 1), getTile(x + 1, y - 1));    // upper right
        if (x + 1 < width)
            coordinatesToTiles.put(new Coordinates2D(x + 1, y), getTile(x + 1, y));   // right
        if (y < height / 2 && y + 1 <= height && x + 1 <= width)
            coordinatesToTiles.put(new Coordinates2D(x + 1, y + 1), getTile(x + 1, y + 1));    // lower right
        if (y >= height / 2 && y + 1 <= height)
            coordinatesToTiles.put(new Coordinates2D(x, y + 1), getTile(x, y + 1));  // lower right
        if (y < height / 2 && y + 1 < height)
            coordinatesToTiles.put(new Coordinates2D(x, y + 1), getTile(x, y + 1));  // lower left
        if (y >= height / 2 && y + 1 <= height && x - 1 >= 0)
            coordinatesToTiles.put(new Coordinates2D(x - 1, y + 1), getTile(x - 1, y + 1));    // lower left

        // Positions past a row's end get null from getTile and are dropped here.
        coordinatesToTiles.values().removeIf(v -> v == null);

        return coordinatesToTiles;
    }

    /**
     * Tests every pair, so true means all tiles are mutual neighbours; fewer than two tiles give
     * true.
     */
    @Override
    public boolean areAdjacent(ITile... tiles) {
        int size = tiles.length;

        for (int i = 0; i < size; i++) {
            int x1 = tiles[i].getX();
            int y1 = tiles[i].getY();

            for (int j = i + 1; j < size; j++) {
                int x2 = tiles[j].getX();
                int y2 = tiles[j].getY();

                if (x1 == x2 && y1 == y2)
                    return false;

                if (Math.abs(x1 - x2) > 1 || Math.abs(y1 - y2) > 1)
                    return false;

                // Above the middle, (x-1, y+1) is not a neighbour, so that offset fails in either
                // order; the middle row is tested by both blocks.
                if (y1 <= height / 2 && y2 <= height / 2) {
                    if (x1 - x2 == -1 && y1 - y2 == 1)
                        return false;
                    if (x1 - x2 == 1 && y1 - y2 == -1)
                        return false;
                }

                // Below the middle, (x+1, y+1) is not a neighbour, e.g. (2, 4) and (3, 5) fail.
                if (y1 >= height / 2 && y2 >= height / 2) {
                    if (x1 - x2 == -1 && y1 - y2 == -1)
                        return false;
                    if (x1 - x2 == 1 && y1 - y2 == 1)
                        return false;
                }
            }
        }

        return true;
    }

    /**
     * Undoes the build offset: in a 7-row grid, (0, 4) maps to index 1 and (2, 6) to index 5.
     */
    private int adjustX(int x, int y) {
        return y > this.tiles.length / 2 ? x + (y - this.tiles.length / 2) : x;
    }

    @Override
    public void printToConfigFile(Path path) {
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(path.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Water and null cells are skipped and tokens in a row are joined by spaces. A newline
        // follows only rows that wrote something, so all-water rows leave no blank line.
        StringBuilder config = new StringBuilder();

        for (ITile[] tileRow : tiles) {
            boolean first = true;

            for (ITile tile : tileRow) {
                if (tile != null) {
                    if (tile.getResourceType() == ResourceType.WATER) continue;
                    if (first) {
                        first = false;
                    } else {
                        config.append(" ");
                    }

                    config.append(tile.toConfig());
                }
            }

            if (!first) config.append("\n");
        }

        try {
            fileWriter.write(config.toString());
            fileWriter.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ITile[][] getTiles() {
        return tiles;
    }

    /**
     * width and height are left as they were.
     */
    public void setTiles(ITile[][] tiles) {
        this.tiles = tiles;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
