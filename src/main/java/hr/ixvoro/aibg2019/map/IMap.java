package hr.ixvoro.aibg2019.map;

import java.nio.file.Path;
import java.util.Map;

public interface IMap {

    ITile getTile(int x, int y);

    ITile getTile(Coordinates2D coordinates);

    /**
     * Keys are neighbour positions; positions without a tile are left out.
     */
    Map<Coordinates2D, ITile> getAdjacent(ITile tile);

    Map<Coordinates2D, ITile> getAdjacent(int x, int y);

    Map<Coordinates2D, ITile> getAdjacent(Coordinates2D coordinates);

    /**
     * True when every pair is adjacent and no tile repeats.
     */
    boolean areAdjacent(ITile... tiles);

    void printToConfigFile(Path path);

    /**
     * Width of the map, including the outer water tiles.
     *
     * @return Width of the map
     */
    int getWidth();

    /**
     * Height of the map, including the outer water tiles.
     *
     * @return Height of the map
     */
    int getHeight();
}
