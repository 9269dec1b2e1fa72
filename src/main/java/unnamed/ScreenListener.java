package unnamed;

/**
 * Takes the status code and the nickname chosen in a LanguageForm.
 */
public interface ScreenListener {
	void onChoice(int code, String nickname);
}
