package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.real.launcher.wp.ten.R;

/**
 * A row of the music playlist dialog (rv_music_playlist_item): the song title and the animation
 * shown on the row that is playing.
 */
public final class MusicViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final LottieAnimationView playingAnim;

    public MusicViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.tv_song_title);
        this.playingAnim = itemView.findViewById(R.id.lottie_music);
    }
}
