package unnamed;

/**
 * Takes the phrase picked in a PhraseForm.
 */
public interface PhraseListener {
	void onPhraseSelected(String text);
}
