/*
 * Represents an edit command that carries composing text, wrapped in an AnnotatedString, and a new
 * cursor position. Equality, hashing and the string form look only at the text's plain value and
 * the position.
 */
package unnamed;

/**
 * A command which holds the text currently being composed and the new cursor position.
 */
public final class SetComposingTextCommand implements EditCommand {
    public final AnnotatedString text;
    public final int newCursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        this.text = new AnnotatedString(text);
        this.newCursorPosition = newCursorPosition;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand otherCommand = (SetComposingTextCommand) other;
        return Preconditions.equal(this.text.value, otherCommand.text.value) && this.newCursorPosition == otherCommand.newCursorPosition;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Follows the same fields as equals, combined as valueHash * 31 + position. For example, a
        // value hash of 2 and position 5 give 67.
        return this.text.value.hashCode() * 31 + this.newCursorPosition;
    }

    @Override // java.lang.Object
    public final String toString() {
        return FieldDescriptors.appendIntChar(new StringBuilder("SetComposingTextCommand(text='").append(this.text.value).append("', newCursorPosition="), this.newCursorPosition, ')');
    }
}
