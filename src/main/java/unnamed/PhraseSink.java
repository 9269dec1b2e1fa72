package unnamed;

/**
 * Takes the text entered in a TextInputForm.
 */
public interface PhraseSink {
	void onPhraseEntered(String text);
}
