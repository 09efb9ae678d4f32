/*
 * Packs many unrelated deferred jobs into one Runnable. The kind byte set at construction selects
 * the branch of run, target is the object acted on, payload carries the job's data and index
 * carries an int such as a load token, position or request code. Most branches that deliver loaded
 * data compare index with the target's loadToken or revision and drop the result when they differ,
 * so a superseded load never overwrites newer state. Some branches pass work on by posting to a
 * view or the main handler, calling runOnUiThread or submitting to BackgroundExecutor.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.net.wifi.WifiManager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ColorsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.FontItem;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MenuIconReady implements Runnable {
    /**
     * Selects the branch of run. 20 comes from the home screen constructor, and any value below 0
     * or above 28 goes to the grid puzzle branch.
     */
    public final byte kind;
    public final Object target;
    public final int index;
    public final Object payload;

    /**
     * Generic constructor. The caller's kind must match what run casts target and payload to,
     * otherwise run throws ClassCastException.
     */
    public MenuIconReady(Object target, int index, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Stores the same fields as the other generic constructor, with payload and index taking their
     * arguments in swapped order.
     */
    public MenuIconReady(Object target, Object payload, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    /**
     * Fixed to kind 20, so run removes or reprocesses the home item for key according to action.
     */
    public MenuIconReady(HomeScreenView homeScreenView, String key, int action, HomeScreenToken token) {
        this.kind = 20;
        this.target = homeScreenView;
        this.payload = key;
        this.index = action;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        // Resource id that case 16 reuses for the plain win message.
        int pWinsRes = R.string.g_hangman_p_wins;
        switch (kind) {
            // Reads the Wi-Fi state, treating a missing manager or a RuntimeException as disabled.
            // It then posts a RepositoryTask so the tile is updated on the UI thread.
            case 0: {
                QuickTileView quickTileView = (QuickTileView) this.target;
                Context context = (Context) this.payload;
                int tileIndex = this.index;

                boolean wifiEnabled = false;
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
                    if (wifiManager != null && wifiManager.isWifiEnabled()) {
                        wifiEnabled = true;
                    }
                } catch (RuntimeException ignored) {
                }

                quickTileView.post(new RepositoryTask(quickTileView, tileIndex, wifiEnabled));
                break;
            }
            case 1: {
                ResultListView listView = (ResultListView) this.target;
                int token = this.index;
                String text = (String) this.payload;
                // Text is applied only while index still matches the list's loadToken. requestTime
                // is reset to 0 before the result is applied.
                if (token == listView.loadToken) {
                    listView.requestTime = 0L;
                    listView.applyResult(text);
                }
                break;
            }
            case 2: {
                ResultListView listView = (ResultListView) this.target;
                int token = this.index;
                ArrayList results = (ArrayList) this.payload;
                // Stale result lists are dropped. A current list is applied from position 0 with
                // the same token.
                if (token == listView.loadToken) {
                    listView.applyResults(results, 0, token);
                }
                break;
            }
            case 3: {
                DiceRollView diceRollView = (DiceRollView) this.target;
                int token = this.index;
                Runnable runnable = (Runnable) this.payload;
                // The queued step runs only for the current load and while the view is neither
                // busy nor stopped, and the view then redraws.
                if (token == diceRollView.loadToken && !diceRollView.busy && !diceRollView.stopped) {
                    runnable.run();
                    diceRollView.invalidate();
                }
                break;
            }
            case 4: {
                ClockTickingView clockTickingView = (ClockTickingView) this.target;
                int token = this.index;
                TickData tickData = (TickData) this.payload;
                // A current, non-null tick set restarts the animation state. positions and
                // startTimes are sized from values, endTimes from steps, and elapsed starts at 0.
                // The tick runnable is removed before it is posted, so only one copy stays queued.
                if (token == clockTickingView.loadToken && tickData != null) {
                    clockTickingView.data = tickData;
                    clockTickingView.positions = new int[((int[]) tickData.values).length];
                    clockTickingView.startTimes = new long[((int[]) tickData.values).length];
                    clockTickingView.endTimes = new long[((int[]) tickData.steps).length];
                    clockTickingView.elapsed = 0L;
                    clockTickingView.ready = true;
                    clockTickingView.startTime = clockTickingView.now();
                    clockTickingView.removeCallbacks(clockTickingView.tickRunnable);
                    clockTickingView.post(clockTickingView.tickRunnable);
                    clockTickingView.invalidate();
                }
                break;
            }
            case 5: {
                CardGame cardGame = (CardGame) this.target;
                int token = this.index;
                Runnable runnable = (Runnable) this.payload;
                // Same guard as the dice branch plus isGameOver, so no step runs once the game has
                // ended.
                if (token == cardGame.loadToken && !cardGame.busy && !cardGame.isGameOver && !cardGame.stopped) {
                    runnable.run();
                    cardGame.invalidate();
                }
                break;
            }
            case 6: {
                BoardGameView boardGameView = (BoardGameView) this.target;
                int token = this.index;
                Runnable runnable = (Runnable) this.payload;
                // Only the load token is checked here; busy or stopped state does not block the
                // step.
                if (token == boardGameView.loadToken) {
                    runnable.run();
                    boardGameView.invalidate();
                }
                break;
            }
            case 7: {
                ThumbnailStrip thumbnailStrip = (ThumbnailStrip) this.target;
                Bitmap[] loaded = (Bitmap[]) this.payload;
                int count = this.index;
                Bitmap[] thumbnails = thumbnailStrip.thumbnails;
                // Copies at most the strip's capacity. With count 5 and 3 slots, only the first 3
                // bitmaps are copied, and loaded must hold at least that many.
                System.arraycopy(loaded, 0, thumbnails, 0, Math.min(count, thumbnails.length));
                thumbnailStrip.canvasView.invalidate();
                break;
            }
            case 8: {
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.index;
                Object result = ((TaskWidgetHolder) this.payload).content;
                // Maps the request code back to its registration key. An unknown code ends the
                // branch with nothing delivered or stored.
                String key = (String) registry.requestKeys.get(requestCode);
                if (key != null) {
                    CallbackHolder holder = (CallbackHolder) registry.callbacks.get(key);
                    // Without a live callback the result is parked in parsedResults and any older
                    // raw pending result for the key is discarded.
                    if ((holder != null ? holder.callback : null) == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedResults.put(key, result);
                    } else {
                        ResultCallback callback = holder.callback;
                        // With a live callback, the result is delivered only if the key was still
                        // marked as launched. Removing the mark means each launch delivers at most
                        // once.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(result);
                        }
                    }
                }
                break;
            }
            case 9: {
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.index;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.payload;
                // A failed IntentSender launch goes through the normal result path. The exception
                // travels in an intent under the androidx intent-sender action, with result code
                // 0, which is Activity.RESULT_CANCELED.
                Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
                registry.dispatchResult(requestCode, 0, intent);
                break;
            }
            case 10:
                ((JsonArrayHandler) this.target).handle((JSONArray) this.payload, this.index);
                break;
            case 11: {
                JsonObjectHandler handler = (JsonObjectHandler) this.target;
                JSONObject[] objects = (JSONObject[]) this.payload;
                int position = this.index;
                // Only the first element is used, so the array must hold at least one object.
                handler.handle(objects[0], position);
                break;
            }
            case 12: {
                ClickAction2 clickAction2 = (ClickAction2) this.target;
                int colorPos = this.index;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.payload;
                ColorsHolder colorsHolder = (ColorsHolder) clickAction2.owner;
                ColorsActivity colorsActivity = colorsHolder.activity;
                String[] colors = colorsHolder.colors;
                // Saves the picked color both with a leading '#' and without it. The editor then
                // records color_pos and empties startmenu_color, and apply writes asynchronously.
                LauncherPrefs.setActionCenterButtonColor(colorsActivity, "#" + colors[colorPos]);
                LauncherPrefs.setSelectedColor(colorsActivity, colors[colorPos]);
                editor.putInt("color_pos", colorPos);
                editor.putString("startmenu_color", "");
                editor.apply();
                // -1 is Activity.RESULT_OK, so the caller learns that a color was chosen before
                // the activity finishes.
                colorsActivity.setResult(-1);
                colorsActivity.finishWithResult();
                break;
            }
            case 13: {
                PuzzleView puzzleView = (PuzzleView) this.target;
                int token = this.index;
                Runnable runnable = (Runnable) this.payload;
                // Also skipped once the puzzle is finished. No invalidate is issued in this
                // branch.
                if (token == puzzleView.loadToken && !puzzleView.busy && !puzzleView.stopped && !puzzleView.finished) {
                    runnable.run();
                }
                break;
            }
            case 14: {
                WordGuessView wordGuessView = (WordGuessView) this.target;
                int token = this.index;
                WordList wordList = (WordList) this.payload;
                if (token == wordGuessView.loadToken) {
                    SharedPreferences sharedPreferences = wordGuessView.prefs;
                    List list = (List) wordList.words;
                    // An empty word list leaves the previous answer and state in place, though the
                    // view still redraws below.
                    if (!list.isEmpty()) {
                        wordGuessView.wordList = wordList;
                        wordGuessView.startTime = wordGuessView.currentTime();
                        int size = list.size();
                        // Challenge mode takes priority over mode and draws the answer with
                        // seededRandom(0).
                        if (wordGuessView.challenge != null) {
                            wordGuessView.answer = ((String) list.get(wordGuessView.seededRandom(0).nextInt(size))).toUpperCase(Locale.ROOT);
                        } else if (wordGuessView.mode != 0) {
                            String last = sharedPreferences.getString("last", "");
                            String word;
                            // Free play draws again while the word equals the last saved one. The
                            // size > 1 check stops an endless loop when only one word exists. The
                            // pick is then saved as last.
                            do {
                                word = ((String) list.get(wordGuessView.random.nextInt(size))).toUpperCase(Locale.ROOT);
                            } while (word.equals(last) && size > 1);
                            wordGuessView.answer = word;
                            ErrorUtils.putString(sharedPreferences, "last", word);
                        } else {
                            long now = System.currentTimeMillis();
                            // Local day number: epoch milliseconds shifted by the default zone's
                            // offset and divided by 86400000, so the daily word changes at local
                            // midnight.
                            long day = (now + TimeZone.getDefault().getOffset(now)) / 86400000;
                            ArrayList order = new ArrayList(size);
                            for (int i = 0; i < size; i++) {
                                order.add(Integer.valueOf(i));
                            }
                            // Fixed seed so every device gets the same word for a given day
                            Collections.shuffle(order, new Random(20261126L));
                            // Indexes the shuffled order with day % size. With 100 words and day
                            // 20123, the answer is the word at order[23], and later days walk the
                            // permutation without repeats until it wraps.
                            wordGuessView.answer = ((String) list.get(((Integer) order.get((int) (day % size))).intValue())).toUpperCase(Locale.ROOT);
                            long savedDay = sharedPreferences.getLong("day", -1L);
                            // On the same saved day, replays the stored comma-separated guesses.
                            // Rows that are not exactly 5 characters are skipped and replay stops
                            // once solved. finished is set only if the replay solved the word.
                            if (savedDay == day) {
                                for (String row : sharedPreferences.getString("rows", "").split(",")) {
                                    if (row.length() == 5 && !wordGuessView.solved) {
                                        wordGuessView.submitGuess(row);
                                    }
                                }
                                wordGuessView.finished = wordGuessView.solved;
                            }
                        }
                    }
                    wordGuessView.invalidate();
                }
                break;
            }
            case 15: {
                GridItemAdapter gridItemAdapter = (GridItemAdapter) this.target;
                FontItem fontItem = (FontItem) this.payload;
                int position = this.index;
                gridItemAdapter.clearSelection();
                gridItemAdapter.selectFont(fontItem, position);
                break;
            }
            case 16: {
                HangmanView hangmanView = (HangmanView) this.target;
                int token = this.index;
                HangmanRound round = (HangmanRound) this.payload;
                int[] scores = hangmanView.scores;
                // Stale rescue results are ignored. For a current one, loading is cleared first.
                if (token == hangmanView.loadToken) {
                    hangmanView.loading = false;
                    int mode = hangmanView.mode;
                    // Mode 0 only flags the rescue and shows the next prompt, with no score
                    // change.
                    if (mode == 0) {
                        hangmanView.rescued = true;
                        hangmanView.showMessage(hangmanView.format(new Object[0], R.string.g_hangman_rescued), hangmanView.format(new Object[0], R.string.g_hangman_next));
                    } else {
                        int player;
                        // Mode 1 credits the other player: with currentPlayer 0, slot 1 scores and
                        // the message shows player 2. Other modes credit round.player. The tally
                        // is formatted after the increment.
                        if (mode == 1) {
                            player = 1 - hangmanView.currentPlayer;
                        } else {
                            player = round.player;
                        }
                        scores[player] = scores[player] + 1;
                        hangmanView.roundsPlayed++;
                        hangmanView.endRound(-1, hangmanView.format(new Object[]{Integer.valueOf(player + 1)}, mode == 1 ? R.string.g_hangman_p_rescued : pWinsRes), hangmanView.format(new Object[]{Integer.valueOf(scores[0]), Integer.valueOf(scores[1])}, R.string.g_hangman_tally), FeedbackEffect.WIN);
                    }
                }
                break;
            }
            case 17: {
                HangmanView hangmanView = (HangmanView) this.target;
                int token = this.index;
                String word = (String) this.payload;
                if (token == hangmanView.loadToken) {
                    hangmanView.loading = false;
                    int mode = hangmanView.mode;
                    // Mode 0 ends the run as a loss and shows the streak. Mode 1 credits
                    // currentPlayer, and any other mode is a draw. Only these last two count a
                    // played round.
                    if (mode == 0) {
                        hangmanView.endRound(hangmanView.streak, hangmanView.format(new Object[]{word}, R.string.g_hangman_was), hangmanView.format(new Object[]{Integer.valueOf(hangmanView.streak)}, R.string.g_hangman_streak), FeedbackEffect.LOSE);
                    } else if (mode == 1) {
                        int[] scores = hangmanView.scores;
                        int player = hangmanView.currentPlayer;
                        scores[player] = scores[player] + 1;
                        hangmanView.roundsPlayed++;
                        hangmanView.endRound(-1, hangmanView.format(new Object[]{Integer.valueOf(player + 1)}, R.string.g_hangman_p_wins), hangmanView.format(new Object[]{word}, R.string.g_hangman_was), FeedbackEffect.WIN);
                    } else {
                        hangmanView.roundsPlayed++;
                        hangmanView.endRound(-1, hangmanView.format(new Object[0], R.string.game_draw), hangmanView.format(new Object[]{word}, R.string.g_hangman_was), FeedbackEffect.DRAW);
                    }
                }
                break;
            }
            case 18: {
                HangmanView hangmanView = (HangmanView) this.target;
                int token = this.index;
                List words = (List) this.payload;
                if (token == hangmanView.loadToken) {
                    // The new list is in place before startRound is called, and the view then
                    // redraws.
                    hangmanView.words = words;
                    hangmanView.startRound();
                    hangmanView.invalidate();
                }
                break;
            }
            case 19: {
                StyleCustomizer styleCustomizer = (StyleCustomizer) this.target;
                int revision = this.index;
                Bitmap[] icons = (Bitmap[]) this.payload;
                // Icons from an outdated layout revision are dropped. A null entry keeps the icon
                // already shown, and icons must not be longer than styleIcons.
                if (revision == styleCustomizer.layoutRevision) {
                    for (int i = 0; i < icons.length; i++) {
                        Bitmap bitmap = icons[i];
                        if (bitmap != null) {
                            styleCustomizer.styleIcons[i].setImageBitmap(bitmap);
                        }
                    }
                }
                break;
            }
            case 20: {
                HomeScreenView homeScreenView = (HomeScreenView) this.target;
                String key = (String) this.payload;
                int action = this.index;
                // Only actions 0 and 1 with a non-null key do anything. Action 0 removes the app
                // icon for key. Action 1 looks for the first item of type 4 whose packageName
                // equals key.
                if (key != null && action <= 1 && action >= 0) {
                    if (action == 0) {
                        HomeRepository.removeAppIcon(homeScreenView, key, true, null);
                    } else {
                        Activity activity = HomeRepository.findActivity(homeScreenView);
                        FolderItem found = null;
                        for (FolderItem folderItem : homeScreenView.getItems()) {
                            if (folderItem.type == 4 && key.equals(folderItem.packageName)) {
                                found = folderItem;
                                break;
                            }
                        }
                        // Work starts only if both the item and an activity were found. The item
                        // id is narrowed to int and the current page is passed to a HomeItemTask
                        // run on BackgroundExecutor.
                        if (found != null && activity != null) {
                            BackgroundExecutor.execute(new HomeItemTask((int) found.id, key, homeScreenView.getPage(), activity, homeScreenView));
                        }
                    }
                }
                break;
            }
            case 21: {
                ImageResizePanel imageResizePanel = (ImageResizePanel) this.target;
                Bitmap[] loaded = (Bitmap[]) this.payload;
                int count = this.index;
                // count must not exceed the length of loaded or of thumbnails, since arraycopy
                // throws otherwise. The image list is rebuilt after the copy.
                System.arraycopy(loaded, 0, imageResizePanel.thumbnails, 0, count);
                imageResizePanel.rebuildImageList();
                break;
            }
            case 22: {
                ImageFilterView imageFilterView = (ImageFilterView) this.target;
                int token = this.index;
                Bitmap bitmap = (Bitmap) this.payload;
                if (token == imageFilterView.loadToken) {
                    imageFilterView.bitmap = bitmap;
                    // CLAMP on both axes repeats the bitmap's edge pixels outside its bounds.
                    // startTime is taken only once the shader is in place and ready is set.
                    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                    imageFilterView.shader = bitmapShader;
                    imageFilterView.paint.setShader(bitmapShader);
                    imageFilterView.ready = true;
                    imageFilterView.startTime = imageFilterView.currentTime();
                    imageFilterView.invalidate();
                }
                break;
            }
            case 23: {
                MainActivity mainActivity = (MainActivity) this.target;
                int page = this.index;
                ThemeDrawables themeDrawables = (ThemeDrawables) this.payload;
                boolean adsRemoved = MainActivity.adsRemoved;
                // Drawables are applied only while the activity is alive and index still equals
                // its pageIndex.
                if (mainActivity.isActivityAlive() && page == mainActivity.pageIndex) {
                    mainActivity.adCallback = themeDrawables;
                    mainActivity.applyThemeDrawables(themeDrawables);
                }
                break;
            }
            case 24: {
                MainActivity mainActivity = (MainActivity) this.target;
                ViewItem viewItem = (ViewItem) this.payload;
                int iconIndex = this.index;
                boolean adsRemoved = MainActivity.adsRemoved;
                DatabaseHolder database = FileExplorerApp.getInstance().getDatabaseHolder();
                String label = viewItem.label;
                String parentFolder = viewItem.parentFolder;
                // Looks up stored items by label, page, parent folder and type. Only the first
                // match is changed, and no match skips straight to the UI refresh.
                List items = database.findItems(label, viewItem.pageNo, parentFolder, viewItem.type);
                if (!items.isEmpty()) {
                    ViewItem updated = DesktopUtils.toViewItem((ViewItemEntity) items.get(0));
                    String[] stringArray = mainActivity.getResources().getStringArray(R.array.folder_imgs_name);
                    // The icon name comes from folder_imgs_name at iconIndex, so iconIndex must
                    // lie within that array. Theme use is switched off.
                    updated.resIdName = stringArray[iconIndex];
                    updated.folderIconIndex = iconIndex;
                    updated.useTheme = false;
                    ViewItemEntity entity = (ViewItemEntity) items.get(0);
                    // Every field of the converted item is written back onto the same entity,
                    // which carries the new icon name, icon index and theme flag into the update.
                    entity.userId = updated.userId;
                    entity.pkg = updated.pkg;
                    entity.label = updated.label;
                    entity.rename = updated.rename;
                    entity.type = updated.type;
                    entity.useMask = updated.useMask;
                    entity.widgetId = updated.widgetId;
                    entity.widgetWidthDp = updated.widgetWidthDp;
                    entity.widgetHeightDp = updated.widgetHeightDp;
                    entity.parentFolder = updated.parentFolder;
                    entity.useTheme = updated.useTheme;
                    entity.themePackage = updated.themePackage;
                    entity.themeResIdName = updated.themeResIdName;
                    entity.url = updated.url;
                    entity.resIdName = updated.resIdName;
                    entity.time = updated.time;
                    entity.infoName = updated.infoName;
                    entity.noti_count = updated.noti_count;
                    entity.folderIconIndex = updated.folderIconIndex;
                    entity.isHidden = updated.isHidden;
                    entity.isLocked = updated.isLocked;
                    entity.isSystemWidget = updated.isSystemWidget;
                    entity.color = updated.color;
                    entity.spanX = updated.spanX;
                    entity.spanY = updated.spanY;
                    entity.colorPos = updated.colorPos;
                    entity.pageNo = updated.pageNo;
                    entity.isResizeEnabled = updated.isResizeEnabled;
                    try {
                        FileExplorerApp.getInstance().getDatabase().updateItem(entity);
                    } catch (Exception e) {
                        // A failed update is logged and does not stop the UI refresh below.
                        LogUtils.logError("Utils", e);
                    }
                }
                // Runs whether or not a match was found, handing viewItem to kind 20 of
                // TaskDispatcher on the UI thread.
                mainActivity.runOnUiThread(new TaskDispatcher(mainActivity, viewItem, (byte) 20));
                break;
            }
            case 25: {
                MainActivity mainActivity = (MainActivity) this.target;
                AppDetail appDetail = (AppDetail) this.payload;
                int position = this.index;
                boolean adsRemoved = MainActivity.adsRemoved;
                // If a hide-app PIN already exists, the lock dialog opens for the app at position.
                // Otherwise the set-PIN flow opens instead.
                if (!LauncherPrefs.getHideAppPin(mainActivity.activity).isEmpty()) {
                    new PinDialog(mainActivity.activity, appDetail, position, "lock_app", null).show();
                } else {
                    new PinDialogState(mainActivity.activity, "set_pin").open();
                }
                break;
            }
            case 26: {
                MainActivity mainActivity = (MainActivity) this.target;
                ArrayList widgetIds = (ArrayList) this.payload;
                int keptId = this.index;
                boolean adsRemoved = MainActivity.adsRemoved;
                int size = widgetIds.size();
                for (int i = 0; i < size; i++) {
                    int widgetId = ((Integer) widgetIds.get(i)).intValue();
                    // Every listed widget except keptId that still has a matching database record
                    // triggers a MainActivityTask of kind 2 on the UI thread.
                    if (widgetId != keptId && FileExplorerApp.getInstance().getDatabase().findItem(10004, widgetId, "Widgets", false) != null) {
                        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, widgetId, (byte) 2));
                    }
                }
                break;
            }
            case 27: {
                MainActivity mainActivity = (MainActivity) this.target;
                AppWidgetProviderInfo appWidgetProviderInfo = (AppWidgetProviderInfo) this.payload;
                int widgetId = this.index;
                boolean adsRemoved = MainActivity.adsRemoved;
                mainActivity.addWidget(appWidgetProviderInfo, widgetId);
                break;
            }
            case 28: {
                NumbersTool numbersTool = (NumbersTool) this.target;
                BigInteger number = (BigInteger) this.payload;
                int token = this.index;
                // Factors number, records probable primality with certainty 64 (error at most
                // 2^-64), and finds the neighbouring primes. Anything trial division leaves goes
                // to finishFactoring under a 6 second deadline.
                FactorState factorState = new FactorState((byte) 4);
                factorState.factors = new TreeMap<>();
                factorState.isPrime = number.isProbablePrime(64);
                long deadline = System.currentTimeMillis() + 6000;
                BigInteger remaining = number;
                long divisor = 2;
                search:
                while (true) {
                    // Trial division runs while divisor is below 200000 and its square does not
                    // exceed what remains. For 84: 2 divides twice leaving 21, 3 divides once
                    // leaving 7, then 25 > 7 sends 7 to finishFactoring. next becomes 89 and
                    // previous 83.
                    if (divisor < 200000 && BigInteger.valueOf(divisor).multiply(BigInteger.valueOf(divisor)).compareTo(remaining) <= 0) {
                        BigInteger divisorValue = BigInteger.valueOf(divisor);
                        while (remaining.mod(divisorValue).signum() == 0) {
                            remaining = remaining.divide(divisorValue);
                            ((TreeMap) factorState.factors).merge(divisorValue, 1, new CountMerger());
                        }
                        // Trial division over 2 and the odd numbers
                        divisor += divisor == 2 ? 1 : 2;
                        // Odd divisors satisfy divisor & 4095 == 1 once every 2048 steps (4097,
                        // 8193, ...). Only then is interruption checked, and an interrupted search
                        // falls through and drops the state.
                        if ((divisor & 4095) != 1 || !Thread.currentThread().isInterrupted()) {
                            continue;
                        }
                    } else if (NumbersTool.finishFactoring(remaining, factorState, deadline)) {
                        factorState.next = number.nextProbablePrime();
                        // For 2 or less, next is kept but previous stays unset. Otherwise the
                        // search walks down from number - 1 until it finds a probable prime. An
                        // interrupt first ends the walk and drops the state.
                        if (number.compareTo(NumbersTool.TWO) <= 0) {
                            break;
                        }
                        BigInteger candidate = number.subtract(BigInteger.ONE);
                        do {
                            if (candidate.isProbablePrime(64)) {
                                factorState.previous = candidate;
                                break search;
                            }
                            candidate = candidate.subtract(BigInteger.ONE);
                        } while (!Thread.currentThread().isInterrupted());
                    }
                    factorState = null;
                    break;
                }
                // Only a completed search posts its result to the main handler, tagged with the
                // token.
                if (factorState != null) {
                    UiHelper.mainHandler.post(new BackgroundTask2(numbersTool, token, number, factorState, (byte) 9));
                }
                break;
            }
            default: {
                // Every other kind loads grid puzzle state. A current, non-null state replaces the
                // flag, row, column and cell arrays and extra, sets ready and records startTime.
                GridPuzzleView gridPuzzleView = (GridPuzzleView) this.target;
                int token = this.index;
                GridState gridState = (GridState) this.payload;
                if (token == gridPuzzleView.loadToken && gridState != null) {
                    gridPuzzleView.flags = (boolean[]) gridState.flags;
                    gridPuzzleView.rowValues = (int[]) gridState.rowValues;
                    gridPuzzleView.columnValues = (int[]) gridState.columnValues;
                    gridPuzzleView.cellValues = (int[]) gridState.cellValues;
                    gridPuzzleView.extra = gridState.extra;
                    gridPuzzleView.ready = true;
                    gridPuzzleView.startTime = gridPuzzleView.currentTime();
                    gridPuzzleView.invalidate();
                }
                break;
            }
        }
    }

}
