/*
 * Returns a new random tile on each call: a fresh generator seeded from System.nanoTime() picks a
 * resource among the first length − 1 ResourceType values and an arbitrary int weight.
 */
package hr.ixvoro.aibg2019.map.provider;

import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.map.ITile;
import hr.ixvoro.aibg2019.map.Tile;

import java.util.Random;

public class RandomTileProvider implements ITileProvider
{
    @Override
    public ITile getTile(int x, int y)
    {
        Random rng = new Random(System.nanoTime());

        ResourceType[] resourceTypes = ResourceType.values();

        return new Tile(resourceTypes[rng.nextInt(resourceTypes.length - 1)], rng.nextInt(), x, y);
    }
}
