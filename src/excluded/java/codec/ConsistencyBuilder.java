/*
 * Builder whose setters cast b to ValueMessage and pass an item list, a score or a nested message
 * to the matching static ValueMessage apply method, always calling k() first.
 */
package codec;

public final class ConsistencyBuilder extends com.google.protobuf.d0_2 {
    public void setItems(ItemListView value) {
        k();
        ValueMessage message = (ValueMessage) b;
        ValueMessage.applyItems((ItemList) value.i(), message);
    }

    public void setScore(double value) {
        k();
        ValueMessage.applyScore((ValueMessage) b, value);
    }

    public void setValueBuilder(NestedMessageBuilder builder) {
        k();
        // The nested builder's i() result is cast to NestedMessage, so this setter and setValue
        // reach the same applyValue call.
        ValueMessage.applyValue((ValueMessage) b, (NestedMessage) builder.i());
    }

    public void setValue(NestedMessage value){
        k();
        ValueMessage.applyValue((ValueMessage) b, value);
    }

    public ConsistencyBuilder(com.google.protobuf.f0_2 parent) {
        super(parent);
    }
}
