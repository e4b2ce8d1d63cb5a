/*
 * Passes a name and value to RuleStore.save only when the value starts with id=, class= or src=
 * and has at least one character after that prefix.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class SaveRuleRunnable implements Runnable {
    private final MainActivity activity;
    private final String name;
    private final String value;

    public SaveRuleRunnable(MainActivity activity, String name, String value) {
        this.activity = activity;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        int lenName = name.length();
        int lenValue = value.length();
        if (lenName >= 1 || lenValue >= 1) {
            // Each length test is the prefix length, so "id=" alone (3) is skipped and "id=a" (4)
            // is saved. The name may be empty when the value qualifies.
            if (lenValue > 3 && value.startsWith("id=")) {
                RuleStore.save(name, value);
            } else if (lenValue > 6 && value.startsWith("class=")) {
                RuleStore.save(name, value);
            } else if (lenValue > 4 && value.startsWith("src=")) {
                RuleStore.save(name, value);
            }
        }
    }
}
