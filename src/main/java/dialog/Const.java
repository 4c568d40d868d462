package dialog;

/**
 * Shared look of the prompt dialogs.
 */
public class Const {
    /** Corner radius of the dialog frame and its buttons, in px. */
    public static int cornerRadius = 15;
}
