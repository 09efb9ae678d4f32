/*
 * One adapter object stands in for many different callback interfaces. Each interface method casts
 * the stored target to the type that method expects and forwards the call, usually to a static
 * helper on that type. The kind number is fixed at construction together with the target. It picks
 * a branch only in the methods that serve several uses (construct, execute, handle, run, test and
 * then(Task)); every other method ignores it. Kind and target must be paired so that the branch
 * taken casts to the target's real type, or the cast fails with ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.app.SharedElementCallback;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.StaticLayout;
import android.view.View;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import desktop.CustomViews.FolderView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutionException;
import java.util.function.Predicate;

import org.json.JSONException;

public final class CallbackAdapter implements Applier, Executable, SuccessContinuation, ObjectConstructor, Matcher, Deferred.DeferredHandler, Continuation, Transformer, OkCallback, AnimationEndListener, ContentCommitListener, Getter, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, AnimatableView.Listener, WindowInsetsListener, OnCompleteListener, StaticLayoutBuilderConfigurer, AccessibilityCommand, SynchronizationGuard.CriticalSection {
    /**
     * Branch selector read by the multi-use methods; a value not listed in a switch falls to that
     * switch's default branch, so an unknown kind is never rejected.
     */
    public final int kind;
    /**
     * The object every callback forwards to; its required type depends on which interface method
     * is invoked and, for the switched methods, on kind.
     */
    public final Object target;


    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Casts the incoming value to SessionEvent and hands it, with the target logger, to
     * EventGDTLogger.a, returning that call's result unchanged.
     */
    public final Object apply(final Object o) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) o);
    }

    public final void configure(final StaticLayout.Builder builder) {
        TextInputLayout.b((TextInputLayout) this.target, builder);
    }

    /**
     * Kind 3 treats the target as a Constructor and lets ConstructorConstructor.e build the
     * object; any other kind, for example 0 or 4, treats it as a Class and uses
     * ConstructorConstructor.a.
     */
    public final Object construct() {
        int kind = this.kind;
        Object target = this.target;
        return switch (kind) {
            case 3 -> {
                Constructor<?> constructor = (Constructor<?>) target;
                yield ConstructorConstructor.e((Constructor<?>) constructor);
            }
            default -> {
                Class<?> clazz = (Class<?>) target;
                yield ConstructorConstructor.a((Class<?>) clazz);
            }
        };
    }

    /**
     * Kind 27 runs the event store cleanup and kind 28 loads client metrics, returning what those
     * calls return; every other kind treats the target as an Uploader and returns Uploader.c's
     * result.
     */
    public final Object execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 27 -> {
                EventStore eventStore = (EventStore) target;
                return eventStore.cleanUp();
            }
            case 28 -> {
                ClientHealthMetricsStore clientHealthMetricsStore = (ClientHealthMetricsStore) target;
                return clientHealthMetricsStore.loadClientMetrics();
            }
            default -> {
                Uploader uploader = (Uploader) target;
                return Uploader.c(uploader);
            }
        }
    }

    public final Object get() {
        Object object = this.target;
        return com.bumptech.glide.a.a((com.bumptech.glide.a) object);
    }

    public final File getCacheDir() {
        return CacheDirs.cacheDir((Context) this.target);
    }


    /**
     * The target is a String passed to Interpolators.interpolate along with the input fraction n,
     * so the output depends entirely on that helper.
     */
    public final float getInterpolation(final float n) {
        return Interpolators.interpolate((String) this.target, n);
    }

    /**
     * Kind 6 hands the provider to the native-component proxy; any other kind treats the target as
     * a remote-config listener and routes the provider through RemoteConfigDeferredProxy.a.
     */
    public final void handle(final Provider provider) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6 -> {
                CrashlyticsNativeComponentDeferredProxy nativeComponentProxy = (CrashlyticsNativeComponentDeferredProxy) target;
                CrashlyticsNativeComponentDeferredProxy.b(nativeComponentProxy, provider);
            }
            default -> {
                CrashlyticsRemoteConfigListener crashlyticsRemoteConfigListener = (CrashlyticsRemoteConfigListener) target;
                RemoteConfigDeferredProxy.a(crashlyticsRemoteConfigListener, provider);
            }
        }
    }

    /**
     * Starts the stored Animator when this end callback fires, so that animator begins only after
     * the reporting animation has finished.
     */
    public final void onAnimationEnd() {
        ((Animator)this.target).start();
    }

    public final InsetsCompat onApplyWindowInsets(final View view, final InsetsCompat insetsCompat) {
        return InsetsHandler.applyInsets((InsetsHandler) this.target, view, insetsCompat);
    }

    /**
     * The target View is passed as the first argument, and the boolean is whatever
     * CommitHandler.commitContent returns.
     */
    public final boolean onCommitContent(final CommitPayload contentInfoCompat, final int n, final Bundle bundle) {
        return CommitHandler.commitContent((View) this.target, contentInfoCompat, n, bundle);
    }

    public final void onComplete(final Task task) {
        TaskHandlers.handleComplete((CompletionTarget) this.target, task);
    }

    public final void onCornerSizeChange(final float n) {
        MaterialButton.g((MaterialButton) this.target, n);
    }

    public final void onOk() {
        FolderView.a((FolderView) this.target);
    }

    public final void onSharedElementsReady() {
        ((SharedElementCallback.OnSharedElementsReadyListener)this.target).onSharedElementsReady();
    }

    public final boolean perform(final View view, final ActionNodeInfo accessibilityNodeInfoCompat) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, accessibilityNodeInfoCompat);
    }

    /**
     * Kind 15 draws through the maskable frame layout's helper; every other kind draws through
     * NavigationView.a on the same canvas.
     */
    public final void run(final Canvas canvas) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 15 -> {
                MaskableFrameLayout maskableFrameLayout = (MaskableFrameLayout) target;
                MaskableFrameLayout.b(maskableFrameLayout, canvas);
            }
            default -> {
                NavigationView navigationView = (NavigationView) target;
                NavigationView.a(navigationView, canvas);
            }
        }
    }

    /**
     * Kind 5 applies a wrapped Predicate to o, which must be a ClipData.Item; kind 18 passes the
     * raw target to Matcher.matchesAny; any other kind treats the target as a Matcher and uses
     * matchesAll.
     */
    public final boolean test(final Object o) {
        int kind = this.kind;
        Object target = this.target;
        return switch (kind) {
            case 5 -> {
                Predicate<ClipData.Item> predicate = (Predicate<ClipData.Item>) target;
                ClipData.Item clipItem = (ClipData.Item) o;
                yield predicate.test((ClipData.Item) clipItem);
            }
            case 18 -> {
                yield Matcher.matchesAny(target, o);
            }
            default -> {
                Matcher matcher = (Matcher) target;
                yield Matcher.matchesAll((Matcher) matcher, o);
            }
        };
    }

    /**
     * Kinds 7 and 8 pass a Runnable or a SuccessContinuation to CrashlyticsWorker helpers. Kind 10
     * ignores the incoming task and returns the stored task's getResult, which throws unless that
     * task has succeeded. Any other kind defers to SessionReportingCoordinator.b.
     */
    public final Object then(final Task task) throws InterruptedException, ExecutionException, JSONException {
        int kind = this.kind;
        Object target = this.target;
        return switch (kind) {
            case 7 -> {
                Runnable runnable = (Runnable) target;
                yield CrashlyticsWorker.d((Runnable) runnable, task);
            }
            case 8 -> {
                SuccessContinuation successContinuation = (SuccessContinuation) target;
                yield CrashlyticsWorker.e((SuccessContinuation) successContinuation, task);
            }
            case 10 -> {
                Task<?> sourceTask = (Task<?>) target;
                yield sourceTask.getResult();
            }
            default -> {
                SessionReportingCoordinator sessionReportingCoordinator = (SessionReportingCoordinator) target;
                yield SessionReportingCoordinator.b((SessionReportingCoordinator) sessionReportingCoordinator, task);
            }
        };
    }


    /**
     * Ignores its argument and returns an already completed Task holding the stored target, so
     * this continuation always yields that fixed value.
     */
    public final Task then(final Object o) {
        Object fetchResponse = this.target;
        return Tasks.forResult(fetchResponse);
    }


}
