/*
 * Callback that receives a contact string and a TextBox.
 */
package unnamed;

public interface ResponseListener {
	void onResponse(String contact, TextBox box);
}
