/*
 * Runs on the main thread after the confirm delay. It clears blockImportIdle, so later clicks only
 * show progress, then parses the rules on a new background thread.
 */
package unnamed;

class BlockRuleStartRunnable implements Runnable {
    final BlockRuleConfirmListener owner;
    private final String rules;

    @Override
    public void run() {
        owner.owner.mainActivity.blockImportIdle = false;
        new Thread(new BlockRuleParseRunnable(this, rules)).start();
    }

    BlockRuleStartRunnable(BlockRuleConfirmListener owner, String rules) {
        this.owner = owner;
        this.rules = rules;
    }
}
