/*
 * Once the dialog is showing, gives its OK button a ConfirmClickListener and its Cancel button a
 * CancelClickListener. AlertDialog creates its buttons only when shown, which is why they are
 * fetched here.
 */
package app.widget.datepicker

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker

class DatePickerShowListener constructor(
        val picker: SingleDateAndTimePicker,
        val owner: DateTimePickerDialog,
        val dialog: AlertDialog
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val alertDialog = di as AlertDialog
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ConfirmClickListener(picker, owner, dialog))
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(CancelClickListener(dialog))
    }
}
