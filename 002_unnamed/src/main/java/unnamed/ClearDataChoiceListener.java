/*
 * Keeps six flags of a ClearDataRunnable in step with the check boxes of its clear-data dialog.
 * Each tap looks up the tapped row's label in items and compares it with the six option labels
 * passed in, so the flag is picked by text, not by position. ClearDataConfirmListener later reads
 * the same flags to decide what to clear.
 */
package unnamed;

import android.content.DialogInterface;

class ClearDataChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Shared owner of the flags; ClearDataConfirmListener reads this same instance when the dialog
     * is confirmed.
     */
    private final ClearDataRunnable parent;
    private final String[] items;
    private final String cacheOption;
    private final String formOption;
    private final String loginOption;
    private final String tagOption;
    private final String favoriteOption;
    private final String scriptOption;

    ClearDataChoiceListener(ClearDataRunnable parent, String[] items, String cacheOption, String formOption,
                            String loginOption, String tagOption, String favoriteOption, String scriptOption) {
        this.parent = parent;
        this.items = items;
        this.cacheOption = cacheOption;
        this.formOption = formOption;
        this.loginOption = loginOption;
        this.tagOption = tagOption;
        this.favoriteOption = favoriteOption;
        this.scriptOption = scriptOption;
    }

    /**
     * which is the index of the tapped row in items. Checking sets the matching flag true and
     * unchecking sets it false; a label equal to none of the six options changes nothing. Example:
     * row 0 of the dialog built by ClearDataRunnable holds the cache label, so cacheFlag follows
     * that box.
     */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            if (items[which].equals(cacheOption)) {
                parent.cacheFlag = true;
            } else if (items[which].equals(formOption)) {
                parent.formFlag = true;
            } else if (items[which].equals(loginOption)) {
                parent.loginFlag = true;
            } else if (items[which].equals(tagOption)) {
                parent.tagFlag = true;
            } else if (items[which].equals(favoriteOption)) {
                parent.favoriteFlag = true;
            } else if (items[which].equals(scriptOption)) {
                parent.scriptFlag = true;
            }
        } else if (items[which].equals(cacheOption)) {
            parent.cacheFlag = false;
        } else if (items[which].equals(formOption)) {
            parent.formFlag = false;
        } else if (items[which].equals(loginOption)) {
            parent.loginFlag = false;
        } else if (items[which].equals(tagOption)) {
            parent.tagFlag = false;
        } else if (items[which].equals(favoriteOption)) {
            parent.favoriteFlag = false;
        } else if (items[which].equals(scriptOption)) {
            parent.scriptFlag = false;
        }
    }
}
