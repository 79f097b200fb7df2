/*
 * Message type holding a version number that starts at 1 and a list of ItemProto entries, with a
 * default instance registered when the class loads. Its dynamicMethod uses the same shifted
 * request numbering as the other messages, and the field layout for case 2 carries
 * ItemListVersion.verifier() and ItemProto.class alongside the field names.
 */
package unnamed;

public final class ItemListProto extends ProtoMessage<ItemListProto, ItemListProtoBuilder> implements Equatable {
    private static final ItemListProto DEFAULT_INSTANCE = new ItemListProto();
    private int bitField0;
    private int version = 1;
    private MutableList<ItemProto> items = ProtoMessage.emptyList();

    static {
        ProtoMessage.registerDefaultInstance(ItemListProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemListVersion.verifier(), "", ItemProto.class});
            case 3:
                return new ItemListProto();
            case 4:
                return new ItemListProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
