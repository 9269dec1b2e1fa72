/*
 * Abstract source of labelled values; getString and getText both return getValue, so a subclass
 * only implements the four abstract methods.
 */
package unnamed;

public abstract class TextSource {
    public abstract String[] getLabels();

    public abstract int size();

    public abstract String getLabel(int index);

    public abstract String getValue(int index);

    public String getString(int index) {
        return getValue(index);
    }

    public String getText(int index) {
        return getValue(index);
    }
}
