/*
 * Each bind picks the row's animation from currentPos and the live player state, and attaches a
 * fresh ClickHandler carrying this adapter, the song and the holder, through which currentPos and
 * currentHolder change.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.SongModel;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The music widget's playlist: one row per song; the row of the current song shows the playing
 * animation while the player plays. A tap goes to ClickHandler, which plays, pauses or switches
 * songs and moves currentPos/currentHolder.
 */
public final class MusicAnimState extends RecyclerView.Adapter<MusicViewHolder> {
    public final ActiveSession controller;
    public final Activity activity;
    public final ArrayList songs;
    /**
     * Matched against each song's getListPos() rather than the row's adapter position.
     */
    public int currentPos;
    public MusicViewHolder currentHolder;
    public MusicViewHolder holder;
    public int position;

    public MusicAnimState(ActiveSession controller, Activity activity, ArrayList songs, int currentPos) {
        this.controller = controller;
        this.activity = activity;
        this.songs = songs;
        this.currentPos = currentPos;
    }

    @Override
    public final MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.rv_music_playlist_item, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(MusicViewHolder holder, int position) {
        SongModel song = (SongModel) this.songs.get(position);
        holder.title.setText(song.getmTitle());
        // A row animates only if its song is the current one and the player exists and is playing;
        // a paused current song shows no animation.
        boolean playing = song.getListPos() == this.currentPos && this.controller.player != null && this.controller.player.isPlaying();
        if (playing) {
            this.currentHolder = holder;
            holder.playingAnim.setVisibility(View.VISIBLE);
            holder.playingAnim.playAnimation();
        } else {
            // Holders are recycled, so a holder that animated for the old current song must be
            // stopped and hidden when it is rebound to another one.
            holder.playingAnim.cancelAnimation();
            holder.playingAnim.setVisibility(View.GONE);
        }
        // Set on every bind because a recycled holder now shows a different song.
        holder.itemView.setOnClickListener(new ClickHandler(this, song, holder, (byte) 3));
    }

    @Override
    public final int getItemCount() {
        return this.songs.size();
    }
}
