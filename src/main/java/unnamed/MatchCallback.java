package unnamed;

/**
 * The requests of an online match ({@link ChronoController}), by kind: 0 the poll and 4 the
 * resend (runnables), 1 no answer in time, 2 load the match's new moves, 3 send the oldest queued
 * move, 5 leave the match, 11 the answer of the reconnect (LoadTask kind 12). The request
 * itself is a {@link MatchRequest}; its outcome comes back here.
 */
public final class MatchCallback implements Runnable, FetchConsumer {
    public final ChronoController controller;
    public final byte kind;
    public final String matchId;
    public final String move;

    public MatchCallback(ChronoController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
        this.matchId = controller.match != null ? controller.match.id : null;
        this.move = controller.pendingMoves.peek();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                controller.refresh();
                return;
            case 1:
                controller.showStatus(controller.formatString(new Object[0], com.real.launcher.wp.ten.R.string.online_reconnecting));
                return;
            default:
                controller.flush();
        }
    }

    @Override
    public final void accept(AppDatabaseHolder result) {
        ChronoController controller = this.controller;
        switch (kind) {
            case 2:
                if (result.isSuccessful() && result.value != null && controller.match != null
                        && controller.match.id.equals(matchId)) {
                    controller.applyMatch((TimerState) result.value);
                } else {
                    controller.retryCount++;
                    controller.startPolling();
                }
                return;
            case 3:
                new TaskChainCallback(controller, matchId, move, (byte) 0).onMoveResponse(result);
                if (!controller.awaitingResponse) controller.flush();
                return;
            case 11:
                controller.isReconnecting = false;
                if (result.isSuccessful() && result.value != null) controller.applyMatch((TimerState) result.value);
                return;
            default:
        }
    }
}
