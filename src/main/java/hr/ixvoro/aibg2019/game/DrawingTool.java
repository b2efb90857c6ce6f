/*
 * Prints the board to standard output: an ASCII banner, a grid of tile coordinates, and a resource
 * map that marks towns and builders. Both board views walk the same row layout and read tiles from
 * the map. The resource view also reads player state from the game, so both players and their
 * builders must be in place before drawMap is called.
 */
package hr.ixvoro.aibg2019.game;

import hr.ixvoro.aibg2019.entities.ResourceType;
import hr.ixvoro.aibg2019.map.IMap;
import hr.ixvoro.aibg2019.map.ITile;

import java.util.Arrays;

public class DrawingTool {

    private Game game;
    private IMap map;

    public DrawingTool(Game game, IMap map) {
        this.game = game;
        this.map = map;
    }

    public void drawLogo() {
        System.out.println("_____________________ ____________________");
        System.out.println("\\______   \\_   _____//   _____/\\__    ___/");
        System.out.println(" |    |  _/|    __)_ \\_____  \\   |    |");
        System.out.println(" |    |   \\|        \\/        \\  |    |");
        System.out.println(" |______  /_______  /_______  /  |____|");
        System.out.println("        \\/        \\/        \\/");
        System.out.println();
        System.out.println("   _____  ._____________  ________ ");
        System.out.println("  /  _  \\ |   \\______   \\/  _____/ ");
        System.out.println(" /  /_\\  \\|   ||    |  _/   \\  ___ ");
        System.out.println("/    |    \\   ||    |   \\    \\_\\  \\");
        System.out.println("\\____|__  /___||______  /\\______  /");
        System.out.println("        \\/            \\/        \\/");
    }

    public void drawGrid() {
        int width = map.getWidth();
        int height = map.getHeight();

        int halfHeight = height / 2;
        int halfWidth = width / 2;

        // Rows widen by one tile per row toward the middle and shrink after it, giving a
        // hexagon-like outline. With width 11 and height 11, both halves are 5: row 0 has 6 tiles,
        // row 4 has 10, row 5 has all 11, row 6 has 11-5+11-6-1 = 10, and row 10 has 6 again.
        for (int j = 0; j < height; j++) {
            int iMax = width;
            if (j < halfHeight) {
                iMax = width - halfWidth + j;
            } else if (j > halfHeight) {
                iMax = width - halfWidth + height - j - 1;
            }

            System.out.println();
            // Shorter rows are shifted right by three spaces per missing tile, so the coordinate
            // pairs of neighbouring rows sit staggered.
            addWhitespacesNumbers(width, iMax);
            for (int i = 0; i < iMax; i++) {
                // Only columns 0 to iMax-1 are read in each row, so row j never asks for a column
                // past its computed length.
                ITile tile = map.getTile(i, j);
                System.out.print(" (" + tile.getX() + ", " + tile.getY() + ")");
            }
        }

        System.out.println();
    }

    public void drawMap() {
        int width = map.getWidth();
        int height = map.getHeight();

        int halfHeight = height / 2;
        int halfWidth = width / 2;

        for (int j = 0; j < height; j++) {
            int iMax = width;
            if (j < halfHeight) {
                iMax = width - halfWidth + j;
            } else if (j > halfHeight) {
                iMax = width - halfWidth + height - j - 1;
            }

            System.out.println();
            // Padding here is two spaces per missing tile, roughly half of a five-character cell,
            // so neighbouring rows interleave.
            addWhitespaces(width, iMax);
            for (int i = 0; i < iMax; i++) {
                ITile tile = map.getTile(i, j);
                // Water prints as five tildes, the same width as a land cell with a one-digit
                // weight.
                if (tile.getResourceType() == ResourceType.WATER) {
                    System.out.print("~~~~~");
                } else {
                    System.out.print(" ");
                    // A land tile touching any of player 1's towns is wrapped in [ ], one touching
                    // player 2's in { }, and any other in ( ). Player 1 is checked first, so a
                    // tile next to towns of both players shows [ ]. In the two town cases the
                    // resource letter is upper case when the tile borders the intersection of
                    // either player's first builder. The get(0) calls mean each player needs at
                    // least one builder here.
                    if (game.getPlayer1().getTowns().keySet().stream()
                        .map(e -> Arrays.asList(e.getFirstTile(), e.getSecondTile(), e.getThirdTile()))
                        .anyMatch(t -> t.contains(tile))) {
                        if (game.getPlayer1().getBuilders().get(0).getIntersection().includes(tile) 
                           || game.getPlayer2().getBuilders().get(0).getIntersection().includes(tile)) {
                            System.out.print(tile.getResourceType().toString().charAt(0) + "[");
                        } else {
                            System.out.print(tile.getResourceType().toString().toLowerCase().charAt(0) + "[");
                        }
                       
                        System.out.print(String.format("%d", tile.getResourceWeight()) + "]");
                    } else if(game.getPlayer2().getTowns().keySet().stream()
                        .map(e -> Arrays.asList(e.getFirstTile(), e.getSecondTile(), e.getThirdTile()))
                        .anyMatch(t -> t.contains(tile))) {
                            if (game.getPlayer1().getBuilders().get(0).getIntersection().includes(tile) 
                            || game.getPlayer2().getBuilders().get(0).getIntersection().includes(tile)) {
                             System.out.print(tile.getResourceType().toString().charAt(0) + "{");
                            } else {
                             System.out.print(tile.getResourceType().toString().toLowerCase().charAt(0) + "{");
                            }
                            System.out.print(String.format("%d", tile.getResourceWeight()) + "}");
                    } else {
                        // Tiles with no town always get a lower-case letter, even where a builder
                        // stands.
                        System.out.print(tile.getResourceType().toString().toLowerCase().charAt(0) + "(");
                        System.out.print(String.format("%d", tile.getResourceWeight()) + ")");
                    }
                }
               
            }
        }

        System.out.println();
    }

    /**
     * Both helpers print nothing on the middle row, where width - iMax is zero.
     */
    private void addWhitespaces(int width, int iMax) {
        for (int i = 0; i < width - iMax; i++) {
            System.out.print("  ");
        }
    }

    private void addWhitespacesNumbers(int width, int iMax) {
        for (int i = 0; i < width - iMax; i++) {
            System.out.print("   ");
        }
    }
}
