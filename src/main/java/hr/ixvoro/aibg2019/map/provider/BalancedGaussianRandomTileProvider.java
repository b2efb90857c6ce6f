package hr.ixvoro.aibg2019.map.provider;

import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.map.Tile;

import java.util.Random;

/**
 * Picks the resource with the fewest tiles so far. shares is static, so that tally is kept across
 * every instance.
 */
public class BalancedGaussianRandomTileProvider implements ITileProvider
{
    static int[] shares;

    static
    {
        shares = new int[ITileProvider.NUMBER_OF_RESOURCES];
    }

    Random rng;
    ResourceType[] resourceTypes;
    int weightSum;

    public BalancedGaussianRandomTileProvider()
    {
        this.rng = new Random(System.nanoTime());
        this.resourceTypes = ResourceType.values();
        this.weightSum = ITileProvider.SUM_OF_WEIGHTS_MAP_SIZE_7;
    }

    @Override
    public Tile getTile(int x, int y)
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
            // takes any smaller one. Only the first NUMBER_OF_RESOURCES types can win.
            if(shares[i] < shares[k])
                k = i;
        }
        shares[k]++;

        // With 304 left, 304/10 = 30, and a draw of 0.3 gives ceil(0.8 * 30) = 24. The +0.5 keeps
        // each weight at or above half that tenth.
        int weight = (int)Math.ceil((Math.abs(rng.nextGaussian()) + 0.5) * (weightSum / 10));
        weightSum -= weight;

        return new Tile(resourceTypes[k], weight, x, y);
    }
}
