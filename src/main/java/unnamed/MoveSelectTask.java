/*
 * Takes the turn of the current player in DominoesView. Kind 0 scores every legal placement of
 * every tile in that player's hand and plays the best one. Kind 1 plays "draw" and any other kind
 * plays "pass". A tile is an int encoding two numbers: value / 7 and value % 7, so 20 is 2-6. A
 * chosen move is sent to game.play as a string such as "2-6:h" or "2-6:t", naming the chain end.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class MoveSelectTask implements Runnable {
    public final byte kind;
    public final DominoesView game;

    public MoveSelectTask(DominoesView dominoGame, byte b) {
        this.kind = b;
        this.game = dominoGame;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        DominoesView game = this.game;
        switch (b) {
            case 0:
                int player = game.currentPlayer;
                boolean[][] missing = game.missingNumbers;
                Random random = game.random;
                ArrayList chain = game.chain;
                ArrayList hands = game.hands;
                List list = (List) hands.get(player);
                // The score starts at -Float.MAX_VALUE, so the first legal move always wins the
                // comparison. If no tile can be played, bestMove stays null and nothing is played.
                float bestScore = -3.4028235E38f;
                String bestMove = null;
                for (Integer next : (List<Integer>) list) {
                    int intValue = next.intValue();
                    for (int side = 0; side < 2; side++) {
                        boolean atHead = side == 0;
                        // Side 0 is the head and side 1 the tail. On an empty chain only the tail
                        // pass is scored, so each tile is tried once.
                        if (game.canPlay(intValue, atHead) && (!chain.isEmpty() || !atHead)) {
                            float score;
                            // At difficulty 1 the score is just a random float, so the choice
                            // among legal moves is random.
                            if (game.difficulty == 1) {
                                score = random.nextFloat();
                            } else {
                                // End of the chain the tile is matched against
                                int matched = chain.isEmpty() ? intValue % 7 : atHead ? game.headEnd() : game.tailEnd();
                                // Number left open once the tile is placed
                                int newEnd;
                                if (chain.isEmpty()) {
                                    newEnd = intValue / 7;
                                } else {
                                    newEnd = intValue / 7;
                                    // The end that stays open is the tile's other number. For tile
                                    // 2-6 matched against a 2, newEnd starts at 2, equals matched,
                                    // and becomes 6. Matched against a 6, it stays 2.
                                    if (newEnd == matched) {
                                        newEnd = intValue % 7;
                                    }
                                }
                                int otherEnd = chain.isEmpty() ? intValue % 7 : atHead ? game.tailEnd() : game.headEnd();
                                int high = intValue / 7;
                                int low = intValue % 7;
                                // The base weight is 1.5 per pip plus 4 for a double. Tile 2-6
                                // gives (2+6)*1.5 = 12, and tile 3-3 gives 9 + 4 = 13.
                                float weight = (low + high) * 1.5F + (high == low ? 4.0F : 0.0F);
                                for (int other = 0; other < 4; other++) {
                                    if (other != player && game.isInGame(other)) {
                                        boolean[] lacks = missing[other];
                                        // For every other player still in the game, the weight
                                        // rises by 5 when newEnd is flagged in that player's
                                        // missingNumbers row, and by 2 when otherEnd is flagged.
                                        if (lacks[newEnd]) {
                                            weight += 5.0F;
                                        }
                                        if (lacks[otherEnd]) {
                                            weight += 2.0F;
                                        }
                                        // An opponent holding two tiles or fewer, with newEnd not
                                        // flagged for them, lowers the weight by 2.
                                        if (((List) hands.get(other)).size() <= 2 && !missing[other][newEnd]) {
                                            weight -= 2.0F;
                                        }
                                    }
                                }
                                // Each other tile in the same hand that carries newEnd adds 1.5,
                                // since that tile could follow this move.
                                for (Integer tile : (List<Integer>) list) {
                                    int tileValue = tile;
                                    if (tileValue != intValue && (tileValue / 7 == newEnd || tileValue % 7 == newEnd)) {
                                        weight += 1.5F;
                                    }
                                }
                                // The final weight goes through RandomUtil.jitter with the shared
                                // Random and 0.5. Only a strictly higher score replaces the
                                // current best, so on ties the earlier candidate stays.
                                score = RandomUtil.jitter(random, 0.5F, weight);
                            }
                            if (score > bestScore) {
                                bestMove = new StringBuilder().append(intValue / 7).append("-").append(intValue % 7).append(":").append(atHead ? "h" : "t").toString();
                                bestScore = score;
                            }
                        }
                    }
                }
                if (bestMove != null) {
                    game.play(game.currentPlayer, bestMove);
                    return;
                }
                return;
            case 1:
                // Draw and pass moves are sent for game.currentPlayer as read when run() executes,
                // not as read when the task was built.
                game.play(game.currentPlayer, "draw");
                return;
            default:
                game.play(game.currentPlayer, "pass");
                return;
        }
    }
}
