/*
 * Holds two buttons and two edit texts of one form. The constructor maps the first edit text to
 * phone and the second to code, and does not store the constraint layout it receives.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.view.CountDownButton;

public final class CountDownFormBinding {

    public final Button submit;

    public final EditText phone;

    public final CountDownButton countDown;

    public final EditText code;

    public CountDownFormBinding(ConstraintLayout constraintLayout, Button button, EditText editText, CountDownButton countDownButton, EditText editText2) {
        this.submit = button;
        this.phone = editText;
        this.countDown = countDownButton;
        this.code = editText2;
    }
}
