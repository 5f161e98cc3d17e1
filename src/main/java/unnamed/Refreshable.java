/*
 * A one-method callback that implementors use to update themselves when refresh is called.
 */
package unnamed;

public interface Refreshable {
    public void refresh();
}
