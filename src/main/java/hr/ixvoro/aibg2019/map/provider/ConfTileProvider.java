/*
 * Builds a fixed map from a text file that the constructor reads once. Each line is a row, and
 * each whitespace-separated token is one tile: a resource letter followed by an integer weight.
 * The tiles are stored row by row, and getTile looks them up by 1-based coordinates.
 */
package hr.ixvoro.aibg2019.map.provider;

import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.map.ITile;
import hr.ixvoro.aibg2019.map.Tile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfTileProvider implements ITileProvider
{
    ArrayList<ArrayList<ITile>> config;

    public ConfTileProvider(Path path)
    {
        this.config = new ArrayList<>();

        List<String> lines = null;
        try
        {
            lines = Files.readAllLines(path);
        }
        catch (IOException e) { throw new UncheckedIOException(e); }

        int i = 0;
        // Row i and column j both count from 1, so the first token of the first line becomes tile
        // (1, 1).
        for(String line : lines)
        {
            i++;

            ArrayList<ITile> row = new ArrayList<>();

            line = line.trim();
            // This splits on single whitespace characters, so two in a row or a blank line produce
            // an empty token, and parseResource then throws on charAt(0).
            String[] splitLine = line.split("\\s");

            int j = 0;
            for(String tileString : splitLine)
            {
                j++;
                row.add(new Tile(parseResource(tileString), parseWeight(tileString), j, i));
            }

            config.add(row);
        }
    }

    @Override
    public ITile getTile(int x, int y)
    {
        // Converts the 1-based coordinates to list indexes; an x or y outside the file's rows and
        // columns throws IndexOutOfBoundsException.
        return config.get(y - 1).get(x - 1);
    }

    private ResourceType parseResource(String tileString)
    {
        char resourceChar = tileString.charAt(0);
        // Lowercasing makes 'W12' and 'w12' both WOOD.
        resourceChar = Character.toLowerCase(resourceChar);

        switch (resourceChar)
        {
            case 'c':
                return ResourceType.CLAY;
            case 'h':
                return ResourceType.WHEAT;
            case 'i':
                return ResourceType.IRON;
            case 'n':
                return ResourceType.DUST;
            case 'r':
                return ResourceType.WATER;
            case 's':
                return ResourceType.SHEEP;
            case 'w':
                return ResourceType.WOOD;
            default:
                throw new IllegalArgumentException("The supported characters are: s, w, h, c, i, n, r.");
        }
    }

    private int parseWeight(String tileString)
    {
        // Dropping the letter turns 'w12' into weight 12; any rest that is not an integer throws
        // NumberFormatException.
        tileString = tileString.substring(1);
        return Integer.parseInt(tileString);
    }
}
