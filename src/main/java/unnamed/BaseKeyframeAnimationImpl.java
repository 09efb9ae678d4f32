/*
 * Resolves the text value of an animation keyframe: when a value callback is installed, getValue
 * hands it the keyframe's frames, values and progress; otherwise it picks the start or end value.
 * setStringValueCallback wraps a callback that works on plain strings into a TextData callback, so
 * a caller can replace only the text while the styling still comes from the keyframe. The wrapper
 * reuses one FrameInfo and one TextData on every call, so each result is overwritten by the next
 * evaluation.
 */
package unnamed;

import java.util.List;

public class BaseKeyframeAnimationImpl extends BaseKeyframeAnimation {

    public BaseKeyframeAnimationImpl(List<Keyframe> list){
        super(list);
    }

    /**
     * Returns the value callback's result when one is set; otherwise the keyframe's end value once the
     * progress reaches 1, or its start value.
     */
    @Override
    public TextData getValue(Keyframe keyframe, float f) {
        // A missing end frame becomes Float.MAX_VALUE and a missing end value falls back to the
        // start value, so the callback never gets them as null. Without a callback there is no
        // blending between texts: f = 0.5 or 0.99 returns startValue, and only f == 1 exactly
        // switches to endValue.
        return valueCallback != null ? (TextData) valueCallback.getValueInternal(
            keyframe.startFrame,
            keyframe.endFrame == null? Float.MAX_VALUE: keyframe.endFrame,
            (TextData) keyframe.startValue,
            keyframe.endValue == null? (TextData) keyframe.startValue : (TextData) keyframe.endValue,
            f,
            getInterpolatedCurrentKeyframeProgress(),
            getProgress()
        ) : (f == 1f && keyframe.endValue != null) ? (TextData) keyframe.endValue : (TextData) keyframe.startValue;
    }

    public void setStringValueCallback(final ValueCallback<String> valueCallback){
        // Created once per installed callback and refilled on each evaluation instead of allocated
        // per frame.
        final FrameInfo stringFrameInfo = new FrameInfo();
        final TextData documentData = new TextData();
        setValueCallback(
            new ValueCallback<TextData>(){
                @Override
                public TextData getValue(FrameInfo<TextData> textDataFrameInfo){
                    stringFrameInfo.set(
                        textDataFrameInfo.getStartFrame(),
                        textDataFrameInfo.getEndFrame(),
                        textDataFrameInfo.getStartValue().text,
                        textDataFrameInfo.getEndValue().text,
                        textDataFrameInfo.getLinearKeyframeProgress(),
                        textDataFrameInfo.getInterpolatedKeyframeProgress(),
                        textDataFrameInfo.getOverallProgress()
                    );
                    // The string callback sees only the text fields of the start and end values,
                    // plus the same frame and progress numbers.
                    String text = valueCallback.getValue(stringFrameInfo);
                    // Styling follows the same exact-1.0 rule as the text: at an interpolated
                    // progress of 0.99 the start value's font, size and colors are kept.
                    TextData toType = textDataFrameInfo.getInterpolatedKeyframeProgress() == 1.0f?
                        textDataFrameInfo.getEndValue(): textDataFrameInfo.getStartValue();
                    documentData.set(
                        text,
                        toType.fontName,
                        toType.size,
                        toType.justification,
                        toType.tracking,
                        toType.lineHeight,
                        toType.baselineShift,
                        toType.color,
                        toType.strokeColor,
                        toType.strokeWidth,
                        toType.strokeOverFill,
                        toType.boxPosition,
                        toType.boxSize
                    );
                    // The same documentData instance is returned each time, so a caller that keeps
                    // it sees it change on the next frame.
                    return documentData;
                }
            }
        );
    }
}
