/*
 * Backs a RecyclerView of file entries for a file explorer fragment, binding each entry's name,
 * metadata, icon and selection checkbox into a list or grid row chosen once from launcher
 * settings. Two lists are kept: filesFiltered holds the full set and files holds what is shown, so
 * the text filter always searches the full set and replaces the shown rows with the matches. Icons
 * are picked by file type, with Glide loading picture and video thumbnails and a background thread
 * looking up album art for audio. Taps and long presses are passed to the fragment, which handles
 * opening files and selection.
 */
package unnamed;

import com.calroro.w10launcher.model.FileListEntry;
import android.app.Activity;
import android.content.ContentUris;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> implements Filterable {

    private final Activity mContext;
    private final FileExplorerFragment fileListFragment;
    /**
     * Rows currently displayed; the constructor keeps the caller's list object itself, so
     * filtering clears and refills that same list until updateFilesList swaps in a copy.
     */
    public List<FileListEntry> files;
    /**
     * Full unfiltered entries that every filter pass searches; despite the name, the filter never
     * narrows it.
     */
    private List<FileListEntry> filesFiltered;
    /**
     * Read once at construction, so a settings change only takes effect for a new adapter.
     */
    private final boolean isListView;
    /**
     * Shared thumbnail request at one tenth of the target size, loaded first as a quick preview;
     * for a 200 pixel icon view the preview decodes at about 20 pixels.
     */
    RequestBuilder<Drawable> requestBuilder;
    /**
     * When true each bound row shows its checkbox; rows already on screen change only after they
     * are rebound.
     */
    public boolean isSelectable = false;
    public boolean selectAll = false;

    public FileListAdapter(FileExplorerFragment fileListFragment, Activity mContext, List<FileListEntry> files) {
        this.fileListFragment = fileListFragment;
        this.mContext = mContext;
        this.files = files;
        filesFiltered = new ArrayList<>(files);
        isListView = LauncherSettings.getIsListView(mContext);
        requestBuilder = com.bumptech.glide.Glide.with(mContext).asDrawable().sizeMultiplier(0.1f);
    }

    /**
     * Runs the MediaStore lookup and bitmap decode on a new thread each call, and posts every view
     * change back with runOnUiThread because views may only be touched on the UI thread.
     */
    private void loadAudioThumbnail(FileListEntry currentFile, FileViewHolder holder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Look up the album of this audio file to load its album art
                Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID}, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{currentFile.getFile().getName()}, null);

                // The match is by display name only, so the first row returned is used when
                // several files share that name; a null cursor, no rows or a failed move all fall
                // back to the default music icon.
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToNext()) {
                            // Column 1 is ALBUM_ID, following the order of the projection above.
                            long albumId = cursor.getLong(1);

                            // Appends the album id as the last path segment, so album 42 gives an
                            // albumart URI ending in /42.
                            final Uri albumArt = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                            try {
                                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), albumArt);
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        com.bumptech.glide.Glide.with(mContext).load(bitmap).thumbnail(requestBuilder).error(DrawableIds.filetype_music).into(holder.resIcon);


                                    }
                                });

                            } catch (IOException e) {
                                // If the album art cannot be opened or decoded, the generic music
                                // icon is shown instead.
                                setDefMusicIcon(holder);
                            }
                        } else {
                            setDefMusicIcon(holder);
                        }
                    } else {
                        setDefMusicIcon(holder);
                    }
                    // Reached on every non-null cursor path, after the row was read or skipped.
                    cursor.close();
                } else {
                    setDefMusicIcon(holder);
                }
            }
        }).start();
    }

    /**
     * Callable from any thread since the change is posted to the UI thread; CENTER_INSIDE keeps
     * the resource icon whole rather than cropping it as album art is.
     */
    private void setDefMusicIcon(FileViewHolder holder) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.resIcon.setImageResource(DrawableIds.filetype_music);

            }
        });
    }


    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread, so
        // only the latter touches the shown list and notifies the view.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String query;
                if (charSequence != null)
                    query = charSequence.toString().trim();
                else
                    query = "";
                ArrayList<FileListEntry> filteredList = new ArrayList<>();
                // A null, empty or whitespace-only query restores every entry of the full set.
                if (query.isEmpty()) {
                    filteredList.addAll(filesFiltered);
                } else {
                    // Matching is a case-insensitive substring test on the trimmed query; " Pic "
                    // matches "MyPicture.jpg" because both sides become lower case and "pic" is
                    // contained.
                    query = query.toLowerCase();
                    for (FileListEntry f : filesFiltered) {
                        if (f.getName().toLowerCase().contains(query)) {
                            filteredList.add(f);
                        }
                    }

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Clears in place and refills, so holders of the files reference see the matches;
                // a null result leaves the list empty.
                files.clear();
                if (filterResults.values != null)
                    files.addAll((List<FileListEntry>) filterResults.values);
                notifyDataSetChanged();
            }

        };
    }

    /**
     * Indexes the shown list, so positions refer to filtered rows, not the full set.
     */
    public FileListEntry getItem(int position) {
        return files.get(position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        final FileListEntry currentFile = files.get(position);
        holder.resName.setText(currentFile.getName());
        // Type checks run in this order and the first match wins: picture, APK, video, audio, then
        // a generic icon for anything else.
        if (LauncherUtils.isPicture(currentFile.getFile())) {
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.bumptech.glide.Glide.with(mContext).load(Uri.fromFile(currentFile.getFile())).thumbnail(requestBuilder).into(holder.resIcon);
        } else if (currentFile.getFile().getAbsolutePath().endsWith(".apk")) {
            // APK detection is by a case-sensitive path suffix, so a name ending in ".APK" falls
            // through to the later checks.
            holder.resIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            PackageManager packageManager = mContext.getPackageManager();
            // Parses the archive without flags; null means it could not be read as a package, and
            // the generic APK icon is shown.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(currentFile.getFile().getAbsolutePath(), 0);
            if (packageInfo != null) {
                // Point the archive's application info at the file so its icon can be loaded
                packageInfo.applicationInfo.sourceDir = currentFile.getFile().getAbsolutePath();
                packageInfo.applicationInfo.publicSourceDir = currentFile.getFile().getAbsolutePath();
                Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
                holder.resIcon.setImageDrawable(icon);
            } else
                holder.resIcon.setImageResource(DrawableIds.filetype_apk);
        } else if (LauncherUtils.isVideo(mContext, currentFile.getFile())) {
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.bumptech.glide.Glide.with(mContext).load(Uri.fromFile(currentFile.getFile())).thumbnail(requestBuilder).into(holder.resIcon);
        } else if (LauncherUtils.isMusic(mContext, currentFile.getFile())) {
            loadAudioThumbnail(currentFile, holder);
        } else {
            holder.resIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.resIcon.setImageDrawable(LauncherUtils.getIcon(mContext, currentFile.getFile()));
        }

        String meta = LauncherUtils.prepareMeta(currentFile, mContext);
        holder.resMeta.setText(meta);
        // The checkbox is removed from layout entirely when selection mode is off, not just
        // hidden.
        if (isSelectable)
            holder.checkbox.setVisibility(View.VISIBLE);
        else
            holder.checkbox.setVisibility(View.GONE);
        // The listener is replaced before setChecked so that restoring this entry's state writes
        // back to this entry, not to whichever entry the recycled holder showed before.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                currentFile.setIsSelected(b);
            }
        });
        holder.checkbox.setChecked(currentFile.isSelected());
        // A tap clears any selection in the fragment before opening the file.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileListFragment.clearAllSelection();
                fileListFragment.openFile(currentFile.getFile());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Uses the holder's current position rather than the bound one. Returning true
                // reports the long press as consumed.
                fileListFragment.selectItem(holder.getAbsoluteAdapterPosition());
                return true;
            }
        });

    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row layout comes only from isListView; viewType is not used, so every row shares one
        // layout.
        LayoutInflater inflater = mContext.getLayoutInflater();
        View view;
        if (isListView)
            view = inflater.inflate(LayoutResources2.explorer_list_item, parent, false);
        else
            view = inflater.inflate(LayoutResources2.explorer_grid_item, parent, false);

        return new FileViewHolder(view);
    }

    @Override
    public void onViewRecycled(FileViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide load on the icon so a recycled row does not later receive the
        // previous file's image.
        com.bumptech.glide.Glide.with(mContext).clear(holder.resIcon);
    }

    /**
     * Caches the row's child views, looked up once at creation with the same ids whichever of the
     * two layouts was inflated.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        TextView resName;
        TextView resMeta;
        ImageView resIcon;
        public RelativeLayout layout;
        CheckBox checkbox;

        public FileViewHolder(View view) {
            super(view);
            resName = view.findViewById(ViewIds.explorer_resName);
            resMeta = view.findViewById(ViewIds.explorer_resMeta);
            resIcon = view.findViewById(ViewIds.explorer_resIcon);
            layout = view.findViewById(ViewIds.rowbg);
            checkbox = view.findViewById(ViewIds.file_checkbox);
        }
    }

    /**
     * Positions at or past the end of the shown list are ignored, and any exception raised here is
     * printed rather than thrown.
     */
    public void setIsItemSelected(int position, boolean isSelected) {
        try {
            if (files.size() > position) {
                files.get(position).setIsSelected(isSelected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the given entries into both lists, so the shown list and the filter source start
     * equal and no longer share the caller's list; any active filter text is not reapplied.
     */
    public void updateFilesList(List<FileListEntry> files) {
        this.filesFiltered = new ArrayList<>(files);
        this.files = new ArrayList<>(files);
        notifyDataSetChanged();
    }
}
