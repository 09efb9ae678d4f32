/*
 * Handles clicks for the player session and gesture screens, choosing the work by the byte code.
 * Codes 0 and 1 seek the host session from its seek bar position. Code 2 builds a searchable
 * playlist dialog over the session's songs. Codes 4 and 5 run the screen's back dispatch. Every
 * other code opens the system folder picker. Only one of host and screen is set, depending on the
 * constructor, so each code must come with the matching constructor.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public final class ActionClickListener  implements View.OnClickListener {
	/**
	 * Picks the branch in onClick; codes 4 and 5 read screen, and all other codes read host.
	 */
	public final byte action;
	public final ActiveSession host;
	public final ComponentActivity screen;
	
	/**
	 * For session codes only; screen stays null here, so codes 4 and 5 must not be given to this
	 * constructor.
	 */
	public ActionClickListener(ActiveSession host, byte action) {
		this.action = action;
		this.host=host;
		this.screen = null;
	}

	/**
	 * Back arrow of a gesture screen (4 GestureSettings, 5 ChooseActionActivity): it goes back as
	 * the back key does.
	 */
	public ActionClickListener(ComponentActivity screen, byte action) {
		this.action = action;
		this.host = null;
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		switch(action) {
		case 0: {
			// Passes the current progress with -5000; code 1 passes 10000, so the forward step is
			// twice the size of the backward one.
			host.seekToPercent(host.seekBar.getProgress(), -5000);
			break;
		}
		case 1: {
			host.seekToPercent(host.seekBar.getProgress(), 10000);
			break;
		}
		case 2: {
			Activity a = (Activity) host.context;
			final ArrayList musicList = host.songs;
			final int selected = host.currentIndex;
			// The state object is stored on the session before any view exists, so the search
			// watcher and the dismiss listener below share the same instance the session holds.
			PlaylistDialogState state = new PlaylistDialogState();
			state.session=host;
			state.activity=a;
			host.playlistState=state;
			View playlist = LayoutInflater.from(a).inflate(R.layout.music_playlist_layout, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					new ContextThemeWrapper(a, R.style.AlertDialogCustom));
			String title = a.getString(R.string.playlist);
			builder.setTitle(title);
			RecyclerView recycler = (RecyclerView) playlist.findViewById(R.id.rv_music_playlist);
			state.listView = recycler;
			recycler.addItemDecoration(
					new ItemOffsetDecoration(a, R.dimen.medium_margin));
			((RecyclerView) state.listView).setLayoutManager(new LinearLayoutManager(a));
			// The adapter gets the session's song list and current index as read at click time;
			// later changes to host.currentIndex are not passed to it here.
			MusicAnimState adapter = new MusicAnimState(host, a, musicList, selected);
			state.adapter = adapter;
			((RecyclerView) state.listView).setAdapter(adapter);

			EditText et = playlist.findViewById(R.id.search_field);
		    // Each edit in the search box goes to LogoTextWatcher with code 9, which receives the
		    // shared state that holds the list view and adapter.
		    et.addTextChangedListener(new LogoTextWatcher(state,(byte) 9));
			
			// The list scrolls itself inside the dialog.
			builder.setView(playlist);
			Dialog dialog = builder.create();
			DialogRegistry.register(a, dialog);
			// The dismiss listener (code 12) gets the same state that was put on
			// host.playlistState.
			dialog.setOnDismissListener(new DismissListener(state, (byte)12));
			break;
		}
		case 4:
		case 5: {
			screen.getOnBackPressedDispatcher().onBackPressed();
			break;
		}
		// Code 3 and any unlisted code land here; the folder picker's result returns to the host's
		// activity under request code 58.
		default: {
			Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
			((Activity)host.context).startActivityForResult(intent, 58);
			break;
		}
		}
		
	}


}
