package unnamed;

/**
 * Told by SettingsScreen to rebuild its texts after the settings were saved.
 */
public interface RefreshListener {
	void refresh();
}
