package unnamed;

/**
 * A simple record to store a label and a set of string choices.
 */
public final class ChoiceEntry {
	public String label;
	public String[] choices;

	private ChoiceEntry() {
	}

	/**
	 * The argument is ignored; label and choices start as null.
	 */
	public ChoiceEntry(byte ignored) {
		this();
	}
}
