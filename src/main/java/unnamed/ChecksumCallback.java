/*
 * Turns a PackageManager checksum list into one string for a target chosen by kind, using only the
 * first entry of type 8. Kinds 0 and 1 write to a ResultHolder, and any other kind writes to a
 * TextCallback. Kinds 0 and default format the value with ChecksumFormatter and fall back to ""
 * when there is no match or reading fails. Kind 1 builds lowercase hex inline and falls back to
 * null.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumCallback implements PackageManager.OnChecksumsReadyListener {
	/**
	 * Selects the branch in onChecksumsReady, and so how target is cast and what it receives on
	 * failure.
	 */
	public final byte kind;
	public final Object target;

	public ChecksumCallback(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 0 with a new ResultHolder, so results take the formatter path with the "" fallback.
	 */
	public ChecksumCallback() {
		this.kind = 0;
		this.target = new ResultHolder();
	}

	@Override
	public final void onChecksumsReady(List list) {
		byte kind = this.kind;
		// In case 1 this counter indexes the checksum bytes rather than the list, which uses its
		// own index.
		int i = 0;
		Object target = this.target;
		switch (kind) {
			case 0:
				if (list == null) {
					((ResultHolder) target).set("");
				} else {
					// Any exception while reading entries is swallowed and the target then gets
					// "", so the target is always set exactly once.
					try {
						int size = list.size();
						for (; i < size; i++) {
							ApkChecksum checksum = (ApkChecksum) list.get(i);
							// Type 8 is Checksum.TYPE_WHOLE_SHA256.
							if (checksum.getType() == 8) {
								ResultSink sink = (ResultHolder) target;
								ChecksumFormatter formatter = ChecksumFormatter.DEFAULT.create();
								byte[] value = checksum.getValue();
								// Returns on the first type 8 entry, so any later matching entries
								// are ignored.
								sink.set(formatter.format(value.length, value));
								return;
							}
						}
					} catch (Throwable e) {
					}
					((ResultHolder) target).set("");
				}
				return;
			case 1:
				ResultSink sink = (ResultHolder) target;
				if (list == null) {
					sink.set(null);
				} else {
					try {
						int size = list.size();
						for (int index = 0; index < size; index++) {
							ApkChecksum checksum = (ApkChecksum) list.get(index);
							if (checksum.getType() == 8) {
								byte[] value = checksum.getValue();
								int length = value.length;
								// Two chars per byte, high nibble first; {0x0F, (byte) 0xA5} gives
								// "0fa5".
								char[] chars = new char[length + length];
								for (; i < value.length; i++) {
									byte octet = value[i];
									char[] digits = HexDigits.LOWER;
									// Masking with 0xff before the shift stops a negative byte
									// from sign-extending: (byte) 0xA5 is -91, -91 & 0xff is 165,
									// and 165 >>> 4 is 10, giving 'a'.
									char c = digits[(octet & 0xff) >>> 4];
									int pos = i + i;
									chars[pos] = c;
									chars[pos + 1] = digits[octet & 0xf];
								}
								sink.set(new String(chars));
								return;
							}
						}
						// No type 8 entry yields null here, not the "" used by the other kinds.
						sink.set(null);
						return;
					} catch (Throwable e) {
						sink.set(null);
					}
				}
				return;

			default:
				// Covers every kind other than 0 and 1.
				TextCallback callback = (TextCallback) target;
				if (list == null) {
					callback.set("");
				} else {
					try {
						int size = list.size();
						for (; i < size; i++) {
							ApkChecksum checksum = (ApkChecksum) list.get(i);
							if (checksum.getType() == 8) {
								ChecksumFormatter formatter = ChecksumFormatter.DEFAULT.create();
								byte[] value = checksum.getValue();
								callback.set(formatter.format(value.length, value));
								return;
							}
						}
					} catch (Throwable e) {
					}
					callback.set("");
				}
				return;
		}
	}
}
