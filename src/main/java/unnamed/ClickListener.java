/*
 * Routes a click on an indexed cell by kind. The target is cast to the view or tool that kind
 * belongs to, and index picks the category, action, pose, answer or lesson.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

/**
 * Click on one of several indexed cells: 1 a unit-converter category chip, 3 a desktop long-press
 * menu cell (the index is its action id), 17 a seven-minute-workout plan row (shows that pose),
 * 25 a trivia answer, 27 a typing lesson.
 */
public final class ClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final int index;

    public ClickListener(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 1:
                ((UnitConverterTool) this.target).setCategory(this.index);
                return;
            case 3: {
                LongPressMenu menu = (LongPressMenu) this.target;
                // The menu acts on the chosen id first and only then hides its view.
                menu.handleAction(this.index);
                ((View) menu.view).setVisibility(View.GONE);
                return;
            }
            case 17: {
                SevenMinuteWorkout workout = (SevenMinuteWorkout) this.target;
                // Setting the pose alone does not repaint; invalidate redraws the ring, and the
                // phase label takes the pose name from the same index.
                workout.ringView.pose = this.index;
                workout.ringView.invalidate();
                workout.phaseView.setText(SevenMinuteWorkout.POSE_NAME_ID[this.index]);
                return;
            }
            case 25: {
                TriviaView view = (TriviaView) this.target;
                // A non-negative pickedIndex means this question is already answered, so later
                // taps do nothing.
                if (view.pickedIndex >= 0) {
                    return;
                }
                JSONObject question = view.questions.optJSONObject(view.questionIndex);
                // A missing question counts as wrong; for example, answer_index 2 with index 2
                // scores a point.
                boolean right = question != null && question.optInt("answer_index") == this.index;
                view.pickedIndex = this.index;
                if (right) {
                    view.score++;
                }
                short[] tone = right ? view.correctTone : view.wrongTone;
                if (tone != null) {
                    view.soundPlayer.play(tone, 0.5f, 0);
                }
                view.save();
                view.render();
                return;
            }
            // Any kind not matched above, 27 included, is taken as a typing lesson.
            default:
                ((TypingLessonView) this.target).startLesson(this.index);
                return;
        }
    }
}
