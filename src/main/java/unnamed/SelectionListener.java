/*
 * Implemented by screens that a picker returns to; they receive the picked text.
 */
package unnamed;

public interface SelectionListener
{
	public void onSelected(String text);
}
