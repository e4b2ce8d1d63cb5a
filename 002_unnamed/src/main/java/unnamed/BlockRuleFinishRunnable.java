/*
 * Runs as the last step of the block-rule import, posted to the UI thread by
 * BlockRuleParseRunnable. It marks the import idle again, closes the progress dialog, reloads the
 * block list into its adapter and shows a success toast.
 */
package unnamed;

class BlockRuleFinishRunnable implements Runnable {
    private final BlockRuleParseRunnable owner;

    @Override
    public void run() {
        owner.owner.owner.owner.mainActivity.blockImportIdle = true;
        owner.owner.owner.owner.mainActivity.progressDialog.dismiss();
        owner.owner.owner.owner.mainActivity.loadListFile(owner.owner.owner.owner.mainActivity.blockListAdapter);
        owner.owner.owner.owner.mainActivity.toastMessage = "拦截成功";
        owner.owner.owner.owner.mainActivity.showToast();
    }

    BlockRuleFinishRunnable(BlockRuleParseRunnable owner) {
        this.owner = owner;
    }
}
