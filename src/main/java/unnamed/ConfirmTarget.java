package unnamed;

/**
 * Takes the payload of a confirmed ConfirmForm.
 */
public interface ConfirmTarget {
	void onConfirm(Object payload);
}
