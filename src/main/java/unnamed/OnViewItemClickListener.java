/*
 * Callback that receives an item position plus an int action code.
 */
package unnamed;

public interface OnViewItemClickListener {
    void onItemClick(int position, int action);
}
