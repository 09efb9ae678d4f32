/*
 * A non-cancelable confirmation dialog whose texts and theme come from the fragment arguments
 * through ConfirmDialogConfig. Listeners are found in onAttach. The dismiss listener is then
 * passed, with the activity and the config, into one DialogClickHandler that serves both buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public class ConfirmDialogFragment extends DialogFragment {
  public OnScrollListener secondaryListener;
  public OnDismissListener listener;
  public boolean stateSaved = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The host context is checked after the parent fragment, so when both implement a listener
    // interface, the context's implementation wins.
    if (getParentFragment() != null) {
      if (getParentFragment() instanceof OnDismissListener) {
        listener = (OnDismissListener) getParentFragment();
      }

      if (getParentFragment() instanceof OnScrollListener) {
        secondaryListener = (OnScrollListener) getParentFragment();
      }
    }
    if ((context instanceof OnDismissListener)) {
      listener = (OnDismissListener) context;
    }

    if (context instanceof OnScrollListener) {
      secondaryListener = (OnScrollListener) context;
    }
  }


  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    setCancelable(false);

    Bundle args = getArguments();
    ConfirmDialogConfig params = new ConfirmDialogConfig(args);
    final DialogClickHandler handler = new DialogClickHandler();
    handler.ownerOrValue = getActivity();
    handler.dataOrText = params;
    handler.fileOrHost = listener;
    final AlertDialog.Builder builder;
    // A theme value of zero or below falls back to the default AlertDialog theme.
    if (params.theme > 0) {
      builder = new AlertDialog.Builder(getActivity(), params.theme);
    } else {
      builder = new AlertDialog.Builder(getActivity());
    }
    return builder
        .setCancelable(false)
        .setPositiveButton((String) params.positiveText, handler)
        .setNegativeButton((String) params.negativeText, handler)
        .setMessage((String) params.message)
        .create();
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    // Only the dismiss listener is cleared here, so the fragment stops referring to a host it has
    // detached from.
    listener = null;
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // The flag is set before super runs, so it is already true while state is being saved. Nothing
    // in this class resets it.
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

}
