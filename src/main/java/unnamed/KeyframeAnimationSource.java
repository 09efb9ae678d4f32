package unnamed;

import java.util.List;

/**
 * Keyframe based {@link AnimationSource}. If the first {@link Keyframe} is static then a
 * {@link StaticAnimation} is created, otherwise a {@link KeyframeInterpolatedAnimation} will be used.
 */
public class KeyframeAnimationSource implements AnimationSource {
    private final List<Keyframe> keyframes;

    public KeyframeAnimationSource(List<Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public Animation createAnimation() {
        // The list must hold at least one keyframe, or get(0) throws. Only the first keyframe
        // picks the animation type.
        if (keyframes.get(0).isStatic()) {
            return new StaticAnimation(keyframes);
        }

        return new KeyframeInterpolatedAnimation(keyframes);
    }

    @Override
    public List<Keyframe> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // A static first keyframe followed by others still counts as non-static here.
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
