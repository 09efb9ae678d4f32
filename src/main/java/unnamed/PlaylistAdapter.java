/*
 * Binds the music widget's song list to RecyclerView rows: each row shows its title, and only the
 * row at currentSongIndex runs the Lottie sound animation while the others cancel and hide it. A
 * tap moves currentSongIndex to the tapped row and asks RecyclerView to rebind both the old and
 * the new row so the animation follows. It then hands the song to the widget by the widget's own
 * index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.real.launcher.wp.ten.R;

import java.util.List;

/** The music widget's playlist rows; the playing row shows the sound animation, a tap plays the song. */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    public final MusicWidget widget;
    public final List<Song> songs;
    /**
     * Position in songs of the playing row; the click handler changes it, and notifyItemChanged
     * makes the affected rows rebind to match.
     */
    public int currentSongIndex;
    /** The row of the playing song while it is on screen. */
    public PlaylistViewHolder mViewHolder;

    public PlaylistAdapter(MusicWidget widget, List<Song> songs, int currentSongIndex) {
        this.widget = widget;
        this.songs = songs;
        this.currentSongIndex = currentSongIndex;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_music_playlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        holder.title.setText(songs.get(position).getmTitle());
        boolean playing = position == currentSongIndex;
        if (playing) {
            mViewHolder = holder;
            holder.animation.setVisibility(View.VISIBLE);
            holder.animation.playAnimation();
        } else {
            holder.animation.cancelAnimation();
            holder.animation.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not taken from the bound position, since
            // rows can move after binding; NO_POSITION means the row is not laid out, so the tap
            // is ignored.
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = currentSongIndex;
            currentSongIndex = at;
            // Both rows are notified so the old one rebinds without the animation and the new one
            // with it; tapping the playing row just rebinds it twice.
            notifyItemChanged(previous);
            notifyItemChanged(at);
            // The widget gets its own index of the song, found with indexOf, rather than the row
            // position.
            widget.playTrack(widget.indexOf(songs.get(at)));
        });
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final LottieAnimationView animation;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_song_title);
            animation = itemView.findViewById(R.id.lottie_music);
        }
    }
}
