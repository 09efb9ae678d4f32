package unnamed;

import android.view.View;

/**
 * The typing lesson's buttons: 0 try the same lesson again, 1 go on to the next lesson, 2 a new
 * drill of the current lesson.
 */
public final class TypingLessonButtonListener implements View.OnClickListener {
    public final TypingLessonView lesson;
    public final byte kind;

    public TypingLessonButtonListener(TypingLessonView lesson, byte kind) {
        this.lesson = lesson;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                lesson.startLesson(lesson.lessonIndex + 1);
                return;
            default:
                lesson.startLesson(lesson.lessonIndex);
                return;
        }
    }
}
