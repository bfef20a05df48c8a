/*
 * Keeps an EditText in a money-style number format by rewriting its text inside onTextChanged.
 */
package com.velteza.helpmehelpyou.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Maximum number of digits after the decimal point. setDigits returns this for chaining.
     */
    private int digits = 2;

    public MoneyTextWatcher(EditText editText){
        this.editText = editText;
    }

    public MoneyTextWatcher setDigits(int digits){
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Example with digits 2: in "12.345" the dot is at index 2, so there are 6-1-2=3 decimals.
        // The text is cut to subSequence(0,5), which is "12.34". If this watcher is registered on
        // the same EditText, setText runs it again on the new text.
        if ((charSequence.toString().contains("."))){
            //小数位数不能超过 digits
            int length = charSequence.length() - 1 - charSequence.toString().indexOf(".");
            if (length > digits){
                //截掉多余的小数位
                charSequence = charSequence.toString().subSequence(0,charSequence.toString().indexOf(".") + digits + 1);
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the dot.
        if (charSequence.toString().trim().substring(0).equals(".")){
            //第一位是.则需要置为 0 ==> 0.xx
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }
        // A leading 0 followed by anything but a dot is cut back to "0", so "05" becomes "0".
        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1){
            if (!charSequence.toString().substring(1,2).equals(".")){//判断第二位只能是.
                editText.setText(charSequence.subSequence(0,1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
