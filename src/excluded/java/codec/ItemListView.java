/*
 * Exposes the items of the ItemList held in b, wrapped unmodifiable so callers cannot add or
 * remove through it.
 */
package codec;

import java.util.Collections;
import java.util.List;

public final class ItemListView extends com.google.protobuf.d0_2 implements ItemListProvider {

    @Override
    public List getItems() {
        return Collections.unmodifiableList(((ItemList) b).getItems());
    }

    public ItemListView(com.google.protobuf.f0_2 parent) {
        super(parent);
    }
}
