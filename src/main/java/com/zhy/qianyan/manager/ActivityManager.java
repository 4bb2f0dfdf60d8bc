/*
 * Tracks the app's open activities in one static stack shared by every caller, with the newest
 * activity on top. Activities are pushed as they open and removed by identity as they close, and
 * the top can be read at any time. Some bulk helpers call finish() on activities
 * (finishAllActivity, popActivity(int)), while others only drop references without finishing
 * anything (popAllActivity, popAllActivityExceptOne). Every name check compares getSimpleName(),
 * so only the class name counts, not its package.
 */
package com.zhy.qianyan.manager;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {

    /**
     * Created lazily on the first getInstance call. The stack is static, so it is shared no matter
     * which instance is used.
     */
    private static ActivityManager instance = null;
    /**
     * Stays null until the first push creates it. The query methods treat null the same as an
     * empty stack.
     */
    private static Stack<Activity> activityStack;

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {

        if (instance == null) {
            instance = new ActivityManager();
        }

        return instance;
    }

    public void pushOneActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are allowed, so pushing the same activity twice leaves two entries.
        activityStack.add(activity);
    }

    public Activity getLastActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }
    public void popOneActivity(Activity activity) {
        if (activityStack != null) {
            if (activityStack.size() > 0
                    && activity != null) {
                // Removes only the first equal entry, searching from the bottom up. An activity
                // that was pushed twice needs one call per entry.
                activityStack.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        if (activityStack != null) {
            if (activityStack.size() > 0) {
                Activity activity;
                for (int i = 0; i < activityStack.size(); i++) {
                    activity = activityStack.get(i);
                    if (activity != null) {
                        // MainActivity is kept open. Every other activity gets finish() but stays
                        // in the stack until something removes it.
                        if (!"MainActivity".equals(activity.getClass().getSimpleName())) {
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

    public boolean isHasMain() {
        if (activityStack == null) {
            return false;
        }
        if (activityStack.size() > 0) {
            Activity activity;
            for (int i = 0; i < activityStack.size(); i++) {
                activity = activityStack.get(i);
                // Matches on the simple class name alone, so a MainActivity class from any package
                // counts.
                if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean contains(String activity) {
        if (activityStack == null) {
            return false;
        }
        if (activityStack.size() > 0) {
            Activity activityStr;
            for (int i = 0; i < activityStack.size(); i++) {
                activityStr = activityStack.get(i);
                if (activity.equals(activityStr.getClass().getSimpleName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 入栈：进入新的activity时执行
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 退栈：移除栈顶activity
     *
     */
    public void popActivity() {
        popActivity(activityStack.lastElement());
    }

    /**
     * 栈顶activity
     *
     */
    public Activity topActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 从栈中移除指定activity
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        if (activityStack != null) {
            if (activityStack.size() > 0
                    && activity != null) {
                activityStack.remove(activity);
            }
        }
    }

    /**
     * 将activity栈中所有Activity依次移出栈
     */
    public void popAllActivity() {
        // Drops every reference from the top down without calling finish(). The loop ends when
        // topActivity returns null for an empty stack.
        while (true) {
            Activity activity = topActivity();

            if (activity == null) {
                break;
            }
            popActivity(activity);
        }
    }

    /**
     * 将activity栈中所有Activity依次移出栈, 直到遇到某一个activity
     * @param cls 需要保存的Activity类
     */
    public void popAllActivityExceptOne(Class<?> cls) {

        while (true) {
            Activity activity = topActivity();
            if (activity == null) {
                break;
            }

            // Stops at the first activity of exactly cls, seen from the top; subclasses do not
            // match because getClass().equals is used. That activity and everything beneath it
            // stay in the stack. If nothing matches, the stack is emptied.
            if (activity.getClass().equals(cls)) {
                break;
            }

            popActivity(activity);
        }

    }

    /**
     * 结束栈顶N个activity(不包括当前的Activity)
     */
    public void popActivity(int pop) {

        // Caps the count at size - 1 so the bottom activity always survives. With 4 activities and
        // pop = 10, pop becomes 3, and the top three are finished and removed.
        if (pop >= activityStack.size()) {//如果输入的数量大于栈的长度,则设置弹出最大数量
            pop = activityStack.size() - 1;
        }

        for (int i = 0; i < pop; i++) {
            Activity activity = topActivity();
            if (activity != null) {
                activity.finish();
                popActivity(activity);
            }
        }
    }

    /**
     * Returns the live stack field itself, so changes made through it affect this manager.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
