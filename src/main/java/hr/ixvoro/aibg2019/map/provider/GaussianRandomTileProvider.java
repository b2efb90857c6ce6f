/*
 * Makes random tiles whose weight is ceil(|g| * (weightSum / 10)) for a standard normal g, and
 * lowers weightSum by each weight so later tiles tend to get less. With weightSum 304 the factor
 * is 30, so g = 0.5 gives 15 and leaves 289.
 */
package hr.ixvoro.aibg2019.map.provider;

import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.map.Tile;

import java.util.Random;

public class GaussianRandomTileProvider implements ITileProvider
{
    static int[] shares;

    static
    {
        shares = new int[ITileProvider.NUMBER_OF_RESOURCES];
    }

    Random rng;
    ResourceType[] resourceTypes;
    int weightSum;

    public GaussianRandomTileProvider()
    {
        this.rng = new Random(System.nanoTime());
        this.resourceTypes = ResourceType.values();
        this.weightSum = ITileProvider.SUM_OF_WEIGHTS_MAP_SIZE_7;
    }

    @Override
    public Tile getTile(int x, int y)
    {
        int weight = (int)Math.ceil(Math.abs(rng.nextGaussian()) * (weightSum / 10));
        weightSum -= weight;

        int k = rng.nextInt(resourceTypes.length - 1);
        shares[k]++;

        return new Tile(resourceTypes[k], weight, x, y);
    }
}
