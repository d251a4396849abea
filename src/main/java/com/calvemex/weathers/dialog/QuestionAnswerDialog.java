/*
 * Shows a question and its answer as one block of text in the fgxfan layout, with no buttons, ad
 * or window styling of its own.
 */
package com.calvemex.weathers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zsyk.con.R;

public class QuestionAnswerDialog extends Dialog {

    private TextView answerView;
    private String question;
    private String answer;

    public QuestionAnswerDialog(@NonNull Context context, String question, String answer) {
        super(context);
        this.question = question;
        this.answer = answer;
    }

    private void initViews() {
        answerView = findViewById(R.id.pycduy);
    }

    private void showText() {
        // For question "Q" and answer "A", this gives 问题:, Q, 答复: and A on four lines. A null part
        // appears as null.
        answerView.setText("问题:\n" + question + "\n答复:\n" + answer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fgxfan);
        initViews();
        showText();
    }
}
