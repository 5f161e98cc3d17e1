package unnamed;

/**
 * Something that can be bound to a UrlEncoder and report whether it is.
 */
public interface Bindable {
    boolean isBound();

    void bind(UrlEncoder encoder);
}
