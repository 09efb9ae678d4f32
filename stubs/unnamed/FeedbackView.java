// Stand-in: a game view that plays a feedback effect. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

public class FeedbackView {
    public void playEffect(FeedbackEffect effect) {
    }
}
