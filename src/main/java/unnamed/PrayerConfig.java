package unnamed;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Collections;

/**
 * The QR tool's encoded code: its version, size in modules, error-correction level (0 L, 1 M,
 * 2 Q, 3 H, the order of QrMakerView.ECC_NAME_IDS) and dark modules, encoded by ZXing.
 */
public final class PrayerConfig {
    public int version;
    public int size;
    public int ecc;
    public ByteMatrix modules;

    /** The code of text (UTF-8) at level ecc, or null when the text does not fit version 40. */
    public static PrayerConfig encode(String text, int ecc) {
        try {
            QRCode code = Encoder.encode(text, ErrorCorrectionLevel.values()[ecc],
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            PrayerConfig config = new PrayerConfig();
            config.version = code.getVersion().getVersionNumber();
            config.modules = code.getMatrix();
            config.size = config.modules.getWidth();
            config.ecc = ecc;
            return config;
        } catch (WriterException e) {
            return null;
        }
    }

    /** Modules outside the code (its quiet zone) are light. */
    public boolean isDark(int x, int y) {
        return x >= 0 && y >= 0 && x < size && y < size && modules.get(x, y) == 1;
    }

    /** The data codewords (bytes) of a version at a level. */
    public static int dataCapacity(int version, int ecc) {
        Version v = Version.getVersionForNumber(version);
        return v.getTotalCodewords() - v.getECBlocksForLevel(ErrorCorrectionLevel.values()[ecc]).getTotalECCodewords();
    }
}
