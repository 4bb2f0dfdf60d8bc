// Stand-in for RongCloud IMKit's ILinkClickListener: told of a tapped link; true when it handled it.
package io.rong.imkit.widget;

public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
