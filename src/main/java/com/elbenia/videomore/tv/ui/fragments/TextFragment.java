/*
 * Shows a title and a body text taken from the host activity's intent extras "title" and "text".
 * The views are bound after inflation, and the text is filled in once the view exists.
 */
package com.elbenia.videomore.tv.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class TextFragment extends Fragment {

    @Bind(R.id.tv) TextView textView;
    @Bind(R.id.tv_title) TextView textViewTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_text, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The extras are read from the activity's intent, not from fragment arguments, and a
        // missing extra leaves that view with null text.
        String title = getActivity().getIntent().getStringExtra("title");
        textViewTitle.setText(title);
        String text = getActivity().getIntent().getStringExtra("text");
        textView.setText(text);
        // Lets the body text view scroll on its own when the text is longer than the view.
        textView.setMovementMethod(new ScrollingMovementMethod());
    }
}
