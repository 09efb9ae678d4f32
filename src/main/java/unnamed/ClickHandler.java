/*
 * One click listener serves four behaviors. clickType picks the behavior, and the three Object
 * fields are cast to different types in each case. Case 0 opens or selects a file-explorer entry.
 * Case 1 creates a folder from a dialog's name field. Case 2 validates a folder name and hands the
 * work to a background thread. Any other value toggles or switches music playback from a song row.
 * Callers must pass objects that match the chosen case, because each branch casts without
 * checking. The folder-creation paths reload the current directory, post a delayed refresh and
 * start a media scan of the new path.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.SongModel;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 takes the music-row path.
     */
    public final byte clickType;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The meaning of first, second and third depends on type; for example type 1 expects a
     * FileExplorerFragment, an EditText and an AlertDialog in that order.
     */
    public ClickHandler(Object first, Object second, Object third, byte type) {
        this.clickType = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // Set only by the DocumentsContract branch of case 1, and only when the new directory's
        // DocumentFile reports that it exists.
        boolean created = false;
        switch (this.clickType) {
            case 0: {
                ThumbnailHolder holder = (ThumbnailHolder) this.second;
                int position = holder.position();
                ExplorerAdapter adapter = (ExplorerAdapter) this.first;
                FileExplorerFragment fragment = adapter.fragment;
                // In selection mode a tap toggles the row instead of opening it; a position of -1
                // is skipped and toggles nothing.
                if (adapter.selectMode) {
                    if (position != -1) {
                        fragment.toggleItemSelection(position);
                    }
                } else {
                    // Outside selection mode the search keyboard is hidden and any selection
                    // cleared before the entry's file is opened.
                    fragment.hideSearchKeyboard();
                    fragment.clearAllSelection();
                    fragment.openFile(((FileListEntry) this.third).getFile());
                }
                return;
            }

            case 1: {
                AlertDialog dialog = (AlertDialog) this.third;
                EditText nameField = (EditText) this.second;
                // The name is trimmed here, so " docs " creates a folder named "docs"; case 2
                // checks for emptiness without trimming.
                String text = nameField.getText().toString().trim();

                FileExplorerFragment fragment = (FileExplorerFragment) this.first;

                // There are three routes. With external memory and a non-external current
                // directory, a plain directory is made. With an external directory, the URI
                // permission is checked first. Without external memory, the plain route is used,
                // but the dialog closes only on success.
                if (LauncherUtils.externalMemoryAvailable(fragment.activity)) {
                    if (!LauncherUtils.isExternalDestinationPath(fragment.activity, fragment.currentDir, fragment.sdCardDir)) {
                        // On success the listing reloads at once and again 500 ms later through
                        // DelayedRefresh; hiding the keyboard, scanning and dismissing run whether
                        // or not creation succeeded.
                        if (LauncherUtils.makeDirectoryAndScan(fragment.activity, fragment.currentDir.getAbsolutePath(), text)) {


                            fragment.loadFolder(fragment.currentDir, null);
                            fragment.thisPcView.postDelayed(new DelayedRefresh(this, (byte) 0), 500L);
                        }

                        LauncherUtils.hideKeyboardForEditText(fragment.activity, nameField);
                        LauncherUtils.scanFileAsync(fragment.activity, new File(fragment.currentDir.getAbsolutePath() + File.separator + text.toString()));
                        LauncherUtils.dismissDialog(dialog);

                    } else if (!LauncherUtils.isUriPermissionGranted(fragment.activity, fragment.currentDir)) {
                        if (Build.VERSION.SDK_INT > 28) {
                            LauncherUtils.getDirectoryAccess(fragment.activity, fragment.sdCardDir, fragment.currentDir.getAbsolutePath(), 21);
                        } else {
                            fragment.requestSdCardPermission();
                        }
                    } else {
                        // Only paths under the first entry from getExternalStorageDirectories go
                        // through DocumentsContract; for any other path nothing is created, but
                        // the dialog is still dismissed below.
                        if (fragment.currentDir.getAbsolutePath().startsWith(LauncherUtils.getExternalStorageDirectories(fragment.activity)[0])) {
                            DocumentFile parent = LauncherUtils.getDocumentFileIfAllowedToWrite(new File(fragment.currentDir.getAbsolutePath()), fragment.activity);
                            if (parent != null) {
                                String name = text.toString();
                                Context context = fragment.activity;
                                Uri uri = parent.getUri();
                                Uri newUri = null;
                                try {
                                    // Creating a document with the directory MIME type under the
                                    // parent's tree URI makes a folder; any exception leaves
                                    // newUri null, so created stays false.
                                    newUri = DocumentsContract.createDocument(context.getContentResolver(), uri,
                                            "vnd.android.document/directory", name);
                                } catch (Exception e) {
                                    // a failed creation leaves newUri null
                                }
                                DocumentFile newDir;
                                if (newUri != null) {
                                    newDir = DocumentFile.fromSingleUri(context, newUri);
                                } else {
                                    newDir = null;
                                }
                                if (newDir != null) {
                                    // Success is judged by the resulting DocumentFile existing,
                                    // not merely by createDocument returning a URI.
                                    created = newDir.exists();
                                }
                            }

                            if (created) {
                                fragment.loadFolder(fragment.currentDir, null);
                                // Each DelayedRefresh gets a different byte tag (0, 1 or 2),
                                // matching the branch that posted it.
                                fragment.thisPcView.postDelayed(new DelayedRefresh(this, (byte) 1), 500L);
                            }
                            LauncherUtils.hideKeyboardForEditText(fragment.activity, nameField);
                            LauncherUtils.scanFileAsync(fragment.activity, new File(fragment.currentDir.getAbsolutePath() + File.separator + text.toString()));
                        }

                        LauncherUtils.dismissDialog(dialog);
                    }
                } else {
                    // Here a failure leaves the dialog, keyboard and listing untouched, so the
                    // user can edit the name and try again.
                    if (LauncherUtils.makeDirectoryAndScan(fragment.activity, fragment.currentDir.getAbsolutePath(), text)) {
                        fragment.loadFolder(fragment.currentDir, null);
                        fragment.thisPcView.postDelayed(new DelayedRefresh(this, (byte) 2), 500L);
                        LauncherUtils.hideKeyboardForEditText(fragment.activity, nameField);
                        LauncherUtils.scanFileAsync(fragment.activity, new File(fragment.currentDir.getAbsolutePath() + File.separator + text.toString()));
                        LauncherUtils.dismissDialog(dialog);
                    }
                }
                return;
            }

            case 2: {
                TypedHolder holder = (TypedHolder) this.first;
                EditText nameField = (EditText) this.second;
                // Not trimmed, so a name made only of spaces passes this check.
                if (nameField.getText().toString().isEmpty()) {
                    nameField.setError(((MainActivity) holder.primary).getString(R.string.enter_folder_name));
                } else {
                    // holder.flag picks which task class runs on the new thread. Both receive tag
                    // 8, the holder and the field. The dialog is cancelled right after the thread
                    // starts, without waiting for it.
                    if (holder.flag) {
                        new Thread(new DeferredTask((byte) 8, holder, nameField, false)).start();
                    } else {
                        new Thread(new TaskRunnable2((byte) 8, holder, nameField, false)).start();
                    }
                    LauncherUtils.cancelDialog((android.app.Dialog) this.third);
                }
                return;
            }

            default: {
                MusicViewHolder musicHolder = (MusicViewHolder) this.third;
                SongModel song = (SongModel) this.second;
                int listPos = song.getListPos();
                MusicAnimState animState = (MusicAnimState) this.first;
                int currentPos = animState.currentPos;
                ActiveSession controller = animState.controller;
                // Tapping the row that is already current toggles pause and resume: the playing
                // animation, the player and the progress updates change together, then the play
                // button is refreshed.
                if (listPos == currentPos) {
                    if (controller.player.isPlaying()) {
                        musicHolder.playingAnim.cancelAnimation();
                        musicHolder.playingAnim.setVisibility(View.GONE);
                        controller.player.pause();
                        controller.stopProgressUpdates();
                    } else {
                        musicHolder.playingAnim.playAnimation();
                        musicHolder.playingAnim.setVisibility(View.VISIBLE);
                        controller.player.start();
                        controller.startProgressUpdates();
                    }

                    controller.updatePlayButton();
                } else {
                    listPos = song.getListPos();
                    ArrayList songs = controller.songs;
                    // The bounds check guards songs.get; for example with 5 songs, a listPos of 5
                    // falls through to the toast instead of throwing.
                    if (songs != null && !songs.isEmpty() && listPos >= 0 && listPos < controller.songs.size()) {
                        controller.playSong(listPos, true);
                        controller.playButton.setImageResource(R.drawable.pause);
                        controller.updateSongInfo((SongModel) controller.songs.get(listPos));
                        controller.stopProgressUpdates();
                        controller.startProgressUpdates();

                    } else {
                        MiscUtils.makeToast(controller.context, R.string.songs_not_found, 1).show();
                    }
                    // The previous row's animation is hidden and cancelled, and this row becomes
                    // current even when the list check above failed.
                    MusicViewHolder previous = animState.currentHolder;
                    if (previous != null) {
                        previous.playingAnim.setVisibility(View.GONE);

                        animState.currentHolder.playingAnim.cancelAnimation();
                    }

                    musicHolder.playingAnim.playAnimation();
                    musicHolder.playingAnim.setVisibility(View.VISIBLE);
                    // currentPos and currentHolder are what the next click compares against to
                    // choose between toggling and switching.
                    animState.currentPos = song.getListPos();
                    animState.currentHolder = musicHolder;
                }
                return;
            }
        }
    }
}
