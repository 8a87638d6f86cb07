/*
 * Updates a word count and a character count after every edit of the text box, through a
 * TextWatcher whose only working callback is afterTextChanged.
 */
package com.evrifen.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Counts the words and characters of the typed text as it changes.
 */
public class WordCounter extends AppCompatActivity {

    TextView word_count_txt, char_count_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_counter);

        word_count_txt = findViewById(R.id.word_count_txt);
        char_count_txt = findViewById(R.id.char_count_txt);

        findViewById(R.id.back_btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        EditText text_box = findViewById(R.id.word_textbox);
        text_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming first stops leading white space from yielding an empty first piece: "
                // a b" would split into three parts, but the trimmed "a b" splits into two. Empty
                // text is checked separately because splitting "" gives one empty piece, not zero.
                String text = s.toString().trim();
                // Words are the runs of text between white space.
                int words = text.equals("") ? 0 : text.split("\\s+").length;
                word_count_txt.setText("Words: " + words);
                // Characters are counted on the untrimmed text, so spaces and line breaks count
                // too.
                char_count_txt.setText("Characters: " + s.length());
            }
        });
    }
}
