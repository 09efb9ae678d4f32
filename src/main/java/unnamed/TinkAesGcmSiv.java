/*
 * Holds static AES-GCM-SIV key manager and key template entries. Class initialization builds the
 * manager entry, runs TinkSetup.register, then builds the template, in that textual order.
 */
package unnamed;

public abstract class TinkAesGcmSiv {
    public static final KeyManagerEntry keyManagerEntry = new KeyManagerEntry(AesGcmSivKeyProto.class, AesGcmSivFormat.class, AeadParams.DEFAULT);

    static {
        TinkSetup.register();
    }

    public static final KeyTemplateEntry gcmSivKeyTemplate = new KeyTemplateEntry(3, AesGcmSivFormat.class, "type.googleapis.com/google.crypto.tink.AesGcmSivKey");
}
