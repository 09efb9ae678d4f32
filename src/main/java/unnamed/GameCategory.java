package unnamed;

import com.real.launcher.wp.ten.R;

/** The sections of the games hub grid, in the order they are shown. */
public enum GameCategory {
    PUZZLE(R.string.games_cat_puzzle),
    BOARD(R.string.games_cat_board),
    CARDS(R.string.games_cat_cards),
    ARCADE(R.string.games_cat_arcade);

    public final int labelRes;

    GameCategory(int labelRes) {
        this.labelRes = labelRes;
    }
}
