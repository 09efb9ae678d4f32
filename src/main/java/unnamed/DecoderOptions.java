/*
 * Dispatches ImageDecoder's header callback by kind, before any pixels are decoded, so
 * PlayerProfileActivity can adjust the decoder from the header info.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.calroro.w10launcher.games.PlayerProfileActivity;

/** Image-decoder header listeners by kind; kind 1 sizes the profile photo ({@link PlayerProfileActivity#configureDecoder}). */
public final class DecoderOptions implements ImageDecoder.OnHeaderDecodedListener {
    public final byte kind;

    public DecoderOptions(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // A kind other than 1 leaves the decoder at its default settings.
        switch (kind) {
            case 1:
                PlayerProfileActivity.configureDecoder(decoder, info);
                break;
        }
    }
}
