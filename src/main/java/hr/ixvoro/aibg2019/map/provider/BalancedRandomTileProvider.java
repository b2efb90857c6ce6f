package hr.ixvoro.aibg2019.map.provider;

import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.map.ITile;
import hr.ixvoro.aibg2019.map.Tile;

import java.util.Random;

/**
 * Like the Gaussian variant, but shares here belongs to each instance.
 */
public class BalancedRandomTileProvider implements ITileProvider
{
    int[] shares;
    Random rng;
    ResourceType[] resourceTypes;
    int weightSum;

    public BalancedRandomTileProvider()
    {
        this.shares = new int[ITileProvider.NUMBER_OF_RESOURCES];
        this.rng = new Random(System.nanoTime());
        this.resourceTypes = ResourceType.values();
        this.weightSum = ITileProvider.SUM_OF_WEIGHTS_MAP_SIZE_7;
    }

    @Override
    public ITile getTile(int x, int y)
    {
        int k = 0;

        for(int i = 0; i < ITileProvider.NUMBER_OF_RESOURCES; i++)
        {
            if(shares[i] == shares[k])
            {
                int z = rng.nextInt(2);
                if(z == 1)
                    k = i;
            }
            // A tally equal to the pick so far takes its place on a coin flip, and the strict <
            // takes any smaller one. Only the first NUMBER_OF_RESOURCES types can be
            // chosen.
            if(shares[i] < shares[k])
                k = i;
        }
        shares[k]++;

        // With 304 left, the weight is in 0..29. nextInt throws once weightSum drops below 10.
        int weight = rng.nextInt(weightSum / 10);
        weightSum -= weight;

        return new Tile(resourceTypes[k], weight, x, y);
    }
}
