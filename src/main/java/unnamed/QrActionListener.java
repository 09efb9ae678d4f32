package unnamed;

import android.view.View;

/**
 * The QR tool's buttons, by kind: 0 (a tap on the code) and 2 share it, 1 saves it, 3 restores the
 * default colours.
 */
public final class QrActionListener implements View.OnClickListener {
    public final QrMakerView view;
    public final byte kind;

    public QrActionListener(QrMakerView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                view.saveOrShare(false);
                return;
            case 3:
                view.darkColor = QrMakerView.PALETTE_DARK[0];
                view.lightColor = QrMakerView.PALETTE_LIGHT[0];
                view.updateContrast();
                view.regenerate();
                return;
            default:
                view.saveOrShare(true);
        }
    }
}
