package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * One listener per action code. 0 seeks by -5000 and 1 by +10000 from the current seek bar
 * progress. 2 opens the playlist dialog. Any other code asks for a document tree.
 */
public final class ActionClickListener  implements View.OnClickListener {
	public final byte action;
	public final ActiveSession host;
	
	public ActionClickListener(ActiveSession host, byte action) {
		this.action = action;
		this.host=host;
	}

	@Override
	public void onClick(View v) {
		switch(action) {
		case 0: {
			host.seekBy(host.seekBar.getProgress(), -5000);
			break;
		}
		case 1: {
			host.seekBy(host.seekBar.getProgress(), 10000);
			break;
		}
		case 2: {
			// host.context must be an Activity, or this cast throws.
			Activity a = (Activity) host.context;
			final ArrayList musicList = host.tracks;
			final int selected = host.currentIndex;
			PlaylistDialogState state = new PlaylistDialogState();
			state.session=host;
			state.activity=a;
			// Dialog state is stored on the host. The same state object is shared by the adapter,
			// the search watcher and the dismiss listener.
			host.playlistState=state;
			View playlist = LayoutInflater.from(a).inflate(R.layout.music_playlist_layout, null);

			DialogBuilder builder = new DialogBuilder(
					new ThemedDialogContext(a, R.style.AlertDialogCustom));
			String title = a.getString(R.string.playlist);
			DialogParams params = (DialogParams) builder.params;
			params.title = title;
			RecyclerView recycler = (RecyclerView) playlist.findViewById(R.id.rv_music_playlist);
			state.listView = recycler;
			recycler.addItemDecoration(
					new SpacingDecoration(a, R.dimen.medium_margin));
			((RecyclerView) state.listView).setLayoutManager(new LinearLayoutManager(a));
			MusicAnimState adapter = new MusicAnimState(host, a, musicList, selected);
			state.adapter = adapter;
			((RecyclerView) state.listView).setAdapter(adapter);

			EditText et = playlist.findViewById(R.id.search_field);
		    et.addTextChangedListener(new LogoTextWatcher(state,(byte) 9));
			
			params.scrollable = true;
			params.view = playlist;
			Dialog dialog = builder.create();
			DialogRegistry.register(a, dialog);
			dialog.setOnDismissListener(new DismissListener(state, (byte)12));
			break;
		}
		default: {
			Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
			((Activity)host.context).startActivityForResult(intent, 58);
			break;
		}
		}
		
	}


}
