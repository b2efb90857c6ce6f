package hr.ixvoro.aibg2019.game;

import hr.ixvoro.aibg2019.entities.Player;
import hr.ixvoro.aibg2019.entities.ResourceStack;
import hr.ixvoro.aibg2019.map.IMap;
import hr.ixvoro.aibg2019.randombot.RandomBotSingleton;

import java.util.ArrayList;
import java.util.Scanner;

/**
 * The console loop of one game: each turn reads a typed command for the player on turn from
 * standard input and hands it to the game. initalize must be called before getInstance.
 */
public class TestController {
    private static TestController instance;
    private Game game;
    private DrawingTool drawingTool;

    private TestController(Game game, DrawingTool drawingTool) {
        this.game = game;
        this.drawingTool = drawingTool;
    }

    /**
     * The map is the game's own; the loop needs only the game and the drawing tool.
     */
    public static void initalize(IMap map, Game game, DrawingTool drawingTool) {
        instance = new TestController(game, drawingTool);
    }

    public static TestController getInstance() {
        return instance;
    }

    /**
     * Runs until a player reaches Game.getMaxScore() or standard input ends.
     */
    public void controllerLoop() {
        drawingTool.drawLogo();
        drawingTool.drawGrid();
        drawingTool.drawMap();
        System.out.println("Commands: initial T R, buildtown, upgradetown N, buildroad N, move N, empty, bot");

        Scanner scanner = new Scanner(System.in);
        game.nextPlayer();

        while (true) {
            Player player = game.getNextPlayer();
            System.out.print("Player " + player.getID() + "> ");
            if (!scanner.hasNextLine()) {
                System.out.println();
                System.out.println("End of input, no winner.");
                return;
            }
            String line = scanner.nextLine().trim();

            boolean turnPasses;
            if (line.equals("bot")) {
                line = RandomBotSingleton.getInstance().doAction(game, player.getID());
                System.out.println("Bot played: " + line);
                turnPasses = true;
            } else {
                boolean accepted = play(player, line);
                System.out.println((accepted ? "Accepted: " : "Refused: ") + line);
                // A refused opening move keeps the turn; after the opening every line is a turn,
                // since doAction has already paid out resources for it.
                turnPasses = accepted || player.isFirstMoveDone();
            }
            game.setLastAction(line);

            if (!turnPasses) {
                continue;
            }

            player.print();
            System.out.println("Resources (sheep, wood, wheat, clay, iron):");
            ((ResourceStack) player.getResourceStack()).print();
            System.out.println("Score: " + player.getScore());
            int builderIntersection = player.getBuilderIntersection();
            System.out.println("Builder on intersection " + builderIntersection + ", next to "
                    + game.getIndexMap().get(builderIntersection));
            drawingTool.drawMap();

            if (player.getScore() >= Game.getMaxScore()) {
                game.setWinner(player);
                System.out.println("Player " + player.getID() + " wins!");
                return;
            }

            game.nextPlayer();
        }
    }

    /**
     * Splits a line into the action and its intersection indices and hands them to the game.
     * A number that does not parse refuses the line.
     */
    private boolean play(Player player, String line) {
        String[] words = line.split("\\s+");
        ArrayList<Integer> arguments = new ArrayList<>();
        try {
            for (int i = 1; i < words.length; i++) {
                arguments.add(Integer.parseInt(words[i]));
            }
        } catch (NumberFormatException e) {
            return false;
        }

        // Only opening moves are played until the opening is done, so nothing is gathered then.
        if (!player.isFirstMoveDone() && !words[0].equals("initial")) {
            return false;
        }

        return game.doAction(player.getID(), words[0], arguments);
    }
}
