package unnamed;

/**
 * Command that deletes all content from the editor by replacing it with an empty string.
 */
public final class DeleteAllCommand implements EditCommand {

	@Override
	public final void execute(Editor editor) {
		ImageResult language1Document = (ImageResult) editor.text;
		int length = language1Document.length();
		// Replacing the range 0..length with empty text leaves the editor empty, and works on an
		// already empty document.
		editor.replace("", 0, length);
	}

	@Override
	public final boolean equals(Object obj) {
		// All instances are equal, which matches the class-based hashCode.
		return (obj instanceof DeleteAllCommand);
	}

	@Override
	public final int hashCode() {
		return ClassRefs.forClass(DeleteAllCommand.class).hashCode();
	}

	@Override
	public final String toString() {
		return "DeleteAllCommand()";
	}
}
