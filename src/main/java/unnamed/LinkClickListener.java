/*
 * Click listener bound to one fixed URL. With action 0 it passes the URL to handleLink and then
 * closes the owner; any other action parses the URL into a Uri and opens it.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

public final class LinkClickListener implements View.OnClickListener {
    public final byte action;
    public final LinkHandler owner;
    public final String url;

    public LinkClickListener(LinkHandler owner, String url, byte type) {
        this.action = type;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                owner.handleLink(url);
                owner.close();
                break;
            }
            default: {
                owner.openUri(Uri.parse(url));
                break;
            }
        }
    }
}
