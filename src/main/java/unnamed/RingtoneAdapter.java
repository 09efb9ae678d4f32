/*
 * Shows ringtone items in a RecyclerView, with a thumbnail, tags, download count and duration, and
 * lets the user preview or apply each one. Previews go through one shared MediaPlayer, and two row
 * positions record which row is preparing and which is playing, so binding can draw a spinner,
 * pause or play icon. Applying passes through a paid check, a write-settings permission check and
 * a type dialog. It then shows a progress dialog, downloads and sets the file through
 * ExecutorUtils.runOnSharedExecutor, and returns to the UI thread to finish. Call release() to
 * free the player.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.model.RingtoneItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.real.launcher.wp.ten.R;

import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> {
    private final Activity context;
    /**
     * Row whose audio is being prepared, or -1 for none; that row shows the spinner in place of
     * the play icon.
     */
    private int currentLoadingPosition = -1;
    /**
     * Row whose audio is playing, or -1 for none; it shows the pause icon, and tapping it again
     * stops playback.
     */
    private int currentPlayingPosition = -1;
    private final List<RingtoneItem> items;
    /**
     * The single player shared by all rows; playRingtone stops and releases any existing one
     * before creating a new one, so only one preview exists at a time.
     */
    private MediaPlayer mediaPlayer;
    private OnItemUpdatedListener onItemUpdatedListener;
    /**
     * Holds the non-cancelable apply dialog so the success and failure paths can dismiss it; a
     * later apply replaces the reference.
     */
    private AlertDialog progressDialog;

    /**
     * Looks views up once per holder so binding only sets values.
     */
    public static class RingtoneViewHolder extends RecyclerView.ViewHolder {
        Button btnApply;
        ImageView ivPlay;
        ImageView ivThumbnail;
        LinearLayout llTags;
        ProgressBar pbLoading;
        TextView tvDuration;
        TextView tvMeta;
        TextView tvTitle;

        public RingtoneViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_ringtone_title);
            this.tvMeta = (TextView) itemView.findViewById(R.id.tv_ringtone_meta);
            this.tvDuration = (TextView) itemView.findViewById(R.id.tv_ringtone_duration);
            this.llTags = (LinearLayout) itemView.findViewById(R.id.ll_tags);
            this.btnApply = (Button) itemView.findViewById(R.id.btn_apply_ringtone);
            this.ivThumbnail = (ImageView) itemView.findViewById(R.id.iv_ringtone_thumbnail);
            this.ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            this.pbLoading = (ProgressBar) itemView.findViewById(R.id.pb_ringtone_loading);
        }
    }

    /**
     * The list is kept by reference, so clear() and insert() change the caller's list too.
     */
    public RingtoneAdapter(Activity context, List<RingtoneItem> items) {
        this.context = context;
        this.items = items;
    }

    // Tells the server that this ringtone was applied so its count goes up.
    private static void reportDownload(RingtoneItem item) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.ringtone-host.example/ringtones-api").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            // The id goes through String.valueOf and quote, so id 42 is sent as {"id":"42"}, a
            // JSON string rather than a number.
            String jsonInputString = "{\"id\":" + JSONObject.quote(String.valueOf(item.id)) + "}";
            OutputStream os = c.getOutputStream();
            try {
                byte[] input = jsonInputString.getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            } catch (Throwable th) {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            os.close();
            // Waits for the server's reply; the status code itself is ignored.
            c.getResponseCode();
        } catch (Exception e) {
            // Every failure is only printed, so the caller never learns whether the report reached
            // the server.
            e.printStackTrace();
        }
    }

    private void onApplyClick(int position, RingtoneItem rt, View v) {
        // Checked in this order: a paid item with ads enabled and not removed opens the premium
        // dialog; otherwise, a missing write-settings permission opens the settings screen; only
        // then is the type dialog offered.
        if (rt.isPaid && LauncherSettings.getIsAdEnabled(this.context) && !MainActivity.isAdsRemoved) {
            PremiumFeaturesDialog pd = new PremiumFeaturesDialog(this.context);
            pd.setId(rt.id);
            pd.setTitle(rt.title);
            pd.showDialog();
        } else if (!Settings.System.canWrite(this.context)) {
            Toast.makeText(this.context, "Permission required to set ringtone", Toast.LENGTH_LONG).show();
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            // The package: URI points the settings screen at this app.
            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
            intent.addFlags(268435456);
            this.context.startActivity(intent);
        } else {
            showRingtoneTypeDialog(rt, position);
        }
    }

    private void downloadAndSetRingtone(final RingtoneItem rt, final int type, final String typeName, final int position) {
        // Called only from the runnable that applyRingtone hands to runOnSharedExecutor; results
        // return to the UI thread through runOnUiThread.
        File ringtonesDir = new File(this.context.getExternalFilesDir(null), "Ringtones");
        if (!ringtonesDir.exists()) {
            ringtonesDir.mkdirs();
        }
        // Files are named after the item id, for example Ringtones/42.mp3, and an existing file is
        // reused without downloading again.
        File ringtoneFile = new File(ringtonesDir, rt.id + ".mp3");
        boolean fileReadyToUse = false;
        if (ringtoneFile.exists()) {
            fileReadyToUse = true;
        } else if (LauncherUtils.downloadFile(rt.audioUrl, ringtoneFile)) {
            fileReadyToUse = true;
        }
        if (fileReadyToUse) {
            // The result is kept in a final local so the UI-thread runnable can read it.
            final boolean success = LauncherUtils.setRingtone(this.context, ringtoneFile, rt.title, rt.id, type);
            this.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onApplyFinished(success, typeName, rt, position);
                }
            });
            return;
        }
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onDownloadFailed();
            }
        });
    }

    private void onApplyFinished(boolean success, String typeName, RingtoneItem rt, int position) {
        Activity activity = this.context;
        // Does nothing once the activity is finishing or destroyed, so no dialog or toast is
        // touched on a dead window.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Dialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                try {
                    this.progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (success) {
                Toast.makeText(activity, typeName + " applied successfully", Toast.LENGTH_SHORT).show();
                Activity activity2 = this.context;
                if (activity2 instanceof ThemesNewActivity) {
                    ((ThemesNewActivity) activity2).showInterstitial();
                }
                // On success the item is saved as applied, the row is redrawn and its count is
                // raised.
                LauncherUtils.saveAppliedItem(this.context, "Ringtone", rt);
                notifyItemChanged(position);
                incrementApplyCount(rt, position);
                return;
            }
            Toast.makeText(activity, "Failed to apply " + typeName.toLowerCase(), Toast.LENGTH_SHORT).show();
        }
    }

    private final void incrementApplyCount(final RingtoneItem rt, int position) {
        try {
            // The count is stored as text, so "41" becomes "42"; a non-numeric value is left as
            // is, but the report and listener below still run.
            rt.downloadCount = String.valueOf(Long.parseLong(rt.downloadCount) + 1);
            notifyItemChanged(position);
        } catch (NumberFormatException e) {
        }
        // reportDownload does blocking network I/O, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                reportDownload(rt);
            }
        }).start();
        OnItemUpdatedListener onItemUpdatedListener = this.onItemUpdatedListener;
        if (onItemUpdatedListener != null) {
            onItemUpdatedListener.onItemUpdated(rt, position);
        }
    }

    private void onDownloadFailed() {
        Activity activity = this.context;
        // Uses the same lifecycle guard as onApplyFinished.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "Failed to download audio file", Toast.LENGTH_SHORT).show();
    }

    private void onPlayClick(int position, RingtoneItem rt, View v) {
        // A second tap on the playing row stops it; a tap on any other row, including one still
        // preparing, starts preparation over for that row.
        if (this.currentPlayingPosition == position) {
            stopPlaying();
        } else {
            playRingtone(rt.audioUrl, position);
        }
    }

    private final void showRingtoneTypeDialog(final RingtoneItem rt, final int position) {
        // onRingtoneTypeSelected depends on this order, since it maps indexes 1 and 2 to the
        // second and third entries.
        final String[] options = {"Ringtone", "Notification Tone", "Alarm Tone"};
        Activity activity = this.context;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle("Set as");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                onRingtoneTypeSelected(rt, position, dialogInterface, which);
            }
        });
        builder.setNegativeButton("Cancel", null);
        Button button = builder.show().getButton(-2);
        button.setTextColor(ContextCompat.getColor(activity, R.color.dialog_text_color));
    }

    // Maps the chosen list entry to its label and ringtone type (1 ringtone, 2 notification, 4 alarm).
    private void onRingtoneTypeSelected(RingtoneItem rt, int position, DialogInterface dialog, int which) {
        String label = "Ringtone";
        int type = 1;
        // Any index other than 1 or 2, including 0, keeps the ringtone defaults.
        if (which == 1) {
            label = "Notification Tone";
            type = 2;
        } else if (which == 2) {
            label = "Alarm Tone";
            type = 4;
        }
        applyRingtone(rt, position, type, label);
    }

    private final void applyRingtone(final RingtoneItem rt, final int position, final int type, final String typeName) {
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_progress, null);
        ((TextView) dialogView.findViewById(R.id.tv_progress_message)).setText("Applying " + typeName.toLowerCase() + "...");
        // Not cancelable, so only onApplyFinished or onDownloadFailed closes it; it is stored
        // before show so they can reach it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this.context).setView(dialogView).setCancelable(false).create();
        this.progressDialog = dialog;
        dialog.show();
        ExecutorUtils.runOnSharedExecutor(new Runnable() {
            @Override
            public void run() {
                downloadAndSetRingtone(rt, type, typeName, position);
            }
        });
    }

    /**
     * Releases the old player first, then marks this row as preparing. For example, if row 2 is
     * playing and row 5 is tapped, rows 2 and 5 are redrawn: row 2 returns to the play icon and
     * row 5 shows the spinner.
     */
    private final void playRingtone(String url, final int position) {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            int oldPlayingPos = this.currentPlayingPosition;
            int oldLoadingPos = this.currentLoadingPosition;
            this.currentPlayingPosition = -1;
            this.currentLoadingPosition = position;
            notifyItemChanged(oldPlayingPos);
            notifyItemChanged(oldLoadingPos);
            notifyItemChanged(this.currentLoadingPosition);
            MediaPlayer mediaPlayer2 = new MediaPlayer();
            this.mediaPlayer = mediaPlayer2;
            mediaPlayer2.setDataSource(url);
            mediaPlayer2.prepareAsync();
            mediaPlayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    onPlayerPrepared(position, player);
                }
            });
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    onPlayerCompleted(player);
                }
            });
            mediaPlayer2.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    return onPlayerError(player, what, extra);
                }
            });
        } catch (Exception e) {
            // If any setup step throws, the preparing mark is cleared and the row is redrawn with
            // its play icon before the toast.
            e.printStackTrace();
            this.currentLoadingPosition = -1;
            notifyItemChanged(position);
            Toast.makeText(this.context, "Could not play audio", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts playback and moves the row from preparing to playing, redrawing both positions.
     */
    private void onPlayerPrepared(int position, MediaPlayer player) {
        player.start();
        int oldLoadingPos = this.currentLoadingPosition;
        this.currentLoadingPosition = -1;
        this.currentPlayingPosition = position;
        notifyItemChanged(oldLoadingPos);
        notifyItemChanged(this.currentPlayingPosition);
    }

    /**
     * Only clears the playing mark; the finished player stays in the field until playRingtone,
     * stopPlaying or release frees it.
     */
    private void onPlayerCompleted(MediaPlayer player) {
        int oldPos = this.currentPlayingPosition;
        this.currentPlayingPosition = -1;
        notifyItemChanged(oldPos);
    }

    /**
     * Clears both marks so no row keeps a spinner or pause icon after the failure.
     */
    private boolean onPlayerError(MediaPlayer player, int what, int extra) {
        Toast.makeText(this.context, "Error playing audio", Toast.LENGTH_SHORT).show();
        int oldLoadingPos = this.currentLoadingPosition;
        int oldPlayingPos = this.currentPlayingPosition;
        this.currentLoadingPosition = -1;
        this.currentPlayingPosition = -1;
        notifyItemChanged(oldLoadingPos);
        notifyItemChanged(oldPlayingPos);
        // Returning false makes MediaPlayer go on to call the completion listener, which clears
        // the playing mark again.
        return false;
    }

    private final void stopPlaying() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field stops release() and playRingtone from touching a player that is
            // already released.
            this.mediaPlayer = null;
        }
        int oldPos = this.currentPlayingPosition;
        this.currentPlayingPosition = -1;
        notifyItemChanged(oldPos);
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the list size; List.add throws IndexOutOfBoundsException
     * otherwise.
     */
    public void insert(RingtoneItem item, int position) {
        this.items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Recycled holders are rebound from scratch: every view, icon and listener is reset from the
     * item at this position, and the click listeners capture that position and item.
     */
    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, final int position) {
        String thumbUrl;
        final RingtoneItem rt = this.items.get(position);
        holder.tvTitle.setText(rt.title);
        Object[] objArr = new Object[1];
        objArr[0] = String.valueOf(rt.downloadCount);
        String applied = this.context.getString(R.string.downloads_count_format, objArr);
        holder.tvMeta.setText(applied);
        TextView textView = holder.tvDuration;
        Activity activity = this.context;
        Object[] objArr2 = new Object[1];
        objArr2[0] = rt.duration;
        textView.setText(activity.getString(R.string.duration_format, objArr2));
        // The badge is cleared explicitly for free items because a recycled holder may still carry
        // it from a paid one.
        if (rt.isPaid) {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pro_mini, 0);
        } else {
            holder.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Falls back to previewImage when thumbnailUrl is null.
        String str = rt.thumbnailUrl;
        if (str != null) {
            thumbUrl = str;
        } else {
            thumbUrl = rt.previewImage;
        }
        Glide.with(this.context).load(thumbUrl).placeholder(LauncherUtils.getProgressDrawable(this.context))
                .centerCrop().into(holder.ivThumbnail);
        // Preparing beats playing: the spinner replaces the icon, and the pause icon appears only
        // for the playing row.
        if (this.currentLoadingPosition == position) {
            holder.pbLoading.setVisibility(0);
            holder.ivPlay.setVisibility(8);
        } else {
            holder.pbLoading.setVisibility(8);
            holder.ivPlay.setVisibility(0);
            holder.ivPlay.setImageResource(this.currentPlayingPosition == position ? R.drawable.ic_pause : R.drawable.ic_play);
        }
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayClick(position, rt, view);
            }
        });
        // Old tag views are removed first, or a recycled holder would keep the tags of its
        // previous row.
        holder.llTags.removeAllViews();
        List<String> list = rt.tags;
        if (list != null) {
            for (String tag : list) {
                View tagView = LayoutInflater.from(this.context).inflate(R.layout.item_tag, holder.llTags, false);
                ((TextView) tagView).setText(tag);
                holder.llTags.addView(tagView);
            }
        }
        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onApplyClick(position, rt, view);
            }
        });
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_ringtone, parent, false);
        return new RingtoneViewHolder(view);
    }

    /**
     * Frees the player and resets both marks, redrawing only rows whose mark was set.
     */
    public void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                // stop is attempted only while playing, and any error from it is ignored, so
                // release() still runs afterwards.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            mediaPlayer.release();
            this.mediaPlayer = null;
        }
        int oldPlayingPosition = this.currentPlayingPosition;
        int oldLoadingPosition = this.currentLoadingPosition;
        this.currentPlayingPosition = -1;
        this.currentLoadingPosition = -1;
        if (oldPlayingPosition != -1) {
            notifyItemChanged(oldPlayingPosition);
        }
        if (oldLoadingPosition != -1) {
            notifyItemChanged(oldLoadingPosition);
        }
    }

    /**
     * The listener is called after each successful apply, once the item's count has been updated.
     */
    public void setOnItemUpdatedListener(OnItemUpdatedListener listener) {
        this.onItemUpdatedListener = listener;
    }
}
