package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import com.calroro.w10launcher.activity.ColorsActivity;
import com.calroro.w10launcher.activity.EditTextTaskActivity;
import com.calroro.w10launcher.activity.IntroActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.ThemesActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.real.launcher.wp.ten.R;

/**
 * Back-press handling of a screen. The (kind, activity, unused) screens take every back press;
 * the (view, kind) tool views turn theirs on only while they have a screen to leave (a game, a
 * lesson, a sheet), so back otherwise leaves the tool.
 */
public final class ClassLoaderCheck extends OnBackPressedCallback {
    public final byte kind;
    public final Object host;

    public ClassLoaderCheck(byte kind, Object host, boolean unused) {
        super(true);
        this.kind = kind;
        this.host = host;
    }

    public ClassLoaderCheck(Object view, byte kind) {
        super(false);
        this.kind = kind;
        this.host = view;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                // ABC: back leaves the letter picking and rebuilds the tab
                ToolPanelView tool = (ToolPanelView) host;
                tool.picking = false;
                tool.buildUi();
                return;
            }
            case 3: {
                ChooseActionActivity activity = (ChooseActionActivity) host;
                conceal(activity, activity.posX, activity.posY);
                return;
            }
            case 4:
                ((ColorsActivity) host).finishWithResult();
                return;
            case 6: {
                // The same as the screen's back arrow: closes without saving the note
                EditTextTaskActivity activity = (EditTextTaskActivity) host;
                activity.onClick(activity.findViewById(R.id.iv_back));
                return;
            }
            case 7: {
                // Back to the quiz menu, as the result screen's menu button
                FlagQuiz quiz = (FlagQuiz) host;
                quiz.playing = false;
                quiz.over = false;
                quiz.saveState();
                quiz.render();
                return;
            }
            case 10: {
                GestureSettings activity = (GestureSettings) host;
                conceal(activity, activity.posX, activity.posY);
                return;
            }
            case 14: {
                // The intro goes back a page; on its first page it stays until finished or skipped
                IntroActivity activity = (IntroActivity) host;
                int page = activity.viewPager.getCurrentItem();
                if (page > 0) {
                    activity.viewPager.setCurrentItem(page - 1, true);
                }
                return;
            }
            case 16:
                ((OnlineMenuOverlay) host).dismiss();
                return;
            case 17:
                ((LauncherSettingsActivity) host).finishWithResults();
                return;
            case 24: {
                ThemesActivity activity = (ThemesActivity) host;
                conceal(activity, activity.startX, activity.startY);
                return;
            }
            case 25: {
                ThemesNewActivity activity = (ThemesNewActivity) host;
                conceal(activity, activity.startX, activity.startY);
                return;
            }
            case 26: {
                // Leaves the running quiz, challenge or review for the tables
                TimesTablesPage page = (TimesTablesPage) host;
                page.mode = 0;
                page.saveState();
                page.render();
                return;
            }
            case 29:
                // A negative lesson returns to the lesson menu
                ((TypingLessonView) host).startLesson(-1);
                return;
            default:
                // 13, the image viewer: closes, as its close button
                ((Activity) host).finish();
        }
    }

    /** Closes the screen into the point it opened from. */
    public static void conceal(Activity activity, int x, int y) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        LauncherUtils.closeWithCircularConceal(activity, content.getChildAt(0), x, y);
    }
}
