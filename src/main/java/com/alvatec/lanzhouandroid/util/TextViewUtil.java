/*
 * Keeps numeric input in an EditText within bounds with a TextWatcher. After each edit the watcher
 * parses the trimmed text; when the value is out of range, it replaces the text with the bound and
 * moves the cursor to the end. One overload checks only a maximum; the other also enforces a
 * minimum and does nothing when maxNumber is 0. Each replacement calls setText, which runs the
 * same watcher again on the new text.
 */
package com.alvatec.lanzhouandroid.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextViewUtil {

    /**
     * Values are compared as doubles: with maxNumber 12, "12.5" becomes "12", while "11.99" stays.
     */
    public static void addTextNumber(EditText editText,int maxNumber){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = editText.getText().toString().trim();
                // Skips partial inputs that parseDouble would reject, so typing can begin with "-"
                // or ".".
                if (!number.isEmpty() && !number.equals(".") && !number.equals("-") && !number.equals("-.") && Double.parseDouble(number) > maxNumber) {
                    editText.setText("" + maxNumber);
                    // The cursor goes after the bound, e.g. position 3 for 100.
                    editText.setSelection(("" + maxNumber).length());
                }
            }
        });
    }

  /**
     * editText的数字范围限制。超过最大值则以最大值显示，小于最小值则以最小值显示
     * @param editText
     * @param maxNumber
     * @param minNumber
     */
    public static void addTextNumber(EditText editText, int maxNumber, int minNumber){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A maxNumber of 0 disables both bounds, so this overload cannot cap a value at
                // zero.
                if (0 != maxNumber) {
                    String number = editText.getText().toString().trim();
                    if (!number.isEmpty() && !number.equals(".") && !number.equals("-") && !number.equals("-.")) {
                        double num = Double.parseDouble(number);
                        if (num > maxNumber) {
                            editText.setText("" + maxNumber);
                            int len = String.valueOf(maxNumber).length();
                            editText.setSelection(len);
                        }
                        // Uses num parsed before the max rewrite, so if maxNumber < minNumber the
                        // minimum wins. A non-negative whole number below the minimum is left as
                        // typed, since more digits can still bring it into range: with minNumber
                        // 10, "1" stays so that "15" can be typed, while "1." becomes "10".
                        if (num < minNumber && (num < 0 || number.contains("."))){
                            editText.setText("" + minNumber);
                            editText.setSelection((""+minNumber).length());
                        }
                    }
                }
            }
        });
    }

}
