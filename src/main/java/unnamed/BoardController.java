package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.real.launcher.wp.ten.R;

import java.io.IOException;

/**
 * The online side of a board that plays against other people (DotsBoxesView): its rules, the
 * match on the games server ({@link #session}), the host picked on the local network and the
 * menu overlay GameActivity gives it.
 */
public final class BoardController {
    public final DesktopView view;
    public final MenuCallback rules;
    public final ChronoController session;
    public OnlineMenuOverlay menu;
    /** The local network link (hosts found, joining one); none while the board is not on the local network. */
    public ModelController model;
    public String peerName;
    /** Set while the local network permission is asked; GameActivity shows the menu again after. */
    public boolean awaitingPermission;

    public BoardController(DesktopView view, MenuCallback rules) {
        this.view = view;
        this.rules = rules;
        this.session = new ChronoController(this);
    }

    public final boolean isConnected() {
        return session.isInMatch() || (model != null && model.connected);
    }

    /** The online tab: leaves what was running and shows the online menu. */
    public final void reset() {
        session.leave();
        closeLan();
        if (menu != null) menu.showScreen(currentScreen());
    }

    /** The board size changed: a new match is needed. */
    public final void restart() {
        reset();
    }

    public final void leave() {
        session.leave();
        closeLan();
        if (menu != null) menu.dismiss();
    }

    public final void sendMove(String data) {
        if (model != null && model.connected) model.send(data);
        else session.sendMove(data);
    }

    /** Host on the local network: the game is offered and the menu waits for the player who joins. */
    public final void hostLan() {
        ModelController link = openLan();
        try {
            link.host(rules.getGameId(), Build.MODEL);
        } catch (IOException e) {
            closeLan();
            return;
        }
        session.showStatus(R.string.lan_host, formatMessage(new Object[0], R.string.lan_looking));
    }

    /** Join on the local network: the menu lists the hosts found; a tap on one joins it (MultiClickListener). */
    public final void joinLan() {
        ModelController link = openLan();
        if (menu == null) return;
        menu.showLanSearch();
        link.discover(rules.getGameId(), menu);
    }

    public final ModelController openLan() {
        closeLan();
        ModelController link = new ModelController(view.getContext());
        link.onEvent = event -> {
            if (model == link) onLanEvent(link, event);
        };
        model = link;
        return link;
    }

    public final void closeLan() {
        if (model != null) model.close();
        model = null;
    }

    /**
     * A link event: once connected each side first sends its board size and name; the host plays
     * first (seat 1) on its size, the joiner on the size the host sent. Then each line is the peer's move.
     */
    public final void onLanEvent(ModelController link, ModelEvent event) {
        if (event.kind == 0) {
            link.connected = true;
            link.send(rules.getSizeValue() + " " + Build.MODEL);
            if (link.hosting) rules.startOnlineGame(1, rules.getSizeValue());
            if (menu != null) menu.dismiss();
        } else if (event.kind == 1 && !link.greeted) {
            link.greeted = true;
            String line = (String) event.first;
            int space = line.indexOf(' ');
            peerName = line.substring(space + 1);
            if (!link.hosting) rules.startOnlineGame(2, line.substring(0, Math.max(0, space)));
            view.invalidate();
        } else if (event.kind == 1) {
            rules.playRemoteMove((String) event.first);
            view.invalidate();
        } else {
            // The peer left (or could not be reached): back to the local network menu.
            reset();
        }
    }

    /** The screen the menu shows now: 0 the local network menu. */
    public final int currentScreen() {
        return 0;
    }

    /** Host and join on the local network need the local network permission (request 7301). */
    public final void requestLanPermission() {
        Context context = view.getContext();
        if (Build.VERSION.SDK_INT >= 37 && context instanceof Activity
                && context.checkSelfPermission("android.permission.ACCESS_LOCAL_NETWORK") != 0) {
            awaitingPermission = true;
            ((Activity) context).requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 7301);
        }
    }

    public final String opponentName() {
        TimerState match = session.match;
        if (match != null && match.opponent != null) return match.opponent;
        return peerName != null ? peerName : formatMessage(new Object[0], R.string.online_nobody_yet);
    }

    public final String turnText(boolean localTurn) {
        return localTurn ? formatMessage(new Object[0], R.string.online_your_turn)
                : formatMessage(new Object[]{opponentName()}, R.string.online_their_turn);
    }

    public final String loseText() {
        return formatMessage(new Object[]{opponentName()}, R.string.online_opponent_wins);
    }

    /** The line under an online result: who it was played against (winner 0 a draw, else 1 or 2). */
    public final String statusFor(int winner) {
        return formatMessage(new Object[]{opponentName()}, R.string.online_against);
    }

    public final String formatMessage(Object[] args, int res) {
        return view.getContext().getString(res, args);
    }
}
