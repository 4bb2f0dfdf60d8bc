/*
 * Holds either two views or two strings, with kind telling which: 0 for the code input and its
 * text view, 1 for an envelope string and a body string.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CodeEditText;

public final class LetterEnvelope {

    public final Object first;
    public final Object second;
    public final int kind;

    public LetterEnvelope(ConstraintLayout constraintLayout, CodeEditText codeEditText, TextView textView) {
        this.kind = 0;
        this.first = codeEditText;
        this.second = textView;
    }

    public LetterEnvelope(String str, String str2) {
        this.kind = 1;
        this.first = str;
        this.second = str2;
    }

    @Override
    public String toString() {
        // Only kind 1 is formatted; e.g. new LetterEnvelope("a", "b") gives <Letter envelop=a
        // body=b>, while kind 0 falls back to Object.toString.
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("<Letter envelop=");
                sb.append((String) this.first);
                sb.append(" body=");
                return sb.append((String) this.second).append(">").toString();
            default:
                return super.toString();
        }
    }
}
