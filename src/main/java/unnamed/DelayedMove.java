package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runnables that carry one number: 4 the tilt sensor could not be registered (request id),
 * 6 the phone's move in dots and boxes (game generation), 9 the explorer's breadcrumb scroll
 * (x), 13 a numeral-system field of the numbers tool changed (field index), 18 the ad counter
 * write, 21 a desktop item was stored (its id). Kind 16 copies a picked photo for the photo-text
 * tool into a temp file, then swaps it in.
 */
public final class DelayedMove implements Runnable {
    public static final Random random = new Random();
    public final byte kind;
    public final Object target;
    public final int value;
    public final Object context;
    public final Object uris;
    public final Object file;

    public DelayedMove(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.value = i;
        this.context = null;
        this.uris = null;
        this.file = null;
    }

    public DelayedMove(Object obj, Context ctx, List list, File temp, byte b) {
        this.kind = b;
        this.target = obj;
        this.value = 0;
        this.context = ctx;
        this.uris = list;
        this.file = temp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 4: {
                DepthTiltSensor sensor = (DepthTiltSensor) this.target;
                // Only the latest request counts; a later start may try again.
                if (sensor.view.sensorRequest == this.value) {
                    sensor.running = false;
                }
                return;
            }
            case 6:
                phoneMove((DotsBoxesView) this.target, this.value);
                return;
            case 9:
                ((FileExplorerFragment) this.target).breadcrumbScroll.scrollTo(this.value, 0);
                return;
            case 13:
                ((NumbersTool) this.target).syncBases(this.value);
                return;
            case 16:
                copyPhoto();
                return;
            case 18:
                ((SharedPreferences) this.target).edit().putInt("adCount", this.value).apply();
                return;
            default:
                ((BooleanCallback) this.target).onResult(true);
                return;
        }
    }

    /**
     * The phone closes a box when it can; in the harder mode it otherwise avoids drawing a third
     * side of a box (which would hand that box over), else it takes any free edge.
     */
    public static void phoneMove(DotsBoxesView view, int generation) {
        // A reset or a new game since the move was scheduled cancels it.
        if (generation != view.mGeneration) {
            return;
        }
        view.mInputLocked = false;
        int[] edges = view.mEdges;
        int[] neighbors = new int[2];
        ArrayList<Integer> free = new ArrayList<>();
        ArrayList<Integer> safe = new ArrayList<>();
        for (int edge = 0; edge < edges.length; edge++) {
            if (edges[edge] != 0) {
                continue;
            }
            int count = view.getAdjacentEdges(neighbors, edge);
            boolean isSafe = true;
            for (int i = 0; i < count; i++) {
                int sides = view.countEdges(edges, neighbors[i]);
                if (sides == 3) {
                    view.playEdge(edge);
                    return;
                }
                if (sides == 2) {
                    isSafe = false;
                }
            }
            free.add(edge);
            if (isSafe) {
                safe.add(edge);
            }
        }
        ArrayList<Integer> choices = view.mMode == 2 && !safe.isEmpty() ? safe : free;
        if (!choices.isEmpty()) {
            view.playEdge(choices.get(random.nextInt(choices.size())));
        }
    }

    public final void copyPhoto() {
        ToolPageView page = (ToolPageView) this.target;
        File temp = (File) this.file;
        try (InputStream input = ((Context) this.context).getContentResolver().openInputStream((Uri) ((List) this.uris).get(0))) {
            AppearanceUtils.copyStream(input, new FileOutputStream(temp), true);
            if (temp.length() > 0 && temp.renameTo((File) page.primaryView)) {
                page.post(new Runnable() {
                    @Override
                    public void run() {
                        page.loadPhoto();
                    }
                });
                return;
            }
        } catch (Exception e) {
            Log.e("ToolPageView", "photo copy failed", e);
        }
        temp.delete();
    }
}
