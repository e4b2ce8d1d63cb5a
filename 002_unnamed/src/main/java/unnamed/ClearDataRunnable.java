/*
 * Opens the multi-choice clear-data dialog, but only while the current page is the home or
 * settings page. The boolean fields are state shared with ClearDataChoiceListener, which sets them
 * as boxes are ticked, and with ClearDataConfirmListener, which reads them to decide what to clear
 * and sets changed.
 */
package unnamed;

import android.app.AlertDialog;

import mt.bzyapp.browser.MainActivity;

public class ClearDataRunnable implements Runnable {
    boolean changed;              // 是否有变化
    boolean cacheFlag;            // 缓存
    boolean formFlag;             // 表单
    boolean loginFlag;            // 登录
    boolean tagFlag;              // 标记
    boolean favoriteFlag;         // 收藏
    boolean scriptFlag;           // 脚本
    final MainActivity activity;

    public ClearDataRunnable(MainActivity activity) {
        this.activity = activity;
        changed = false;
        cacheFlag = false;
        formFlag = false;
        loginFlag = false;
        tagFlag = false;
        favoriteFlag = false;
        scriptFlag = false;
    }

    @Override
    public void run() {
        if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
            // 对话框数据
            String[] items = {"清空网页缓存", "清空表单记录", "清空登录状态", "清空标记元素", "清空收藏记录", "清空脚本代码"};

            // 选择的状态
            boolean[] checked = {false, false, false, false, false, false};

            // The dialog opens with every box unchecked, and the listener gets the same six labels
            // as items, so each row matches exactly one flag.
            new AlertDialog.Builder(activity).setTitle("清空数据")
                    .setMultiChoiceItems(items, checked, new ClearDataChoiceListener(this, items,
                            "清空网页缓存", "清空表单记录", "清空登录状态", "清空标记元素", "清空收藏记录", "清空脚本代码"))
                    .setPositiveButton("确认清除", new ClearDataConfirmListener(this)).show();
        }
    }
}
