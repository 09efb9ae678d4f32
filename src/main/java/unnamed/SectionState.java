package unnamed;

import com.calroro.w10launcher.activity.CustomiseActivity;

/** The customise screen a section row opens its item on. */
public final class SectionState {
    public final CustomiseActivity activity;

    public SectionState(CustomiseActivity activity) {
        this.activity = activity;
    }
}
