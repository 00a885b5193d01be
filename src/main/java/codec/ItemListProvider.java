/*
 * Single-method contract for supplying a list of items, implemented by ItemListView.
 */
package codec;

import java.util.List;

public interface ItemListProvider {
    List getItems();
}
