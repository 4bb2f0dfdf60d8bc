/*
 * Two view helpers. One inflates a layout resource with the context of a given view group. The
 * other appends a RecyclerView's description, adapter, layout manager and context to a builder and
 * returns the text.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;


public final class ViewHelper {
    public static View inflateView(ViewGroup viewGroup, String str, int i, ViewGroup root, boolean z) {
        // The second argument is the parameter name used in the null-check message; the group must
        // not be null, while the root passed to inflate may be.
        Intrinsics.checkNotNullParameter(viewGroup, str);
        // With the attach flag true, the view is added to root and inflate returns root instead of
        // the new view.
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, root, z);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // RecyclerView.exceptionLabel() is package-private; the same label from its public getters.
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter()).append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }
}
