package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.real.launcher.wp.ten.R;

import java.util.ArrayDeque;

/**
 * The match a board plays on the games server: polled every 2 s while the game is in front, the
 * local moves queued until the server took them (one request at a time), and the reconnect to a
 * match still running. States: 0 off, 1 nothing running, 2 joining, 3 in a match.
 */
public final class ChronoController {
    public final BoardController owner;
    public final View view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayDeque<String> pendingMoves = new ArrayDeque<>();
    public final MatchCallback pollTask = new MatchCallback(this, (byte) 0);
    public final MatchCallback timeoutTask = new MatchCallback(this, (byte) 1);
    public OnlineMenuOverlay menu;
    public TimerState match;
    public int state = 1;
    public int retryCount;
    public int lastMoveIndex = -1;
    public boolean isResumed;
    public boolean isReconnecting;
    public boolean awaitingResponse;
    public boolean closed;
    // The move clock TaskRunner4 17 redraws each second while in mode 5 and shown: its match timer
    // and its view.
    public int mode;
    public TimerState timer;
    public boolean visible;
    public View clockView;

    public ChronoController(BoardController owner) {
        this.owner = owner;
        this.view = owner.view;
    }

    public final boolean isInMatch() {
        return match != null && !closed;
    }

    /** The board size can't change while a match is joined or played. */
    public final boolean isLocked() {
        return state >= 2;
    }

    public final void cancelPending() {
        handler.removeCallbacks(pollTask);
        handler.removeCallbacks(timeoutTask);
        pendingMoves.clear();
        awaitingResponse = false;
    }

    public final void startPolling() {
        handler.removeCallbacks(pollTask);
        if (isResumed && isInMatch()) handler.postDelayed(pollTask, 2000L);
    }

    /** Loads the moves after {@link #lastMoveIndex}; without an answer in 10 s "reconnecting" shows. */
    public final void refresh() {
        if (match == null) return;
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 10000L);
        MainThreadBus.post(new MatchCallback(this, (byte) 2), new MatchRequest(this, (byte) 2));
    }

    public final void applyMatch(TimerState update) {
        handler.removeCallbacks(timeoutTask);
        match = update;
        state = 3;
        retryCount = 0;
        // Loaded from its first move (joined, reconnected or resynced, no move of ours in flight): the board starts
        // the match afresh on our seat and replays both sides' moves in order.
        if (lastMoveIndex < 0 && pendingMoves.isEmpty()) owner.rules.startOnlineGame(update.seat, update.size);
        for (int i = lastMoveIndex + 1; i < update.moves.size(); i++) {
            if (!owner.rules.playRemoteMove(update.moves.get(i))) owner.rules.playMove(update.moves.get(i));
        }
        lastMoveIndex = update.moves.size() - 1;
        view.invalidate();
        startPolling();
    }

    /** A menu action of the match, queued and sent like a move. */
    public final void handle(String action) {
        sendMove(action);
    }

    public final void sendMove(String data) {
        pendingMoves.add(data);
        flush();
    }

    /** Sends the oldest queued move; the answer goes to TaskChainCallback.onMoveResponse. */
    public final void flush() {
        if (awaitingResponse || pendingMoves.isEmpty() || !isInMatch()) return;
        awaitingResponse = true;
        MainThreadBus.post(new MatchCallback(this, (byte) 3), new MatchRequest(this, (byte) 3));
    }

    public final void leave() {
        if (isInMatch()) {
            MainThreadBus.post(new MatchCallback(this, (byte) 5), new MatchRequest(this, (byte) 5));
        }
        cancelPending();
        match = null;
        lastMoveIndex = -1;
        state = 1;
    }

    public final void onVersionMismatch() {
        closed = true;
        cancelPending();
        showError(R.string.online_error_title, errorMessage("version_mismatch"));
    }

    public final void showError(int title, String text) {
        if (menu != null) menu.showResultDialog(title, text, false);
    }

    public final String errorMessage(String code) {
        return formatString(new Object[]{code}, R.string.online_error);
    }

    public final void showStatus(String text) {
        if (menu != null) menu.showToast(text);
    }

    public final void showStatus(int title, String text) {
        OnlineMenuOverlay menu = this.menu;
        if (menu == null) return;
        int[] gradient = OnlineMenuOverlay.joinGradient;
        menu.resetSheet(gradient, title);
        ViewGroup column = menu.contentColumn;
        column.addView(new WaitingIndicator(menu.getContext(), gradient[1]),
                menu.createGravityParams(-1, menu.dpToPx(menu.isSmallScreen() ? 80.0F : 110.0F), 0));
        android.widget.TextView message = menu.createMessageView(0);
        message.setText(text);
        column.addView(message);
        menu.addCancelButton();
        menu.show();
    }

    public final String formatString(Object[] args, int res) {
        return view.getContext().getString(res, args);
    }
}
