/*
 * Checks a user's real name and ID card number, then shows an identity confirmation dialog. A tap
 * on the register button reads both inputs and stops with a toast at the first empty field.
 * Otherwise it normalizes the ID number and runs it through checkIdNumber, a chain of checks that
 * returns at the first failure. Only a number that passes every check goes on to an
 * AlertDialogBuilder set up with an IdentityConfirmHandler. onCreate wires the back icon and
 * submit button, and sends each viewModel.uiState value to an AuthenticationResultHandler.
 */
package com.zhy.qianyan.ui.setting

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.dialog2.AlertDialogBuilder
import app.diary.FragmentActionSupplier
import app.flags.IdCardValidator
import app.flags.ReminderToasts
import app.message.ClubChatActionHandler
import app.setting.AuthenticationResultHandler
import app.setting.AuthenticationViewModel
import app.setting.IdentityConfirmHandler
import app.ui.binding.AuthenticationBinding
import com.didi.drouter.annotation.Router
import com.zhy.qianyan.R
import dagger.hilt.android.AndroidEntryPoint

@Router(scheme = "qianyan", host = "app", path = "/app/authentication")
@AndroidEntryPoint
class AuthenticationActivity : Hilt_AuthenticationActivity(), View.OnClickListener {
    private lateinit var mBinding: AuthenticationBinding
    val viewModel: AuthenticationViewModel by viewModels()

    /**
     * True only for a non-blank string whose untrimmed length is 18. Null or blank input counts as
     * length 0, so it gives false.
     */
    private fun isEighteen(str: String?): Boolean =
        (if (str == null || str.trim { it <= ' ' }.isEmpty()) 0 else str.length) == 18

    // Returns 0 for a valid ID card number, otherwise the failed check:
    // 1 empty, 2 format, 3 digits, 4 birth date, 5 check digit.
    private fun checkIdNumber(validator: IdCardValidator): Int {
        var isnumber: Boolean
        val number = validator.number
        if (number == null || (number.trim { it <= ' ' }.isEmpty())) {
            return 1
        }
        if (!validator.isValidFormat()) {
            return 2
        }
        var str = number
        val bytes = str.toByteArray()
        isnumber = true
        // A 15-character number must be all ASCII digits, bytes 48 to 57.
        if (validator.isFifteenDigit()) {
            for (b in bytes) {
                if (b < 48 || b > 57) {
                    isnumber = false
                    break
                }
            }
        }
        if (isEighteen(validator.number)) {
            for (i in bytes.indices) {
                val b = bytes[i]
                // only a non-digit in the last position other than 'X' is rejected here
                if ((b < 48 || b > 57) && i == 17 && b.toInt() != 88) {
                    isnumber = false
                    break
                }
            }
        }
        var bl = true
        if (!isnumber) {
            return 3
        }
        // Month lengths for common and leap years, indexed by month - 1.
        val ints = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        val intsLeap = intArrayOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        // A 15-digit number has month and day at characters 8-9 and 10-11, an 18-digit one at
        // 10-11 and 12-13. For example, "19900229" at positions 6-13 gives month 2, day 29.
        val mouth = if (validator.isFifteenDigit()) {
            str.substring(8, 10).toInt()
        } else {
            str.substring(10, 12).toInt()
        }
        val day = if (validator.isFifteenDigit()) {
            str.substring(10, 12).toInt()
        } else {
            str.substring(12, 14).toInt()
        }
        val isMouth = mouth in 1..12
        if (isMouth) {
            // A 15-digit number stores a two-digit year, which is prefixed with "19", so "90"
            // becomes 1990.
            val year = if (validator.isFifteenDigit()) {
                ("19" + str.substring(6, 8))
            } else {
                str.substring(6, 10)
            }.toInt()
            // Gregorian rule: 1900 is not a leap year and 2000 is.
            val isLeap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
            val days = if (isLeap) {
                intsLeap[mouth - 1]
            } else {
                ints[mouth - 1]
            }
            // The day must lie in 1..days. For example, 1990-02-29 is not in a leap year, so days
            // is 28 and 29 fails, giving 4.
            if (day > days || day <= 0) {
                bl = false
            }
        } else {
            bl = false
        }

        if (!bl) {
            return 4
        }
        // A 15-digit number has no check character, so passing the date check is enough.
        if (!isEighteen(validator.number)) {
            return 0
        }
        // The last character, with a lowercase x raised to X, is compared with the computed check
        // character.
        var last =
            if (!validator.isValidFormat()) "" else str.substring(str.length - 1)
        last = if (!validator.isValidFormat()) {
            ""
        } else {
            if ("x" == last) {
                "X"
            } else last
        }
        var realCheck = if (!validator.isValidFormat()) {
            ""
        } else {
            if (!isEighteen(validator.number)) {
                str = str.substring(0, 6) + "19" + str.substring(6)
            }
            val iSO7064Mode10 = arrayOf("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2")
            val iW = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1)
            var iSum = 0
            // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks
            // the expected character. For example, a sum of 24 gives 24 % 11 = 2, which is "X",
            // and a sum of 33 gives 0, which is "1".
            for (i in 0..16) {
                iSum += str.substring(i, i + 1).toInt() * iW[i]
            }
            iSO7064Mode10[iSum % 11]
        }
        return if (last == realCheck) {
            0
        } else {
            5
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Only clicks on the view with id tvRegisterBtn are handled; any other click does nothing.
        if (id == R.id.tvRegisterBtn) {
             val name = mBinding.nameInput.text.toString()
             if (name.isBlank()) {
                 ReminderToasts.showShortToast(R.string.name_is_required)
                 return
             }

             val idNumber = mBinding.idInput.text.toString()
            if (idNumber.isBlank()) {
                ReminderToasts.showShortToast(R.string.idcard_is_required)
                return
            }

            val idCardValidator = IdCardValidator()
            // The number is trimmed and x becomes X before validation, but the handler at the
            // confirm step receives idNumber as typed.
            val tid = idNumber.trim { it <= ' ' }
            idCardValidator.number = if (TextUtils.isEmpty(tid)) tid else tid.replace("x", "X")

            val result = checkIdNumber(idCardValidator)
             // Every nonzero check code shows the same invalid-ID toast.
             if (result != 0) {
                 ReminderToasts.showShortToast(R.string.idcard_is_invalid)
                 return
             }
             val idConfirmHandler = IdentityConfirmHandler(name, idNumber, this)
            val dialog: Dialog = AlertDialogBuilder(this)
            ClubChatActionHandler(2, idConfirmHandler).invoke(dialog)
            dialog.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AuthenticationBinding.inflate(layoutInflater)
        mBinding = binding
        setContentView(binding.root)
        setTitleResId(R.string.identity_authentication)
        val backAction = FragmentActionSupplier(1, this)
        mBackIcon.setOnClickListener { backAction.invoke() }
        binding.submitButton.setOnClickListener(this)
        val authenticationResultHandler = AuthenticationResultHandler(this)
        // uiState is observed with this activity as lifecycle owner, so results reach the handler
        // only while the activity is active.
        viewModel.uiState.observe(this) {
            authenticationResultHandler.invoke(it)
        }

    }

    companion object {
        const val defaultCode = 0
    }
}
