/*
 * Exposes a list's header, items, item types, footer count, view pool and span size.
 */
package unnamed;

public interface ListAdapterBridge {
    int getFooterCount();
    ResponseWrapper getHeader();
    int getItemCount();
    int getItemTypeAt(int position);
    ResponseWrapper getItemAt(int position);
    ViewPool getViewPool();
    int getSpanSize(int itemCount);
}
