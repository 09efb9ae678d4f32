/*
 * Starts delayed layout transitions on FrameLayout scene roots. beginDelayedTransition registers
 * the root in sceneRoots, clones the given or default transition and pauses the root's running
 * transitions. It then captures start values and attaches a TransitionListener for attach-state
 * and pre-draw callbacks. Running transitions are kept per thread in an ArrayMap reached through a
 * weak reference.
 */
package unnamed;

import android.widget.FrameLayout;

import com.real.launcher.wp.ten.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager2 {
    public static final TransitionSet2 defaultTransition;
    public static final ThreadLocal runningTransitions;
    public static final ArrayList sceneRoots;

    static {
        // The default is a TransitionSet2 with playTogether false, holding Slide(2), ChangeBounds
        // and Slide(1) in that order.
        TransitionSet2 transitionSet;
        transitionSet = new TransitionSet2();
        transitionSet.children = new ArrayList();
        transitionSet.playTogether = false;
        transitionSet.flags = 0;
        transitionSet.started = false;
        transitionSet.addTransition(new Slide(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Slide(1));
        defaultTransition = transitionSet;
        runningTransitions = new ThreadLocal();
        sceneRoots = new ArrayList();
    }

    public static void beginDelayedTransition(FrameLayout frameLayout, Transition transition) {
        Transition transition2;
        ArrayList arrayList = sceneRoots;
        // A root already in sceneRoots or not yet laid out is skipped, so a second call for the
        // same root does nothing while it stays listed.
        if (arrayList.contains(frameLayout) || !frameLayout.isLaidOut()) {
            return;
        }
        arrayList.add(frameLayout);
        if (transition == null) {
            transition2 = defaultTransition;
        } else {
            transition2 = transition;
        }
        Transition clone = transition2.clone();
        ArrayMap runningTransitions2 = getRunningTransitions();
        // Transitions already running on this root are paused before the clone captures its start
        // values.
        ArrayList arrayList2 = (ArrayList) runningTransitions2.get(frameLayout);
        if (arrayList2 != null && arrayList2.size() > 0) {
            int size = arrayList2.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList2.get(i);
                i++;
                ((Transition) obj).pause(frameLayout);
            }
        }
        clone.captureValues(frameLayout, true);
        // The transition only starts when no scene is set on this root yet.
        if (frameLayout.getTag(R.id.transition_current_scene) == null) {
            frameLayout.setTag(R.id.transition_current_scene, null);
            TransitionListener transitionListener = new TransitionListener();
            transitionListener.transition = clone;
            transitionListener.sceneRoot = frameLayout;
            frameLayout.addOnAttachStateChangeListener(transitionListener);
            frameLayout.getViewTreeObserver().addOnPreDrawListener(transitionListener);
            return;
        }
        // A root that already has a current scene tag reaches Errors.fail instead.
        Errors.fail();
    }

    public static ArrayMap getRunningTransitions() {
        ArrayMap arrayMap;
        ThreadLocal threadLocal = runningTransitions;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        // The map lives only as long as something else holds it; once it is collected, a fresh
        // empty ArrayMap is created and stored for this thread.
        if (weakReference != null && (arrayMap = (ArrayMap) weakReference.get()) != null) {
            return arrayMap;
        }
        ArrayMap arrayMap2 = new ArrayMap(0);
        threadLocal.set(new WeakReference(arrayMap2));
        return arrayMap2;
    }
}
