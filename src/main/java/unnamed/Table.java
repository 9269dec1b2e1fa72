package unnamed;

/**
 * Base of the lookup tables.
 */
public abstract class Table {
}
