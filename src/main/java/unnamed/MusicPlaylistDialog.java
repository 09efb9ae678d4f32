/*
 * The constructor inflates the layout, shows the full list through a PlaylistAdapter and hooks the
 * search field so each edit calls filter, which builds a new adapter over the matching songs;
 * showDialog shows it only while the activity lives.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

/** The music widget's playlist: the songs, searchable by title; a tap plays one. */
public class MusicPlaylistDialog {
    public final MusicWidget widget;
    public final Activity activity;
    public final List<Song> songs;
    public final Dialog dialog;
    public final RecyclerView rv_music_playlist;
    /**
     * Replaced by filter on every query, so it points at the adapter currently on the list.
     */
    public PlaylistAdapter adapter;

    public MusicPlaylistDialog(MusicWidget widget, Activity activity, List<Song> songs, int currentSongIndex) {
        this.widget = widget;
        this.activity = activity;
        this.songs = songs;
        this.dialog = new Dialog(activity);
        View content = activity.getLayoutInflater().inflate(R.layout.music_playlist_layout, null, false);
        dialog.setContentView(content);
        rv_music_playlist = content.findViewById(R.id.rv_music_playlist);
        rv_music_playlist.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PlaylistAdapter(widget, songs, currentSongIndex);
        rv_music_playlist.setAdapter(adapter);
        ((EditText) content.findViewById(R.id.search_field)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    public final void filter(String query) {
        List<Song> shown = new ArrayList<>();
        for (Song song : songs) {
            String title = song.getmTitle();
            // Case-insensitive substring match without trimming: "lo" matches "Hello", a query of
            // one space matches any title containing a space, and a null title matches only the
            // empty query.
            if (query.isEmpty() || (title != null && title.toLowerCase().contains(query.toLowerCase()))) {
                shown.add(song);
            }
        }
        // With a query the current index becomes -1, since positions in the filtered list no
        // longer line up with the full list.
        adapter = new PlaylistAdapter(widget, shown, query.isEmpty() ? widget.getCurrentSongIndex() : -1);
        rv_music_playlist.setAdapter(adapter);
    }

    public final void showDialog() {
        // Showing a dialog for a finishing or destroyed activity would throw, so the call is
        // skipped then.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
