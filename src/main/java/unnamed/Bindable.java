package unnamed;

/**
 * Something that can be bound to a Graphics and report whether it is.
 */
public interface Bindable {
    boolean isBound();

    void bind(Graphics encoder);
}
