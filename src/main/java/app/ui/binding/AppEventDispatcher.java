/*
 * Holds two listener lists and a Handler on the application's main looper; the other constructor
 * puts three views into the same Object fields instead. The update methods cast these fields to
 * CopyOnWriteArrayList, so they need an instance built from the application.
 */
package app.ui.binding;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.qianyan.QianyanApplication;

import team.listener.TeamEventListener;
import team.listener.TeamMemberEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AppEventDispatcher {
    public final Object listenersA;
    public final Object listenersB;
    public final Object mainHandler;

    public AppEventDispatcher(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.listenersA = linearLayout;
        this.listenersB = imageView;
        this.mainHandler = textView;
    }

    public AppEventDispatcher(QianyanApplication context) {
        this.listenersA = new CopyOnWriteArrayList();
        this.listenersB = new CopyOnWriteArrayList();
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Adding skips a listener already present, so each appears at most once, and synchronized
     * keeps the check and the add together. Removing an absent listener leaves the list unchanged.
     */
    public synchronized void updateAListener(TeamEventListener o, boolean isAdd) {
        if (isAdd) {
            if (!((CopyOnWriteArrayList) this.listenersA).contains(o)) {
                ((CopyOnWriteArrayList) this.listenersA).add(o);
            }
        } else {
            ((CopyOnWriteArrayList) this.listenersA).remove(o);
        }
    }

    /**
     * Same add-once or remove rule as updateAListener, applied to the TeamMemberEventListener
     * list.
     */
    public synchronized void updateBListener(TeamMemberEventListener o, boolean isAdd) {
        if (isAdd) {
            if (!((CopyOnWriteArrayList) this.listenersB).contains(o)) {
                ((CopyOnWriteArrayList) this.listenersB).add(o);
            }
        } else {
            ((CopyOnWriteArrayList) this.listenersB).remove(o);
        }
    }
}
