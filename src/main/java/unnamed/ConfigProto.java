/*
 * Message type holding a name, a count and two boolean flags, with one shared default instance
 * registered with ProtoMessage when the class loads. bitField0 records which fields were set:
 * setName turns on bit value 1 and hasCount tests bit value 8. dynamicMethod answers numbered
 * requests, such as building a fresh instance, a builder or the field layout.
 */
package unnamed;

public final class ConfigProto extends ProtoMessage<ConfigProto, ConfigProtoBuilder> implements Equatable {
    private boolean active;
    private int bitField0;
    private int count;
    private boolean enabled;
    private String name = "";
    private static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();

    static {
        ProtoMessage.registerDefaultInstance(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public final boolean getActive() {
        return this.active;
    }

    public final boolean hasCount() {
        return ((this.bitField0 & 8) != 0);
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public static void setName(ConfigProto configProto, String str) {
        // Rejects a null name.
        str.getClass();
        configProto.bitField0 |= 1;
        configProto.name = str;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The request code is shifted by one: i of 4 reaches case 3 and a new empty message, while
        // i of 2, or any i below 1 or above 6, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ConfigProto();
            case 4:
                return new ConfigProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
