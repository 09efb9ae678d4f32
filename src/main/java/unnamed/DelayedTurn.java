package unnamed;

/**
 * A step of a CardGame posted for later: kind 0 ends a turn that drew without a fitting card
 * ("pass"), kind 1 lets a phone seat go on with its turn, kind 2 ends the deal.
 */
public final class DelayedTurn implements Runnable {
    public final byte kind;
    public final CardGame game;

    public DelayedTurn(CardGame game, byte kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {
        CardGame game = this.game;
        switch (kind) {
            case 0:
                game.applyRemoteAction(game.currentPlayer, "pass");
                game.invalidate();
                return;
            case 1:
                if (game.isAiPlayer(game.currentPlayer) && !game.waiting) game.playAiTurn();
                return;
            default:
                game.busy = false;
                game.update();
        }
    }
}
