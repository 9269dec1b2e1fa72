package unnamed;

/**
 * Receives the contact list events of a session.
 */
public interface ContactListener {
}
