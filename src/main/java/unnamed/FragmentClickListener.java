package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.real.launcher.wp.ten.R;

/**
 * Click listener of the file explorer's own buttons; kind is the button, as wired in
 * FileExplorerFragment.onCreateView().
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public FragmentClickListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FileExplorerFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Side nav "Home": the drive list with the home title.
                fragment.thisPcMode = false;
                fragment.closeNavDrawer();
                fragment.clearAllSelection();
                fragment.showFolderView();
                return;
            case 1:
                // Side nav "This PC", the same step as the This PC crumb.
                new FragmentTask(fragment, (byte) 5).run();
                return;
            case 2:
                fragment.openRecycleBin();
                return;
            case 4:
                // The rail button opens the nav drawer, or closes it when open.
                if (fragment.navDrawer.isDrawerOpen(fragment.navPanel)) {
                    fragment.navDrawer.closeDrawer(fragment.navPanel);
                } else {
                    fragment.navDrawer.openDrawer(fragment.navPanel);
                }
                return;
            case 5:
            case 19:
                fragment.deleteSelection();
                return;
            case 6:
                fragment.showSortMenu(view);
                return;
            case 7:
                fragment.showViewMenu(view);
                return;
            case 8:
            case 10:
                fragment.clearSelectionState();
                return;
            case 9:
            case 20:
                fragment.showSelectionMenu(view);
                return;
            case 11:
                fragment.selectAll(!fragment.isAllSelected());
                return;
            case 12:
                // Cancelling the paste bar empties the shared clipboard.
                fragment.setClipboard(null, false);
                return;
            case 13:
                // The search box takes the place of the address bar; FragmentTask 7 focuses it
                // and brings up the keyboard.
                fragment.addressNormal.setVisibility(View.GONE);
                fragment.searchContainer.setVisibility(View.VISIBLE);
                fragment.searchEdit.post(new FragmentTask(fragment, (byte) 7));
                return;
            case 14:
            case 26:
                fragment.pasteClipboard();
                return;
            case 15:
            case 24:
                fragment.cutSelection();
                return;
            case 16:
            case 25:
                fragment.copySelection();
                return;
            case 17:
            case 27:
                fragment.renameSelection();
                return;
            case 18:
            case 28:
                fragment.shareSelection();
                return;
            case 21:
                fragment.clearSearch();
                return;
            case 22:
                fragment.searchEdit.setText("");
                return;
            case 23: {
                // New folder: ClickHandler 1 creates it from the typed name and closes the dialog.
                View dialogView = fragment.activity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
                EditText nameField = (EditText) dialogView.findViewById(R.id.et_userName);
                nameField.setHint(R.string.enter_folder_name);
                AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(fragment.activity, R.style.AlertDialogWfm))
                        .setTitle(R.string.new_folder)
                        .setView(dialogView)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(android.R.string.cancel, null)
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler(fragment, nameField, dialog, (byte) 1));
                return;
            }
            default:
                return;
        }
    }
}
