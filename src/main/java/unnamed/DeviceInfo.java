/*
 * Holds one device report as a message: scalar and string fields with presence bits in bitField0,
 * a DeviceItem list and an entry list. String setters check for null through getClass(), then set
 * their bit and store the value. Lists start as shared immutable empties and are swapped for
 * mutable copies on first add. dynamicMethod answers the runtime by ordinal and creates its parser
 * lazily.
 */
package unnamed;

import android.os.Build;

public final class DeviceInfo extends GeneratedMessageBase {
    private static final DeviceInfo DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    /**
     * Each setter ORs one distinct bit: 1 timestamp, 2 model, 4 OS version, 8 app version, 16
     * kind, 32 locale, 64 uptime, 128 country, 256 carrier, 512 total memory, 1024 free memory,
     * 2048 network type, 4096 status.
     */
    private int bitField0;
    private long timestamp;
    private int kind;
    private long uptime;
    private long totalMemory;
    private long freeMemory;
    private int networkType;
    private int status;
    private ProtoList items = ProtoEmptyList.EMPTY;
    private String model = "";
    private String osVersion = "";
    private String appVersion = "";
    private String locale = "";
    private String country = "";
    private String carrier = "";
    private ProtoEntryList entries = ProtoEmptyEntryList.EMPTY;

    static {
        DeviceInfo deviceInfo = new DeviceInfo();
        DEFAULT_INSTANCE = deviceInfo;
        GeneratedMessageBase.registerDefaultInstance(DeviceInfo.class, deviceInfo);
    }

    public static DeviceInfoBuilder newBuilder() {
        DeviceInfoBuilder builder = (DeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
        return builder;
    }

    /**
     * Resets to the shared empty list and leaves bitField0 as is.
     */
    public final void clearItems() {
        this.items = ProtoEmptyList.EMPTY;
    }

    public final void setTimestamp(long j) {
        this.bitField0 |= 1;
        this.timestamp = j;
    }

    // Always stores Build.MODEL; the argument is not used
    public final void setModel(String value) {
        String deviceModel = Build.MODEL;
        deviceModel.getClass();
        this.bitField0 |= 2;
        this.model = deviceModel;
    }

    public final void setOsVersion(String value) {
        // A null value throws NullPointerException here, before the bit is set, so a failed call
        // leaves the message unchanged.
        value.getClass();
        this.bitField0 |= 4;
        this.osVersion = value;
    }

    public final void setAppVersion(String value) {
        value.getClass();
        this.bitField0 |= 8;
        this.appVersion = value;
    }

    public final void setLocale(String value) {
        value.getClass();
        this.bitField0 |= 32;
        this.locale = value;
    }

    public final void setUptime(long j) {
        this.bitField0 |= 64;
        this.uptime = j;
    }

    public final void setCountry(String value) {
        value.getClass();
        this.bitField0 |= 128;
        this.country = value;
    }

    public final void setCarrier(String value) {
        value.getClass();
        this.bitField0 = 256 | this.bitField0;
        this.carrier = value;
    }

    public final void setTotalMemory(long j) {
        this.bitField0 |= 512;
        this.totalMemory = j;
    }

    public final void setFreeMemory(long j) {
        this.bitField0 |= 1024;
        this.freeMemory = j;
    }

    /**
     * The shared empty default is immutable, so the first call swaps in a mutable copy with
     * capacity twice the current size before appending; later calls append to that copy.
     */
    public final void addAllEntries(ProtoEntryList values) {
        ProtoEntryList protoList = this.entries;
        if (!((ProtoListBase) protoList).isMutable) {
            ProtoEmptyEntryList entryList = (ProtoEmptyEntryList) protoList;
            int size = entryList.size;
            protoList = entryList.mutableCopyWithCapacity(size + size);
            this.entries = protoList;
        }
        MessageBuilder.addAll(values, protoList);
    }

    public final void setKind(int value) {
        // Stores one less than the argument, e.g. setKind(3) stores 2.
        int n = value - 1;
        this.kind = n;
        this.bitField0 |= 16;
    }

    public final void setNetworkType(int value) {
        // Stores the argument minus two, e.g. setNetworkType(5) stores 3.
        int n = value - 2;
        this.networkType = n;
        this.bitField0 |= 2048;
    }

    public final void setStatus(int value) {
        this.status = 1;
        this.bitField0 |= 4096;
    }

    @Override
    public final Object dynamicMethod(int value, GeneratedMessageBase message) {
        // Ordinal 0 returns 1, 2 returns schema info, 3 a new instance, 4 a builder, 5 the default
        // and 6 the parser; anything else throws NullPointerException via throw null.
        int number = ColumnFactory.methodOrdinal(value);
        if (number != 0) {
            if (number != 2) {
                if (number != 3) {
                    if (number != 4) {
                        if (number != 5) {
                            if (number != 6) {
                                throw null;
                            }
                            // Double-checked creation under the class lock installs at most one
                            // parser, and the volatile field publishes it to other threads.
                            Parser parser = PARSER;
                            if (parser == null) {
                                Parser created;
                                synchronized (DeviceInfo.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                        PARSER = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DeviceInfoBuilder(DEFAULT_INSTANCE);
                }
                return new DeviceInfo();
            }
            Object[] arrobject = {"", "", DeviceItem.class, "", "", "", "", "", DeviceFieldVerifier.INSTANCE, "", "", "",
                    "", "", "", "", "", ""};
            return new ProtoInfoFactory(DEFAULT_INSTANCE, "", arrobject);
        }
        return (byte) 1;
    }

    public final void addItem(DeviceItem value) {
        ProtoList protoList = this.items;
        // Copy-on-write: an immutable list, such as the shared empty one, is replaced by a mutable
        // copy with twice its size as capacity, so later adds reuse that copy.
        if (!((ProtoListBase) protoList).isMutable) {
            int n = protoList.size();
            protoList = protoList.mutableCopyWithCapacity(n + n);
            this.items = protoList;
        }
        protoList.add(value);
    }
}
