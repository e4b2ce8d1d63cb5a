/*
 * Runs on a background thread. It splits the rule text at every newline or comma, passes each
 * piece to addToBlockList, then posts BlockRuleFinishRunnable to the UI thread.
 */
package unnamed;

class BlockRuleParseRunnable implements Runnable {
    final BlockRuleStartRunnable owner;
    private final String rules;

    @Override
    public void run() {
        String[] parts = rules.split("\n|,");
        for (int i = 0; i < parts.length; i++) {
            owner.owner.owner.mainActivity.addToBlockList(parts[i]);
        }
        owner.owner.owner.mainActivity.runOnUiThread(new BlockRuleFinishRunnable(this));
    }

    BlockRuleParseRunnable(BlockRuleStartRunnable owner, String rules) {
        this.owner = owner;
        this.rules = rules;
    }
}
