package unnamed;

/**
 * A contact keyed by its e-mail address, with the nickname shown on its row.
 */
public class Element {
	public String id;
	public String nickname;
	public boolean active;

	public Element(String id, String nickname) {
		this.id = id;
		this.nickname = nickname;
	}

	public String getId() {
		return id;
	}

	public final String getName() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public void activate() {
		active = true;
	}
}
