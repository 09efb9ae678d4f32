/*
 * Defines the fixed catalogue of sixty games as enum constants, each carrying a label string
 * resource, one of the categories PUZZLE, BOARD, CARDS or ARCADE, and a full-screen flag given to
 * the constructor. Callers read the label and category through fields or accessors, and ask
 * isFullScreen() to decide whether the board gets a top spacer.
 */
package unnamed;

import android.content.Context;

import com.real.launcher.wp.ten.R;

/**
 * The games: the enum constant's name is the game id (intent extra "game", the "games_best" keys,
 * the "played"/"recent" lists, the server ids); its ordinal picks the board in GameActivity.
 */
public enum PlayerInfo {
    /**
     * Constants are stored by name and mapped to boards by ordinal, so renaming one orphans its
     * saved best scores and list entries, and inserting or reordering shifts every later ordinal
     * onto the wrong board; new games belong after EIGHT_BALL.
     */
    JIGSAW(R.string.gm_jigsaw, GameCategory.PUZZLE, false),  // 0
    LIGHTS(R.string.gm_lights, GameCategory.PUZZLE, false),  // 1
    SIM(R.string.gm_sim, GameCategory.BOARD, false),  // 2
    MEMORY(R.string.gm_memory, GameCategory.CARDS, false),  // 3
    SUDOKU(R.string.gm_sudoku, GameCategory.PUZZLE, false),  // 4
    COLOUR_SORT(R.string.gm_colour_sort, GameCategory.PUZZLE, false),  // 5
    SNAKES(R.string.gm_snakes, GameCategory.BOARD, false),  // 6
    SPIDER(R.string.gm_spider, GameCategory.CARDS, false),  // 7
    FLIP_DISCS(R.string.gm_flip_discs, GameCategory.BOARD, false),  // 8
    SEA_BATTLE(R.string.gm_sea_battle, GameCategory.BOARD, false),  // 9
    HIGHER_LOWER(R.string.gm_higher_lower, GameCategory.CARDS, false),  // 10
    TIC_TAC_TOE(R.string.gm_tic_tac_toe, GameCategory.BOARD, false),  // 11
    /**
     * TARGET_THROW is the first full-screen game; all twelve full-screen games are ARCADE, at
     * ordinals 12, 13, 15, 22, 26, 28, 39, 41, 43, 47, 58 and 59.
     */
    TARGET_THROW(R.string.gm_target_throw, GameCategory.ARCADE, true),  // 12
    PADDLE_DUEL(R.string.gm_paddle_duel, GameCategory.ARCADE, true),  // 13
    BACKGAMMON(R.string.gm_backgammon, GameCategory.BOARD, false),  // 14
    MINI_GOLF(R.string.gm_mini_golf, GameCategory.ARCADE, true),  // 15
    BLOCK_FIT(R.string.gm_block_fit, GameCategory.PUZZLE, false),  // 16
    SLIDE_PUZZLE(R.string.gm_slide_puzzle, GameCategory.PUZZLE, false),  // 17
    WILD_EIGHTS(R.string.gm_wild_eights, GameCategory.CARDS, false),  // 18
    FOUR(R.string.gm_four, GameCategory.BOARD, false),  // 19
    LUDO(R.string.gm_ludo, GameCategory.BOARD, false),  // 20
    MAZE(R.string.gm_maze, GameCategory.PUZZLE, false),  // 21
    POOL(R.string.gm_pool, GameCategory.ARCADE, true),  // 22
    CHESS(R.string.gm_chess, GameCategory.BOARD, false),  // 23
    MERGE(R.string.gm_merge, GameCategory.PUZZLE, false),  // 24
    DOTS_BOXES(R.string.gm_dots_boxes, GameCategory.BOARD, false),  // 25
    MOLES(R.string.gm_moles, GameCategory.ARCADE, true),  // 26
    RUMMY(R.string.gm_rummy, GameCategory.CARDS, false),  // 27
    STACK(R.string.gm_stack, GameCategory.ARCADE, true),  // 28
    FREE_CELLS(R.string.gm_free_cells, GameCategory.CARDS, false),  // 29
    BRIDGES(R.string.gm_bridges, GameCategory.PUZZLE, false),  // 30
    PEG_JUMP(R.string.gm_peg_jump, GameCategory.PUZZLE, false),  // 31
    PICTURE_CROSS(R.string.gm_picture_cross, GameCategory.PUZZLE, false),  // 32
    HANGMAN(R.string.gm_hangman, GameCategory.PUZZLE, false),  // 33
    SOLITAIRE(R.string.gm_solitaire, GameCategory.CARDS, false),  // 34
    MANCALA(R.string.gm_mancala, GameCategory.BOARD, false),  // 35
    DOMINOES(R.string.gm_dominoes, GameCategory.BOARD, false),  // 36
    PARK_OUT(R.string.gm_park_out, GameCategory.PUZZLE, false),  // 37
    PIPES(R.string.gm_pipes, GameCategory.PUZZLE, false),  // 38
    CARROM(R.string.gm_carrom, GameCategory.ARCADE, true),  // 39
    GOMOKU(R.string.gm_gomoku, GameCategory.BOARD, false),  // 40
    HOCKEY(R.string.gm_hockey, GameCategory.ARCADE, true),  // 41
    WORD_SEARCH(R.string.gm_word_search, GameCategory.PUZZLE, false),  // 42
    BRICKS(R.string.gm_bricks, GameCategory.ARCADE, true),  // 43
    /**
     * ARCADE does not imply full screen: SIMON here, BLOCK_DROP at 46 and REACTION at 51 keep the
     * top spacer.
     */
    SIMON(R.string.gm_simon, GameCategory.ARCADE, false),  // 44
    MINES(R.string.gm_mines, GameCategory.PUZZLE, false),  // 45
    BLOCK_DROP(R.string.gm_block_drop, GameCategory.ARCADE, false),  // 46
    SKY_HOP(R.string.gm_sky_hop, GameCategory.ARCADE, true),  // 47
    CHECKERS(R.string.gm_checkers, GameCategory.BOARD, false),  // 48
    KNIGHT_TOUR(R.string.gm_knight_tour, GameCategory.PUZZLE, false),  // 49
    TILE_MATCH(R.string.gm_tile_match, GameCategory.PUZZLE, false),  // 50
    REACTION(R.string.gm_reaction, GameCategory.ARCADE, false),  // 51
    CODE_BREAKER(R.string.gm_code_breaker, GameCategory.PUZZLE, false),  // 52
    WORD_GUESS(R.string.gm_word_guess, GameCategory.PUZZLE, false),  // 53
    NUMBER_GUESS(R.string.gm_number_guess, GameCategory.PUZZLE, false),  // 54
    NIM(R.string.gm_nim, GameCategory.BOARD, false),  // 55
    BLACKJACK(R.string.gm_blackjack, GameCategory.CARDS, false),  // 56
    PIG(R.string.gm_pig, GameCategory.BOARD, false),  // 57
    CROKINOLE(R.string.gm_crokinole, GameCategory.ARCADE, true),  // 58
    /**
     * The semicolon ends the constant list, so values() has length 60 and ordinals run 0 to 59,
     * matching the trailing comments.
     */
    EIGHT_BALL(R.string.gm_eight_ball, GameCategory.ARCADE, true);  // 59

    public final int labelRes;
    /**
     * The same for every constant; 0 is not a valid resource id, so it must not be passed to a
     * resource lookup.
     */
    public final int iconRes;
    public final GameCategory category;
    public final boolean fullScreen;

    /**
     * An enum constructor is implicitly private, so only the constants above create instances.
     */
    PlayerInfo(int labelRes, GameCategory category, boolean fullScreen) {
        this.labelRes = labelRes;
        // Game icons are drawn in code (ProgressTrack.createGameIcon); 0 means no icon resource.
        this.iconRes = 0;
        this.category = category;
        this.fullScreen = fullScreen;
    }

    /**
     * Returns the same value as the public category field.
     */
    public GameCategory category() {
        return category;
    }

    /** Full-screen games draw their own header, so the board gets no top spacer. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Every game ships with its board; none needs a download or a feature the device may lack. */
    public boolean isAvailable(Context context) {
        // The context is not read, so any context, null included, gives true.
        return true;
    }
}
